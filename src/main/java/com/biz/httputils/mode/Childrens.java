package com.biz.httputils.mode;

import java.io.Serializable;

/** A sub-category of a category row (Item.childrens). No member of it is read. */
public class Childrens implements Serializable {
}
