/*
 * Bundles everything the home page shows into one object: publisher images, three MallBanner
 * lists, activities, stations, channel settings, a popup, a single quiz banner and a goods block.
 * It has no logic. Each getter returns the stored reference as is, so a list a caller changes is
 * changed here too, and any field never set stays null.
 */
package com.brivolix.yizhan.home.data.bean;

import com.brivolix.yizhan.activity.bean.YzActivity;
import com.brivolix.yizhan.store.bean.Station;

import java.util.List;

/**
 *  主页数据
 */
public class HomeInfoVO {

    private PublisherConf publisherConf;
    /**
     * adsList, subjectList and bannerList share the MallBanner type, so only the field an entry
     * sits in tells which list it belongs to.
     */
    private List<MallBanner> adsList;
    private List<YzActivity> activityList;
    private List<MallBanner> subjectList;
    private List<Station> stationList;
    private List<MallBanner> bannerList;
    private List<AppChannelSetting> appChannelList;
    /**
     * Popup is the type PopupManage receives and fills with a local image path before showing its
     * window.
     */
    private Popup popup;
    /**
     * A single banner, unlike the list fields around it.
     */
    private MallBanner quizBanner;
    private BBCGoodsVo sellGoods;

    public PublisherConf getPublisherConf() {
        return publisherConf;
    }

    public void setPublisherConf(PublisherConf publisherConf) {
        this.publisherConf = publisherConf;
    }

    public List<MallBanner> getAdsList() {
        return adsList;
    }

    public void setAdsList(List<MallBanner> adsList) {
        this.adsList = adsList;
    }

    public List<YzActivity> getActivityList() {
        return activityList;
    }

    public void setActivityList(List<YzActivity> activityList) {
        this.activityList = activityList;
    }

    public List<MallBanner> getSubjectList() {
        return subjectList;
    }

    public void setSubjectList(List<MallBanner> subjectList) {
        this.subjectList = subjectList;
    }

    public List<Station> getStationList() {
        return stationList;
    }

    public void setStationList(List<Station> stationList) {
        this.stationList = stationList;
    }

    public List<MallBanner> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<MallBanner> bannerList) {
        this.bannerList = bannerList;
    }

    public List<AppChannelSetting> getAppChannelList() {
        return appChannelList;
    }

    public void setAppChannelList(List<AppChannelSetting> appChannelList) {
        this.appChannelList = appChannelList;
    }

    public Popup getPopup() {
        return popup;
    }

    public void setPopup(Popup popup) {
        this.popup = popup;
    }

    public MallBanner getQuizBanner() {
        return quizBanner;
    }

    public void setQuizBanner(MallBanner quizBanner) {
        this.quizBanner = quizBanner;
    }

    public BBCGoodsVo getSellGoods() {
        return sellGoods;
    }

    public void setSellGoods(BBCGoodsVo sellGoods) {
        this.sellGoods = sellGoods;
    }
}
