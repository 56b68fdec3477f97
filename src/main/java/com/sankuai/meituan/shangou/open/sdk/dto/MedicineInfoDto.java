/*
 * Carries one medicine item's data as plain mutable fields, each read and written only through its
 * own getter and setter pair, with no validation, conversion or check across fields. Values that
 * look numeric, such as price, stock, sequence and the sold-out flag, are kept as Strings, so
 * parsing and range checks fall to the caller. Only medicine_type and limit_open_sync_stock_now
 * use boxed Integer and Boolean. Like the String fields, they start as null and stay null until
 * set. No constructor is declared, so instances come from the default constructor and are filled
 * through the setters.
 */
package com.sankuai.meituan.shangou.open.sdk.dto;

public class MedicineInfoDto {
    /**
     * app_poi_code
     */
    private String app_poi_code;
    /**
     * 三方方平台的药品id,UPC码
     */
    private String upc;
    /**
     * app_medicine_code
     */
    private String app_medicine_code;
    /**
     * 规格
     */
    private String spec;
    /**
     * 价格
     */
    private String price;
    /**
     * The fields from here down to warehouse_code are free text with no format rule in this class.
     * app_medicine_name and name are separate values, and nothing copies one into the other.
     */
    private String app_medicine_name;
    private String name;
    private String medicine_id;
    private String source_food_code;
    private String unit;
    private String limit_sale_info;
    private String warehouse_code;

    private String category_name;

    /**
     * Boxed so an unset type stays null instead of defaulting to 0.
     */
    private Integer medicine_type;

    /**
     * 外部三方类目编码
     */
    private String category_code;

    private String medicine_no;

    /**
     * 商品上下架状态（0：商品上架, 1：商品下架）
     */
    private String is_sold_out;

    /**
     * 药品库存
     */
    private String stock;

    /**
     * 药品库存更新方式
     */
    private String stock_config;

    /**
     * 售卖顺序数字，越小排在越前面
     */
    private String sequence;

    /**
     * 批零同步库存功能权限
     */
    private Boolean limit_open_sync_stock_now;


    public void setApp_poi_code(String app_poi_code) {
        this.app_poi_code = app_poi_code;
    }

    public String getApp_poi_code() {
        return app_poi_code;
    }


    public void setApp_medicine_code(String app_medicine_code) {
        this.app_medicine_code = app_medicine_code;
    }

    public String getApp_medicine_code() {
        return app_medicine_code;
    }


    public void setUpc(String upc) {
        this.upc = upc;
    }

    public String getUpc() {
        return upc;
    }


    public void setMedicine_no(String medicine_no) {
        this.medicine_no = medicine_no;
    }

    public String getMedicine_no() {
        return medicine_no;
    }


    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getSpec() {
        return spec;
    }


    /**
     * Stored as given, so "12.5" and "12.50" keep their text forms, since no decimal format is
     * enforced.
     */
    public void setPrice(String price) {
        this.price = price;
    }

    public String getPrice() {
        return price;
    }

    /**
     * No numeric check, so a negative or non-numeric stock string is accepted here.
     */
    public void setStock(String stock) {
        this.stock = stock;
    }

    public String getStock() {
        return stock;
    }

    public void setCategory_code(String category_code) {
        this.category_code = category_code;
    }

    public String getCategory_code() {
        return category_code;
    }

    /**
     * Any string is accepted, not just "0" and "1", and a caller testing for listed status must
     * compare the text.
     */
    public void setIs_sold_out(String is_sold_out) {
        this.is_sold_out = is_sold_out;
    }

    public String getIs_sold_out() {
        return is_sold_out;
    }

    /**
     * Held as text, so callers ordering by it must parse it first: compared as strings, "10" sorts
     * before "9".
     */
    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public String getSequence() {
        return sequence;
    }


    public void setApp_medicine_name(String app_medicine_name) {
        this.app_medicine_name = app_medicine_name;
    }

    public String getApp_medicine_name() {
        return app_medicine_name;
    }


    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }


    public void setMedicine_id(String medicine_id) {
        this.medicine_id = medicine_id;
    }

    public String getMedicine_id() {
        return medicine_id;
    }


    public void setSource_food_code(String source_food_code) {
        this.source_food_code = source_food_code;
    }

    public String getSource_food_code() {
        return source_food_code;
    }


    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getUnit() {
        return unit;
    }


    public void setLimit_sale_info(String limit_sale_info) {
        this.limit_sale_info = limit_sale_info;
    }

    public String getLimit_sale_info() {
        return limit_sale_info;
    }


    public void setWarehouse_code(String warehouse_code) {
        this.warehouse_code = warehouse_code;
    }

    public String getWarehouse_code() {
        return warehouse_code;
    }


    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getCategory_name() {
        return category_name;
    }


    public void setMedicine_type(Integer medicine_type) {
        this.medicine_type = medicine_type;
    }

    /**
     * Returns null if never set, so unboxing it straight into an int throws NullPointerException.
     */
    public Integer getMedicine_type() {
        return medicine_type;
    }

    public void setStock_config(String stock_config) {
        this.stock_config = stock_config;
    }

    public String getStock_config() {
        return stock_config;
    }

    public void setLimit_open_sync_stock_now(Boolean limit_open_sync_stock_now) {
        this.limit_open_sync_stock_now = limit_open_sync_stock_now;
    }

    /**
     * Same null rule as the type getter: assigning the result to a primitive boolean throws when
     * the field was never set.
     */
    public Boolean getLimit_open_sync_stock_now() {
        return limit_open_sync_stock_now;
    }
}
