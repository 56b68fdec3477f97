package com.biz.httputils.mode;

import java.io.Serializable;

/** An order (Data.order). No member of it is read. */
public class Order implements Serializable {
}
