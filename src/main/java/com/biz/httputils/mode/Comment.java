package com.biz.httputils.mode;

import java.io.Serializable;

/** An evaluation on an order (Item.comment_info) and, as Item.staff, the courier's contact. */
public class Comment implements Serializable {
    public String comment_id;
    public String mobile;
}
