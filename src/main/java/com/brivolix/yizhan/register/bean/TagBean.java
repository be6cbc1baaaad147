/*
 * Tag id and name are read-only; checked is the only field with a setter and starts out false.
 */
package com.brivolix.yizhan.register.bean;

/**
 * 兴趣标签；checked 只在本地记录是否选中。
 */
public class TagBean {
    private Long tagId;
    private String tagName;
    private boolean checked;

    public Long getTagId() {
        return tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
