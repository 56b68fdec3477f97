/*
 * Lets the merchant manage pickup addresses: a ViewModel supplies the list as LiveData, an adapter
 * shows it, and the adapter's delete, save and select callbacks go either to the ViewModel or to a
 * map picker. Whenever a refresh result arrives, the list is requested again, so edits show up
 * through a new fetch. Picking a place on the map writes its text and coordinates into the address
 * that was selected before the picker opened.
 */
package com.dorronor.waimaibiz.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import com.dorronor.waimaibiz.R
import com.dorronor.waimaibiz.adapter.AddressListAdapter
import com.dorronor.waimaibiz.model.AddressInfoBean
import com.dorronor.waimaibiz.viewmodel.SetAddressViewModel
import com.leyish.mapwrapper.AddressChooseActivity
import com.leyish.mapwrapper.model.AddressModel

import kotlinx.android.synthetic.main.activity_set_address_layout.*

/*
* 设置商户自提地址
* */
class SetAddressActivity:AppCompatActivity(){
    // Holds the row whose location button was last tapped, so the picker's result knows which bean
    // to update; it stays null until a row is chosen.
    private var address:AddressInfoBean?=null
    private lateinit var adapter:AddressListAdapter
    private lateinit var viewModel: SetAddressViewModel
    private val REQUEST_CODE_ADDRESS=18
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_set_address_layout)
        viewModel= ViewModelProviders.of(this).get(SetAddressViewModel::class.java)
        // initView must run before initObserver, because the observers use the lateinit adapter
        // that initView creates.
        initView()
        initObserver()
        // The observers are registered before the first request, so its result is not missed.
        viewModel.requestAddressList(this)
    }

    private fun initObserver() {
        viewModel.addressList.observe(this, Observer {
        adapter.clearData()
            // An empty or null list shows one blank edit row instead, so that a first address can
            // still be entered.
            if(it.isNullOrEmpty()){
              adapter.addEditItem()
            }else{
                adapter.addData(it)
            }
            adapter.notifyDataSetChanged()
        })
        viewModel.refreshResult.observe(this, Observer {
            viewModel.requestAddressList((this))
        })
    }

    private fun initView() {
        rvList.layoutManager=LinearLayoutManager(this)
        adapter=AddressListAdapter(this)
        rvList.adapter=adapter
        adapter.setOnItemDelete { _, bean ->
            viewModel.requestDeleteAddress(bean.addr_id)
        }
        adapter.setOnItemSave { position, bean ->
            viewModel.requestEditOrCreateAddress(bean)
        }
        adapter.setOnSelectAddress { position, bean ->
            this.address=bean
            startActivityForResult(Intent(this,
             AddressChooseActivity::class.java),REQUEST_CODE_ADDRESS)
        }
        title_back.setOnClickListener { finish() }
        title_name.setText(R.string.设置自提地址)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(resultCode== Activity.RESULT_OK){
            if(requestCode==REQUEST_CODE_ADDRESS&&data!=null){
              val addressModel=data.getSerializableExtra("address")as AddressModel
                // The fields are changed on the stored bean in place, and nothing is saved until
                // that row's save callback calls the ViewModel.
                address?.apply {
                    addr=addressModel.address
                    lat=addressModel.latitude.toString()
                    lng=addressModel.longitude.toString()
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }
}
