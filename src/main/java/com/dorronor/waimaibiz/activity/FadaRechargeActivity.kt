/*
 * Lets the user buy a package. The package list comes from FadaViewModel, the user picks one
 * package and one payment method, and the recharge button asks the view model for a payment order.
 * The payOrderInfo observer then either closes at once when the order's payCode is "money", or
 * hands the order to WaiMaiPay and closes after a successful payment. Selection lives in
 * selectedPackageId, in payType and in the isSelected flags of the rows and list items. Each
 * successful path ends in goBack, which returns RESULT_OK.
 */
package com.dorronor.waimaibiz.activity

import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.biz.httputils.mode.Data_WaiMai_PayOrder
import com.common.bleutils.ValueStoreUtil
import com.drake.statusbar.immersive
import com.dorronor.waimaibiz.R
import com.dorronor.waimaibiz.adapter.FadaPackageAdapter
import com.dorronor.waimaibiz.utils.ToastUtil
import com.dorronor.waimaibiz.utils.Utils
import com.dorronor.waimaibiz.utils.WaiMaiPay
import com.dorronor.waimaibiz.viewmodel.FadaViewModel
import com.dorronor.waimaibiz.widget.RoundImageView

class FadaRechargeActivity : AppCompatActivity() {
    private lateinit var adapter: FadaPackageAdapter
    private lateinit var viewModel: FadaViewModel
    /**
     * Created on the first non-balance payment and reused for later ones.
     */
    private var pay: WaiMaiPay? = null
    /**
     * Empty until a method row is tapped; after that it holds one of "money", "wxpay" or "alipay",
     * the codes sent to getFadaPayment.
     */
    private var payType = ""
    private var selectedPackageId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fada_recharge_layout)
        immersive()

        initView()

        viewModel = ViewModelProviders.of(this).get(FadaViewModel::class.java)
        viewModel.getFadaPackage(this)
        // Each emission replaces the whole adapter content.
        viewModel.fadaPackageList.observe(this, Observer {
            adapter.clearData()
            adapter.addData(it)
            adapter.notifyDataSetChanged()
        })

        viewModel.payOrderInfo.observe(this, Observer {
            // For a balance payment no WaiMaiPay step runs, and the screen closes with RESULT_OK
            // right away.
            if ("money" == it?.payCode) {
                goBack()
            } else {
                payOrder(it!!.payCode, it)
            }
        })

        findViewById<ImageView>(R.id.title_back).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.title_name).text = "充值中心"
        // Shop name and logo come from the key-value store under the keys "shopName" and
        // "shopLogo", cast to nullable types.
        findViewById<TextView>(R.id.tv_shop_name).text =
            ValueStoreUtil.getInstance().getValue("shopName") as CharSequence?
        Utils.setImg(
            this,
            findViewById<RoundImageView>(R.id.iv_head),
            ValueStoreUtil.getInstance().getValue("shopLogo") as String?
        )

        findViewById<ConstraintLayout>(R.id.layout_pay_type_balance).setOnClickListener {
            // Clearing all three rows first leaves exactly one method row selected after any tap;
            // each row's handler follows the same pattern.
            resetPayTypeSelected()
            findViewById<ConstraintLayout>(R.id.layout_pay_type_balance).isSelected = true
            payType = "money"
        }
        findViewById<ConstraintLayout>(R.id.layout_pay_type_wx).setOnClickListener {
            resetPayTypeSelected()
            findViewById<ConstraintLayout>(R.id.layout_pay_type_wx).isSelected = true
            payType = "wxpay"
        }
        findViewById<ConstraintLayout>(R.id.layout_pay_type_zfb).setOnClickListener {
            resetPayTypeSelected()
            findViewById<ConstraintLayout>(R.id.layout_pay_type_zfb).isSelected = true
            payType = "alipay"
        }
        findViewById<TextView>(R.id.tv_recharge).setOnClickListener {
            // Both checks must pass before a request is made. The package is checked first, so
            // with neither chosen only the package message shows.
            if (TextUtils.isEmpty(selectedPackageId)) {
                ToastUtil.show(this, "请选择充值套餐")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(payType)) {
                ToastUtil.show(this, "请选择充值方式")
                return@setOnClickListener
            }
            viewModel.getFadaPayment(this, payType, selectedPackageId)
        }
    }

    private fun initView() {
        findViewById<RecyclerView>(R.id.rvList).layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        adapter = FadaPackageAdapter(this)
        adapter.setOnItemClickListener { position, bean ->
            viewModel.fadaPackageList.value?.let {
                for (item in it) {
                    item.isSelected = false
                }
            }
            bean.isSelected = true
            // For a package with price 30, the total reads "¥30".
            findViewById<TextView>(R.id.tv_money).text = "¥${bean.price}"
            selectedPackageId = bean.package_id
            adapter.notifyDataSetChanged()
        }
        findViewById<RecyclerView>(R.id.rvList).adapter = adapter
    }

    private fun resetPayTypeSelected() {
        findViewById<ConstraintLayout>(R.id.layout_pay_type_balance).isSelected = false
        findViewById<ConstraintLayout>(R.id.layout_pay_type_wx).isSelected = false
        findViewById<ConstraintLayout>(R.id.layout_pay_type_zfb).isSelected = false
    }

    /**
     * 订单支付
     */
    private fun payOrder(code: String, data: Data_WaiMai_PayOrder) {
        dealWithPayOrder(code, data, WaiMaiPay.OnPayListener { success ->
            if (success) {
                goBack()
            }
        })
    }

    /**
     * 支付订单
     */
    private fun dealWithPayOrder(
        code: String,
        data: Data_WaiMai_PayOrder,
        onPayListener: WaiMaiPay.OnPayListener
    ) {
        // Because the instance is built only once, the listener given on the first call is kept
        // for all later payments.
        if (pay == null) pay = WaiMaiPay(this, onPayListener)
        pay!!.pay(code, data)
    }

    private fun goBack() {
        // A caller that started this screen for a result receives RESULT_OK only after a completed
        // recharge.
        setResult(RESULT_OK)
        finish()
    }
}
