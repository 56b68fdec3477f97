package com.biz.httputils.mode;

import java.io.Serializable;

/** A booking delivery time of the shop (Data.yy_peitime). No member of it is read. */
public class PeiTime implements Serializable {
}
