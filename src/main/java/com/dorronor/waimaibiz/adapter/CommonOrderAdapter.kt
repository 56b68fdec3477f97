/*
 * Binds one RecyclerView list that mixes three kinds of orders, chosen per row by the item's from
 * field, plus an empty placeholder row and an optional trailing settings row. getItemCount and
 * getItemViewType together decide which rows exist, and onBindViewHolder sends each row to one
 * bind method. Each bind method fills the row's labels, rebuilds its goods and button containers
 * from scratch, and wires click handlers. Button taps, reloads and status taps go out through the
 * public listener properties; call, map, clipboard and dialog actions start here. Expand state
 * lives in a map keyed by order id and is shared by all order kinds; toggling it calls
 * notifyDataSetChanged, so every visible row is bound again.
 */
package com.dorronor.waimaibiz.adapter

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.media.AudioManager
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import com.biz.httputils.mode.DiscountInfoBean
import com.biz.httputils.mode.Item
import com.biz.httputils.mode.ProductInfo
import com.biz.httputils.mode.ThirdProductInfo
import com.common.activity.PrintSettingActivity
import com.common.adapter.BaseRvAdapter
import com.common.adapter.BaseViewHolder
import com.common.bleutils.ValueStoreUtil
import com.dorronor.waimaibiz.MyApplication
import com.dorronor.waimaibiz.R
import com.dorronor.waimaibiz.activity.ShopMapActivity
import com.dorronor.waimaibiz.activity.ShopMapActivityGMS
import com.dorronor.waimaibiz.dialog.CallPhoneDialog
import com.dorronor.waimaibiz.dialog.PriceDescDialog
import com.dorronor.waimaibiz.model.Api
import com.dorronor.waimaibiz.utils.NumberFormatUtils
import com.dorronor.waimaibiz.utils.SanfangOrderStatusHolder
import com.dorronor.waimaibiz.utils.TangShiBtnHelper
import com.dorronor.waimaibiz.utils.ThirdOrderBtnHelper
import com.dorronor.waimaibiz.utils.ToastUtil
import com.dorronor.waimaibiz.utils.Utils
import com.dorronor.waimaibiz.utils.WaiMaiBtnHelper
import com.dorronor.waimaibiz.utils.getSpliceName
import com.dorronor.waimaibiz.utils.getTangShiProductView
import com.dorronor.waimaibiz.utils.toDoubleValue
import com.dorronor.waimaibiz.utils.toIntValue
import com.zhy.view.flowlayout.FlowLayout

/**
 * 通用订单适配器，根据from字段区分外卖、三方和堂食订单。
 */
class CommonOrderAdapter(context: Context) : BaseRvAdapter<Item>(context) {
    /** 是否显示设置项 */
    var showSetting = false

    /** 重新加载回调 */
    var onReloadListener: (() -> Unit)? = null

    /**
     * Colors for basket header strips, picked by basket index modulo the array size, so the array
     * must be non-empty and hold strings that Color.parseColor accepts.
     */
    private val colorList = context.resources.getStringArray(R.array.color_list)

    /**
     * Inflates the basket and product sub-views that are added into row containers at bind time.
     */
    private val mInflater = LayoutInflater.from(context)

    /** 展开状态记录 */
    private var expandState = hashMapOf<String, Boolean>()

    /** 三方订单状态管理器缓存 */
    private val sanFangOrderStatusHolders = hashMapOf<String, SanfangOrderStatusHolder>()

    /** 堂食按钮帮助类 */
    private val tangShiBtnHelper = TangShiBtnHelper()

    /** 外卖按钮帮助类 */
    private val waiMaiBtnHelper = WaiMaiBtnHelper()

    /** 三方按钮帮助类 */
    private val thirdOrderBtnHelper = ThirdOrderBtnHelper()

    /** 堂食订单操作监听 */
    var tangShiOperationListener: ((String, Item) -> Unit)? = null

    /** 外卖订单操作监听 */
    var waiMaiOperationListener: ((String, Item) -> Unit)? = null

    /** 三方订单操作监听 */
    var thirdOrderOperationListener: ((String, Item) -> Unit)? = null

    /** 三方订单状态切换监听 */
    var thirdOrderChangeStatusListener: ((Item) -> Unit)? = null

    /**
     * With no data, position 0 is always the empty type. That test runs before the settings test,
     * so with no orders and showSetting on, position 0 is the placeholder and position 1 the
     * settings row. Otherwise positions index straight into data, except the last one when
     * showSetting is on.
     */
    override fun getItemViewType(position: Int): Int {
        // super.getItemCount is the real data size, while the overridden getItemCount also counts
        // the placeholder and settings rows.
        if (position == 0 && super.getItemCount() == 0) {
            return VIEW_TYPE_EMPTY
        }

        // Example: three orders with showSetting on gives itemCount 4, so position 3 is the
        // settings row and positions 0 to 2 map to data.
        if (showSetting && position == itemCount - 1) {
            return VIEW_TYPE_SETTING
        }

        // 根据订单来源区分订单视图。
        return when (data[position].from) {
            "waimai" -> VIEW_TYPE_WAI_MAI
            "own" -> VIEW_TYPE_SAN_FANG
            "dinein" -> VIEW_TYPE_TANG_SHI
            else -> VIEW_TYPE_EMPTY
        }
    }

    /**
     * Reports at least one row, so the placeholder with its reload button shows when there are no
     * orders, then adds one for the settings row. Data size 0 gives 1, or 2 with settings; size 5
     * gives 5 or 6.
     */
    override fun getItemCount(): Int {
        val emptyData = if (super.getItemCount() == 0) 1 else super.getItemCount()
        return if (showSetting) emptyData + 1 else emptyData
    }

    /**
     * Placeholder and settings rows have no data behind them, so they get no item click handler.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val holder = super.onCreateViewHolder(parent, viewType)
        if (viewType == VIEW_TYPE_EMPTY || viewType == VIEW_TYPE_SETTING) {
            return holder
        }

        // The position is read at click time, not captured at creation, because the holder is
        // reused for other positions. Tang shi rows replace this listener in bindTangShiView.
        holder.itemView.setOnClickListener {
            val adapterPosition = holder.adapterPosition
            // adapterPosition is negative while the holder has no current position, for example
            // during removal, and indexing data with it would throw.
            if (adapterPosition < 0) {
                return@setOnClickListener
            }
            listener?.onItemClick(adapterPosition, data[adapterPosition])
        }
        return holder
    }

    /**
     * The type is recomputed here rather than taken from the holder. Only the three order types
     * read data[position], so placeholder and settings positions do not index data.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        when (getItemViewType(position)) {
            VIEW_TYPE_WAI_MAI -> bindWaiMaiView(holder, data[position])
            VIEW_TYPE_SAN_FANG -> bindSanFangView(holder, data[position])
            VIEW_TYPE_TANG_SHI -> bindTangShiView(holder, data[position])
            VIEW_TYPE_EMPTY -> bindEmptyView(holder)
            VIEW_TYPE_SETTING -> bindEmptyViewState(holder)
        }
    }

    /** 绑定堂食订单 */
    private fun bindTangShiView(holder: BaseViewHolder, item: Item) {
        // The order number is "#" plus day_num, and only the leading "#" is set to 10dp; for "#12"
        // the 12 keeps the TextView's own size.
        val ssb = SpannableString("#${item.day_num}")
        ssb.setSpan(AbsoluteSizeSpan(10, true), 0, 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        holder.getView<TextView>(com.qingquwm.waimaibiz.R.id.tv_order_num).text = ssb
        holder.getView<TextView>(R.id.tv_table_num).text = item.desk
        holder.getView<TextView>(com.qingquwm.waimaibiz.R.id.tv_order_status_label).text =
                item.order_status_label
        holder.getView<TextView>(R.id.tv_customer_num).text = context.getString(R.string.people_num_format,
                item.people_number)
        holder.getView<TextView>(com.qingquwm.waimaibiz.R.id.tv_expect_income).text =
                NumberFormatUtils.getInstance().format(item.yuji_price)
        holder.getView<TextView>(R.id.tv_need_pay).text = NumberFormatUtils.getInstance().format(item.amount)
        // An empty intro shows the no-remark string instead of a blank field.
        val mark = if (TextUtils.isEmpty(item.intro)) context.getString(R.string.无备注) else item.intro
        holder.getView<TextView>(R.id.tv_mark).text = mark
        holder.getView<TextView>(com.qingquwm.waimaibiz.R.id.tv_order_id).text =
                context.getString(R.string.单号format, item.order_id)
        val orderTime = Utils.convertDate(item.dateline, "MM-dd HH:mm:ss")
        holder.getView<TextView>(R.id.tv_order_time).text =
                context.getString(R.string.下单format, orderTime)
        // Payment status wins over payment channel. pay_status "0" shows unpaid whatever
        // online_pay is; otherwise online_pay "0" means offline payment and any other value means
        // online payment.
        val payType = if ("0" == item.pay_status) R.string.未支付 else if ("0" == item.online_pay) R.string.线下支付 else R.string.在线支付
        val text = if ("0" == item.pay_status) R.string.客户待支付m else R.string.客户已支付m
        holder.getView<TextView>(R.id.tag3).setText(text)
        holder.getView<TextView>(R.id.tv_pay_type).text =
                context.getString(R.string.pay_type_format, context.getString(payType))

        // Tang shi rows start collapsed. A missing entry reads as false, so goods stay hidden
        // until the first tap stores true.
        val isExpand = expandState[item.order_id] ?: false
        holder.getView<TextView>(R.id.tv_expand).text = context.getString(if (isExpand) R.string.收起 else R.string.展开)
        holder.getView<View>(R.id.ll_goods_container).visibility = if (isExpand) View.VISIBLE else View.GONE
        // The handler reads the map again at click time rather than using isExpand from bind time,
        // so it flips the current value. notifyDataSetChanged then rebinds every row, which
        // redraws the label and the container.
        holder.getView<View>(R.id.tv_expand).setOnClickListener {
            val isExpand1 = expandState[item.order_id] ?: false
            expandState[item.order_id] = !isExpand1
            notifyDataSetChanged()
        }
        // Goods views are rebuilt on every bind, even while the container is hidden.
        setTangShiProductInfo(holder, item)

        val btnContainer = holder.getView<LinearLayout>(com.qingquwm.waimaibiz.R.id.ll_btn_container)
        setButtonInfo(btnContainer, item)

        // Replaces the click handler set in onCreateViewHolder with one that passes the item
        // captured at bind time. holder.adapterPosition is passed without the negative check made
        // there.
        holder.itemView.setOnClickListener {
            listener?.onItemClick(holder.adapterPosition, item)
        }
    }

    /** 绑定堂食订单按钮 */
    private fun setButtonInfo(container: ViewGroup, item: Item) {
        // Clearing first is needed because recycled rows still hold the previous order's buttons.
        container.removeAllViews()
        // An empty list from the helper hides the whole button bar and skips building.
        val btnList = tangShiBtnHelper.getButtonList(item.show_btn)
        if (btnList.isEmpty()) {
            container.visibility = View.GONE
            return
        }

        container.visibility = View.VISIBLE
        val btnViews = btnList.map { config ->
            tangShiBtnHelper.buildButton(container.context, config).apply {
                setOnClickListener {
                    // The clicked view's tag, cast to String, is passed as the operation key
                    // together with the bound item; the listener decides what the operation does.
                    tangShiOperationListener?.invoke(it.tag as String, item)
                }
            }
        }
        tangShiBtnHelper.addToContainer(container, btnViews)
    }

    /** 设置堂食订单商品信息 */
    private fun setTangShiProductInfo(holder: BaseViewHolder, item: Item) {
        // Each basket gets a colored header with its products below it, all in one flat container.
        val container = holder.getView<LinearLayout>(R.id.ll_goods_container)
        container.removeAllViews()
        item.products.forEachIndexed { index, productInfo ->
            val color = Color.parseColor(colorList[index % colorList.size])
            val basketView = getBasketView(color, productInfo.basket_title, container)
            // The header is added only when the order has more than one basket. A single basket
            // shows its products without a header, even though the header view was inflated.
            if (item.products.size > 1) {
                container.addView(basketView)
            }

            productInfo.product.forEach { product ->
                container.addView(getTangShiProductView(mInflater, product, container))
            }
        }
    }

    /** 绑定三方订单 */
    private fun bindSanFangView(holder: BaseViewHolder, item: Item) {
        // Third-party rows use order_index, not day_num, for the "#" number, with the same small
        // "#" span as the other row kinds.
        val ssb = SpannableString("#${item.order_index}")
        ssb.setSpan(AbsoluteSizeSpan(10, true), 0, 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        holder.getView<TextView>(com.qingquwm.waimaibiz.R.id.tv_order_num).text = ssb
        // Made visible before setOrderTypeTag, which may hide it for an unknown platform or leave
        // it as is for an empty type.
        holder.getView<View>(R.id.iv_order_type).visibility = View.VISIBLE
        setOrderTypeTag(holder.getView<ImageView>(R.id.iv_order_type), item.type)
        holder.getView<TextView>(R.id.tv_customer_name).text = item.user_name
        holder.getView<TextView>(R.id.tv_delivery_status).text = item.order_status_label
        // The full address joins province, city, district, township and street with no separator.
        holder.getView<TextView>(R.id.tv_address).text =
                item.province + item.city + item.district + item.township + item.address
        holder.getView<TextView>(R.id.tv_address).setOnClickListener {
            val cmb = it.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // Copies the full address, customer name and main phone joined by full-width commas,
            // so they paste as one delivery line.
            cmb.setPrimaryClip(ClipData.newPlainText("Label",
                    item.province + item.city + item.district + item.township + item.address + '，'
                            + item.user_name + '，' + item.user_zhu_phone))
            ToastUtil.show(it.context, "已复制收货信息")
        }
        holder.getView<View>(R.id.iv_location).setOnClickListener {
            // Opens the map page at the customer's coordinates; getLookPathIntent picks the page.
            context.startActivity(getLookPathIntent(item.user_latitude, item.user_longitude))
        }
        holder.getView<View>(R.id.iv_chat).visibility = View.GONE
        // The booking tag shows only when delivery_time converts to a positive integer.
        holder.getView<View>(R.id.tv_book).visibility = if (item.delivery_time.toIntValue() > 0) View.VISIBLE else View.GONE
        holder.getView<TextView>(R.id.tv_delivery_time).text = item.pei_time_label
        holder.getView<View>(R.id.tv_new_customer_label).visibility = View.GONE
        // Third-party rows always show online payment; no field of the item is read for it.
        val payType = context.getString(R.string.在线支付)
        holder.getView<TextView>(R.id.tv_pay_type).text = context.getString(R.string.pay_type_format, payType)
        val container = holder.getView<ViewGroup>(R.id.ll_goods_container)
        // Cleared here so setSanFangOrderProductInfo can append goods and price rows to an empty
        // container on a recycled row.
        container.removeAllViews()

        setSanFangOrderProductInfo(item, holder)

        // The delivery price row shows shop_fee converted to a double.
        holder.getView<TextView>(R.id.tv_delivery_price).text =
                NumberFormatUtils.getInstance()
                        .format(item.shop_fee.toDoubleValue())

        holder.getView<TextView>(com.qingquwm.waimaibiz.R.id.tv_order_id).text =
                context.getString(R.string.单号format, item.order_id)
        val orderTime = Utils.convertDate(item.create_time, "MM-dd HH:mm")
        holder.getView<TextView>(R.id.tv_order_time).text =
                context.getString(R.string.下单format, orderTime)
        // business_type "0" means home delivery; otherwise type "1" means in-store pickup. Any
        // other combination leaves the take-type label with an empty value.
        val takeType = if (item.business_type == "0") {
            context.getString(R.string.外卖到家)
        } else if (item.type == "1") {
            context.getString(R.string.用户到店自提)
        } else {
            ""
        }
        holder.getView<TextView>(R.id.tv_take_type).text = context.getString(R.string.取货类型format, takeType)
        holder.getView<TextView>(R.id.tv_mark).text =
                if (TextUtils.isEmpty(item.remark)) context.getString(R.string.无) else item.remark
        holder.getView<View>(R.id.iv_call).setOnClickListener {
            // A row without a customer phone does nothing on tap. If the order has a staff member
            // with a mobile number, that number goes to the dialog first, along with the customer
            // phone.
            if (TextUtils.isEmpty(item.phone)) {
                return@setOnClickListener
            }
            var targetPhoneNum: String? = null
            if (item.staff != null && !TextUtils.isEmpty(item.staff.mobile)) {
                targetPhoneNum = item.staff.mobile
            }

            val dialog = CallPhoneDialog(context)
            dialog.setPhonenum(targetPhoneNum, item.phone)
            dialog.show()
        }

        holder.getView<TextView>(R.id.tv_take_code).apply {
            // The take-code line is hidden only when both codes are empty. When both are present,
            // machine_spend_number is shown.
            visibility = if (item.machine_spend_number.isNullOrEmpty() && item.spend_number.isNullOrEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }
            text = "取货码：" + if (item.machine_spend_number.isNullOrEmpty()) {
                if (item.spend_number.isNullOrEmpty()) "" else item.spend_number
            } else {
                item.machine_spend_number
            }
        }
        val btnContainer = holder.getView<FlowLayout>(com.qingquwm.waimaibiz.R.id.ll_btn_container)
        btnContainer.removeAllViews()
        // Buttons are rebuilt from btn_arr on each bind. An empty list leaves the cleared
        // container with no buttons, and its visibility is not changed here.
        val btnList = thirdOrderBtnHelper.getButtonList(item.btn_arr)
        val btnViews = btnList.map { config ->
            thirdOrderBtnHelper.buildButton(context, config).apply {
                setOnClickListener {
                    // The clicked button's tag, cast to String, is passed with the item to
                    // thirdOrderOperationListener.
                    thirdOrderOperationListener?.invoke(it.tag as String, item)
                }
            }
        }
        thirdOrderBtnHelper.addToContainer(btnContainer, btnViews)

        // Tapping the status label hands the whole item to thirdOrderChangeStatusListener.
        holder.getView<TextView>(R.id.tv_delivery_status).setOnClickListener {
            thirdOrderChangeStatusListener?.invoke(item)
        }

        // 点击订单信息，复制订单号
        holder.getView<LinearLayout>(R.id.ll_order_info).setOnClickListener {
            val cmb = it.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            cmb.setPrimaryClip(ClipData.newPlainText("订单号", item.order_id))
            ToastUtil.show(it.context, "已复制订单号")
        }
    }

    /**
     * 构建三方订单操作按钮
     */
    private fun buildSanFangOrderOptions(holder: BaseViewHolder, orderOperations: ArrayList<SanfangOrderStatusHolder.OrderOperation>) {
        val container = holder.getView<LinearLayout>(com.qingquwm.waimaibiz.R.id.ll_btn_container)
        if (orderOperations.size == 0) {
            container.visibility = View.GONE
            return
        }

        container.visibility = View.VISIBLE
        container.removeAllViews()
        val spaceView = android.view.View(context)
        val spaceLayoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT)
        spaceLayoutParams.weight = 1.0f
        spaceView.layoutParams = spaceLayoutParams
        container.addView(spaceView)

        orderOperations.forEachIndexed { index, item ->
            val btn = mInflater.inflate(R.layout.order_btn_layout, container, false) as TextView
            btn.setText(item.operationTextRes)
            btn.setTextColor(item.textColor)
            btn.setBackgroundResource(item.backgroundRes)
            btn.setOnClickListener(item.listener)
            val layoutParams = btn.layoutParams as LinearLayout.LayoutParams
            if (index > 0) {
                layoutParams.leftMargin = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        16f,
                        context.resources.displayMetrics
                ).toInt()
            }
            container.addView(btn)
            btn.layoutParams = layoutParams
        }
    }

    /**
     * 设置价格信息展示状态
     */
    private fun setPriceInfoDisplayStatus(item: Item, holder: BaseViewHolder, sanFangOrderStatusHolder: SanfangOrderStatusHolder) {
        val totalPeisongFee = Utils.parseDouble(item.pei_amount) + Utils.parseDouble(item.tip)
        val priceText = NumberFormatUtils.getInstance().format(totalPeisongFee)
        val builder = SpannableStringBuilder(priceText)

        if (Utils.parseDouble(item.tip) > 0) {
            val tipText = NumberFormatUtils.getInstance().format(item.tip)
            builder.append(context.getString(R.string.tip_format, tipText),
                    ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_333333)),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        holder.getView<TextView>(R.id.tv_delivery_price).text = builder
    }

    /** 设置三方订单商品信息 */
    private fun setSanFangOrderProductInfo(item: Item, holder: BaseViewHolder) {
        // Adds the goods rows, then the price breakdown rows, then applies the expand state, all
        // into the container that bindSanFangView cleared.
        val productInfoList = item.shop
        val container = holder.getView<ViewGroup>(R.id.ll_goods_container)
        // A linked map keeps the rows in insertion order, so they are drawn in the order written
        // below. Each key is a distinct label, which is why total_fee can appear in two rows.
        val priceList = linkedMapOf<String, String>()
        priceList["商品小计"] = item.total_fee
        priceList["抽取佣金"] = item.commission
        priceList["包装费"] = item.package_fee
        priceList["商户优惠合计"] = item.shop_delivery_fee
        priceList["履约服务费"] = item.sharefeecharge
        priceList["配送费"] = item.send_fee
        priceList["订单总金额"] = item.total_fee
        priceList["本单顾客实际支付"] = item.user_fee
        // The third-party delivery label mentions the tip only when third_tip_amount is non-empty
        // and not "0". The value gets a "-" prefix so getPriceView shows it as a deduction; for
        // example, third_price "8" shows "- " then 8 formatted.
        priceList[if (TextUtils.isEmpty(item.third_tip_amount) || "0" == item.third_tip_amount) "三方跑腿配送费" else "三方跑腿配送费(含小费${item.third_tip_amount})"] = "-${item.third_price}"
        var productCount = 0
        // The goods count sums product_amount over all products. A null shop list leaves the count
        // at 0 and adds no product rows.
        productInfoList?.forEach {
            productCount += it.product_amount.toIntValue()
        }
        holder.getView<TextView>(R.id.tv_goods_count).text = context.getString(R.string.goods_count_format, productCount)
        productInfoList?.forEach {
            val productView = getProductView(it, container, item)
            container.addView(productView)
        }
        priceList.forEach {
            val priceView = getPriceView(container, it.key, it.value)
            container.addView(priceView)
        }
        // Here a stored true means collapsed: the default true hides the container and labels the
        // button as expand. Each tap flips the stored value and rebinds all rows.
        val isExpand = expandState[item.order_id] ?: true
        holder.getView<TextView>(R.id.tv_expand).setText(if (isExpand) R.string.展开 else R.string.收起)
        container.visibility = if (isExpand) View.GONE else View.VISIBLE
        holder.getView<TextView>(R.id.tv_expand).setOnClickListener {
            val isExpand = expandState[item.order_id] ?: true
            expandState[item.order_id] = !isExpand
            notifyDataSetChanged()
        }
    }

    /**
     * A leading "-" is removed before formatting and shown as "- " in front, so "-3.5" becomes "-
     * " plus the formatted 3.5; other prices are formatted as they are.
     */
    private fun getPriceView(container: ViewGroup, title: String, price: String): View {
        val priceView = inflater.inflate(R.layout.adapter_price, container, false)
        val tvName = priceView.findViewById<TextView>(R.id.tv_name)
        tvName.text = title
        tvName.setTextColor(Color.parseColor("#999999"))
        val tvPrice = priceView.findViewById<TextView>(R.id.tv_price)
        val priceText = (if (price.startsWith("-")) "- " else "") +
                NumberFormatUtils.getInstance().format(price.replaceFirst("-", "").toDoubleValue())
        tvPrice.text = priceText
        tvPrice.setTextColor(Color.parseColor("#999999"))
        return priceView
    }

    /**
     * 获取三方订单状态管理器
     */
    private fun getSanFangOrderStatusHolder(item: Item): SanfangOrderStatusHolder {
        val statusHolder = sanFangOrderStatusHolders[item.order_id] ?: let {
            SanfangOrderStatusHolder(context).apply {
                setOnOperationSuccessListener {
                    onReloadListener?.invoke()
                }
                sanFangOrderStatusHolders[item.order_id!!] = this
            }
        }
        statusHolder.updateData(item)
        return statusHolder
    }

    private fun setTuiKuanHeaderDisplayStatus(sanFangOrderStatusHolder: SanfangOrderStatusHolder, item: Item, holder: BaseViewHolder) {
        when (sanFangOrderStatusHolder.getCurrentStatus()) {
            296, 304, 306 -> {
                holder.getView<View>(R.id.cl_refund).visibility = View.VISIBLE
                val refundTime = if (item.refund_info == null) "" else Utils.convertDate(item.refund_info.dateline, "MM-dd HH:mm:ss")
                holder.getView<TextView>(com.qingquwm.waimaibiz.R.id.tv_time).text = refundTime
                holder.getView<TextView>(R.id.tv_refund_tip).text = if (item.refund_info == null) "" else item.refund_info.reflect
            }
            else -> holder.getView<View>(R.id.cl_refund).visibility = View.GONE
        }
    }

    /** 设置三方订单平台标识 */
    private fun setOrderTypeTag(ivOrderType: ImageView, from: String) {
        // An empty platform value returns without touching the view, so the view keeps the
        // visibility the caller set.
        if (TextUtils.isEmpty(from)) {
            return
        }
        ivOrderType.visibility = View.VISIBLE
        // Only "meituan", "other" and "elm" get an icon; any other value hides the image.
        when (from) {
            "meituan" -> ivOrderType.setImageResource(R.mipmap.icon_meituan)
            "other" -> ivOrderType.setImageResource(R.mipmap.icon_other)
            "elm" -> ivOrderType.setImageResource(R.mipmap.icon_ele)
            else -> ivOrderType.visibility = View.GONE
        }
    }

    /** 外卖 */
    private fun bindWaiMaiView(holder: BaseViewHolder, item: Item) {
        // Same "#" number format as tang shi rows, taken from day_num.
        val ssb = SpannableString("#${item.day_num}")
        ssb.setSpan(AbsoluteSizeSpan(10, true), 0, 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        holder.getView<TextView>(com.qingquwm.waimaibiz.R.id.tv_order_num).text = ssb
        holder.getView<TextView>(R.id.tv_customer_name).text = item.contact
        holder.getView<TextView>(R.id.tv_delivery_time).text = item.pei_time_label
        val refundInfo = item.refund_info
        holder.getView<TextView>(R.id.tv_take_code).apply {
            visibility = if (item.machine_spend_number.isNullOrEmpty() && item.spend_number.isNullOrEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }
            // Same choice as the third-party row: machine_spend_number first, then spend_number.
            text = "取货码：" + if (item.machine_spend_number.isNullOrEmpty()) {
                if (item.spend_number.isNullOrEmpty()) "" else item.spend_number
            } else {
                item.machine_spend_number
            }
        }
        // The refund banner needs both refund_info and a non-empty reflect text; tapping the
        // question icon shows that text in a one-button dialog.
        if (refundInfo != null && !TextUtils.isEmpty(refundInfo.reflect)) {
            holder.getView<View>(R.id.cl_refund).visibility = View.VISIBLE
            holder.getView<TextView>(R.id.tv_refund_tip).text = refundInfo.reflect
            holder.getView<TextView>(com.qingquwm.waimaibiz.R.id.tv_time).text = Utils.convertDate(
                    refundInfo.dateline, "MM-dd HH:mm:ss")
            holder.getView<View>(com.qingquwm.waimaibiz.R.id.iv_question).setOnClickListener {
                showTipDialog(refundInfo.reflect)
            }
        } else {
            holder.getView<View>(R.id.cl_refund).visibility = View.GONE
        }
        // The urge indicator shows when cui_count parses to more than zero.
        holder.getView<View>(R.id.ll_cui).visibility = if (Utils.parseInt(item.cui_count) > 0) View.VISIBLE else View.GONE
        // Any is_new value other than "0", including an empty one, shows the new-customer label.
        holder.getView<TextView>(R.id.tv_new_customer_label).visibility =
                if ("0" == item.is_new) View.GONE else View.VISIBLE
        // pei_type "3" counts as in-store pickup here and below. The status is wrapped in the
        // pickup format, the map icon is hidden, and the address is replaced by the in-store
        // pickup text.
        val status = if ("3" == item.pei_type) context.getString(R.string.自提format, item.order_status_label) else item.order_status_label
        holder.getView<TextView>(R.id.tv_delivery_status).text = status
        holder.getView<View>(R.id.iv_location).setOnClickListener {
            context.startActivity(getLookPathIntent(item.lat, item.lng))
        }
        holder.getView<View>(R.id.iv_location).visibility =
                if ("3" == item.pei_type) View.GONE else View.VISIBLE
        holder.getView<View>(R.id.iv_call).setOnClickListener {
            showCallDialog(item)
        }
        // Chat shows for every order_status except "0", which hides the icon.
        holder.getView<View>(R.id.iv_chat).apply {
            visibility = View.VISIBLE
            if ("0" != item.order_status) {
                holder.getView<View>(R.id.iv_chat).setOnClickListener {
                    Utils.goChatPage(this@CommonOrderAdapter.context, item)
                }
            } else {
                visibility = View.GONE
            }

        }
        val timesText = if (TextUtils.isEmpty(item.count_order)) "" else context.getString(R.string.第次下单f, item.count_order)
        holder.getView<TextView>(R.id.tv_order_times).text = timesText
        // For delivery orders, house is appended directly to addr when present.
        val addr = if ("3" == item.pei_type) {
            context.getString(R.string.店内自提)
        } else {
            (item.addr) + (if (!TextUtils.isEmpty(item.house)) item.house else "")
        }
        holder.getView<TextView>(R.id.tv_address).text = addr
        holder.getView<TextView>(R.id.tv_address).setOnClickListener {
            val cmb = it.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // Copies the address as shown, so pickup orders copy the pickup text, followed by name
            // and phone.
            cmb.setPrimaryClip(ClipData.newPlainText("Label", addr + '，' + item.user_name + '，' + item.user_zhu_phone))
            ToastUtil.show(it.context, "已复制收货信息")
        }
        val productInfoContainer = holder.getView<ViewGroup>(R.id.ll_goods_container)
        setWaiMaiProductInfo(productInfoContainer, item)

        // Same rule as third-party rows: true, the default, means collapsed. This toggles
        // ll_goods_info_container, not the goods container filled above.
        val isExpand = expandState[item.order_id] ?: true
        holder.getView<TextView>(R.id.tv_expand).text = context.getString(if (isExpand) R.string.展开 else R.string.收起)
        holder.getView<View>(com.qingquwm.waimaibiz.R.id.ll_goods_info_container).visibility = if (isExpand) View.GONE else View.VISIBLE
        holder.getView<View>(R.id.tv_expand).setOnClickListener {
            val isExpand = expandState[item.order_id] ?: true
            expandState[item.order_id] = !isExpand
            notifyDataSetChanged()
        }
        // The expected-income breakdown opens only when yuji_info is non-null and non-empty;
        // otherwise the tap does nothing.
        holder.getView<View>(R.id.iv_expect_income).setOnClickListener {
            if (item.yuji_info != null && !item.yuji_info.isEmpty()) {
                PriceDescDialog(context).setData(item.yuji_info).show()
            }
        }

        holder.getView<TextView>(R.id.tv_price).text = NumberFormatUtils.getInstance().format(item.amount)
        holder.getView<TextView>(R.id.tv_mark).text =
                if (TextUtils.isEmpty(item.intro)) context.getString(R.string.无) else item.intro
        holder.getView<TextView>(com.qingquwm.waimaibiz.R.id.tv_order_id).text = context.getString(R.string.单号format, item.order_id)

        val orderTime = Utils.convertDate(item.dateline, "MM-dd HH:mm")
        holder.getView<TextView>(R.id.tv_order_time).text = context.getString(R.string.下单format, orderTime)

        // online_pay "1" shows online payment and any other value shows cash on delivery, while
        // the cash-on-delivery icon below appears only for exactly "0".
        val payType = if ("1" == item.online_pay) context.getString(R.string.在线支付) else context.getString(R.string.货到付款)
        holder.getView<TextView>(R.id.tv_pay_type).text = context.getString(R.string.pay_type_format, payType)

        holder.getView<TextView>(R.id.tv_package_price).text =
                NumberFormatUtils.getInstance().format(item.package_price)
        holder.getView<TextView>(R.id.tv_delivery_price).text =
                NumberFormatUtils.getInstance().format(item.freight)

        if (TextUtils.isEmpty(item.manadd)) {
            holder.getView<View>(R.id.rl_presentation).visibility = View.GONE
        } else {
            holder.getView<View>(R.id.rl_presentation).visibility = View.VISIBLE
            holder.getView<TextView>(R.id.tv_presentation_text).text = (item.manadd)
        }

        // The goods count sums product_number across every basket, skipping baskets whose product
        // list is null; baskets with 2+1 and 3 items give 6.
        var count = 0
        item.products?.forEach { basket ->
            if (basket.product != null) {
                basket.product.forEach { pi ->
                    count += Utils.parseInt(pi.product_number)
                }
            }
        }
        holder.getView<TextView>(R.id.tv_goods_count).text = context.getString(R.string.goods_count_format, count)
        // 货到付款
        if ("0" == item.online_pay) {
            holder.getView<View>(R.id.iv_huodao).visibility = View.VISIBLE
        } else {
            holder.getView<View>(R.id.iv_huodao).visibility = View.GONE
        }
        val btnContainer = holder.getView<ViewGroup>(com.qingquwm.waimaibiz.R.id.ll_btn_container)
        setWaiMaiButtonInfo(btnContainer, item)
    }

    /**
     * One-button message dialog. The button color is set in the show listener because AlertDialog
     * creates its buttons only when shown, so getButton returns null before show.
     */
    private fun showTipDialog(content: String) {
        val dialog = AlertDialog.Builder(context, R.style.LightDialog)
                .setMessage(content)
                .setPositiveButton(R.string.确定) { dialogInterface, i ->
                    dialogInterface.dismiss()
                }.create()
        dialog.setOnShowListener {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                    .setTextColor(ContextCompat.getColor(context, R.color.color_4A9FFD))
        }
        dialog.show()
    }

    /** 绑定外卖订单按钮 */
    private fun setWaiMaiButtonInfo(container: ViewGroup, item: Item) {
        // Same flow as the tang shi button bar, using the waimai helper and
        // waiMaiOperationListener.
        container.removeAllViews()
        val btnList = waiMaiBtnHelper.getButtonList(item.show_btn)
        if (btnList.isEmpty()) {
            container.visibility = View.GONE
            return
        }

        container.visibility = View.VISIBLE
        val btnList2 = btnList.map { config ->
            waiMaiBtnHelper.buildButton(container.context, config).apply {
                setOnClickListener {
                    waiMaiOperationListener?.invoke(it.tag as String, item)
                }
            }
        }
        waiMaiBtnHelper.addToContainer(container, btnList2)
    }

    /**
     * Same basket and color layout as setTangShiProductInfo, but each product uses getProductView,
     * which adds discount prices and refund controls.
     */
    private fun setWaiMaiProductInfo(container: ViewGroup, item: Item) {
        container.removeAllViews()
        item.products.forEachIndexed { index, productInfo ->
            val color = Color.parseColor(colorList[index % colorList.size])
            val basketView = getBasketView(color, productInfo.basket_title, container)
            if (item.products.size > 1) {
                container.addView(basketView)
            }
            productInfo.product.forEach { info ->
                container.addView(getProductView(info, container, item))
            }
        }
    }

    private fun initDiscountInfo(youhui: List<DiscountInfoBean>?, container: ViewGroup) {
        container.removeAllViews()
        if (youhui.isNullOrEmpty()) {
            return
        }
        youhui.forEach {
            val view = mInflater.inflate(R.layout.item_discount_info_layout, container, false)
            val discountNameView = view.findViewById<TextView>(R.id.tv_discount_name)
            val discountPriceView = view.findViewById<TextView>(R.id.tv_discount_price)
            discountNameView.text = it.title
            val disccountValue = NumberFormatUtils.getInstance().format(Utils.parseDouble(it.amount))
            discountPriceView.text = String.format("-%s", disccountValue)
            container.addView(view)
        }
    }


    /**
     * The placeholder row's one action asks the host to load data again through onReloadListener.
     */
    private fun bindEmptyView(holder: BaseViewHolder) {
        holder.getView<View>(R.id.bt_reload).setOnClickListener {
            onReloadListener?.invoke()
        }
    }

    /** 绑定设置项 */
    private fun bindEmptyViewState(holder: BaseViewHolder) {
        // Each hint block is shown or hidden from current state on every bind. The ignore and
        // toggle actions write to ValueStoreUtil and call notifyDataSetChanged, so this method
        // runs again and reads the new values.
        val showPrintSetting = isTipBluetoothSetting()

        holder.getView<View>(R.id.iv_print_tag).setOnClickListener {
            context.startActivity(Intent(context, PrintSettingActivity::class.java))
        }

        // A missing or non-Boolean stored value counts as off.
        val autoReceiveOrder = ValueStoreUtil.getInstance().getValue("autoReceiveOrder") as? Boolean ?: false
        holder.getView<View>(R.id.iv_auto_receive_order).isSelected = autoReceiveOrder
        holder.getView<View>(R.id.iv_auto_receive_order).setOnClickListener {
            // The new value is the opposite of the view's selected state, which mirrors the stored
            // value from the last bind; the rebind then updates the view.
            val flag = it.isSelected
            ValueStoreUtil.getInstance().putValue("autoReceiveOrder", !flag)
            notifyDataSetChanged()
        }

        val address = ValueStoreUtil.getInstance().getValue("connectedBluetooth") as? String
        // Any non-empty stored address marks the printer icon as connected.
        holder.getView<View>(R.id.iv_print_tag).isSelected = !TextUtils.isEmpty(address)

        // Example: with a maximum volume of 15 and a current volume of 10, the ratio 0.667 is
        // below 0.7, so the low-volume hint shows unless it was ignored.
        holder.getView<View>(R.id.cl_voice).visibility = if (checkAudioVolume() && !isIgnoreVolume()) View.VISIBLE else View.GONE

        holder.getView<View>(R.id.cl_print).visibility = if (showPrintSetting) View.VISIBLE else View.GONE

        holder.getView<View>(R.id.cl_push).visibility = if (isNotificationEnabled()) View.GONE else View.VISIBLE

        holder.getView<View>(R.id.tv_voice_ignore).setOnClickListener {
            // Confirming sets ignoreVolume, which isIgnoreVolume reads, then rebinds so the voice
            // hint disappears.
            showTipDialog(DialogInterface.OnClickListener { dialog, _ ->
                ValueStoreUtil.getInstance().putValueInMemory("ignoreVolume", true)
                notifyDataSetChanged()
                dialog.dismiss()
            })
        }
        holder.getView<View>(R.id.tv_print_setting).setOnClickListener {
            context.startActivity(Intent(context, PrintSettingActivity::class.java))
        }
        holder.getView<View>(R.id.tv_print_ignore).setOnClickListener {
            // Confirming sets ignorePrintSetting, which isTipBluetoothSetting reads, then rebinds
            // so the print hint disappears.
            showTipDialog(DialogInterface.OnClickListener { dialog, _ ->
                ValueStoreUtil.getInstance().putValueInMemory("ignorePrintSetting", true)
                notifyDataSetChanged()
                dialog.dismiss()
            })
        }
        holder.getView<View>(R.id.tv_push_setting).setOnClickListener {
            toNotificationSetting()
        }
    }

    /** 是否提示打印机设置 */
    private fun isTipBluetoothSetting(): Boolean {
        // The print hint is wanted only when no printer address is stored at all and the user has
        // not ignored it. An empty stored string counts as stored here, while the printer icon
        // treats it as not connected.
        val vs = ValueStoreUtil.getInstance()
        val bluetooth = vs.getValue("connectedBluetooth") as? String
        val ignorePrintSetting = vs.getValueInMemory("ignorePrintSetting") as? Boolean ?: false
        return null == bluetooth && !ignorePrintSetting
    }

    /** 检测音量是否低于0.7 */
    private fun checkAudioVolume(): Boolean {
        // Compares the media stream volume, as a fraction of its maximum, against 0.7.
        val am = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val maxVolume = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        val currentRate = am.getStreamVolume(AudioManager.STREAM_MUSIC) * 1.0f / maxVolume

        return currentRate < 0.7f
    }

    /** 是否忽略音量过低提示 */
    private fun isIgnoreVolume() = ValueStoreUtil.getInstance().getValueInMemory("ignoreVolume") as? Boolean ?: false

    /** 推送通知是否开启权限 */
    private fun isNotificationEnabled(): Boolean {
        // Reads the app-level notification switch; cl_push shows when it is off.
        val manager = NotificationManagerCompat.from(context)
        return manager.areNotificationsEnabled()
    }

    /**
     * Opens the app's notification settings, adding "app_package" and "app_uid" extras besides the
     * standard Settings extras. NEW_TASK allows starting from a context that is not an activity.
     * The resolveActivity check skips the call when no screen handles the intent, avoiding
     * ActivityNotFoundException.
     */
    private fun toNotificationSetting() {
        val intent = Intent()
        intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context!!.packageName)
        intent.putExtra(Settings.EXTRA_CHANNEL_ID, context!!.applicationInfo.uid)
        intent.putExtra("app_package", context!!.packageName)
        intent.putExtra("app_uid", context!!.applicationInfo.uid)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        if (intent.resolveActivity(context!!.packageManager) != null) {
            context!!.startActivity(intent)
        }
    }


    /**
     * Confirmation for the ignore links on the settings row. Cancel just dismisses; the passed
     * listener runs on confirm and must dismiss the dialog itself, as both callers do.
     */
    private fun showTipDialog(onConfirm: DialogInterface.OnClickListener) {
        val dialog = AlertDialog.Builder(context!!)
                .setTitle(R.string.温馨提示)
                .setMessage(R.string.ignore_setting)
                .setNegativeButton(R.string.cancle) { dialogInterface, i ->
                    dialogInterface.dismiss()
                }
                .setPositiveButton(R.string.确定, onConfirm)
                .create()
        // Colors are applied once the dialog is shown, when both buttons exist.
        dialog.setOnShowListener {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                    .setTextColor(ContextCompat.getColor(context, R.color.color_00A6F0))
            dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                    .setTextColor(ContextCompat.getColor(context, R.color.color_00A6F0))
        }
        dialog.show()
    }

    /**
     * Inflated without attaching, so the caller decides whether to add it. The color fills the
     * v_tag strip and the basket title sits beside it.
     */
    private fun getBasketView(colorInt: Int, basket_title: String, container: ViewGroup): View {
        val view = mInflater.inflate(R.layout.item_basket_layout, container, false)
        val vTag = view.findViewById<View>(R.id.v_tag)
        val tvName = view.findViewById<TextView>(R.id.tv_name)
        vTag.setBackgroundColor(colorInt)
        tvName.text = basket_title
        return view
    }

    /**
     * A product counts as discounted when huodong_id or huangou_id parses to more than zero. Then
     * the old price is shown struck through next to product_prices; otherwise product_oldprices is
     * the only price shown.
     */
    private fun getProductView(productInfo: ProductInfo, container: ViewGroup, item: Item): View {
        val itemView = mInflater.inflate(R.layout.adapter_product, container, false) as LinearLayout

        val tvDesc = itemView.findViewById<TextView>(R.id.tv_selected_classify)
        val tvNum = itemView.findViewById<TextView>(R.id.tv_product_num)
        val tvPrice = itemView.findViewById<TextView>(R.id.tv_product_price)
        val tvOldProductPrice = itemView.findViewById<TextView>(R.id.tv_product_old_price)
        val tvRefund = itemView.findViewById<TextView>(R.id.tv_refund)

        val discount = Utils.parseInt(productInfo.huodong_id) > 0 || Utils.parseInt(productInfo.huangou_id) > 0
        tvOldProductPrice.visibility = if (discount) View.VISIBLE else View.GONE
        if (discount) {
            tvOldProductPrice.text = NumberFormatUtils.getInstance().format(productInfo.product_oldprices)
            tvOldProductPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
            tvPrice.text = NumberFormatUtils.getInstance().format(productInfo.product_prices)
        } else {
            tvPrice.text = NumberFormatUtils.getInstance().format(productInfo.product_oldprices)
        }
        tvDesc.text = getSpliceName(productInfo)

        tvNum.text = String.format("x%s", productInfo.product_number)
        // refund_status "0" with part_refund "1" allows a per-item refund: the button asks for
        // confirmation, then hands the product, order and adapter to SingleRefundClickListener.
        // refund_status "1" shows a grey, non-clickable refunded label; any other case hides it.
        if ("0" == productInfo.refund_status && "1" == productInfo.part_refund) {
            tvRefund.visibility = View.VISIBLE
            tvRefund.text = "退款"
            tvRefund.setTextColor(ContextCompat.getColor(context, R.color.blu_theme))
            tvRefund.setOnClickListener {
                showTipDialog("确定将${getSpliceName(productInfo)}的金额退款给客户吗？", SingleRefundClickListener(productInfo, item, this))
            }
        } else if ("1" == productInfo.refund_status) {
            tvRefund.visibility = View.VISIBLE
            tvRefund.text = "已退款"
            tvRefund.setTextColor(ContextCompat.getColor(context, R.color.color_999999))
            tvRefund.isClickable = false
        } else {
            tvRefund.visibility = View.GONE
        }
        return itemView
    }

    /**
     * Shows a line total, not a unit price: product_price 12.5 with product_amount 3 shows 37.5
     * formatted, next to "x3".
     */
    private fun getProductView(productInfo: ThirdProductInfo, container: ViewGroup, item: Item): View {
        val itemView = mInflater.inflate(R.layout.adapter_product, container, false) as LinearLayout

        val tvDesc = itemView.findViewById<TextView>(R.id.tv_selected_classify)
        val tvNum = itemView.findViewById<TextView>(R.id.tv_product_num)
        val tvPrice = itemView.findViewById<TextView>(R.id.tv_product_price)
        val tvOldProductPrice = itemView.findViewById<TextView>(R.id.tv_product_old_price)

        tvOldProductPrice.visibility = View.GONE
        tvPrice.text = NumberFormatUtils.getInstance().format(productInfo.product_price.toDoubleValue() * productInfo.product_amount.toIntValue())
        tvDesc.text = productInfo.product_name

        tvNum.text = String.format("x%s", productInfo.product_amount)
        return itemView
    }

    /**
     * 对话框
     *
     * @param title 提示文本
     * @param onConfirm 点击确定监听
     */
    private fun showTipDialog(title: String, onConfirm: DialogInterface.OnClickListener) {
        // Refund confirmation dialog. The message is the text built in getProductView, and
        // onConfirm runs on the positive button.
        val dialog = AlertDialog.Builder(context)
                .setTitle(R.string.退款提示)
                .setMessage(title)
                .setNegativeButton(R.string.cancle) { dialogInterface, i ->
                    dialogInterface.dismiss()
                }
                .setPositiveButton(R.string.确定, onConfirm)
                .create()
        dialog.setOnShowListener {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                    .setTextColor(ContextCompat.getColor(context, R.color.color_00A6F0))
            dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                    .setTextColor(ContextCompat.getColor(context, R.color.color_00A6F0))
        }
        dialog.show()
    }

    /**
     * 查看配送路线
     */
    private fun getLookPathIntent(lat: String?, lng: String?): Intent {
        // MyApplication.MAP decides the map page. GAODE opens ShopMapActivity and GOOGLE opens
        // ShopMapActivityGMS, both with the coordinates as "lat" and "lng" string extras; any
        // other value returns an Intent with no target.
        val intent = Intent()
        if (MyApplication.MAP == Api.GAODE) {
            intent.setClass(context, ShopMapActivity::class.java)
            intent.putExtra("lat", lat)
            intent.putExtra("lng", lng)
        } else if (MyApplication.MAP == Api.GOOGLE) {
            intent.setClass(context, ShopMapActivityGMS::class.java)
            intent.putExtra("lat", lat)
            intent.putExtra("lng", lng)
        }
        return intent
    }

    /** 显示拨打电话对话框 */
    private fun showCallDialog(item: Item) {
        // Nothing happens when both the customer mobile and zt_mobile are empty. A staff mobile,
        // if present, is passed first; zt_mobile is added to the dialog only when non-empty.
        if (TextUtils.isEmpty(item.mobile) && TextUtils.isEmpty(item.zt_mobile)) {
            return
        }

        var targetPhoneNum: String? = null
        if (item.staff != null && !TextUtils.isEmpty(item.staff.mobile)) {
            targetPhoneNum = item.staff.mobile
        }

        val dialog = CallPhoneDialog(context!!)
        dialog.setPhonenum(targetPhoneNum, item.mobile)
        if (!TextUtils.isEmpty(item.zt_mobile)) {
            dialog.setCustomerPhoenNumZt(item.zt_mobile)
        }
        dialog.show()
    }

    /**
     * The empty type and any unrecognized type both fall back to the empty layout, matching
     * getItemViewType's mapping of unknown from values to VIEW_TYPE_EMPTY.
     */
    override fun getLayoutResourceId(viewType: Int): Int {
        return when (viewType) {
            VIEW_TYPE_WAI_MAI -> R.layout.list_item_order_layout
            VIEW_TYPE_SAN_FANG -> R.layout.list_item_third_order_layout
            VIEW_TYPE_TANG_SHI -> R.layout.list_item_tangshi_layout
            VIEW_TYPE_SETTING -> R.layout.list_item_setting_layout
            else -> R.layout.list_item_empty_layout
        }
    }

    /**
     * The view type values only need to differ from each other; getItemViewType, onBindViewHolder
     * and getLayoutResourceId all switch on them.
     */
    companion object {
        /** 外卖 */
        private const val VIEW_TYPE_WAI_MAI = 18
        /** 三方 */
        private const val VIEW_TYPE_SAN_FANG = 19
        /** 堂食 */
        private const val VIEW_TYPE_TANG_SHI = 20
        /** 显示空布局 */
        private const val VIEW_TYPE_EMPTY = 21

        /** 空布局上的设置项 */
        private const val VIEW_TYPE_SETTING = 22
    }
}
