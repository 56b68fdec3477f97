package com.biz.httputils.mode;

import java.io.Serializable;

/** A goods category: title, sort number, show type and, for timed ones, the time span. */
public class ClassifyModel implements Serializable {
    private String cate_id;
    private String title;
    private String orderby;
    private String show_type;
    private SettingTimeModel settime;

    public String getCate_id() {
        return cate_id;
    }

    public String getTitle() {
        return title;
    }

    public String getOrderby() {
        return orderby;
    }

    public String getShow_type() {
        return show_type;
    }

    public SettingTimeModel getSettime() {
        return settime;
    }
}
