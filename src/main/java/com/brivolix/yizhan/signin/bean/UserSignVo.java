/*
 * Carries the sign-in summary as plain getters and setters with no logic. It holds the sign-day
 * count, a signed value kept as an int, the list of sign records, and the list of YzSignDays
 * tiers, which is the type SignDrawGridViewAdapter renders.
 */
package com.brivolix.yizhan.signin.bean;

import java.util.List;

public class UserSignVo {
    private int signDays;
    private List<YzSignRecord> signRecordList;
    private List<YzSignDays> signDaysList;
    private int signed;

    public int getSigned() {
        return signed;
    }

    public void setSigned(int signed) {
        this.signed = signed;
    }

    public List<YzSignRecord> getSignRecordList() {
        return signRecordList;
    }

    public void setSignRecordList(List<YzSignRecord> signRecordList) {
        this.signRecordList = signRecordList;
    }

    public List<YzSignDays> getSignDaysList() {
        return signDaysList;
    }

    public void setSignDaysList(List<YzSignDays> signDaysList) {
        this.signDaysList = signDaysList;
    }

    public int getSignDays() {
        return signDays;
    }

    public void setSignDays(int signDays) {
        this.signDays = signDays;
    }
}
