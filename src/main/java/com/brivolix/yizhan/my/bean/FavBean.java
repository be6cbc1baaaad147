package com.brivolix.yizhan.my.bean;

import com.brivolix.yizhan.ai.bean.Course;
import com.brivolix.yizhan.expert.bean.ExpertQuestion;
import com.brivolix.yizhan.home.data.bean.Question;
import com.brivolix.yizhan.post.bean.Post;

import java.util.List;

/**
 * 我的收藏
 */
public class FavBean {
    private List<Course> courseList;
    private List<Question> questionList;
    private List<ExpertQuestion> expertQuestionList;
    private List<Post> postList;

    public List<Course> getCourseList() {
        return courseList;
    }

    public List<Question> getQuestionList() {
        return questionList;
    }

    public List<ExpertQuestion> getExpertQuestionList() {
        return expertQuestionList;
    }

    public List<Post> getPostList() {
        return postList;
    }
}
