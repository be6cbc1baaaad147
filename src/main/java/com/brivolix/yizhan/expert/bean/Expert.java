/*
 * Holds one expert's profile as plain mutable fields, each with a getter and a setter, and no
 * checks or defaults beyond Java's. The consult fragment reads the name, occupation, avatar,
 * attestation fields and userId from it. It compares userId with the stored user id to choose
 * which bottom bar to show.
 */
package com.brivolix.yizhan.expert.bean;

public class Expert {

    private String bigCover;
    private String porfilesMp3;

    private Long consultCount; //服务次数

    /**
     * Boxed, so it can be null; the consult fragment calls equals on it and needs it set.
     */
    private Long userId;

    private String userName;

    private String userStatus;

    private String introduction;

    private String signed;

    private String avatar;

    /**
     * Kept as a string; the fragment shows the attestation title only when this equals "2" and the
     * title is non-empty.
     */
    private String isAttestation;

    private String prohibitPost;

    private String attestationTitle;

    private String occupation;

    /**
     * Boxed like consultCount, so it reads null rather than 0 until a value is set.
     */
    private Long lookCount;

    /**
     * A primitive int, so it defaults to 0 when never set, unlike the boxed counts, which default
     * to null.
     */
    private int isLike;

    public String getBigCover() {
        return bigCover;
    }

    public void setBigCover(String bigCover) {
        this.bigCover = bigCover;
    }

    public String getPorfilesMp3() {
        return porfilesMp3;
    }

    public void setPorfilesMp3(String porfilesMp3) {
        this.porfilesMp3 = porfilesMp3;
    }

    public Long getConsultCount() {
        return consultCount;
    }

    public void setConsultCount(Long consultCount) {
        this.consultCount = consultCount;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(String userStatus) {
        this.userStatus = userStatus;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getSigned() {
        return signed;
    }

    public void setSigned(String signed) {
        this.signed = signed;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getIsAttestation() {
        return isAttestation;
    }

    public void setIsAttestation(String isAttestation) {
        this.isAttestation = isAttestation;
    }

    public String getProhibitPost() {
        return prohibitPost;
    }

    public void setProhibitPost(String prohibitPost) {
        this.prohibitPost = prohibitPost;
    }

    public String getAttestationTitle() {
        return attestationTitle;
    }

    public void setAttestationTitle(String attestationTitle) {
        this.attestationTitle = attestationTitle;
    }

    public String getOccupation() {
        return occupation;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public Long getLookCount() {
        return lookCount;
    }

    public void setLookCount(Long lookCount) {
        this.lookCount = lookCount;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }
}
