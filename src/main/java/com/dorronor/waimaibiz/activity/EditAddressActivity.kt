/*
 * Screen for adding a new address or editing one passed in the launching Intent. onCreate binds an
 * AddressInfoBean to the layout, and that bean is either the one from the Intent or a fresh one.
 * The map chooser fills in the address text and stores its coordinates on the bean. Save checks
 * the form, writes the default flag and sends a create or edit request through AddressViewModel. A
 * true value from editResult or deleteResult sets RESULT_OK and closes the screen.
 */
package com.dorronor.waimaibiz.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.dorronor.waimaibiz.R
import com.dorronor.waimaibiz.databinding.ActivityEditAddressBinding
import com.dorronor.waimaibiz.model.AddressInfoBean
import com.dorronor.waimaibiz.utils.obtainViewModel
import com.dorronor.waimaibiz.viewmodel.AddressViewModel
import com.leyish.mapwrapper.AddressChooseActivity
import com.leyish.mapwrapper.model.AddressModel

/**
 * @describe  编辑/新增地址
 */
class EditAddressActivity : AppCompatActivity() {

    private lateinit var addressBinding: ActivityEditAddressBinding
    private lateinit var addressViewModel: AddressViewModel
    private lateinit var addressInfoBean: AddressInfoBean
    /**
     * True only when the Intent carries no address extra; it decides whether save sends a create
     * or an edit request.
     */
    private var isCreate = true

    companion object {
        private const val REQUEST_CODE_ADDRESS = 18
        private const val INTENT_PARAM_ADDRESS = "address"

        @JvmStatic
        fun buildIntent(context: Context, addressInfoBean: AddressInfoBean? = null): Intent {
            val intent = Intent(context, EditAddressActivity::class.java)
            // A null bean adds no extra, so the new screen treats the launch as creating an
            // address.
            addressInfoBean?.let {
                intent.putExtra(INTENT_PARAM_ADDRESS, it)
            }
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addressBinding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_edit_address
        )
        //标题
        if (intent.hasExtra(INTENT_PARAM_ADDRESS)) {
            findViewById<TextView>(R.id.title_name).setText(R.string.编辑地址)
        } else {
            findViewById<TextView>(R.id.title_name).setText(R.string.新增地址)
        }

        //返回
        findViewById<ImageView>(R.id.title_back).setOnClickListener {
            finish()
        }
        // If the extra is missing or is not an AddressInfoBean, an empty bean is used instead.
        addressInfoBean = (intent.getSerializableExtra(INTENT_PARAM_ADDRESS) as? AddressInfoBean) ?: AddressInfoBean()
        isCreate = !intent.hasExtra(INTENT_PARAM_ADDRESS)
        addressBinding.addressInfo = addressInfoBean
        // Only the exact string "1" turns the switch on; null or any other value leaves it off.
        findViewById<SwitchCompat>(R.id.scDefault).isChecked = ("1" == addressInfoBean.moren)
        // The location text is filled only when both coordinates are present, and checkData needs
        // this text, so an address without coordinates must be placed on the map before it can be
        // saved.
        if (!addressInfoBean.lat.isNullOrEmpty() && !addressInfoBean.lng.isNullOrEmpty()) {
            findViewById<TextView>(R.id.tvLocation).text = "${addressInfoBean.lat},${addressInfoBean.lng}"
        }
        //保存
        findViewById<Button>(R.id.btSave).setOnClickListener {
            if (checkData()) {
                // The switch is read into the bean only when saving, after the form has passed the
                // check.
                addressInfoBean.moren = if (findViewById<SwitchCompat>(R.id.scDefault).isChecked) {
                    "1"
                } else {
                    "0"
                }
                if (isCreate) {
                    addressViewModel.requestCreateAddress(addressInfoBean)
                } else {
                    addressViewModel.requestEditAddress(addressInfoBean)
                }
            } else {
                Toast.makeText(this, R.string.请将内容填写完整, Toast.LENGTH_SHORT).show()
            }
        }

        //删除
        findViewById<Button>(R.id.btDelete).setOnClickListener {
            val addrId = addressInfoBean.addr_id
            // The result arrives through the deleteResult observer below.
            addressViewModel.requestDeleteAddress(addrId)
        }

        findViewById<TextView>(R.id.tvMap).setOnClickListener {
            val intent = Intent(this, AddressChooseActivity::class.java)
            startActivityForResult(intent, REQUEST_CODE_ADDRESS)
        }

        // The click listeners above use the view model only when clicked, after onCreate has
        // returned, so this lateinit field is set by then.
        addressViewModel = obtainViewModel(AddressViewModel::class.java)

        // Only true closes the screen; false leaves it open so the user can try again.
        addressViewModel.editResult.observe(this, Observer {
            if (it) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        })

        addressViewModel.deleteResult.observe(this, Observer {
            if (it) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        })
    }

    private fun checkData(): Boolean {
        // This checks the text shown in the views, not the bean's fields; the location text may be
        // null, and TextUtils.isEmpty counts null as empty.
        return !TextUtils.isEmpty(findViewById<EditText>(R.id.etName).text.toString()) &&
                !TextUtils.isEmpty(findViewById<EditText>(R.id.etPhoneNum).text.toString()) &&
                !TextUtils.isEmpty(findViewById<TextView>(R.id.tvAddress).text.toString()) &&
                !TextUtils.isEmpty(findViewById<EditText>(R.id.etHouseNum).text.toString()) &&
                !TextUtils.isEmpty(findViewById<TextView>(R.id.tvLocation).text?.toString())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // If the chooser is cancelled, the fields are left unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            REQUEST_CODE_ADDRESS -> {
                if (data != null) {
                    //获得相应的address
                    val address = data.getSerializableExtra("address") as AddressModel
                    findViewById<TextView>(R.id.tvAddress).text = address.address
                    // Coordinates are kept as strings; for example, latitude 31.2 and longitude
                    // 121.5 are shown as "31.2,121.5".
                    addressInfoBean.lat = "${address.latitude}"
                    addressInfoBean.lng = "${address.longitude}"
                    findViewById<TextView>(R.id.tvLocation).text = "${addressInfoBean.lat},${addressInfoBean.lng}"
                }
            }
        }
    }
}
