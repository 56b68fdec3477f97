package com.biz.httputils.mode;

import java.io.Serializable;

/** The shop's delivery settings (Data.waimai). No member of it is read. */
public class Waimai implements Serializable {
}
