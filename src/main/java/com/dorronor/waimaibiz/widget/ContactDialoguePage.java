package com.dorronor.waimaibiz.widget;

/**
 * What the two chat pages (MeituanContactDialoguePage, ElemeContactDialoguePage) share: the quick
 * phrases they list and send.
 */
public class ContactDialoguePage {

    /** One quick phrase of the shop (biz/waimai/phrase/items). */
    public static class QuickTextBean {
        public String content;
    }
}
