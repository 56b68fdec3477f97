package com.dorronor.waimaibiz.model;

import androidx.databinding.BaseObservable;

import java.io.Serializable;

/**
 * A shop address of the address book (biz/shop/addr/*): contact, mobile, address with house number,
 * its point (lng, lat) and whether it is the default one (moren "1"). Observable for the address
 * forms; the bindings rebind the whole bean when it is set again.
 */
public class AddressInfoBean extends BaseObservable implements Serializable {
    private String addr_id;
    private String contact;
    private String mobile;
    private String addr;
    private String house;
    private String lng;
    private String lat;
    private String moren;

    public String getAddr_id() {
        return addr_id;
    }

    public void setAddr_id(String addr_id) {
        this.addr_id = addr_id;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getHouse() {
        return house;
    }

    public void setHouse(String house) {
        this.house = house;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getMoren() {
        return moren;
    }

    public void setMoren(String moren) {
        this.moren = moren;
    }
}

