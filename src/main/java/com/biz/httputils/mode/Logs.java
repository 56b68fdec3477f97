package com.biz.httputils.mode;

import java.io.Serializable;

/** A log entry (Data.log). No member of it is read. */
public class Logs implements Serializable {
}
