/*
 * Read-only pair of a category's id and display name, exposed through getters only.
 */
package com.brivolix.yizhan.store.bean;

public class GoodClassify {
    private Long id;
    private String classifyName;

    public Long getId() {
        return id;
    }

    public String getClassifyName() {
        return classifyName;
    }
}
