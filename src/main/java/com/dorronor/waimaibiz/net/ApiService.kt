/*
 * Declares the Retrofit HTTP endpoints for the merchant client, covering orders, delivery,
 * products, categories, pickup addresses, comments, dine-in orders and the order-package
 * purchases. Every call is a POST to the same "api.php" path, and the server operation is picked
 * by the "API" form field, which holds a route string. Most calls also send their parameters as
 * one "data" form field string, which Retrofit passes through unchanged, so callers must serialize
 * the parameters themselves. Each call returns an RxJava Flowable, usually of BaseResponse, but a
 * few return ItemsData, AddressListResponse, GoodsUnitAndTimeResponse or a raw String, and callers
 * must unwrap each shape differently.
 */
package com.dorronor.waimaibiz.net

import com.biz.httputils.mode.BaseItems
import com.biz.httputils.mode.BaseResponse
import com.biz.httputils.mode.Data
import com.biz.httputils.mode.Data_WaiMai_PayOrder
import com.biz.httputils.mode.Item
import com.biz.httputils.mode.WaiMaiOrderListBean
import com.common.pojo.SanFangOrderBean
import com.dorronor.waimaibiz.model.AddressInfoBean
import com.dorronor.waimaibiz.model.AddressListResponse
import com.dorronor.waimaibiz.model.CateInfoBean
import com.dorronor.waimaibiz.model.FadInfoBean
import com.dorronor.waimaibiz.model.FadaListResponse
import com.dorronor.waimaibiz.model.FadaPackageBean
import com.dorronor.waimaibiz.model.FadaRecordBean
import com.dorronor.waimaibiz.model.GoodsInfoBean
import com.dorronor.waimaibiz.model.GoodsManagerItemsBean
import com.dorronor.waimaibiz.model.GoodsUnitAndTimeResponse
import com.dorronor.waimaibiz.model.ItemsData
import com.dorronor.waimaibiz.model.LogisticsDetail
import com.dorronor.waimaibiz.model.MachineInfo
import com.dorronor.waimaibiz.model.OrderStatus
import com.dorronor.waimaibiz.model.ProductIdBean
import com.dorronor.waimaibiz.model.SendOrderInfo
import com.dorronor.waimaibiz.model.TangShiOrderDetailBean

import io.reactivex.Flowable

import java.util.ArrayList
import java.util.LinkedHashMap

import okhttp3.RequestBody

import org.json.JSONObject

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PartMap

/**
 * Most methods give "api" a default route, so a caller that leaves it out hits that route. A
 * caller can still pass another route string, and the request then goes to that operation while
 * the declared response type stays the same. ownPeiSong, requestWaiMaiOperation,
 * requestCreateOrEditGoods and requestTangShiOperation have no default, so callers must always
 * choose the route. requestUploadPhoto is multipart and adds no "API" field, so the caller's part
 * map is the whole request body. The product and dine-in category methods have matching signatures
 * and result types and differ only in their route prefix.
 */
interface ApiService {

    //获取外卖的订单列表
    @FormUrlEncoded
    @POST("api.php")
    fun requestWaiMaiOrderList(@Field("data") data: String, @Field("API") api: String = "biz/waimai/order/items"): Flowable<BaseResponse<WaiMaiOrderListBean>>

    //获取三方订单列表
    @FormUrlEncoded
    @POST("api.php")
    fun requestSanFangOrderList(@Field("data") data: String, @Field("API") api: String = "biz/v1/tong/order/index"): Flowable<BaseResponse<SanFangOrderBean>>

    //更新三方订单状态
    @FormUrlEncoded
    @POST("api.php")
    fun updateStatus(@Field("data") data: String, @Field("API") api: String = "biz/v1/tong/order/updateStatus"): Flowable<BaseResponse<SanFangOrderBean>>

    //获取配送的物流列表
    @FormUrlEncoded
    @POST("api.php")
    fun requestLogisticsList(@Field("API") api: String = "biz/v1/tong/order/express_code_list"): Flowable<BaseResponse<LinkedHashMap<String, String>>>

    //获取配送的订单状态
    @FormUrlEncoded
    @POST("api.php")
    fun getStatusList(@Field("API") api: String = "biz/v1/tong/order/getStatusList"): Flowable<BaseResponse<ArrayList<OrderStatus>>>

    //自己配送
    @FormUrlEncoded
    @POST("api.php")
    fun ownPeiSong(@Field("data") data: String, @Field("API") api: String): Flowable<BaseResponse<JSONObject>>

    //获取三方配送物流信息
    @FormUrlEncoded
    @POST("api.php")
    fun requestLogisticsInfo(@Field("data") data: String, @Field("API") api: String = "biz/v1/tong/order/third_courier"): Flowable<BaseResponse<LogisticsDetail>>

    //获取订单标记
    @FormUrlEncoded
    @POST("api.php")
    fun requestMarks(@Field("API") api: String = "biz/other/order/intro"): Flowable<ItemsData<String>>

    //获取配送信息
    @FormUrlEncoded
    @POST("api.php")
    fun requestOrderPrice(@Field("data") data: String, @Field("API") api: String = "biz/v1/tong/order/getPrice"): Flowable<BaseResponse<BaseItems<SendOrderInfo>>>

    //取消订单
    @FormUrlEncoded
    @POST("api.php")
    fun requestCancelOrder(@Field("data") data: String, @Field("API") api: String = "biz/v1/tong/order/getAllCancel"): Flowable<BaseResponse<Data>>

    //发单
    @FormUrlEncoded
    @POST("api.php")
    fun requestSendOrder(@Field("data") data: String, @Field("API") api: String = "biz/v1/tong/order/getFadan"): Flowable<BaseResponse<Data>>

    //修改配送
    @FormUrlEncoded
    @POST("api.php")
    fun requestModifyLogistics(@Field("data") data: String, @Field("API") api: String = "biz/v1/tong/order/change_delivery"): Flowable<BaseResponse<String>>

    //外卖订单操作
    @FormUrlEncoded
    @POST("api.php")
    fun requestWaiMaiOperation(@Field("data") data: String, @Field("API") api: String): Flowable<BaseResponse<String>>

    //商家加小费
    @FormUrlEncoded
    @POST("api.php")
    fun requestAddTip(@Field("data") data: String, @Field("API") api: String = "biz/v1/tong/order/appendTip"): Flowable<BaseResponse<Data>>

    //获取商品分类
    @FormUrlEncoded
    @POST("api.php")
    fun requestCateItems(@Field("API") api: String = "biz/product/cate/items"): Flowable<BaseResponse<BaseItems<CateInfoBean>>>

    //创建分类
    @FormUrlEncoded
    @POST("api.php")
    fun requestCateCreate(@Field("data") data: String, @Field("API") api: String = "biz/product/cate/create"): Flowable<BaseResponse<Data>>

    //编辑商品分类
    @FormUrlEncoded
    @POST("api.php")
    fun requestCateEdit(@Field("data") data: String, @Field("API") api: String = "biz/product/cate/edit"): Flowable<BaseResponse<Data>>

    //排序
    @FormUrlEncoded
    @POST("api.php")
    fun requestCateSort(@Field("data") data: String, @Field("API") api: String = "biz/product/cate/sort"): Flowable<BaseResponse<String>>

    //删除分类
    @FormUrlEncoded
    @POST("api.php")
    fun requestCateDelete(@Field("data") data: String, @Field("API") api: String = "biz/product/cate/delete"): Flowable<BaseResponse<String>>

    //批量设置状态
    @FormUrlEncoded
    @POST("api.php")
    fun requestChangeGoodsStatus(@Field("data") data: String, @Field("API") api: String = "biz/product/product/batch_status"): Flowable<BaseResponse<String>>

    //批量设置库存
    @FormUrlEncoded
    @POST("api.php")
    fun requestSetGoodsStock(@Field("data") data: String, @Field("API") api: String = "biz/product/product/batch_stock"): Flowable<BaseResponse<String>>

    //商品列表
    @FormUrlEncoded
    @POST("api.php")
    fun requestGoodsList(@Field("data") data: String, @Field("API") api: String = "biz/product/product/items"): Flowable<BaseResponse<BaseItems<GoodsInfoBean>>>

    //商品详情
    @FormUrlEncoded
    @POST("api.php")
    fun requestProductDetail(@Field("data") data: String, @Field("API") api: String = "biz/product/product/detail"): Flowable<BaseResponse<GoodsInfoBean>>

    //删除商品
    @FormUrlEncoded
    @POST("api.php")
    fun requestDeleteGoods(@Field("data") data: String, @Field("API") api: String = "biz/product/product/delete"): Flowable<BaseResponse<String>>

    //创建或编辑商品
    @FormUrlEncoded
    @POST("api.php")
    fun requestCreateOrEditGoods(@Field("data") data: String, @Field("API") api: String): Flowable<BaseResponse<ProductIdBean>>

    //上传图片
    @Multipart
    @POST("api.php")
    fun requestUploadPhoto(@PartMap body: Map<String, RequestBody>): Flowable<String>

    //外卖核销码
    @FormUrlEncoded
    @POST("api.php")
    fun requestWaiMaiVerifyCode(@Field("data") data: String, @Field("API") api: String = "biz/quan/get"): Flowable<BaseResponse<Data>>

    //商品沽清
    @FormUrlEncoded
    @POST("api.php")
    fun requestGuqingGoods(@Field("data") data: String, @Field("API") api: String = "biz/waimai/product/product/reset"): Flowable<BaseResponse<String>>

    //商品排序
    @FormUrlEncoded
    @POST("api.php")
    fun requestSortGoods(@Field("data") data: String, @Field("API") api: String = "biz/product/product/sort"): Flowable<BaseResponse<String>>

    //商品管理 获取内容
    @FormUrlEncoded
    @POST("api.php")
    fun requestGoodsManagerList(@Field("API") api: String = "biz/product/product/get_product_cate"): Flowable<BaseResponse<BaseItems<GoodsManagerItemsBean>>>

    //自提地址列表
    @FormUrlEncoded
    @POST("api.php")
    fun requestZiTiAddressList(@Field("API") api: String = "biz/waimai/addr/items"): Flowable<AddressListResponse>

    //编辑创建自提地址
    @FormUrlEncoded
    @POST("api.php")
    fun requestEditOrCreateZiTiAddress(@Field("data") data: String, @Field("API") api: String = "biz/waimai/addr/edit"): Flowable<BaseResponse<AddressInfoBean>>

    //删除自提地址
    @FormUrlEncoded
    @POST("api.php")
    fun requestDeleteZiTiAddress(@Field("data") data: String, @Field("API") api: String = "biz/waimai/addr/del"): Flowable<BaseResponse<String>>

    //机器列表
    @FormUrlEncoded
    @POST("api.php")
    fun requestMachineList(@Field("API") api: String = "biz/product/product/machine_list"): Flowable<BaseResponse<BaseItems<MachineInfo>>>

    //评论详情
    @FormUrlEncoded
    @POST("api.php")
    fun requestCommentDetail(@Field("data") data: String, @Field("API") api: String = "biz/waimai/comment/detail"): Flowable<BaseResponse<Data>>

    //回复评论
    @FormUrlEncoded
    @POST("api.php")
    fun requestReplyComment(@Field("data") data: String, @Field("API") api: String = "biz/waimai/comment/reply"): Flowable<BaseResponse<Data>>

    //获取地址列表
    @FormUrlEncoded
    @POST("api.php")
    fun requestAddressList(@Field("data") data: String, @Field("API") api: String = "biz/shop/addr/items"): Flowable<ItemsData<AddressInfoBean>>

    //获取历史订单列表
    @FormUrlEncoded
    @POST("api.php")
    fun requestHistoryOrderList(@Field("data") data: String, @Field("API") api: String = "biz/order/items"): Flowable<BaseResponse<BaseItems<Item>>>

    //堂食商品分类
    @FormUrlEncoded
    @POST("api.php")
    fun requestTangshiCateItems(@Field("API") api: String = "biz/dinein/cate/items"): Flowable<BaseResponse<BaseItems<CateInfoBean>>>

    //创建分类
    @FormUrlEncoded
    @POST("api.php")
    fun requestTangshiCateCreate(@Field("data") data: String, @Field("API") api: String = "biz/dinein/cate/create"): Flowable<BaseResponse<Data>>

    //编辑商品分类
    @FormUrlEncoded
    @POST("api.php")
    fun requestTangshiCateEdit(@Field("data") data: String, @Field("API") api: String = "biz/dinein/cate/edit"): Flowable<BaseResponse<Data>>

    //排序
    @FormUrlEncoded
    @POST("api.php")
    fun requestTangshiCateSort(@Field("data") data: String, @Field("API") api: String = "biz/dinein/cate/sort"): Flowable<BaseResponse<String>>

    //删除分类
    @FormUrlEncoded
    @POST("api.php")
    fun requestTangshiCateDelete(@Field("data") data: String, @Field("API") api: String = "biz/dinein/cate/delete"): Flowable<BaseResponse<String>>

    //堂食订单列表
    @FormUrlEncoded
    @POST("api.php")
    fun requestTangShiOrderList(@Field("data") data: String, @Field("API") api: String = "biz/dinein/order/items"): Flowable<BaseResponse<BaseItems<Item>>>

    //堂食订单详情
    @FormUrlEncoded
    @POST("api.php")
    fun requestTangShiOrderDetail(@Field("data") data: String, @Field("API") api: String = "biz/dinein/order/detail"): Flowable<BaseResponse<TangShiOrderDetailBean>>

    //获取发单包信息
    @FormUrlEncoded
    @POST("api.php")
    fun requestFadaInfo(@Field("API") api: String = "biz/fapackage/info"): Flowable<BaseResponse<FadInfoBean>>

    //获取发单包套餐
    @FormUrlEncoded
    @POST("api.php")
    fun requestFadaPackage(@Field("API") api: String = "biz/fapackage/package"): Flowable<BaseResponse<FadaListResponse<FadaPackageBean>>>

    //获取发单记录
    @FormUrlEncoded
    @POST("api.php")
    fun requestFadaList(@Field("data") data: String, @Field("API") api: String = "biz/fapackage/log"): Flowable<BaseResponse<FadaListResponse<FadaRecordBean>>>

    //获取发单包资金记录
    @FormUrlEncoded
    @POST("api.php")
    fun requestFadaMoneyLog(@Field("data") data: String, @Field("API") api: String = "biz/fapackage/moneylog"): Flowable<BaseResponse<FadaListResponse<FadaRecordBean>>>

    //支付发单包
    @FormUrlEncoded
    @POST("api.php")
    fun requestFadaPayment(@Field("data") data: String, @Field("API") api: String = "biz/fapackage/payment"): Flowable<BaseResponse<Data_WaiMai_PayOrder>>

    //获取商品的单位和时间段
    @FormUrlEncoded
    @POST("api.php")
    fun requestGoodsUnitAndTime(@Field("API") api: String = "biz/common/get_unit_and_stetime"): Flowable<GoodsUnitAndTimeResponse>

    //堂食处理
    @FormUrlEncoded
    @POST("api.php")
    fun requestTangShiOperation(@Field("data") data: String, @Field("API") api: String): Flowable<BaseResponse<String>>

}
