package com.brivolix.yizhan.expert.bean;

/**
 * Sort options for expert lists; ordinal() values shift if the constants are reordered.
 */
public enum ExpertSortType {
    DEFAULT,          //默认
    ASK_COUNT,        //咨询量最高
    FOLLOW_COUNT;     //订阅量最高
}
