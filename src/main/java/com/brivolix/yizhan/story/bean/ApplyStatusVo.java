/*
 * Read-only status result holding a numeric status, a message and a url, exposed through getters
 * only.
 */
package com.brivolix.yizhan.story.bean;

/**
 * 故事号入驻申请的状态
 */
public class ApplyStatusVo {
    private Long status;
    private String message;
    private String url;

    public Long getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getUrl() {
        return url;
    }
}
