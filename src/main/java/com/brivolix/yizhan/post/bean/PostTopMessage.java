/*
 * Read-only holder for a message with an id, a type, a tag and its content text.
 */
package com.brivolix.yizhan.post.bean;

public class PostTopMessage {
    private Long id;
    private String type;
    private String tag;
    private String content;

    public Long getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getTag() {
        return tag;
    }

    public String getContent() {
        return content;
    }
}
