package com.biz.httputils.mode;

import java.io.Serializable;

/** A customer (Data.custom). No member of it is read. */
public class Custom implements Serializable {
}
