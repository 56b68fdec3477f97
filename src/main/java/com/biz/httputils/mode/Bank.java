package com.biz.httputils.mode;

import java.io.Serializable;

/** The shop's bank account (Data.my_bank). No member of it is read yet. */
public class Bank implements Serializable {
}
