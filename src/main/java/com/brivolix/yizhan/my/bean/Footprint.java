package com.brivolix.yizhan.my.bean;

import com.brivolix.yizhan.ai.bean.Course;
import com.brivolix.yizhan.home.data.bean.Question;
import com.brivolix.yizhan.post.bean.Post;
import com.brivolix.yizhan.store.bean.Good;

/**
 * 足迹。type 为 question、post、course 或 goods，对应的内容在同名字段里（商品在 item）。
 */
public class Footprint {
    private String type;
    private Long targetId;
    private String createTime;
    private Question question;
    private Post post;
    private Course course;
    private Good item;

    public String getType() {
        return type;
    }

    public Long getTargetId() {
        return targetId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public Question getQuestion() {
        return question;
    }

    public Post getPost() {
        return post;
    }

    public Course getCourse() {
        return course;
    }

    public Good getItem() {
        return item;
    }
}
