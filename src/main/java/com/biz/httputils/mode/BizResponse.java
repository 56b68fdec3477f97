package com.biz.httputils.mode;

import java.io.Serializable;

/** An answer of the backend: error "0" means done; "101" means not logged in; message says why. */
public class BizResponse implements Serializable {
    public String error;
    public String message;
    public Data data;
}
