package com.biz.httputils.mode;

import java.io.Serializable;

/** The shop's bank account (Data.my_bank): the bank, the holder's name and the account number. */
public class Bank implements Serializable {
    public String bank_name;
    public String bank_user;
    public String bank_num;
}
