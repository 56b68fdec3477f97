/*
 * Holds one specification of a goods item: its own price, package price, sale counts, name and
 * photo, as text fields with getters and setters. It extends BaseObservable, but only sale_sku
 * notifies observers. GoodsInfoBean keeps a list of these in spec_data.
 */
package com.dorronor.waimaibiz.model;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import java.io.Serializable;

/**
 * Every field is a String, so Java serialization of an instance needs no other type to be
 * serializable.
 */
public class SpecificationInfoBean extends BaseObservable implements Serializable {
    private String spec_id;
    private String product_id;
    private String price;
    private String package_price;
    private String spec_name;
    private String spec_photo;
    private String sale_sku;
    private String sale_count;
    private String sale_type;
    private String max_sku;
    /**
     * Public field without accessors. It is read and written directly and never notifies bound
     * views.
     */
    public String start_selling;

    public String getSpec_id() {
        return spec_id;
    }

    public void setSpec_id(String spec_id) {
        this.spec_id = spec_id;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPackage_price() {
        return package_price;
    }

    public void setPackage_price(String package_price) {
        this.package_price = package_price;
    }

    public String getSpec_name() {
        return spec_name;
    }

    public void setSpec_name(String spec_name) {
        this.spec_name = spec_name;
    }

    public String getSpec_photo() {
        return spec_photo;
    }

    public void setSpec_photo(String spec_photo) {
        this.spec_photo = spec_photo;
    }

    @Bindable
    public String getSale_sku() {
        return sale_sku;
    }

    @Bindable
    public void setSale_sku(String sale_sku) {
        this.sale_sku = sale_sku;
        // Id 12 matches GoodsInfoBean.setSale_sku, so the same binding expression refreshes for
        // either bean type.
        notifyPropertyChanged(12);
    }

    public String getSale_count() {
        return sale_count;
    }

    /**
     * sale_count, sale_type and max_sku change silently. Bound views see their new values only
     * after some other notification.
     */
    public void setSale_count(String sale_count) {
        this.sale_count = sale_count;
    }

    public String getSale_type() {
        return sale_type;
    }

    public void setSale_type(String sale_type) {
        this.sale_type = sale_type;
    }

    public String getMax_sku() {
        return max_sku;
    }

    public void setMax_sku(String max_sku) {
        this.max_sku = max_sku;
    }
}
