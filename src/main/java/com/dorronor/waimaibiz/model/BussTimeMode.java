package com.dorronor.waimaibiz.model;

/**
 * The shop's times (biz/shop/shop/get_business): business hours by week day and delivery hours,
 * each a comma list ending in ",", and how many days ahead orders can be booked.
 */
public class BussTimeMode {
    private String week_str;
    private String ps_str;
    private String yuyue_day;

    public String getWeek_str() {
        return week_str;
    }

    public String getPs_str() {
        return ps_str;
    }

    public String getYuyue_day() {
        return yuyue_day;
    }
}
