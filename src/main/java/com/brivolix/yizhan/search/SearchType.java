/*
 * Names the search result categories; toString keeps the default enum name.
 */
package com.brivolix.yizhan.search;

public enum SearchType {

    QUESTION,        //BBS
    DISCOVER,        //发现
    EXPERT,          //专家(搜索结果-专家列表)
    EXPERT_DIALOGUE, //专家对话(问题)
    COURSE,          //课程
    ;

    @Override
    public String toString() {
        return super.toString();
    }
}
