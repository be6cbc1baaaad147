/*
 * Holds one image slot of a post being composed: a local path or, for the add tile, a drawable
 * resource id. imageResId has only a setter in this class.
 */
package com.brivolix.yizhan.post.bean;

/**
 * 发帖时的一张图片；isAdd 为 true 的是末尾的“添加”格（imageResId 为其图标）。
 */
public class ImageBean {
    private String imagePath;
    private int imageResId;
    private boolean add;

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setImageResId(int imageResId) {
        this.imageResId = imageResId;
    }

    public boolean isAdd() {
        return add;
    }

    public void setAdd(boolean add) {
        this.add = add;
    }
}
