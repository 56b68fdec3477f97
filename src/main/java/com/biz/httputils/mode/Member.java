package com.biz.httputils.mode;

import java.io.Serializable;

/** The customer who wrote an evaluation. */
public class Member implements Serializable {
    public String face;
    public String nickname;
}
