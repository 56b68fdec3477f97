/*
 * Holds two strings and can travel both as a Parcelable between Android components and as a
 * Serializable; the parcel form is img then photo, read back in that same order.
 */
package com.biz.httputils.mode;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/** A goods photo: img, the address it shows from, and photo, the path the server keeps. */
public class UploadGoodsImgBean implements Parcelable, Serializable {
    private String img;
    private String photo;

    public UploadGoodsImgBean() {
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    @Override
    public int describeContents() {
        // Nothing written to the parcel needs special handling, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel's layout: createFromParcel reads img first and photo second, so
        // a reordered or added field must change both methods.
        dest.writeString(img);
        dest.writeString(photo);
    }

    public static final Creator<UploadGoodsImgBean> CREATOR = new Creator<UploadGoodsImgBean>() {
        @Override
        public UploadGoodsImgBean createFromParcel(Parcel in) {
            // Fills the fields directly, without the setters, through the no-argument constructor.
            UploadGoodsImgBean bean = new UploadGoodsImgBean();
            bean.img = in.readString();
            bean.photo = in.readString();
            return bean;
        }

        @Override
        public UploadGoodsImgBean[] newArray(int size) {
            return new UploadGoodsImgBean[size];
        }
    };
}
