/*
 * Holds one store's profile as plain mutable fields, written and read through matching setter and
 * getter pairs that store and return values exactly as given. No setter checks ranges, formats or
 * the rules between fields that the field notes describe, such as the invoice threshold depending
 * on invoice support or the booking day window, so callers must keep them. Numbers use boxed
 * types, so every field starts as null and an unset value stays null rather than 0. Flags are
 * mixed in type: most are Integer codes, but logistics_codes is a String.
 */
package com.sankuai.meituan.shangou.open.sdk.dto;

public class PoiInfoDto {

    /**
     * 应用身份认证信息
     */
    private Integer app_id;

    /**
     * 商家对应身份认证信息
     */
    private String app_poi_code;

    /**
     * 商家名称
     */
    private String name;

    /**
     * 商家地址
     */
    private String address;

    /**
     * 地址纬度
     */
    private Double latitude;

    /**
     * 地址经度
     */
    private Double longitude;

    /**
     * 图片地址（更新小图地址）
     */
    private String pic_url;

    /**
     * 图片地址（更新大图地址）
     */
    private String pic_url_large;

    /**
     * 商家电话
     */
    private String phone;

    /**
     * 备用电话
     */
    private String standby_tel;

    /**
     * 商家运费，精确到小数点后两位
     */
    private Float shipping_fee;

    /**
     * 商家配送时间描述
     */
    private String shipping_time;

    /**
     * 活动信息
     */
    private String promotion_info;

    /**
     * 门店公告内容
     */
    private String remark;

    /**
     * 门店等级（开通等级，ISV筛选门店时需要用到），值为1，表示该门店开通了超市购
     */
    private Integer open_level;

    /**
     * 门店营业状态（1：营业中；0：休息中；4：待营业），如果为0则无法下单
     */
    private Integer is_online;

    /**
     * 是否支持发票 (0-不支持 1-支持）
     */
    private Integer invoice_support;

    /**
     * 开发票门槛价，商家自定义，当invoice_support为0时，invoice_min_price就为null
     */
    private Integer invoice_min_price;

    /**
     * 商家开发票说明
     */
    private String invoice_description;

    /**
     * (1: 支持自送，0：不支持自送)
     */
    private String logistics_codes;

    /**
     * 城市id
     */
    private Integer city_id;

    /**
     * 门店定位 id
     */
    private Integer location_id;

    /**
     * 店铺一级类目
     */
    private String third_tag_name;

    /**
     * 店铺二级类目
     */
    private String tag_name;

    /**
     * 门店入驻主体id
     */
    private String settlement_poi_id;

    /**
     * 门店所属品牌id
     */
    private String app_brand_code;

    /**
     * 门店 三方预约能力配置
     */
    private Integer pre_book;

    /**
     * 门店 自定义预约时间段
     */
    private Integer time_select;

    /**
     * 最早可选的预约时间
     */
    private Integer pre_book_min_days;

    /**
     * 最晚可选的预约时间
     */
    private Integer pre_book_max_days;

    /**
     * 美团分类 ID
     */
    private Integer mt_type_id;

    /**
     * The app id is an Integer while the store code is a String, so the two identifiers cannot be
     * swapped without conversion.
     */
    public void setApp_id(Integer app_id) {
        this.app_id = app_id;
    }

    /**
     * Returns null until set, and unboxing it into an int in that state throws
     * NullPointerException.
     */
    public Integer getApp_id() {
        return app_id;
    }


    public void setApp_poi_code(String app_poi_code) {
        this.app_poi_code = app_poi_code;
    }

    public String getApp_poi_code() {
        return app_poi_code;
    }


    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }


    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }


    /**
     * No range check: a latitude outside -90 to 90 is stored unchanged, as is a longitude outside
     * -180 to 180 in the setter below.
     */
    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLatitude() {
        return latitude;
    }


    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Double getLongitude() {
        return longitude;
    }


    /**
     * Only the small picture is changed here. The large picture has its own field and setter
     * further down, and neither copies into the other.
     */
    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public String getPic_url() {
        return pic_url;
    }


    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

    public void setStandby_tel(String standby_tel) {
        this.standby_tel = standby_tel;
    }

    public String getStandby_tel() {
        return standby_tel;
    }

    /**
     * Float keeps about seven significant digits, so a fee like 0.1 is held approximately, and
     * two-decimal rounding must happen when the value is read or shown.
     */
    public void setShipping_fee(Float shipping_fee) {
        this.shipping_fee = shipping_fee;
    }

    public Float getShipping_fee() {
        return shipping_fee;
    }

    public void setShipping_time(String shipping_time) {
        this.shipping_time = shipping_time;
    }

    public String getShipping_time() {
        return shipping_time;
    }

    public void setPromotion_info(String promotion_info) {
        this.promotion_info = promotion_info;
    }

    public String getPromotion_info() {
        return promotion_info;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }

    public void setOpen_level(Integer open_level) {
        this.open_level = open_level;
    }

    public Integer getOpen_level() {
        return open_level;
    }

    /**
     * Any integer is stored, including codes other than 1, 0 and 4, and nothing here blocks orders
     * when the value is 0.
     */
    public void setIs_online(Integer is_online) {
        this.is_online = is_online;
    }

    public Integer getIs_online() {
        return is_online;
    }

    public void setInvoice_support(Integer invoice_support) {
        this.invoice_support = invoice_support;
    }

    public Integer getInvoice_support() {
        return invoice_support;
    }

    /**
     * Independent of invoice_support: setting a threshold while support is 0 is allowed here, so
     * keeping it null in that case is the caller's job.
     */
    public void setInvoice_min_price(Integer invoice_min_price) {
        this.invoice_min_price = invoice_min_price;
    }

    public Integer getInvoice_min_price() {
        return invoice_min_price;
    }

    public void setInvoice_description(String invoice_description) {
        this.invoice_description = invoice_description;
    }

    public String getInvoice_description() {
        return invoice_description;
    }

    /**
     * City and location ids are separate Integers with no consistency check between them.
     */
    public void setCity_id(Integer city_id) {
        this.city_id = city_id;
    }

    public Integer getCity_id() {
        return city_id;
    }

    public void setLocation_id(Integer location_id) {
        this.location_id = location_id;
    }

    public Integer getLocation_id() {
        return location_id;
    }

    public void setThird_tag_name(String third_tag_name) {
        this.third_tag_name = third_tag_name;
    }

    public String getThird_tag_name() {
        return third_tag_name;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }

    public String getTag_name() {
        return tag_name;
    }

    public void setSettlement_poi_id(String settlement_poi_id) {
        this.settlement_poi_id = settlement_poi_id;
    }

    public String getSettlement_poi_id() {
        return settlement_poi_id;
    }

    public void setApp_brand_code(String app_brand_code) {
        this.app_brand_code = app_brand_code;
    }

    public String getApp_brand_code() {
        return app_brand_code;
    }

    /**
     * Stores the booking setting on its own. The time-select flag and the day window below are set
     * separately and not cross-checked.
     */
    public void setPre_book(Integer pre_book) {
        this.pre_book = pre_book;
    }

    public Integer getPre_book() {
        return pre_book;
    }

    public void setTime_select(Integer time_select) {
        this.time_select = time_select;
    }

    public Integer getTime_select() {
        return time_select;
    }

    /**
     * Nothing ensures the minimum does not exceed the maximum. For example, min 3 and max 1 are
     * both stored as given.
     */
    public void setPre_book_min_days(Integer pre_book_min_days) {
        this.pre_book_min_days = pre_book_min_days;
    }

    public Integer getPre_book_min_days() {
        return pre_book_min_days;
    }

    public void setPre_book_max_days(Integer pre_book_max_days) {
        this.pre_book_max_days = pre_book_max_days;
    }

    public Integer getPre_book_max_days() {
        return pre_book_max_days;
    }

    public void setPic_url_large(String pic_url_large) {
        this.pic_url_large = pic_url_large;
    }

    public String getPic_url_large() {
        return pic_url_large;
    }

    public void setMt_type_id(Integer mt_type_id) {
        this.mt_type_id = mt_type_id;
    }

    public Integer getMt_type_id() {
        return mt_type_id;
    }

    /**
     * Takes a String though the field note describes 1 and 0, so a caller setting 1 must pass "1".
     * No other text is rejected.
     */
    public void setLogistics_codes(String logistics_codes) {
        this.logistics_codes = logistics_codes;
    }

    public String getLogistics_codes() {
        return logistics_codes;
    }
}
