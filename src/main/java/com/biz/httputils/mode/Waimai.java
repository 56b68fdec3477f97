package com.biz.httputils.mode;

import java.io.Serializable;

/** The shop's delivery settings (Data.waimai). No member of it is read yet. */
public class Waimai implements Serializable {
}
