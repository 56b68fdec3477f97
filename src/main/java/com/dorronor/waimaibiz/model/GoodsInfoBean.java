/*
 * Holds one goods record as mutable fields plus nested specification, category, attribute and
 * image data, and extends BaseObservable so data-binding layouts can watch part of it. Only the
 * setters marked @Bindable call notifyPropertyChanged, each with a fixed integer id. Every other
 * setter just stores its value, so a bound view shows those changes only after some later
 * notification or a rebind. Numeric-looking values such as price and sales, and flags such as
 * is_hot, are kept as String and returned unparsed, so callers do any conversion or comparison.
 */
package com.dorronor.waimaibiz.model;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.biz.httputils.mode.UploadGoodsImgBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Java serialization writes every non-transient field. Serializing an instance therefore succeeds
 * only when each nested object it holds at that moment is itself serializable, such as the
 * specification lists, category, attrs and upload beans; null fields are written as null.
 */
public class GoodsInfoBean extends BaseObservable implements Serializable {
    private String product_id;
    private String shop_id;
    private String area_id;
    private String business_id;
    private String cate_id;
    private String cat_id;
    private String title;
    private String photo;
    private String price;
    private String package_price;
    private String sales;
    private String sale_type;
    private String sale_sku;
    private String sale_count;
    private String intro;
    private String orderby;
    private String dateline;
    private String is_hot;
    private String is_onsale;
    private String unit;
    private String is_discount;
    private String reset_time_format;
    private String spec;
    private List<SpecificationInfoBean> spec_data;
    /**
     * Plain flag that defaults to false. It is read and written only through isSelected and
     * setSelected, with no change notification.
     */
    private boolean isSelected;
    /**
     * Defaults to 0 until setShowType is called.
     */
    private int showType;
    private ShopDetailAttrsModel attrs;
    private String img;
    private String photo_img;
    private String photo_jianjie_img;
    private String huodao;
    private String machine_name;
    private String machine_id;
    private boolean is_zhekou;
    private String is_tuijian;

    /**
     * The result comes from is_discount, not from a stored flag. It is true only for exactly "1";
     * null, "0", " 1" or any other text gives false. Calling equals on the literal keeps a null
     * is_discount from throwing.
     */
    public boolean isIs_zhekou() {
        return "1".equals(is_discount);
    }

    public void setIs_zhekou(boolean is_zhekou) {
        this.is_zhekou = is_zhekou;
    }

    public String getIs_discount() {
        return is_discount;
    }

    public void setIs_discount(String is_discount) {
        this.is_discount = is_discount;
    }

    public String getMachine_name() {
        return machine_name;
    }

    public void setMachine_name(String machine_name) {
        this.machine_name = machine_name;
    }

    public String getMachine_id() {
        return machine_id;
    }

    public void setMachine_id(String machine_id) {
        this.machine_id = machine_id;
    }

    public String getHuodao() {
        return huodao;
    }

    public void setHuodao(String huodao) {
        this.huodao = huodao;
    }


    public String getPhoto_jianjie_img() {
        return photo_jianjie_img;
    }

    /**
     * Storing this value triggers a full refresh of every bound property. Calling it also makes
     * views pick up earlier silent changes to fields such as title or price.
     */
    public void setPhoto_jianjie_img(String photo_jianjie_img) {
        this.photo_jianjie_img = photo_jianjie_img;
        // 0 refreshes all bound properties
        notifyPropertyChanged(0);
    }

    /**
     * Kept apart from upPhotos. Both start null, and each setter stores the caller's list
     * reference, so later edits to that list show through the getter.
     */
    private ArrayList<UploadGoodsImgBean> upJianjiePhotos;

    public ArrayList<UploadGoodsImgBean> getUpJianjiePhotos() {
        return upJianjiePhotos;
    }

    public void setUpJianjiePhotos(ArrayList<UploadGoodsImgBean> upJianjiePhotos) {
        this.upJianjiePhotos = upJianjiePhotos;
    }


    /**
     * All four string lists start null. Each getter returns the stored list itself, so a caller's
     * changes to it alter this object's state.
     */
    private ArrayList<String> photos;
    private ArrayList<String> photos_urls;
    private ArrayList<String> photos_detail;
    private ArrayList<String> photos_detail_urls;

    public ArrayList<String> getPhotos_detail_urls() {
        return photos_detail_urls;
    }

    public void setPhotos_detail_urls(ArrayList<String> photos_detail_urls) {
        this.photos_detail_urls = photos_detail_urls;
    }

    public ArrayList<String> getPhotos_detail() {
        return photos_detail;
    }

    public void setPhotos_detail(ArrayList<String> photos_detail) {
        this.photos_detail = photos_detail;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }


    private ArrayList<UploadGoodsImgBean> upPhotos;

    public ArrayList<UploadGoodsImgBean> getUpPhotos() {
        return upPhotos;
    }

    public void setUpPhotos(ArrayList<UploadGoodsImgBean> upPhotos) {
        this.upPhotos = upPhotos;
    }

    public ArrayList<String> getPhotos() {
        return photos;
    }

    public void setPhotos(ArrayList<String> photos) {
        this.photos = photos;
    }

    public ArrayList<String> getPhotos_urls() {
        return photos_urls;
    }

    public void setPhotos_urls(ArrayList<String> photos_urls) {
        this.photos_urls = photos_urls;
    }

    public String getChucan_time() {
        return chucan_time;
    }

    public void setChucan_time(String chucan_time) {
        this.chucan_time = chucan_time;
    }

    private String chucan_time;
    private String chucan_time_label;

    public String getChucan_time_label() {
        return chucan_time_label;
    }

    public void setChucan_time_label(String chucan_time_label) {
        this.chucan_time_label = chucan_time_label;
    }

    public String getReset_time_format() {
        return reset_time_format;
    }

    public void setReset_time_format(String reset_time_format) {
        this.reset_time_format = reset_time_format;
    }


    @Bindable
    public ArrayList<AttributeInfoBean> getSpecification() {
        return specification;
    }

    @Bindable
    public void setSpecification(ArrayList<AttributeInfoBean> specification) {
        this.specification = specification;
        // Notifies id 17 after storing, so observers re-read the list reference. Adding or
        // removing items inside the same list sends no notification.
        notifyPropertyChanged(17);
    }

    private ArrayList<AttributeInfoBean> specification;

    @Bindable
    public List<SpecificationInfoBean> getSpec_data() {
        return spec_data;
    }

    @Bindable
    public void setSpec_data(List<SpecificationInfoBean> spec_data) {
        this.spec_data = spec_data;
        // Only replacing the whole list notifies, with id 16. Edits to one element are announced
        // by that SpecificationInfoBean itself, for example through its setSale_sku.
        notifyPropertyChanged(16);
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getArea_id() {
        return area_id;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public String getBusiness_id() {
        return business_id;
    }

    public void setBusiness_id(String business_id) {
        this.business_id = business_id;
    }

    public String getClosed() {
        return closed;
    }

    public void setClosed(String closed) {
        this.closed = closed;
    }

    /**
     * Flag strings such as closed, is_spec and is_reset keep whatever text was set. No parsing or
     * validation happens here.
     */
    private String closed;

    public String getIs_spec() {
        return is_spec;
    }

    public void setIs_spec(String is_spec) {
        this.is_spec = is_spec;
    }

    private String is_spec;

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getIs_reset() {
        return is_reset;
    }

    public void setIs_reset(String is_reset) {
        this.is_reset = is_reset;
    }

    public String getReset_time() {
        return reset_time;
    }

    public void setReset_time(String reset_time) {
        this.reset_time = reset_time;
    }

    /**
     * reset_time and reset_time_format are independent fields, and neither setter derives or
     * updates the other.
     */
    private String is_reset;
    private String reset_time;

    public String getMax_sku() {
        return max_sku;
    }

    public void setMax_sku(String max_sku) {
        this.max_sku = max_sku;
    }

    public String getIs_coudan() {
        return is_coudan;
    }

    public void setIs_coudan(String is_coudan) {
        this.is_coudan = is_coudan;
    }

    /**
     * Kept as text, like sale_sku. Any numeric comparison between the two must parse both first,
     * because comparing the strings "10" and "9" puts "10" first.
     */
    private String max_sku;
    private String is_coudan;

    private String is_must;
    /**
     * category and cate_data are set separately and notify different ids, 4 and 3. Setting one
     * leaves the other unchanged.
     */
    private CategoryBean category;
    private ArrayList<SubCateInfoBean> cate_data;

    @Bindable
    public String getPhoto_img() {
        return photo_img;
    }

    @Bindable
    public void setPhoto_img(String photo_img) {
        this.photo_img = photo_img;
        // photo_img notifies only its own id, 11. The related photo and img setters notify
        // nothing, and photo_jianjie_img notifies everything.
        notifyPropertyChanged(11);
    }

    @Bindable
    public ArrayList<SubCateInfoBean> getCate_data() {
        return cate_data;
    }

    @Bindable
    public void setCate_data(ArrayList<SubCateInfoBean> cate_data) {
        this.cate_data = cate_data;
        notifyPropertyChanged(3);
    }

    @Bindable
    public CategoryBean getCategory() {
        return category;
    }

    @Bindable
    public void setCategory(CategoryBean category) {
        this.category = category;
        notifyPropertyChanged(4);
    }

    @Bindable
    public ShopDetailAttrsModel getAttrs() {
        return attrs;
    }

    @Bindable
    public void setAttrs(ShopDetailAttrsModel attrs) {
        this.attrs = attrs;
        // Replacing attrs notifies id 2. Changes made inside the same ShopDetailAttrsModel
        // instance are not reported through this object.
        notifyPropertyChanged(2);
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Stores the flag without notifying. Bound views reading it update only after another
     * notification, such as the full refresh from setPhoto_jianjie_img.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int getShowType() {
        return showType;
    }

    /**
     * Any int is accepted; no range is enforced here.
     */
    public void setShowType(int showType) {
        this.showType = showType;
    }


    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getCate_id() {
        return cate_id;
    }

    public void setCate_id(String cate_id) {
        this.cate_id = cate_id;
    }

    public String getCat_id() {
        return cat_id;
    }

    public void setCat_id(String cat_id) {
        this.cat_id = cat_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    /**
     * Returned as the stored text, or null until set. Callers must parse it before doing
     * arithmetic.
     */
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

    public String getSales() {
        return sales;
    }

    public void setSales(String sales) {
        this.sales = sales;
    }

    public String getSale_type() {
        return sale_type;
    }

    public void setSale_type(String sale_type) {
        this.sale_type = sale_type;
    }

    @Bindable
    public String getSale_sku() {
        return sale_sku;
    }

    @Bindable
    public void setSale_sku(String sale_sku) {
        this.sale_sku = sale_sku;
        // Uses id 12, the same id SpecificationInfoBean.setSale_sku uses. A binding expression on
        // sale_sku is therefore refreshed the same way whichever bean type it holds.
        notifyPropertyChanged(12);
    }

    public String getSale_count() {
        return sale_count;
    }

    /**
     * Unlike sale_sku, changes to sale_count are not announced to bound views.
     */
    public void setSale_count(String sale_count) {
        this.sale_count = sale_count;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getOrderby() {
        return orderby;
    }

    public void setOrderby(String orderby) {
        this.orderby = orderby;
    }

    public String getDateline() {
        return dateline;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    public String getIs_hot() {
        return is_hot;
    }

    public void setIs_hot(String is_hot) {
        this.is_hot = is_hot;
    }

    /**
     * Returned raw. There is no "1" check here as there is in isIs_zhekou, so callers interpret
     * the text themselves.
     */
    public String getIs_onsale() {
        return is_onsale;
    }

    public void setIs_onsale(String is_onsale) {
        this.is_onsale = is_onsale;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getIs_must() {
        return is_must;
    }

    public void setIs_must(String is_must) {
        this.is_must = is_must;
    }

    public String getIs_tuijian() {
        return is_tuijian;
    }

    public void setIs_tuijian(String is_tuijian) {
        this.is_tuijian = is_tuijian;
    }
}
