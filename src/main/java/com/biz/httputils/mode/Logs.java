package com.biz.httputils.mode;

import java.io.Serializable;

/** A log entry (Data.log). No member of it is read yet. */
public class Logs implements Serializable {
}
