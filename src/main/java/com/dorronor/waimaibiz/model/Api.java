/*
 * Holds the app's server address, client identity values, endpoint paths and shared runtime
 * settings as static fields. Scheme and host come from system properties with built-in defaults,
 * and they are joined into BASE_URL once, when the class loads. Endpoint paths are relative
 * strings passed as the url argument to HttpRequestUtil, as the payment and business-time models
 * do with API_IMPRESS and API_GET_BUSINESS. The four web page urls stay unset until appInfo fills
 * them. The remaining non-final fields have no setters and are assigned directly.
 */
package com.dorronor.waimaibiz.model;

public class Api {
    /**
     * Read from the system property waimaibiz.scheme when the class loads; the value is
     * concatenated as is, so it must carry the :// separator, as the default does.
     */
    public static String SCHEME = System.getProperty("waimaibiz.scheme", "https://");
    public static String BASE_URL_NOHTTP = System.getProperty("waimaibiz.host", "api.waimai.example");
    /**
     * Built once at class load as scheme, host and /api.php; assigning SCHEME or BASE_URL_NOHTTP
     * later leaves it unchanged.
     */
    public static String BASE_URL = SCHEME + BASE_URL_NOHTTP + "/api.php";

    public static final String BASE_PIC_URL = "";

    /**
     * Unlike the neighbouring client values this one is not final, so it can be reassigned at
     * runtime.
     */
    public static String CLIENT_VER = "6.0";

    public static final String CLIENT_API = "BIZ";

    public static final String CLIENT_OS = "ANDROID";

    public static final String CITY_ID = "0551";

    /**
     * The web pages' urls, set by appInfo: at the start from the backend's address, then from the
     * shop's info.
     */
    public static String IDENTIFY;

    public static String RECONCILIATION;

    public static String ACTIVITYCENTER;
    /**
     * Not set by appInfo; like the other plain statics below, it stays null until assigned
     * directly.
     */
    public static String protocol;
    /*注册推送的regidtration_id*/
    public static String REGISTRATION_ID;

    public static String kefu;

    /*app是否有权重直播权限*/
    public static String haveLive;
    /**
     * Coordinates default to 0.0 until assigned, and no flag tells an unset value from a real one.
     */
    public static double lng;

    public static double lat;
    public static String privacy_policy;
    public static String privacy_protocol;

    public static boolean isTangshi;
    public static String TOKEN = "";
    public static String UPLOAD_TOKEN = "";
    public static String KEY_ACCOUNT_LIST ="accountList" ;

    public static String wxAppId;

    public static String DISTRIBUTIONCOOPERATION;

    public static String yxGoodsUrl;
    public static String yxOrderUrl;
    public static String yxBillsUrl;
    /**
     * A relative path in the biz/waimai/order group; like every path in this class, it has no
     * leading slash.
     */
    public final static String api_single_refound = "biz/waimai/order/part_refund";

    /**
     * Each page url is appUrl followed by a fixed suffix, with no separator handling. An appUrl
     * ending in /app gives an IDENTIFY ending in /app/webview/index, and a trailing slash on
     * appUrl would produce a double slash. A later call overwrites all four fields.
     */
    public static void appInfo(String siteUrl, String appUrl, String resUrl) {
        IDENTIFY = appUrl + "/webview/index";
        RECONCILIATION = appUrl + "/webview/bills/bills";
        ACTIVITYCENTER = appUrl + "/webview/huodong/index";
        DISTRIBUTIONCOOPERATION = appUrl + "/webview/hezuo";
    }

    /**
     * The only path in this class outside the biz/ prefix.
     */
    public static final String api_get_protocol = "magic/privacy";

    /**
     * GAODE and GOOGLE hold their own names as values; nothing in this class reads them.
     */
    public static String GAODE = "GAODE";
    public static String GOOGLE = "GOOGLE";

    /**
     * Message endpoints for a static list, items, detail, and text, image and voice sends; the two
     * groups below repeat the list, detail and send pattern with suffixed paths.
     */
    public final static String MSG_WECHAT_LIST = "biz/waimai/msg/getmsgstatic";
    public final static String GET_ORDER_MSG ="biz/waimai/msg/getmsgitems";
    public final static String GET_PERSONS_INFO = "biz/waimai/msg/getmsgdetail";
    public final static String SEND_TEXT_MSG = "biz/waimai/msg/sendtextmsg";
    public final static String SEND_IMG_MSG = "biz/waimai/msg/sendimgmsg";
    public final static String SEND_VOICE_MSG = "biz/waimai/msg/sendvoicemsg";

    public final static String MSG_ELEME_LIST = "biz/waimai/msg/getmsg_elm";
    public final static String MSG_ELEME_DETAIL = "biz/waimai/msg/getmsg_elm_detail";
    public final static String SEND_ELEME_TEXT_MSG = "biz/waimai/msg/sendtextmsg_elm";

    public final static String MSG_MEITUAN_LIST = "biz/waimai/msg/getmsg_meituan";
    public final static String MSG_MEITUAN_DETAIL = "biz/waimai/msg/getmsg_meituan_detail";
    public final static String SEND_MEITUAN_TEXT_MSG = "biz/waimai/msg/sendtextmsg_meituan";
    public final static String SEND_MEITUAN_IMG_MSG = "biz/waimai/msg/sendimgmsg_meituan";
    public final static String SEND_MEITUAN_VOICE_MSG = "biz/waimai/msg/sendvoicemsg_meituan";

    /**
     * 外卖订单
     */
    public static final String API_WAI_MAI_ORDER_LIST = "biz/waimai/order/items";

    /**
     * Same path as API_WAI_MAI_ORDER_LIST, so both constants reach one endpoint.
     */
    public static final String API_ORDER_LIST = "biz/waimai/order/items";

    public static final String API_WAI_MAI_ORDER_RECEIVE = "biz/waimai/order/jiedan";

    public static final String API_WAI_MAI_ORDER_CANCEL = "biz/waimai/order/cancel";

    public static final String API_WAI_MAI_ORDER_BEGIN_DELIVERY = "biz/waimai/order/pei";
    /**
     * 申请配送 商家下单接口
     */
    public static final String API_WAI_MAI_ORDER_APPLY_DELIVERY = "biz/waimai/order/apply_delivery";


    public static final String API_WAI_MAI_ORDER_DELIVERED = "biz/waimai/order/delivered";

    public static final String API_WAI_MAI_ORDER_REFUND = "biz/waimai/order/refund";

    public static final String API_WAI_MAI_ORDER_REFUSE_REFUND = "biz/waimai/order/refund_refused";

    /**
     * Lives under biz/quan/get, outside the biz/waimai/order paths it is grouped with.
     */
    public static final String API_WAI_MAI_ORDER_VERIFY_CODE = "biz/quan/get";
    /**
     * 确认预约订单 外卖、串点
     */

    public static final String API_WAI_MAI_ORDER_YU_DING = "biz/waimai/order/yuding";

    public static final String API_COMMENT_DETAIL = "biz/waimai/comment/detail";
    public static final String API_COMMENT_REPLY = "biz/waimai/comment/reply";


    /**
     * 堂食订单
     */
    public static final String API_TANG_SHI_ORDER_LIST = "biz/dinein/order/items";

    /**
     * The dinein constants reuse the action names jiedan, cancel, batch_stock, batch_status, sort
     * and detail from the waimai and product groups, under biz/dinein.
     */
    public static final String API_TANG_SHI_ORDER_RECEIVE = "biz/dinein/order/jiedan";

    public static final String API_TANG_SHI_ORDER_CANCEL = "biz/dinein/order/cancel";

    public static final String API_TANG_SHI_PRODUCT_SEARCH = "biz/dinein/product/items";


    public static final String API_TANG_SHI_PRODUCT_STOCK_CHANGE = "biz/dinein/product/batch_stock";
    public static final String API_TANG_SHI_PRODUCT_STATUS_CHANGE = "biz/dinein/product/batch_status";
    public static final String API_TANG_SHI_PRODUCT_EDIT = "biz/dinein/product/edit";
    public static final String API_TANG_SHI_PRODUCT_DETAIL = "biz/dinein/product/detail";
    public static final String API_TANG_SHI_PRODUCT_GU_QING = "biz/dinein/product/batch_reset";
    public static final String API_TANG_SHI_PRODUCT_SORT = "biz/dinein/product/sort";


    public static final String API_TANG_SHI_ORDER_PAY = "biz/dinein/order/setpay";

    public static final String API_TANG_SHI_ORDER_DETAIL = "biz/dinein/order/detail";

    public static final String API_TANG_SHI_CATE_LIST = "biz/dinein/product/get_product_cate";
    public static final String API_TANGSHI_CATE_ITEMS = "biz/dinein/cate/items";
    public static final String API_TANGSHI_CATE_EDIT = "biz/dinein/cate/edit";
    public static final String API_TANGSHIPRODUCT_CREATE = "biz/dinein/product/create";


    /**
     * 历史订单
     */
    public static final String API_HISTORY_ORDER_LIST = "biz/order/items";

    /**
     * The payment request endpoint: ImpWebPayPresenter.doRequest posts its code and amount body
     * here through ImpWebPayModel.
     */
    public static final String API_IMPRESS = "biz/payment/deliver";

    /**
     * Same path as API_UPDATE_PS_TIME below, so the two constants are interchangeable.
     */
    public static final String API_YUE_CHONGZHI = "biz/shop/shop/update_ps_time";
    /**
     * 外卖图片上传
     */
    public static final String API_UPLOAD_PHOTO = "biz/product/product/upload_product_img";
    /**
     * 商品列表分类列表
     */
    public static final String API_GOODS_MANAGER_LIST = "biz/product/product/get_product_cate";
    public static final String API_GOODS_LIST = "biz/product/product/items";
    public static final String API_PRODUCT_DETAIL = "biz/product/product/detail";
    public static final String API_PRODUCT_EDIT = "biz/product/product/edit";
    public static final String ADD_QUICK_TEXTS = "biz/waimai/phrase/create";
    public static final String GET_QUICK_TEXTS = "biz/waimai/phrase/items";
    public static final String API_GET_TIME = "biz/common/getTime";

    public static final String API_UPDATE_YY_PEITIME = "biz/shop/shop/update_yy_peitime";

    public static final String API_UPDATE_PS_TIME = "biz/shop/shop/update_ps_time";
    public static final String API_UPDATE_YY_DAY = "biz/shop/shop/update_yuyue_day";

    /**
     * 分类相关:编辑，删除,获取属性等
     */
    public static final String API_GET_CLASSIFY_LIST = "biz/waimai/product/cate/all";
    /**
     * This category set lives under biz/waimai/product/cate with create, update and delete, while
     * the API_CATE_ constants below use biz/product/cate with create, edit and delete.
     */
    public static final String API_POST_CLASSIFY_CREATE = "biz/waimai/product/cate/create";
    public static final String API_POST_CLASSIFY_UPDATE = "biz/waimai/product/cate/update";
    public static final String API_POST_CLASSIFY_DELETE = "biz/waimai/product/cate/delete";

    //获取机器人绑定列表
    public static final String API_MACHINE_LIST = "biz/product/product/machine_list";

    /**
     * 商品创建：单规格，多规格，编辑商品
     */
    public static final String API_POST_PRODUCT_CREATE = "biz/waimai/product/product/create";
    /**
     * Create and update sit under biz/waimai/product/product, but delete drops the second product
     * segment.
     */
    public static final String API_POST_PRODUCT_UPDATE = "biz/waimai/product/product/update";
    public static final String API_POST_PRODUCT_DELETE = "biz/waimai/product/delete";

    /**
     * Requested by BussTimeModeImp with a null body; the reply is parsed as BussTimeMode.
     */
    public static final String API_GET_BUSINESS = "biz/shop/shop/get_business";

    public static final String API_PRODUCT_UNIT = "biz/common/get_unit_and_stetime";


    /**
     * 商品状态更改，批量设置库存
     */
    public static final String API_CHANGE_GOODS_STATUS = "biz/product/product/batch_status";
    public static final String API_SET_GOODS_STOCK = "biz/product/product/batch_stock";
    /**
     * 商品创建
     */
    public static final String API_PRODUCT_CREATE = "biz/product/product/create";
    public static final String API_PRODUCT_DELETE = "biz/product/product/delete";
    /**
    * 分类
    */
    public static final String API_CATE_CREATE = "biz/product/cate/create";
    public static final String API_CATE_DELETE = "biz/product/cate/delete";
    public static final String API_CATE_EDIT = "biz/product/cate/edit";

    public static final String API_CATE_ITEMS = "biz/product/cate/items";

    public static final String API_TANGSHICATE_DELETE = "biz/dinein/cate/delete";
    public static final String API_TANGSHICATE_CREATE = "biz/dinein/cate/create";
    /**
     * Sort endpoints for products and categories in the biz/product group; API_TANGSHICATE_SORT is
     * the biz/dinein counterpart.
     */
    public static final String API_SORT_GOODS = "biz/product/product/sort";

    public static final String API_TANGSHICATE_SORT = "biz/dinein/cate/sort";
    public static final String API_CATE_SORT = "biz/product/cate/sort";
    //设置基本信息
    public static final String API_BASIC_SHOP_INFO = "biz/shop/shop/index";
    public static final String API_SHOP_INFO = "biz/shop/shop/info";
    //地址相关**外卖
    public static final String API_ADDRESS_LIST = "biz/waimai/addr/items";
    /**
     * This address set is under biz/waimai/addr; the API_SANFANG_ address constants below use the
     * same four actions under biz/shop/addr.
     */
    public static final String API_ADDRESS_CREATE = "biz/waimai/addr/create";
    public static final String API_ADDRESS_DELETE = "biz/waimai/addr/del";
    public static final String API_ADDRESS_EDIT = "biz/waimai/addr/edit";
    //注册
    public static final String API_REGIST = "biz/account/setmobile";


    public final static String API_GUQING_GOODS = "biz/waimai/product/product/reset";
    /*
     * 三方接口_start
     */
    /**
     * 三方接单
     */
    public final static String API_SAN_FANG_ORDER_LIST = "biz/v1/tong/order/index";
    /**
     * 建单
     */
    public final static String API_SANFANG_ORDER_GENERATE = "biz/other/order/fadan";
    /**
     * 详情
     */
    public final static String API_SANFANG_ORDER_DETAIL = "biz/other/order/detail";
    /**
     * 接单
     */
    public final static String API_SANFANG_ORDER_ACCEPT = "biz/other/order/jiedan";
    /**
     * 取消订单
     */
    public final static String API_SANFANG_ORDER_CANCLE = "biz/other/order/cancel";
    /**
     * 配送备注
     */
    public final static String API_SANFANG_ORDER_MARKS = "biz/other/order/intro";

    /**
     * 申请配送
     */
    public final static String API_SANFANG_ORDER_APPLY_DELIVERY = "biz/other/order/setpei";

    /**
     * 再加小费
     */
    public final static String API_SANFANG_ORDER_ADD_TIP = "biz/other/order/addtip";

    /**
     * Agree and refuse form the refund decision pair for orders under biz/other/order.
     */
    public final static String API_SANFANG_ORDER_AGREE_REFUND = "biz/other/order/agree";
    public final static String API_SANFANG_ORDER_DISAGREE_REFUND = "biz/other/order/refuse";

    /**
     * 确认配送完成
     */
    public final static String API_SANFANG_ORDER_CONFIRM_DELIVERY_COMPLETE = "biz/other/order/setconfirm";

    /**
     * 取消配送
     */
    public final static String API_SANFANG_ORDER_CANCLE_DELIVERY = "biz/other/order/cancelpei";
    public final static String API_SANFANG_ORDER_GET_DELIVERY_AMOUNT = "biz/other/order/get_minpei";

    public final static String API_SANFANG_ADDRESS_LIST = "biz/shop/addr/items";
    public final static String API_SANFANG_CREATE_ADDRESS = "biz/shop/addr/create";
    public final static String API_SANFANG_EDIT_ADDRESS = "biz/shop/addr/edit";
    public final static String API_SANFANG_DELETE_ADDRESS = "biz/shop/addr/del";

    /**
     * The biz/fapackage group: info, package, payment and two log paths.
     */
    public final static String API_FADA_INFO ="biz/fapackage/info";

    public final static String API_FADA_PACKAGE = "biz/fapackage/package";

    public final static String API_FADA_PAYMENT ="biz/fapackage/payment";

    public final static String API_FADA_LIST = "biz/fapackage/log";

    public final static String API_FADA_MONEY_LOG = "biz/fapackage/moneylog";

    /**
     * Sits inside the third-party block but under biz/live rather than biz/other.
     */
    public final static String GET_LIVE_DATA ="biz/live/index/index";

    /*
     * 三方接口_end
     */
}
