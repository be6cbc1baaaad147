/*
 * Holds the invitation screen data through plain getters and setters: a share image URL, the
 * user's invitation code, the point records, a change flag and a tip. Because it is Serializable,
 * the records list and its JfRecordBean items must also be serializable for the object to be
 * written out.
 */
package com.brivolix.yizhan.invitation.bean;

import java.io.Serializable;
import java.util.List;

public class InvitationBean implements Serializable {

    private String shareImgUrl;
    private String invitationCode;//我的邀请码
    private List<JfRecordBean> records;
    private boolean isChange;
    private String tip;

    public String getShareImgUrl() {
        return shareImgUrl;
    }

    public void setShareImgUrl(String shareImgUrl) {
        this.shareImgUrl = shareImgUrl;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    public List<JfRecordBean> getRecords() {
        return records;
    }

    public void setRecords(List<JfRecordBean> records) {
        this.records = records;
    }

    public boolean isChange() {
        return isChange;
    }

    public void setChange(boolean change) {
        isChange = change;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }
}
