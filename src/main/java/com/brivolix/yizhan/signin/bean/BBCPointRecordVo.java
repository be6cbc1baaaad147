/*
 * Holds a points balance (integrate) and its history list (datas); each record carries a points
 * value, a description and a time string.
 */
package com.brivolix.yizhan.signin.bean;

import java.util.List;

/**
 * BBC 商城积分记录：当前积分与明细，明细字段沿用商城接口的写法。
 */
public class BBCPointRecordVo {
    private Integer integrate;
    private List<BBCPointRecord> datas;

    public Integer getIntegrate() {
        return integrate;
    }

    public List<BBCPointRecord> getDatas() {
        return datas;
    }

    public static class BBCPointRecord {
        private Integer pl_points;
        private String pl_desc;
        /**
         * 时间戳（秒）
         */
        private String pl_addtime;
        public Integer getPl_points() {
            return pl_points;
        }
        public String getPl_desc() {
            return pl_desc;
        }
        /**
         * The seconds value is kept as a string, the same form DateUtils.timeStamp2Date takes as
         * input.
         */
        public String getPl_addtime() {
            return pl_addtime;
        }
    }
}
