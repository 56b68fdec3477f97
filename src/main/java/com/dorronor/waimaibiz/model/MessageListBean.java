package com.dorronor.waimaibiz.model;

import java.util.List;

/** A page of the WeChat chat list. */
public class MessageListBean {
    public List<MessageBean> items;
}
