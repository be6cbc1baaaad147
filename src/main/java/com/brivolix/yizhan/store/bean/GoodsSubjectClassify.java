/*
 * Groups GoodsSubject entries under one classification name; the getter returns the held list
 * itself, which stays null if never filled.
 */
package com.brivolix.yizhan.store.bean;

import java.util.List;

public class GoodsSubjectClassify {
    private String classifyName;
    private List<GoodsSubject> goodsSubjects;

    public String getClassifyName() {
        return classifyName;
    }

    public List<GoodsSubject> getGoodsSubjects() {
        return goodsSubjects;
    }
}
