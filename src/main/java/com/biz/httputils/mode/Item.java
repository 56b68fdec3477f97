/*
 * Holds one entry's values as public, nullable fields, mostly strings, plus nested lists, maps and
 * objects, in the same style as Data. It adds an isExtend flag and an equals that treats two
 * entries as equal when five fields match and ignores every other field. Because it is
 * Serializable, every nested object must also be serializable at runtime for an Item to be
 * written.
 */
package com.biz.httputils.mode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * Like Data, this class declares no serialVersionUID. Changing its set of fields therefore breaks
 * reading back copies that were serialized earlier.
 */
public class Item implements Serializable {
    public String addr;
    public String comment_id;
    public String money;
    public String spec_name;
    public String log_id;
    public String sale_count;
    public String mobile;
    public String district;
    public String total_fee;
    public String delivery_time;
    public String order_index;
    public String cate_id;
    public String msg_id;
    public String lng;
    public String order_status;
    public String score;
    public String cat_id;
    public String cat_name;
    public String is_tuijian;
    public String manadd;
    public String is_read;
    public String coupon;
    public String cate_name;
    public String reply_time;
    public String day_num;
    public String plat_id;
    public String spec_photo;
    public String count_order;
    public String create_time;
    public String day;
    public String phone;
    public String content;
    public String province;

    public String commission;
    public String dateline;
    public String refund_status;
    public String address;
    public String is_hot;
    public String photo_id;
    public String type;
    public String status;
    public Member member;
    public Comment comment_info;
    public String cui_count;
    public String cui_log_url;
    public List<BasketInfo> products;
    public String orderby;
    public String refund_log_url;
    public RefundInfo refund_info;
    public String photo;
    public HashMap<String, String> show_btn;
    public HashMap<String, String> btn_arr;
    public String contact;
    public String parent_id;
    public List<String> photo_list;
    public String show_type;
    public String juli;
    public String lat;
    public String unit;
    public String price;
    public String is_must;
    public String order_id;
    public String order_status_label;
    public String p_order_id;
    public String intro;
    public List<ProductInfo> product;
    public String product_id;
    public String pid;
    public String order_youhui;
    public String is_new;
    public String township;
    public String third_price;
    public String from;
    public String pei_time_label;
    public String sale_sku;
    public String sale_type;
    public String sales;
    public String pay_status;
    public String shop_id;
    public String remark;
    public String machine_spend_number;
    public String wuliu_log_url;
    public String third_tip_amount;
    public List<ThirdProductInfo> shop;
    public String user_latitude;

    public List<DiscountInfoBean> youhui;
    public List<Childrens> childrens;
    public String shop_amount;
    public String city;
    public String shop_delivery_fee;
    public String user_name;
    public String user_zhu_phone;
    public String yuji_price;
    public List<List<PriceItemModel>> yuji_info;
    public SettingTimeModel settime;
    public String online_pay;
    public ArrayList<ClassifyModel> cate_list;
    public String first_youhui;
    public String uid;
    public String spend_number;
    public String hongbao;
    /**
     * This field is typed as Comment, and it is one of the five fields that equals compares.
     */
    public Comment staff;
    public String pei_type;
    public String pei_amount;
    public String sharefeecharge;
    public String shop_fee;
    public String user_fee;
    public String amount;
    public String user_fen_phone;
    public String user_longitude;
    public String pei_time;
    public String pay_code;
    public String reply;
    public String package_price;
    public String package_fee;
    public String send_fee;
    public String freight;
    public String tip;
    public String title;
    public String house;
    public String nickname;
    public String desk;
    public String people_number;
    public String business_type;
    public String zt_mobile;
    public String          spec_id;
    public String face;
    public String is_onsale;


  /**
   * This is the only primitive field and the only one with an initializer. It is not compared in
   * equals, so toggling it never changes whether two items are equal.
   */
  public boolean isExtend=false;




  /**
   * Compares order_id, online_pay, p_order_id, refund_status and staff, the last one through
   * Comment's own equals. Example: two items with order_id 12 and refund_status 0 but different
   * order_status are equal; change one refund_status to 1 and they are not. Passing the same
   * instance still walks the fields instead of returning early.
   */
  @Override
  public boolean equals(Object o) {
    // Callers must pass an Item or null. The cast runs before the try, so any other type throws
    // ClassCastException to the caller instead of returning false.
    Item item = (Item) o;
    // A null argument throws inside the try and yields false. Null compared fields are matched
    // null-safely, so two nulls compare equal and a null against a value compares unequal.
    try {
      // The && chain stops at the first mismatching field, in the order listed, so later fields
      // are not read once one differs.
      return Objects.equals(this.order_id, item.order_id)
          && Objects.equals(this.online_pay, item.online_pay)
          && Objects.equals(this.p_order_id, item.p_order_id)
          && Objects.equals(this.refund_status, item.refund_status)
          && Objects.equals(this.staff, item.staff);
    }catch (Exception e){
      // The caller only ever sees false here; the stack trace is the sole record that a null
      // argument was hit.
      e.printStackTrace();
      return false;
    }
  }
}
