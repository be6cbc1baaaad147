package com.brivolix.yizhan.home.data.bean;

public class QuestionClassify {
    private Long id;
    private String name;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /** What the publish screen's classify picker shows. */
    @Override
    public String toString() {
        return name;
    }
}
