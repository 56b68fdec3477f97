/*
 * Drives the screen for creating or editing one goods item and turns it into a JSON submission. In
 * onCreate the screen picks add or edit mode from the intent's product id, the machine mode from
 * the stored user record, and a TangShi flag that locks editing when it is combined with edit
 * mode. Data flows through GoodsInfoViewModel: its LiveData fills the bound GoodsInfoBean, and
 * sub-screens for specs, attributes, categories and photos return results through
 * onActivityResult. Those results write into the same bound bean. When the user taps the title-bar
 * action, checkDataIntegrity and buildParams read that bean and the toggles, and the view model
 * sends the result.
 */
package com.dorronor.waimaibiz.activity

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil

import com.biz.httputils.mode.Data
import com.biz.httputils.mode.UploadGoodsImgBean
import com.dorronor.waimaibiz.R
import com.dorronor.waimaibiz.databinding.ActivityGoodsDetailBinding
import com.dorronor.waimaibiz.dialog.ShopTypeDialog
import com.dorronor.waimaibiz.dialog.UnitSelectDialog
import com.dorronor.waimaibiz.dialog.UniversalItemDialog
import com.dorronor.waimaibiz.model.AttrModel
import com.dorronor.waimaibiz.model.AttributeInfoBean
import com.dorronor.waimaibiz.model.GoodsInfoBean
import com.dorronor.waimaibiz.model.GoodsUnitAndTimeResponse
import com.dorronor.waimaibiz.model.MachineInfo
import com.dorronor.waimaibiz.model.SpecificationInfoBean
import com.dorronor.waimaibiz.model.SubCateInfoBean
import com.dorronor.waimaibiz.utils.obtainViewModel
import com.dorronor.waimaibiz.utils.showAlterDialog
import com.dorronor.waimaibiz.utils.tipMessage
import com.dorronor.waimaibiz.utils.ImageCaptureManager
import com.dorronor.waimaibiz.utils.selectPhoto
import com.dorronor.waimaibiz.utils.openCamera
import com.dorronor.waimaibiz.utils.parseResult
import com.dorronor.waimaibiz.viewmodel.GoodsInfoViewModel
import com.orhanobut.hawk.Hawk
import com.tbruyelle.rxpermissions2.RxPermissions

import kotlinx.android.synthetic.main.activity_goods_detail.*

import org.json.JSONArray
import org.json.JSONObject

class GoodsDetailActivity : AppCompatActivity() {

    /**
     * Holds the GoodsInfoBean and single-spec bean that every observer, dialog and result handler
     * reads and mutates; it is assigned first in onCreate, so no other method may run before that.
     */
    private lateinit var databinding: ActivityGoodsDetailBinding

    private val rxPermission: RxPermissions = RxPermissions(this)
    private val imageCaptureManager: ImageCaptureManager = ImageCaptureManager(this)
    private lateinit var goodsInfoViewModel: GoodsInfoViewModel

    /**
     * True when a non-empty product id was passed in; it picks the title, shows the delete button
     * and tells the view model whether the save is an edit.
     */
    private var isEdit = false
    /**
     * Read from the intent; inside the spec rows it makes the sold-out and fill-up buttons do
     * nothing, and it is forwarded to the category, spec manager and view model.
     */
    private var isTangShi = false
    /**
     * True only when the cached user's has_machine equals "1"; it switches validation to require
     * machine_id and huodao instead of a single spec.
     */
    private var isMachine = false
    private var productId: String? = null
    /**
     * Filled from the loaded detail and sent as "category"; it stays empty for new goods.
     */
    var categoryID: String = ""
    /**
     * Maps attribute id to the value sent under "categoryattr", built from the loaded detail's
     * attrValues.
     */
    var categoryAttrMap: MutableMap<String, String> = mutableMapOf()
    var type1: String = ""
    var type2: String = ""
    var type3: String = ""
    /**
     * Replaced by the loaded detail's attrs list when that list is present.
     */
    var attrData: ArrayList<AttrModel> = arrayListOf()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        databinding = DataBindingUtil.setContentView(this, R.layout.activity_goods_detail)

        // Must run after the binding is created, because the next line pushes the flag into the
        // layout.
        isMachine = Hawk.get<Data>("user").has_machine == "1"

        databinding.isMachine = isMachine

        goodsInfoViewModel = obtainViewModel(GoodsInfoViewModel::class.java)
        // The machine list is requested only in machine mode, so showSelectMachineDialog finds
        // nothing to show otherwise.
        if(isMachine){
            goodsInfoViewModel.requestMachineList()
            groupMachine.isVisible = true
        }else{
            groupMachine.isVisible = false
        }

        productId = intent.getStringExtra(INTENT_PARAM_PRODUCT_ID)
        // Edit mode needs a non-null, non-empty id; buildIntent omits the extra for new goods, so
        // getStringExtra yields null there.
        isEdit = !TextUtils.isEmpty(productId)

        isTangShi = intent.getBooleanExtra(INTENT_PARAM_IS_TANG_SHI,false)
        goodsInfoViewModel.isTangShi = isTangShi

        // The form is enabled unless this is an edit of a TangShi item, which is the one
        // combination that makes it read-only.
        databinding.setEnable(!(isEdit && isTangShi))

        // Listeners and observers are wired before any request is issued, so the detail and unit
        // responses land in registered observers.
        initView()
        initObserver()

        goodsInfoViewModel.requestUnit()

        if (productId != null) {
            goodsInfoViewModel.requestGoodsDetail(productId!!)
        }

        // New goods start from an empty GoodsInfoBean and an empty single spec, so the form and
        // validation always have objects to write into.
        if (!isEdit) {
            databinding.goodsInfo = GoodsInfoBean()

            val singleSpec = SpecificationInfoBean()
            databinding.singleSpec = singleSpec
        }
        // Delete is offered only when editing a non-TangShi item.
        tvDelete.isVisible = isEdit && !isTangShi
        tag30.isVisible = isTangShi
    }

    private fun showSelectMachineDialog() {
        // Returns silently while the machine list is still null, for example before
        // requestMachineList has answered or outside machine mode.
        val machineList = goodsInfoViewModel.machineList ?: return
        val dialog = UniversalItemDialog<MachineInfo>(this)
        dialog.setItems(machineList)
        dialog.setOnItemSelectLisener { position, item ->
            tvMachine.text = item.title
            databinding.goodsInfo?.machine_id = item.machine_id
        }
        dialog.show()
    }

    /**
     * Registers the four view-model observers; goodsDetail fills the whole form, uploadResult
     * stores an uploaded cover image, and both save and delete end the screen with RESULT_OK so
     * the caller can refresh.
     */
    private fun initObserver() {
        goodsInfoViewModel.goodsDetail.observe(this) {
            if (it == null) {
                return@observe
            }

            databinding.goodsInfo = it

            // The category is pushed back into the view model so that other observers of category
            // see the loaded value.
            goodsInfoViewModel.category.value = it.category

            categoryID = it.category?.category?.id ?: ""
            type1 = it.category?.category?.path1 ?: ""
            type2 = it.category?.category?.path2 ?: ""
            type3 = it.category?.category?.path3 ?: ""

            // attrData keeps its previous value when the detail carries no attrs list.
            if (it.attrs.attrs != null) {
                attrData = it.attrs.attrs as ArrayList<AttrModel>
            }

            if (it.attrs.attrValues != null && it.attrs.attrValues!!.isNotEmpty()) {
                for (i in it.attrs.attrValues!!) {
                    // For the attribute whose name equals this literal, the display valueName is
                    // stored; for every other attribute the raw value is stored. Both are keyed by
                    // attrId, so a repeated id keeps the last entry.
                    if (i.attrName == "品牌") {
                        categoryAttrMap[i.attrId] = i.valueName
                    } else {
                        categoryAttrMap[i.attrId] = i.value
                    }
                }
            }

            tvMachine.text = it.machine_name

            // Several specs are shown as a list of rows; with none, the form falls back to
            // single-spec mode using getSingleSpec.
            if (it.spec_data != null && it.spec_data.isNotEmpty()) {
                setSpecs(it.spec_data)
            } else {
                databinding.singleSpec = getSingleSpec(it)
            }

            tvZhiManTime.text = it.reset_time_format
            // The tag holds the raw reset_time while the text shows the formatted label;
            // validation and buildParams read the tag, not the text.
            tvZhiManTime.setTag(it.reset_time)

            if (it.specification != null) {
                setAttrs(it.specification)
            }

            val mutableList = it.photos
            val mutableList1 = it.photos_detail
            // The "+N" badge appears only for two or more photos, so with 3 photos it reads "+3",
            // and with 0 or 1 photo it is hidden.
            if (mutableList.size > 1) {
                ll_PhotoNum.visibility = View.VISIBLE
                tvPhotoNum.setText("+" + mutableList.size)
            } else {
                ll_PhotoNum.visibility = View.GONE
            }

            if (mutableList1.size > 1) {
                ll_JianjiePhotoNum.visibility = View.VISIBLE
                tvJianjiePhotoNum.setText("+" + mutableList1.size)
            } else {
                ll_JianjiePhotoNum.visibility = View.GONE
            }
        }

        goodsInfoViewModel.uploadResult.observe(this) {
            if (it == null) return@observe
            databinding.goodsInfo?.photo_img = it.img
            databinding.goodsInfo?.photo = it.photo
        }

        goodsInfoViewModel.createOrEditResult.observe(this) {
            setResult(Activity.RESULT_OK)
            finish()
        }

        goodsInfoViewModel.deleteResult.observe(this) {
            setResult(Activity.RESULT_OK)
            finish()
        }


    }

    /**
     * Rebuilds the spec rows. Every child except the last one is removed first, so that last child
     * stays at the bottom. Each spec is then inserted at index 0, so the specs [A, B, C] display
     * as C, B, A above the kept child. A null or empty list leaves only the kept child.
     */
    private fun setSpecs(specs: List<SpecificationInfoBean>?) {

        while (llSpecContainer.childCount > 1) {
            llSpecContainer.removeViewAt(0)
        }

        if (specs == null || specs.isEmpty()) {
            return
        }

        for (spec in specs) {
            llSpecContainer.addView(getSpecItemView(llSpecContainer, spec), 0)
        }
    }

    /**
     * The row edits the passed bean in place, and both callers pass goodsInfo.spec_data. Sold-out
     * and fill-up clicks therefore change the data that buildParams serialises later, and the
     * stock text is refreshed by hand.
     */
    private fun getSpecItemView(parent: ViewGroup, spec: SpecificationInfoBean): View {
        val view = LayoutInflater.from(this).inflate(R.layout.item_spec_simple_layout, parent, false)
        view.findViewById<TextView>(R.id.tv_name).text = getString(R.string.simple_spec_name_format, spec.spec_name, spec.price)
        view.findViewById<TextView>(R.id.tv_stock).text = getString(R.string.simple_spec_stock_format, spec.sale_sku, spec.max_sku)
        // Sold-out sets sale_sku to "0"; fill-up copies max_sku. Both do nothing in TangShi mode.
        view.findViewById<TextView>(R.id.tvGuQing).setOnClickListener {
            if(isTangShi) return@setOnClickListener
            spec.sale_sku = "0"
            view.findViewById<TextView>(R.id.tv_stock).text = getString(R.string.simple_spec_stock_format, spec.sale_sku, spec.max_sku)
        }
        view.findViewById<TextView>(R.id.tvZhiMan).setOnClickListener {
            if(isTangShi) return@setOnClickListener
            spec.sale_sku = spec.max_sku
            view.findViewById<TextView>(R.id.tv_stock).text = getString(R.string.simple_spec_stock_format, spec.sale_sku, spec.max_sku)
        }
        view.setTag(spec)
        return view
    }


    /**
     * Uses the same rebuild rule as setSpecs: the last child is kept and rows are prepended, so
     * attributes show in reverse order.
     */
    private fun setAttrs(attrs: List<AttributeInfoBean>?) {

        while (llAttrContainer.childCount > 1) {
            llAttrContainer.removeViewAt(0)
        }

        if (attrs == null || attrs.isEmpty()) {
            return
        }

        for (attr in attrs) {
            llAttrContainer.addView(getAttrItemView(llAttrContainer, attr), 0)
        }
    }

    private fun getAttrItemView(parent: ViewGroup, attr: AttributeInfoBean): View {
        val view = LayoutInflater.from(this).inflate(R.layout.item_attr_simple_layout, parent, false)

        view.findViewById<TextView>(R.id.tv_attr_name)?.text = attr.key

        // Joins the values with commas and drops the final comma when the result is longer than
        // one character, so ["hot", "cold"] builds "hot,cold," and shows "hot,cold"; an empty list
        // shows "".
        view.findViewById<TextView>(R.id.tv_sub_name)?.let { tvSubName ->
            val sb = StringBuilder()
            for (sub in attr.`val`) {
                sb.append(sub)
                sb.append(",")
            }
            val subName = if (sb.length > 1) {
                sb.substring(0, sb.length - 1)
            } else {
                sb.toString()
            }

            tvSubName.text = subName


        }


        return view
    }
    private fun initView() {
        title_name.setText(if (isEdit) R.string.修改商品 else R.string.添加商品)

        right_tv.setText(R.string.完成)
        right_tv.visibility = View.VISIBLE

        tvMachine.setOnClickListener {
            showSelectMachineDialog()
        }

        // buildParams returns null after showing a tip when validation fails, so nothing is sent;
        // otherwise the JSON text is submitted with isEdit as the edit flag.
        right_tv.setOnClickListener {
            buildParams()?.let { it1 ->

                if (isEdit) {
                    goodsInfoViewModel.requestCreateOrEditGoods(this, it1.toString(), true)
                }else{
                    goodsInfoViewModel.requestCreateOrEditGoods(this, it1.toString(), false)
                }
            }
        }

        // Delete needs a product id; with none the click does nothing.
        tvDelete.setOnClickListener {
            if (productId != null) {
                goodsInfoViewModel.requestDeleteGoods(this, productId!!)
            }
        }

        title_back.setOnClickListener { finish() }
        tv_type.setOnClickListener {
            showShopTypeDialog()
        }

        tvUnit.setOnClickListener {
            showUnitDialog()
        }
        tvChuCan.setOnClickListener {
            showChucanDialog()
        }

        // The current cate_data is handed over so the category screen can preselect it, and the
        // result arrives under REQUEST_CODE_CATE.
        tvCate.setOnClickListener {
            startActivityForResult(SelectCateActivity.buildIntent(this, databinding.goodsInfo?.cate_data, isTangShi), REQUEST_CODE_CATE)
        }

        tvGuQing.setOnClickListener {
            databinding.singleSpec?.sale_sku = 0.toString()
            // generated binding field id
            databinding.notifyPropertyChanged(14)
        }

        tvZhiMan.setOnClickListener {
            databinding.singleSpec?.apply {
                sale_sku = max_sku
            }
        }
        // Seeds the spec manager with the current single spec, taking its name from the goods name
        // field, so converting to several specs keeps what was already entered.
        tvAddMultiple.setOnClickListener {
            val tempSpecData = arrayListOf<SpecificationInfoBean>()

            // Uses the bound single spec, or if it is null, one derived from goodsInfo via
            // getSingleSpec.
            val singleSpec = databinding.singleSpec ?: databinding.goodsInfo?.let { getSingleSpec(it) }
            singleSpec?.spec_name = databinding.etName.text.toString()
            singleSpec?.apply {
                tempSpecData.add(this)
            }


            startActivityForResult(SpecificationManagerActivity.buildIntent(this, tempSpecData), REQUEST_CODE_SPEC)
        }
        tvManagerSpec.setOnClickListener {
            val specData = databinding.goodsInfo?.spec_data ?: arrayListOf()
            // The existing list is passed as is when it is already an ArrayList; otherwise it is
            // copied into one for the intent.
            val tempSpecData = specData as? ArrayList<SpecificationInfoBean> ?: ArrayList(specData)
            startActivityForResult(SpecificationManagerActivity.buildIntent(this, tempSpecData, isTangShi), REQUEST_CODE_SPEC)
        }
        tvAddAttr.setOnClickListener {
            startActivityForResult(ManageAttributeActivity.buildIntent(this, null), REQUEST_CODE_ATTR)
        }
        // Managing attributes needs an existing specification list; with null, the click does
        // nothing.
        tvManagerAttr.setOnClickListener {
            databinding.goodsInfo?.specification?.let {
                startActivityForResult(ManageAttributeActivity.buildIntent(this, it), REQUEST_CODE_ATTR)
            }
        }
        ivQuestion.setOnClickListener {
            showAlterDialog(R.string.置满提示, null)
        }

        // The fill-up time group is visible only while the toggle is on, which matches the rule
        // that validation requires a time only when the toggle is checked.
        tb_zhi_man.setOnCheckedChangeListener { button, isChecked ->
            group_zhi_man.isVisible = isChecked
        }
        // Both photo screens receive the whole bean; the "is_jianjie" extra, "0" here and "1"
        // below, and the separate request codes tell the two photo sets apart on return.
        ivGoodsPic.setOnClickListener {
            val intent = Intent(this, AddGoodsPhotoActivity::class.java)
            intent.putExtra("edit_goodsbean", databinding.goodsInfo as java.io.Serializable?)

            intent.putExtra("is_jianjie", "0")
            startActivityForResult(intent, REQUEST_ADD_PHOTOS)
        }
        ivGoodsPicJianjie.setOnClickListener {
            val intent = Intent(this, AddGoodsPhotoActivity::class.java)
            intent.putExtra("edit_goodsbean", databinding.goodsInfo as java.io.Serializable?)

            intent.putExtra("is_jianjie", "1")
            startActivityForResult(intent, REQUEST_ADD_JIANJIE_PHOTOS)
        }
        tvZhiManTime.setOnClickListener {
            showSelectTimeDialog()
        }
    }
    /**
     * Does nothing until the view model's unitAndTime response has a non-empty chucan_time list;
     * the chosen label and time are written into goodsInfo, and validation requires chucan_time.
     */
    private fun showChucanDialog() {
        val list = (goodsInfoViewModel.unitAndTime.value)?.chucan_time ?: return
        if (list.isEmpty()) return

        val dialog = UnitSelectDialog<GoodsUnitAndTimeResponse.TimeInfo>(this)
        dialog.setOptions(list)
        dialog.setTitle(getString(R.string.chu_can))
        dialog.setOnConfirmListener {
            databinding.goodsInfo?.apply {
                chucan_time_label = it.label
                chucan_time = it.time
                tvChuCan.setText(it.label)
            }
        }
        dialog.show()
    }

    /**
     * Shows the options from unitAndTime.settime; an empty or absent list shows nothing.
     */
    private fun showSelectTimeDialog() {
        val list = (goodsInfoViewModel.unitAndTime.value)?.settime ?: return
        if (list.isEmpty()) {
            return
        }
        val dialog = UniversalItemDialog<String>(this)
        dialog.setItems(list)
        // The formatted text is only for display, while the tag gets the raw item, which
        // buildParams sends as reset_time.
        dialog.setOnItemSelectLisener { position, item ->
            tvZhiManTime.text = getString(R.string.rest_time_format, item)
            tvZhiManTime.tag = item
        }
        dialog.show()
    }

    /**
     * Position 0 opens the gallery; any other position asks for camera permission first. Both
     * paths come back through onActivityResult, which uploads the first path, and the uploadResult
     * observer then sets photo_img and photo.
     */
    private fun showPhotoDialog() {
        val dialog = UniversalItemDialog<String>(this)
        val items = arrayListOf<String>()
        items.add(getString(R.string.相册))
        items.add(getString(R.string.拍照))
        dialog.setItems(items)
        dialog.setOnItemSelectLisener { position, item ->
            if (position == 0) {
                selectPhoto(this, REQUEST_CODE_SELECT_PIC, 1, 60)
            } else {
                // Denied permission shows an alert instead of the camera.
                rxPermission.request(Manifest.permission.CAMERA)
                        .subscribe {
                            if (it) {
                                openCamera(this, REQUEST_CODE_TAKE_PHOTO, 60)
                            } else {
                                showAlterDialog(R.string.camera_permission, null, R.string.确定)
                            }
                        }
            }
        }
        dialog.show()
    }

    private fun showShopTypeDialog() {
        ShopTypeDialog().show(supportFragmentManager, "ShopTypeDialog")
    }

    private fun showUnitDialog() {
        // An absent or empty unit list makes the click do nothing; the choice only sets tvUnit's
        // text.
        val list = (goodsInfoViewModel.unitAndTime.value)?.unit.takeUnless { null == it || it.isEmpty() } ?: return
        val dialog = UnitSelectDialog<String>(this)
        dialog.setTitle(getString(R.string.选择单位))
        dialog.setOptions(list)
        dialog.setOnConfirmListener {
            tvUnit.text = it
        }
        dialog.show()
    }

    /**
     * These two request codes are instance fields with values distinct from the companion codes 18
     * to 23, so every branch in onActivityResult is reachable.
     */
    private val REQUEST_ADD_PHOTOS = 512
    private val REQUEST_ADD_JIANJIE_PHOTOS = 513

    /**
     * Every branch runs only for RESULT_OK, so a cancelled sub-screen leaves the bean unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            REQUEST_ADD_PHOTOS -> {
                val allPhotos = data?.getSerializableExtra("allPhotos") as ArrayList<UploadGoodsImgBean>
                // The badge is updated before the empty check, so an empty result hides it but
                // leaves the stored photos as they were.
                if (allPhotos.size > 1) {
                    ll_PhotoNum.visibility = View.VISIBLE
                    tvPhotoNum.setText("+" + allPhotos.size)
                } else {
                    ll_PhotoNum.visibility = View.GONE
                }

                // upPhotos, which buildParams sends as "photo", is replaced every time, and the
                // first photo becomes the cover.
                if (allPhotos.isEmpty()) return
                databinding.goodsInfo?.apply {
                    upPhotos = allPhotos
                    photo_img = allPhotos[0].img

                    if (photos == null) {
                        photos = ArrayList()
                    }

                    if (photos_urls == null) {
                        photos_urls = ArrayList()
                    }

                    // photos and photos_urls are rebuilt from allPhotos only when the stored count
                    // differs from the returned count; with 2 stored and 3 returned both lists are
                    // refilled, while with 3 and 3 they are left as they were.
                    if (photos.size != allPhotos.size) {
                        photos.clear()
                        for (index in allPhotos) {
                            photos.add(index.img)
                        }

                        photos_urls.clear()
                        for (index in allPhotos) {
                            photos_urls.add(index.photo)
                        }
                    }
                }
            }
            REQUEST_ADD_JIANJIE_PHOTOS -> {
                val allJianjiePhotos = data?.getSerializableExtra("allPhotos") as ArrayList<UploadGoodsImgBean>

                Log.d("GoodsDetail", "商品详情内接受到的数据 == ${allJianjiePhotos.size}")
                Log.d("GoodsDetail", "商品详情内接受到的数据 == ${allJianjiePhotos.toString()}")


                // Unlike the main photo branch, an empty result returns before the badge is
                // touched.
                if (allJianjiePhotos.size == 0) return
                if (allJianjiePhotos.size > 1) {
                    ll_JianjiePhotoNum.visibility = View.VISIBLE
                    tvJianjiePhotoNum.setText("+" + allJianjiePhotos.size)
                } else {
                    ll_JianjiePhotoNum.visibility = View.GONE
                }
                databinding.goodsInfo?.apply {
                    upJianjiePhotos = allJianjiePhotos
                    photo_jianjie_img = allJianjiePhotos[0].img

                    if (photos_detail == null) {
                        photos_detail = ArrayList()
                    }
                    if (photos_detail_urls == null) {
                        photos_detail_urls = ArrayList()
                    }

                    // Follows the same count-difference rule as above, applied to photos_detail
                    // and photos_detail_urls.
                    if (photos_detail.size != allJianjiePhotos!!.size) {
                        photos_detail.clear()
                        for (index in allJianjiePhotos) {
                            photos_detail.add(index.img)
                        }

                        photos_detail_urls.clear()
                        for (index in allJianjiePhotos) {
                            photos_detail_urls.add(index.photo)
                        }
                    }
                }

            }
            // A missing or empty selection keeps the previous categories, so cate_data never
            // becomes empty from here.
            REQUEST_CODE_CATE -> {
                val selectedCates = data?.getSerializableExtra("selectedCates") as? ArrayList<SubCateInfoBean> ?: return
                if (selectedCates.isEmpty()) return

                databinding.goodsInfo?.cate_data = selectedCates
            }
            REQUEST_CODE_SPEC -> {
                val specs = data?.getSerializableExtra("specs") as? ArrayList<SpecificationInfoBean> ?: return

                // One spec switches to single-spec mode: spec_data is cleared and its name is
                // copied into the goods name field. Two or more specs switch to list mode. Zero
                // specs changes nothing, but the rows are still redrawn.
                if (specs.size == 1) {
                    databinding.goodsInfo?.spec_data = null

                    databinding.singleSpec = specs[0]
                    databinding.etName.setText(specs[0].spec_name)
                } else if (specs.size > 1) {
                    databinding.goodsInfo?.spec_data = specs
                    databinding.singleSpec = null
                }

                setSpecs(databinding.goodsInfo?.spec_data)
            }
            REQUEST_CODE_ATTR -> {
                // The safe cast yields null when no list came back, and that null clears both the
                // specification and the rows.
                val attrs = data?.getSerializableExtra("attributes") as? ArrayList<AttributeInfoBean>

                databinding.goodsInfo?.specification = attrs
                setAttrs(attrs)
            }
            // Only the first returned path is uploaded.
            REQUEST_CODE_TAKE_PHOTO, REQUEST_CODE_SELECT_PIC -> {
                val paths = parseResult(data, resultCode) ?: return
                if (paths.isEmpty()) return

                goodsInfoViewModel.uploadPhoto(this, paths[0])

            }
        }
    }

    //检查数据是否完整
    private fun checkDataIntegrity(): Boolean {
        // Returns false on the first missing item: title, unit, cover image, categories, or a
        // fill-up time while the toggle is on. In machine mode it also needs machine_id and
        // huodao. Otherwise, when spec_data is null, the single spec must pass checkIntegrity. It
        // then requires chucan_time.
        val goodsInfo = databinding.goodsInfo ?: return false
        if (TextUtils.isEmpty(goodsInfo.title) || TextUtils.isEmpty(goodsInfo.unit) || TextUtils.isEmpty(goodsInfo.photo_img))
            return false
        if (goodsInfo.cate_data.isNullOrEmpty()) return false

        if (tb_zhi_man.isChecked && tvZhiManTime.tag == null) return false

        if (isMachine) {
            if (goodsInfo.machine_id.isNullOrEmpty()) return false
            if (goodsInfo.huodao.isNullOrEmpty()) return false

        } else {
            if (goodsInfo.spec_data == null) {
                // Copies the typed name into the single spec before checking, so this validation
                // also changes the bean that buildParams later sends.
                databinding.singleSpec?.apply { spec_name = etName.text.toString() }
                // A null single spec counts as failing.
                val doChecked = databinding.singleSpec?.let { checkIntegrity(it) } ?: false
                if (!doChecked)
                    return false
            }
        }

        if (goodsInfo.chucan_time.isNullOrEmpty()) return false
        // The tag may be null or non-String when it comes from reset_time, so only a String
        // is accepted.
        if (tb_zhi_man.isChecked && tvZhiManTime.tag !is String) return false

        return true
    }

    /**
     * Validation runs first and shows a tip on failure, so the caller only ever gets complete data
     * or null.
     */
    private fun buildParams(): JSONObject? {
       val isOk = checkDataIntegrity()
        if (!isOk) {
            tipMessage(R.string.请将信息补充完整)
            return null
        }

        val goodsInfo = databinding.goodsInfo ?: return null

        // Each optional array stays null when its source is null; org.json drops a key whose value
        // is put as null, so "spec", "photo", "photos_detail" and "specification" are omitted
        // rather than sent empty.
        val jsonSpecData = goodsInfo.spec_data?.let {
            val jsonArray = JSONArray()
            it.forEach {
                jsonArray.put(it.toJson())
            }
            jsonArray
        }
        val jsonCateData = JSONArray()
        val jsonPhotos = goodsInfo.upPhotos?.let { upPhotos ->
            JSONArray().apply {
                upPhotos.forEach { bean -> put(bean.photo) }
            }
        }

        val jsonJianjiePhotos = goodsInfo.upJianjiePhotos?.let { upPhotos ->
            JSONArray().apply {
                upPhotos.forEach { put(it.photo) }
            }
        }

        val jsonAttrs = goodsInfo.specification?.let {
            val jsonArray = JSONArray()
            it.forEach { jsonArray.put(it.toJson()) }
            jsonArray
        }

        goodsInfo.cate_data.forEach {
            jsonCateData.put(it.cate_id)
        }
        val jsonParams = JSONObject()
        jsonParams.put("title", goodsInfo.title)
        jsonParams.put("unit", goodsInfo.unit)
        jsonParams.put("is_hot", if (tbHot.isChecked) 1 else 0)
        jsonParams.put("is_must", if (tbMust.isChecked) 1 else 0)
        jsonParams.put("is_tuijian", if (tbRecommend.isChecked) 1 else 0)

        jsonParams.put("is_reset", if (tb_zhi_man.isChecked) 1 else 0)
        jsonParams.put("machine_id", goodsInfo.machine_id)
        jsonParams.put("huodao", goodsInfo.huodao)

        jsonParams.put("spec", jsonSpecData)
        jsonParams.put("photo", jsonPhotos)
        jsonParams.put("photos_detail", jsonJianjiePhotos)
        jsonParams.put("cate_id", jsonCateData)
        jsonParams.put("specification", jsonAttrs)
        jsonParams.put("orderby", goodsInfo.orderby)
        jsonParams.put("chucan_time", goodsInfo.chucan_time)
        // reset_time is sent only with the toggle on, while is_reset is always sent as 1 or 0.
        if (tb_zhi_man.isChecked) {
            val time = tvZhiManTime.tag as? String
            jsonParams.put("reset_time", time)
        }
        // The single-spec price fields are added in both modes, defaulting empty sale_sku and
        // package_price to "0" on the bean itself; for example a blank sale_sku is sent as "0".
        val singleSpec: SpecificationInfoBean? = databinding.singleSpec ?: databinding.goodsInfo?.let { getSingleSpec(it) }
        singleSpec?.apply {
            if (TextUtils.isEmpty(sale_sku)) {
                sale_sku = 0.toString()
            }
            if (TextUtils.isEmpty(package_price)) {
                package_price = 0.toString()
            }
            jsonParams.put("price", price)
            jsonParams.put("package_price", package_price)
           jsonParams.put("sale_sku", sale_sku)
            jsonParams.put("max_sku", max_sku)
        }

        // Only an existing product carries product_id, which lets the server tell an edit from a
        // create.
        goodsInfo.product_id?.apply {
            jsonParams.put("product_id", this)
        }
        jsonParams.put("category", categoryID)
        // The attribute map is wrapped as a JSON object keyed by attribute id.
        jsonParams.put("categoryattr", org.json.JSONObject((categoryAttrMap)))
        return jsonParams
    }

    companion object {

        /**
         * These codes route results in onActivityResult and must stay distinct from 512 and 513.
         */
        private const val REQUEST_CODE_CATE = 18
        private const val REQUEST_CODE_SPEC = 19
        private const val REQUEST_CODE_ATTR = 20

        private const val REQUEST_CODE_SELECT_PIC = 21
        private const val REQUEST_CODE_TAKE_PHOTO = 22
        private const val REQUEST_CODE_CROP = 23

        private const val INTENT_PARAM_PRODUCT_ID = "productId"
        private const val INTENT_PARAM_IS_TANG_SHI = "isTangShi"

        /**
         * A null productId leaves the extra out, which opens the screen in add mode; isTangShi is
         * always written and defaults to false.
         */
        @JvmStatic
        fun buildIntent(context: Context, productId: String?=null, isTangShi: Boolean = false): Intent {
            val intent = Intent(context, GoodsDetailActivity::class.java)
            if (productId != null) {
                intent.putExtra(INTENT_PARAM_PRODUCT_ID, productId)
            }
            intent.putExtra(INTENT_PARAM_IS_TANG_SHI, isTangShi)
            return intent
        }
    }


}
