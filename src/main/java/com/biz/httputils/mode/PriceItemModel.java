package com.biz.httputils.mode;

import java.io.Serializable;

/** One row of an order's price breakdown (PriceDescDialog); the dialog colours the last group. */
public class PriceItemModel implements Serializable {
    public String title;
    public String amount;
    private String colorStr;

    public String getColorStr() {
        return colorStr;
    }

    public void setColorStr(String colorStr) {
        this.colorStr = colorStr;
    }
}
