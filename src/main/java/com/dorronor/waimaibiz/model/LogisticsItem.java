package com.dorronor.waimaibiz.model;

/** One step of a delivery's track: when (time) and what happened (context). */
public class LogisticsItem {
    public String time;
    public String context;
}
