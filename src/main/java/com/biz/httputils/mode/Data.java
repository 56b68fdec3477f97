/*
 * Holds many optional response values in one Serializable class. Each public field is set on its
 * own and none is checked or required, so any of them may be null when a value is absent. Amounts,
 * prices, counts, flags and coordinates are all kept as text, so any arithmetic or comparison
 * needs parsing where the value is used. The nested StaffModel keeps its values behind getters and
 * setters instead of public fields.
 */
package com.biz.httputils.mode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape. Adding,
 * removing or retyping a field changes that value, and copies serialized before the change then
 * fail to read back. Every object reachable from a field must also be Serializable at runtime, or
 * writing a Data throws NotSerializableException.
 */
public class Data implements Serializable {

    public String attachurl;
    public String siteurl;
    public String addr;
    public String amount;
    public String comment_id;
    public Comment comment_info;
    public String contact;

    /**
     * StaffModel is the only nested value whose type is declared in this class. Java serialization
     * of a Data carries it because StaffModel implements Serializable.
     */
    public StaffModel staff;

    public String tmpl_type;
    public String shop_title;
    public String mobile;
    public String freight;
    public String first_youhui;
    public String score;
    public String money;
    public String coupon;
    public String house;
    public String sms_code;
    public String url;
    public String code;
    public String token;
    public String order_id;
    public String dateline;
    public String cui_count;
    public String today_amount;
    public String is_new;
    /**
     * This list is separate from product_list and product, and each is filled on its own. Code
     * reading one of them should not assume the others are set too.
     */
    public List<BasketInfo> products;
    public String content;
    public List<PeiTime> yy_peitime;
    public String lat;
    public String lng;
    public String refund_status;
    public String yy_status;
    public String intro;
    public String yuyue_day;
    public String p_order_id;
    public String order_status;
    public String order_youhui;
    public String pay_status;
    public String total_count;
    public String title;
    public String total_price;
    public String day_num;
    public List<DiscountInfoBean> youhui;
    public String sysmsg_count;
    public String log_link;
    public String is_verify;
    public String order_status_label;
    public String have_live;
    public String have_dinein;
    public String img;
    public String phone;
    public String manadd;
    public String juli;
    public String complete_count;
    /**
     * Keys and values are both strings, so a count read from this map must be parsed, and a
     * missing key makes get return null.
     */
    public HashMap<String, String> count_obj;
    public Verify verify;
    public Member member;
    public String info;
    public String yuji_price;
    public String reply;
    public String reply_time;
    public String pay_code;
    public String package_price;
    public HashMap<String, String> show_btn;
    public String logo;
    public List<OrderLogs> logs;
    public String product_name;
    public String face;
    public String father;
    public String dine_intro_link;
    public String msg;
    public String neworders;
    public String odrmsg_count;
    public String pijmsg_count;
    public String cancel_count;
    public String tsumsg_count;
    public List<BasketInfo> product_list;
    public List<ProductInfo> product;
    public List<String> photo_list;
    public String photo;
    public String redirect_url;
    public Bank my_bank;
    public List<String> bank_list;
    public Waimai waimai;
    public String delcare;
    public ArrayList<String> marks;
    public String protocol;
    public String privacy_protocol;
    public String privacy_protocol_content;
    public String privacy_policy;
    public ArrayList<String> refuse;
    public String tip;
    public String cate_id;
    /**
     * This field has two levels of lists, so code walking it must handle null or empty at both the
     * outer and the inner level.
     */
    public List<List<PriceItemModel>> infos;
    public String cate_str;
    public String hongbao;
    public String is_push;
    public String is_ziti;
    public String open_daofu;
    public String is_daofu;
    public String zero_ziti;
    public Logs log;
    public String pei_time;
    public String pei_time_label;
    public String pei_amount;
    public String pei_type;
    public String has_machine;
    public String online_pay;
    public String min_pei;
    public String wmbizurl;
    public String wuliu_log_url;
    public String qiang_bills_url;
    public List<Item> items;
    public String qiang_product_url;
    public String qiang_order_url;
    public String wxapp_appid;
    public Order order;
    public Custom custom;
    public String today_order;
    public String kefu_phone;
    public String kefu;

    /**
     * These five fields are all strings, including the force-update value, so it has to be parsed
     * or compared as text before it can act as a flag.
     */
    public String apk_biz_version;
    public String apk_biz_packname;
    public String apk_biz_download;
    public String apk_biz_intro;
    public String apk_biz_force_update;

    /**
     * StaffModel is static, so it can be created and serialized without an enclosing Data. Its
     * coordinates are strings, like the outer lat and lng.
     */
    public static class StaffModel implements Serializable {
        private String staff_id;
        private String name;
        private String mobile;
        private String lat;
        private String lng;

        public String getStaff_id() {
            return staff_id;
        }

        public void setStaff_id(String staff_id) {
            this.staff_id = staff_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }
    }


}
