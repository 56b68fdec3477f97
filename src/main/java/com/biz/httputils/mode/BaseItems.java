package com.biz.httputils.mode;

import java.io.Serializable;
import java.util.ArrayList;

/** A list answer's data: {"items": [...]}. */
public class BaseItems<T> implements Serializable {
    public ArrayList<T> items;
}
