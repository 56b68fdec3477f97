package com.dorronor.waimaibiz.model;

/**
 * EventBus message asking the screens that listen for it to reload; the text says which ("shop_set", "spe_ok", an
 * order page index).
 */
public class RefreshEvent {
    private final String mMsg;

    public RefreshEvent(String msg) {
        mMsg = msg;
    }

    public String getmMsg() {
        return mMsg;
    }
}
