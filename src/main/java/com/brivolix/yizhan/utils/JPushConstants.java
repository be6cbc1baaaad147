package com.brivolix.yizhan.utils;

/**
 * Values of push_type in a push's n_extras; push_target then names the item to open.
 */
public class JPushConstants {

    public interface PUSH_TYPE {
        Long OTHER = 0L;//无需跳转
        Long WE_READING = 1L;//微阅读
        Long ACTIVITY = 2L;//活动
        Long GOODS_INFO = 3L;//商品
        Long GOODS_SUBJECT = 4L;//商品专场
        Long COURSE_VIDEO = 5L;//视频课程
        Long COURSE_JOURNAL = 6L;//期刊
        Long VIDEO_INFO = 7L;//单个视频
        Long JOURNAL_INFO = 8L;//单本期刊
        Long SYSTEM_NOTICE = 9L;//系统通知
        Long KEFU = 10L;//客服消息
        Long QUESTION = 11L;//问答
        Long URL = 12L;//网页
    }
}
