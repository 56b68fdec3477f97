package com.biz.httputils.mode;

import java.io.Serializable;

/** The time span in which a category shows: start and end, "HH:mm". */
public class SettingTimeModel implements Serializable {
    private String stime;
    private String ltime;

    public String getStime() {
        return stime;
    }

    public String getLtime() {
        return ltime;
    }
}
