/*
 * Serializable data holder for one goods category of a publisher, with its id, owning publisher
 * id, display name and sort value, each read and written through plain getters and setters.
 */
package com.brivolix.yizhan.publisher.bean;

import java.io.Serializable;

public class PublisherClassify implements Serializable {
    /**
     * A fixed version id keeps serialized instances readable as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The boxed Long fields stay null until a setter or deserialization fills them.
     */
    private Long classifyId;
    private Long publisherId;
    private String classifyName;
    private Long classifySort;


    public Long getClassifyId() {
        return classifyId;
    }

    public void setClassifyId(Long classifyId) {
        this.classifyId = classifyId;
    }

    public Long getPublisherId() {
        return publisherId;
    }

    public void setPublisherId(Long publisherId) {
        this.publisherId = publisherId;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }

    public Long getClassifySort() {
        return classifySort;
    }

    public void setClassifySort(Long classifySort) {
        this.classifySort = classifySort;
    }
}
