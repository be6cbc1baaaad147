/*
 * Holds a search response's payload as two Question lists, videos and articles, which the
 * presenter forwards to the view in that order.
 */
package com.brivolix.yizhan.home.search.data.bean;

import com.brivolix.yizhan.home.data.bean.Question;

import java.util.List;

public class SearchResultBean {
    List<Question> videos;
    List<Question> articles;

    public List<Question> getVideos() {
        return videos;
    }

    public void setVideos(List<Question> videos) {
        this.videos = videos;
    }

    public List<Question> getArticles() {
        return articles;
    }

    public void setArticles(List<Question> articles) {
        this.articles = articles;
    }
}
