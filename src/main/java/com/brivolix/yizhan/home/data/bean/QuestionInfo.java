/*
 * Read-only detail of one question: text, image, audio and stream addresses, author, publish time
 * and favourite flag. It also carries three lists: related courses, goods and recommended
 * questions.
 */
package com.brivolix.yizhan.home.data.bean;

import com.brivolix.yizhan.ai.bean.Course;

import java.util.List;

/**
 * 问答详情。questionType 为 2 时有音视频。
 */
public class QuestionInfo {
    private String title;
    private String content;
    /**
     * A plain boxed field here. Unlike Question, this class is not a list item, so a null value
     * causes no unboxing at this point.
     */
    private Integer questionType;
    private String questionImg;
    private String audioUrl;
    private String hlsUrl;
    private String userName;
    private String userCover;
    private String publicTime;
    private Integer isFav;
    /**
     * Each of the three lists may be null when absent, so check before iterating.
     */
    private List<Course> courseList;
    private List<BBCGoodsItem> goodsItemList;
    private List<Question> recommendQuestions;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public Integer getQuestionType() {
        return questionType;
    }

    public String getQuestionImg() {
        return questionImg;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public String getHlsUrl() {
        return hlsUrl;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserCover() {
        return userCover;
    }

    public String getPublicTime() {
        return publicTime;
    }

    public Integer getIsFav() {
        return isFav;
    }

    public List<Course> getCourseList() {
        return courseList;
    }

    public List<BBCGoodsItem> getGoodsItemList() {
        return goodsItemList;
    }

    public List<Question> getRecommendQuestions() {
        return recommendQuestions;
    }
}
