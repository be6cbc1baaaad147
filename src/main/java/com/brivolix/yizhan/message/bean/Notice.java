package com.brivolix.yizhan.message.bean;

public class Notice {
    private String title;
    private String content;
    private String time;
    private String type;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }
}
