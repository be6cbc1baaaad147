/*
 * Holds one calendar cell's state: the solar date, its lunar counterpart, whether it belongs to
 * the displayed month, and whether a sign-in happened on it. CalendarGridViewAdapter reads all
 * four to choose the cell's labels, colours and marker.
 */
package com.brivolix.yizhan.signin.bean;

public class CalendarDate {
    /**
     * Both fields start as fresh instances, but each constructor overwrites lunar with its
     * argument, and the second constructor also replaces solar.
     */
    private Lunar lunar = new Lunar();
    private Solar solar = new Solar();

    private boolean isInThisMonth;
    private boolean isSign;

    /**
     * Writes year, month and day into the default Solar instead of taking one. Other Solar fields,
     * such as the term or festival name, keep their defaults.
     */
    public CalendarDate(int year, int month, int day, boolean isInThisMonth, boolean isSign, Lunar lunar) {
        this.isInThisMonth = isInThisMonth;
        this.isSign = isSign;
        this.lunar = lunar;
        solar.solarYear = year;
        solar.solarMonth = month;
        solar.solarDay = day;
    }

    public CalendarDate(boolean isInThisMonth, boolean isSign, Solar solar, Lunar lunar) {
        this.isInThisMonth = isInThisMonth;
        this.isSign = isSign;
        this.solar = solar;
        this.lunar = lunar;
    }

    public boolean isInThisMonth() {
        return isInThisMonth;
    }

    public void setIsInThisMonth(boolean isInThisMonth) {
        this.isInThisMonth = isInThisMonth;
    }

    public Solar getSolar() {
        return solar;
    }

    public void setSolar(Solar solar) {
        this.solar = solar;
    }

    /**
     * setIsInThisMonth and setInThisMonth write the same field.
     */
    public void setInThisMonth(boolean inThisMonth) {
        isInThisMonth = inThisMonth;
    }

    public Lunar getLunar() {
        return lunar;
    }

    public void setLunar(Lunar lunar) {
        this.lunar = lunar;
    }

    public boolean isSign() {
        return isSign;
    }

    public void setSign(boolean sign) {
        isSign = sign;
    }
}
