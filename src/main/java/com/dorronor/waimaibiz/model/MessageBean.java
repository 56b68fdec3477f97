package com.dorronor.waimaibiz.model;

import java.io.Serializable;

/**
 * One conversation of the WeChat chat list (biz/waimai/msg/getmsgstatic): its group, the customer and
 * the last message. Fields are the answer's keys.
 */
public class MessageBean implements Serializable {
    public String group_id;
    public String nickname;
    public String content;
    /** Time of the last message, in seconds. */
    public String dateline;
}
