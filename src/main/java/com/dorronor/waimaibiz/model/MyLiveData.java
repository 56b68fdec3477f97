package com.dorronor.waimaibiz.model;

import java.util.List;

/**
 * The answer of biz/live/index/index as ShopLiveActivity parses it: error, message, and in data the
 * customer service phone and one page of the shop's live sessions.
 */
public class MyLiveData {
    public String error;
    public String message;
    public DataBean data;

    public String getKefu_phone() {
        return data == null || data.kefu_phone == null ? "" : data.kefu_phone;
    }

    public List<ItemsBean> getItems() {
        return data == null ? null : data.items;
    }

    public static class DataBean {
        public String kefu_phone;
        public List<ItemsBean> items;
    }

    /** One live session: its title and when it is on. */
    public static class ItemsBean {
        public String title;
        public String live_time;
    }
}
