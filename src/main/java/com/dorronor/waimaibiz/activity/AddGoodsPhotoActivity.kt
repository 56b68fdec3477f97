/*
 * Lets the user build a photo list for a goods item, either from the gallery through
 * MultiImageSelector or from the camera followed by a crop step, and uploads it through
 * AddGoodsPhotoViewModel. allPhotos is the shared list of local paths or existing URLs:
 * onActivityResult fills it, showPhotoOnPage renders it and the delete listener trims it. When
 * mIsJianjie is set, the photos_detail lists of the received GoodsInfoBean are used; otherwise the
 * photos lists are used. Tapping the title's right button starts the upload. When allPhotosUrl
 * emits, the bean's existing entries and the returned ones are merged into UploadGoodsImgBean
 * items and sent back as the "allPhotos" result before the activity finishes.
 */
package com.dorronor.waimaibiz.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.biz.httputils.mode.UploadGoodsImgBean
import com.dorronor.waimaibiz.R
import com.dorronor.waimaibiz.dialog.UniversalItemDialog
import com.dorronor.waimaibiz.model.GoodsInfoBean
import com.dorronor.waimaibiz.utils.showAlterDialog
import com.dorronor.waimaibiz.utils.ImageCaptureManager
import com.dorronor.waimaibiz.viewmodel.AddGoodsPhotoViewModel
import com.dorronor.waimaibiz.widget.AddMultablePhotosLinearlayout
import com.dorronor.waimaibiz.widget.MyTitle
import com.tbruyelle.rxpermissions2.RxPermissions
import me.nereo.multi_image_selector.MultiImageSelector
import java.io.File

class AddGoodsPhotoActivity : BaseActivity() {
    /**
     * Set from the "is_jianjie" extra. It selects the photos_detail lists, a 20-photo gallery
     * limit and the other title, instead of the photos lists with a limit of 6.
     */
    var mIsJianjie = false
    /**
     * Assigned from the "edit_goodsbean" extra in onCreate. Its paired URL and photo lists are
     * trimmed on delete and read again when the result is built.
     */
    lateinit var receivedGoodsBean: GoodsInfoBean
    lateinit var mAddGoodsPhotoViewModel: AddGoodsPhotoViewModel

    private val rxPermission = RxPermissions(this)
    /**
     * Holds the path of the camera capture in currentPhotoPath, which is read back when
     * REQUEST_CODE_TAKE_PHOTO returns.
     */
    private val imageCaptureManager = ImageCaptureManager(this)
    /**
     * Paths or URLs currently shown and sent for upload. A gallery result replaces the whole list,
     * while a crop result appends one entry.
     */
    private val allPhotos = ArrayList<String>()


    companion object {
        // These three request codes tell apart the gallery, camera and crop flows in
        // onActivityResult.
        private const val REQUEST_CODE_SELECT_PIC = 21
        private const val REQUEST_CODE_TAKE_PHOTO = 22
        private const val REQUEST_CODE_CROP = 23

        fun logd(msg: String) {
            Log.d("jyw", msg)
        }
    }

    /**
     * Changed only through setShowPlaceHolder. While it is true, a right-button tap is ignored, so
     * a second upload cannot start.
     */
    var isUploading = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_goods_photo)
        // The cast throws if the extra is missing or is not a GoodsInfoBean, so callers must
        // always pass it.
        val mReceivedGoodsBean = intent.getSerializableExtra("edit_goodsbean") as GoodsInfoBean
        val isJianjie = intent.getStringExtra("is_jianjie")
        // Any value other than "1", including null, leaves the default photos mode.
        mIsJianjie = ("1" == isJianjie);
        Companion.logd("是不是简介图片 === $mIsJianjie" );

        if (mIsJianjie){
            findViewById<MyTitle>(R.id.mTitleView).setTitle(getString(R.string.添加简介图片))
        }else{
            findViewById<MyTitle>(R.id.mTitleView).setTitle(getString(R.string.添加商品图片))
        }
        receivedGoodsBean = mReceivedGoodsBean
        Companion.logd("得到的商品详情图 == $mReceivedGoodsBean" )

        mAddGoodsPhotoViewModel = ViewModelProviders.of(this).get(AddGoodsPhotoViewModel::class.java)

        // A non-null emission is turned into the result: the bean's existing entries come first,
        // then the newly returned ones. For example, two kept photos plus one new upload give a
        // three-item list. A null emission only hides the placeholder, so the button can be tapped
        // again.
        mAddGoodsPhotoViewModel.allPhotosUrl.observe(this, Observer {
            if (it != null) {
                //上传图片成功 关闭本页面 并且 返回给上级页面所有的图片
                val all_detail_url = ArrayList<UploadGoodsImgBean>()

                if(!mIsJianjie){
                    //处理原先有的图片
                    receivedGoodsBean?.photos_urls?.forEachIndexed { index, s ->
                        val uploadGoodsImgBean = UploadGoodsImgBean()
                        // photos_urls and photos are read by the same index, so both lists must
                        // stay the same length. The delete handler removes from both at one
                        // position.
                        uploadGoodsImgBean.img = receivedGoodsBean.photos[index]
                        uploadGoodsImgBean.photo = s
                        all_detail_url.add(uploadGoodsImgBean)
                    }
                    //处理新添加的图片
                    it.forEach {
                        val photo_url = it.img;
                        val photo = it.photo;

                        val uploadGoodsImgBean = UploadGoodsImgBean()
                        uploadGoodsImgBean.img = photo_url
                        uploadGoodsImgBean.photo = photo
                        all_detail_url.add(uploadGoodsImgBean)
                    }

                }else{
                    //处理原先有的图片
                    receivedGoodsBean?.photos_detail_urls?.forEachIndexed { index, s ->
                        val uploadGoodsImgBean = UploadGoodsImgBean()
                        // This uses the same index pairing as above, here between
                        // photos_detail_urls and photos_detail.
                        uploadGoodsImgBean.img = receivedGoodsBean.photos_detail[index]
                        uploadGoodsImgBean.photo = s
                        all_detail_url.add(uploadGoodsImgBean)
                    }
                    //处理新添加的图片
                    it.forEach {
                        val photo_url = it.img;
                        val photo = it.photo;

                        val uploadGoodsImgBean = UploadGoodsImgBean()
                        uploadGoodsImgBean.img = photo_url
                        uploadGoodsImgBean.photo = photo
                        all_detail_url.add(uploadGoodsImgBean)
                    }
                }
                /**
                 * 把 服务器返回的图片列表返回给 上级页面
                 */
                val resultIntent = Intent()
                // The merged list goes back to the caller as an ArrayList extra under "allPhotos".
                resultIntent.putExtra("allPhotos", all_detail_url)
                setResult(Activity.RESULT_OK, resultIntent)
                // The placeholder is hidden and isUploading reset before finish.
                setShowPlaceHolder(false)
                finish()

            } else {
                setShowPlaceHolder(false)
            }
        })

        findViewById<MyTitle>(R.id.mTitleView).setOnTitleViewActionListener(object : MyTitle.OnTitleViewActionListener {
            override fun onRightBtnClicked() {
                // This branch is empty on purpose: taps during an upload do nothing.
                if (isUploading) {

                } else {
                    //开始上传当前的图片列表  上传成功
                    //关闭页面
                    /**
                     * 上传所有的图片到服务器，返回新的url列表, 组成最终的图片
                     */
                    mAddGoodsPhotoViewModel.requestUploadAllPhotos(allPhotos);
                    //展示上传中
                    setShowPlaceHolder(true);

                }
            }

        })
        // The add tile opens the gallery or camera chooser.
        findViewById<AddMultablePhotosLinearlayout>(R.id.mAddPhotoView).setOnAddViewActionListener(object : AddMultablePhotosLinearlayout.OnAddViewActionListener {
            override fun onAddClicked() {
                //开始选择照片
                Companion.logd("开始选择照片")
                showPhotoDialog()
            }

        })
        //处理一下界面
        if (mIsJianjie) {
            // Existing photos are preloaded so they show up and are included in the next upload. A
            // null or empty list leaves allPhotos empty.
            val photos_detail = receivedGoodsBean?.photos_detail
            val photos_detail_urls = receivedGoodsBean?.photos_detail_urls

            if (photos_detail != null && photos_detail.size > 0) {
                allPhotos.clear()
                allPhotos.addAll(photos_detail)
                showPhotoOnPage()
            }
        } else {
            val photos = receivedGoodsBean?.photos
            val photos_urls = receivedGoodsBean?.photos_urls
            if (photos != null && photos.size > 0) {
                allPhotos.clear()
                allPhotos.addAll(photos)
                showPhotoOnPage()
            }

        }
    }

    /**
     * Keeps isUploading and the overlay in step. The upload start and both observer outcomes all
     * go through here.
     */
    private fun setShowPlaceHolder(b: Boolean) {
        isUploading = b
        if (b) {
            findViewById<LinearLayout>(R.id.ll_placeholder).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.ll_placeholder).visibility = View.GONE
        }
    }

    /**
     * Position 0 is the gallery and any other position is the camera, matching the order the items
     * are added below.
     */
    private fun showPhotoDialog() {
        val uniDialog = UniversalItemDialog<String>(this)
        val items = ArrayList<String>()
        items.add(getString(R.string.相册))
        items.add(getString(R.string.拍照))


        uniDialog.setItems(items)
        uniDialog.setOnItemSelectLisener { position, item ->
            if (position == 0) {
                //相册
                if (mIsJianjie) {

                    // The current list is passed as origin, so the returned selection is the full
                    // set and replaces allPhotos in onActivityResult instead of adding to it.
                    MultiImageSelector.create().multi().count(20)
                            .origin(allPhotos).start(this, REQUEST_CODE_SELECT_PIC)
                } else {
                    MultiImageSelector.create().multi().count(6)
                            .origin(allPhotos).start(this, REQUEST_CODE_SELECT_PIC)

                }
            } else {
                //拍照
                rxPermission.request(Manifest.permission.CAMERA).subscribe { it ->
                    if (it) {
                        // The capture starts only once CAMERA is granted. A denial shows the
                        // camera_permission alert instead.
                        startActivityForResult(imageCaptureManager.dispatchTakePictureIntent(), REQUEST_CODE_TAKE_PHOTO);
                    } else {
                        //拒绝就弹出告知去设置
                        showAlterDialog(R.string.camera_permission, null, R.string.确定, 0, 0, null, null)
                    }
                }
            }
        }
        uniDialog.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results from any of the three flows are ignored, leaving allPhotos unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            REQUEST_CODE_SELECT_PIC -> {
                // If "select_result" is absent, allPhotos is still cleared, because the clear runs
                // before the null-checked loop.
                val resultList = data?.getStringArrayListExtra("select_result")
                val iterator = resultList?.iterator()
                this.allPhotos.clear()
                while (iterator != null && iterator.hasNext()) {
                    val next = iterator.next()
                    this.allPhotos.add(next)
                }
                showPhotoOnPage()

                Log.d("jyw", "选择相册后所有的照片" + this.allPhotos)
            }

            REQUEST_CODE_TAKE_PHOTO -> {
                val currentPhotoPath = imageCaptureManager.currentPhotoPath
                // A captured photo is cropped before it joins the list.
                startActivityForResult(CropActivity.buildIntent(this, Uri.fromFile(File(currentPhotoPath))), REQUEST_CODE_CROP)
            }

            REQUEST_CODE_CROP -> {
                // Returns without changes when the crop result carries no path.
                val currentPath = data?.getStringExtra("crop_photo_path") ?: return
                // The crop result is appended, so camera photos add to any gallery selection and
                // the selector's count limit does not cover them.
                this.allPhotos.add(currentPath)

                Log.d("jyw", "拍照后所有的照片" + this.allPhotos)

                showPhotoOnPage()
            }

            else -> {}
        }
    }

    /**
     * Each call re-renders allPhotos and registers the delete listener again.
     */
    fun showPhotoOnPage() {
        /**
         * 让本页面 展示选择的列表中的所有照片
         * 位置 相当于是已经选择了本地的路径，所以 采用的时候要采用本地的路径
         */
        findViewById<AddMultablePhotosLinearlayout>(R.id.mAddPhotoView).showPhotos(allPhotos, receivedGoodsBean, mIsJianjie)
        //监听删除事件
        findViewById<AddMultablePhotosLinearlayout>(R.id.mAddPhotoView).setOnPhotoActionListener(object : AddMultablePhotosLinearlayout.OnPhotoActionListener {
            override fun onPhotoDelete(position: Int, url: String?) {
                val mUrl = url
                if (mUrl != null) {
                    /**
                     * 如果 传递过来的url是我们上传过的
                     */
                    if (mUrl.contains("http")) {
                        if (!mIsJianjie) {
                            receivedGoodsBean.photos_urls?.removeAt(position)
                            receivedGoodsBean.photos?.removeAt(position)
                            logd("当前存在的传递到后台的地址 == " + receivedGoodsBean.photos_urls)

                        } else {
                            receivedGoodsBean.photos_detail_urls?.removeAt(position)
                            receivedGoodsBean.photos_detail?.removeAt(position)
                            logd("当前存在的传递到后台的地址 == " + receivedGoodsBean.photos_detail_urls)
                        }
                    }
                    // Removal by value drops only the first equal entry.
                    if (allPhotos.contains(mUrl)) {
                        /**
                         * 如果 传递过来的地址 在我们需要处理的集合中存在
                         */
                        allPhotos.remove(mUrl);
                        logd("当前需要显示的图片地址 == " + allPhotos)

                    }

                }
            }

        })


    }

}
