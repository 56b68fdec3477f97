package com.biz.httputils.mode;

import java.io.Serializable;

/** A log line of an order (Data.logs). No member of it is read. */
public class OrderLogs implements Serializable {
}
