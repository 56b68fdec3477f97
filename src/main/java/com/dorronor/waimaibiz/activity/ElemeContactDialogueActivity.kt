/*
 * Runs a chat screen for one message group. onCreate reads the conversation ids from intent
 * extras, then fetches the participants, the quick-reply phrases and the message list through
 * HttpUtils, and hands each result to the ElemeContactDialoguePage view. That view calls back into
 * this activity through OnContactDialogActionListener to send text, voice and images, play
 * recordings, pick photos and call support. The wechat flag moves message fetching and text
 * sending to the Api endpoints. Shared state is the ids read in onCreate, the support number and
 * staff flag filled by the persons request, the quick-text dialog, and one MediaPlayer that lives
 * from onCreate to onDestroy.
 */
package com.dorronor.waimaibiz.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Message
import android.text.TextUtils
import android.util.Log
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.dorronor.waimaibiz.MyApplication
import com.dorronor.waimaibiz.R
import com.dorronor.waimaibiz.dialog.CallPhoneKefuDialog
import com.dorronor.waimaibiz.fragment.AddQuickTextDialog
import com.dorronor.waimaibiz.fragment.LookPhotoDialog
import com.dorronor.waimaibiz.model.Api
import com.dorronor.waimaibiz.model.ContactPersonsInfoBean
import com.dorronor.waimaibiz.model.ContactResponseBean
import com.dorronor.waimaibiz.model.ElemeMsgRespBean
import com.dorronor.waimaibiz.service.MyMsgLooperService
import com.dorronor.waimaibiz.utils.HttpUtils
import com.dorronor.waimaibiz.utils.ImageCaptureManager
import com.dorronor.waimaibiz.utils.OnRequestSuccessCallback
import com.dorronor.waimaibiz.utils.openCamera
import com.dorronor.waimaibiz.utils.parseResult
import com.dorronor.waimaibiz.utils.selectPhoto
import com.dorronor.waimaibiz.utils.ToastUtil
import com.dorronor.waimaibiz.widget.ElemeContactDialoguePage
import com.tbruyelle.rxpermissions2.RxPermissions
import kotlinx.android.synthetic.main.activity_eleme_contact_dialogue.*
import org.json.JSONObject

/**
 * Serves as its own page listener, so every action on the dialogue page ends up in one of the
 * overrides below and runs on the main thread.
 */
class ElemeContactDialogueActivity : AppCompatActivity(),
    ElemeContactDialoguePage.OnContactDialogActionListener {

    /**
     * Both helpers are built when the activity object is constructed, before onCreate runs.
     */
    private val rxPermission = RxPermissions(this)
    private val imageCaptureManager = ImageCaptureManager(this)

    private lateinit var mMsgServiceIntent: Intent
    private lateinit var mAddQuickTextDialog: AddQuickTextDialog
    /**
     * Stays null until conn receives the binder, so every use goes through a safe call.
     */
    private var mMsgBinder: MyMsgLooperService.MsgBinder? = null
    private lateinit var mLookPhotoDialog: LookPhotoDialog
    /**
     * Created at the end of onCreate and released and nulled in onDestroy. onStartSound does
     * nothing while it is null.
     */
    private var mMediaPlayer: MediaPlayer? = null

    private val gson = Gson()

    /**
     * 饿了么关联的shopid
     */
    private var appPoiCode = ""

    /**
     * A账号 open_user_id
     */
    private var openUserID = ""

    /**
     * 群id
     */
    private var groupID = ""

    /**
     * B账号（分销员/顾客） open_user_id, 多个以 , 分隔
     */
    private var receiverIDs = ""

    /**
     * Filled from the "kefu_phone" extra or later from kefu_mobile in the persons response.
     * onClickCallKefu does nothing while it is null or empty.
     */
    private var mKefuPhone: String? = null


    private var userID = ""

    /** A WeChat conversation (Utils.goChatPage for its row): its messages and texts use the generic endpoints. */
    private var wechat = false

    /**
     * Both flags hold the strings "0" or "1". Only staffIsReceiver is recomputed, by
     * requestPersonsInfo, and it reaches the page through initShopAndStaffStatus.
     */
    var shopIsReceiver = "0"
    var staffIsReceiver = "0"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_eleme_contact_dialogue)

        try {

            // Any extra that is missing leaves "" (or null for mKefuPhone, "0" for the flags), and
            // the catch keeps onCreate going with those defaults. getIntent sets only the poi code,
            // group id, receiver ids and user id; the support number and the staff flag come from
            // requestPersonsInfo.
            appPoiCode = intent?.getStringExtra(PARAMS_APP_POI_CODE) ?: ""
            openUserID = intent?.getStringExtra(PARAMS_OPEN_USER_ID) ?: ""
            groupID = intent?.getStringExtra(PARAMS_GROUP_ID) ?: ""
            receiverIDs = intent?.getStringExtra("receiver_ids") ?: ""
            userID = intent?.getStringExtra("user_id") ?: ""
            wechat = intent?.getBooleanExtra(PARAMS_WECHAT, false) ?: false

            shopIsReceiver = intent?.getStringExtra("ShopIsReceiver") ?: "0"
            staffIsReceiver = intent?.getStringExtra("StaffIsReceiver") ?: "0"

            mKefuPhone = intent?.getStringExtra("kefu_phone")

        } catch (e: Exception) {
        }


        // The synthetic mContactDialoguePageView used elsewhere resolves to this same view id.
        // Registering here routes the page's actions to this activity.
        findViewById<ElemeContactDialoguePage>(R.id.mContactDialoguePageView).setOnContactDialogActionListener(
            this
        )
        // initView must run before the user can trigger onAddQuickClicked, because
        // mAddQuickTextDialog is lateinit and would throw if read unassigned.
        initView()
        requestData()
        // startService keeps the service running after unbind, and BIND_AUTO_CREATE delivers the
        // binder to conn. onDestroy only unbinds; it does not stop the service.
        mMsgServiceIntent = Intent(this, MyMsgLooperService::class.java)
        startService(mMsgServiceIntent)
        bindService(mMsgServiceIntent, conn, Context.BIND_AUTO_CREATE)

        mMediaPlayer = MediaPlayer()
    }

    /**
     * Fetches the participants with an empty order_id. On a success code it stores the support
     * number, derives staffIsReceiver and gives the info to the page.
     */
    private fun requestPersonsInfo() {
        val params = JSONObject()
        params.put("order_id", "")

        logd("获取参与人员信息json == $params")

        HttpUtils.postUrl(this,
            "biz/waimai/msg/getmsgdetail",
            params.toString(),
            false,
            object : OnRequestSuccessCallback {
                override fun onSuccess(url: String?, data: String?) {
                    logd("获取参与人员信息的数据 == $data")
                    if (TextUtils.isEmpty(data)) {
                        logd("获取参与人员信息失败")
                        return
                    }
                    val beans = gson.fromJson(data, ContactPersonsInfoBean::class.java)
                    // An error value of "0" marks success; every response parsed in this activity
                    // uses the same convention.
                    if ("0" == beans.error) {
                        beans?.data?.items?.let { info ->
                            mKefuPhone = info.kefu_mobile

                            // For example, a staff_id of "" or "0" gives "0", and any other value
                            // such as "37" gives "1".
                            staffIsReceiver = if ("" != info.staff.staff_id && "0" != info.staff.staff_id) {
                                "1"
                            } else {
                                "0"
                            }

                            mContactDialoguePageView.setPersonsData(info)
                        }
                    } else {
                        logd("获取参与人员信息失败")
                    }

                    // Runs for any non-empty body, whether the request succeeded or not, and
                    // onErrorAnimate also calls it. An empty body returns above and leaves the
                    // page's staff status unset.
                    initShopAndStaffStatus()
                }

                override fun onBeforeAnimate() {
                }

                override fun onErrorAnimate() {
                    logd("获取参与人员信息失败")

                    initShopAndStaffStatus()
                }
            })
    }

    private fun initShopAndStaffStatus() {
        // Pushes the current staffIsReceiver to the page; shopIsReceiver is not passed.
        mContactDialoguePageView.setShopAndStaffStatus(staffIsReceiver)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the bind made in onCreate. Releasing the player here stops any recording still
        // playing.
        unbindService(conn)
        mMediaPlayer?.release()
        mMediaPlayer = null
    }

    private val conn = object : ServiceConnection {
        override fun onServiceDisconnected(name: ComponentName?) {
            logd("与服务断开绑定...")
        }

        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            logd("与服务已建立绑定...")
            // The service must live in this process for this cast to succeed. After the cast the
            // loop is started and an empty callback is installed on the service.
            mMsgBinder = service as MyMsgLooperService.MsgBinder
            mMsgBinder?.startLoopMsg()
            mMsgBinder?.let { serviceBinder ->
                serviceBinder.service?.setCallBack {
                }
            }
        }
    }


    private fun initView() {
        mAddQuickTextDialog = AddQuickTextDialog()
    }


    /**
     * onStartSound calls onStartPlay once the audio is prepared and started, and onPlayComplete
     * when playback reaches the end.
     */
    interface PlayCallBack {
        fun onPlayComplete()
        fun onStartPlay()
    }


    /**
     * reset returns the shared player to its idle state, so a new source can be set even while
     * another clip plays. prepareAsync returns at once and start happens in the prepared listener.
     * Each call replaces both listeners, so only the latest callBack is notified.
     */
    override fun onStartSound(recUrl: String, callBack: PlayCallBack) {
        mMediaPlayer?.let { mediaPlayer ->
            mediaPlayer.reset()
            mediaPlayer.setDataSource(recUrl)
            mediaPlayer.prepareAsync()
            mediaPlayer.setOnPreparedListener {
                logd("加载好了 准备播放...")
                it?.start()
                callBack.onStartPlay()
            }
            mediaPlayer.setOnCompletionListener {
                callBack.onPlayComplete()
            }
        }
    }

    override fun onRecFinished(absolutePath: String?, duration: Long) {
        logd("录音结果返回了准备上传 ... $absolutePath")
        // The duration arrives in milliseconds and is formatted before upload. A null or empty
        // path drops the recording without sending anything.
        val calculteTime = calculateRecDuration(duration)
        if (!TextUtils.isEmpty(absolutePath)) {
            sendRecMsg(absolutePath!!, calculteTime)
        }
    }

    /**
     * 1s - 60s
     * 1m12s
     */
    fun calculateRecDuration(duration: Long): String {
        // Uses integer division on milliseconds. For example, 800 and 1000 both give "1s", 59999
        // gives "59s", and 72000 gives m=1, s=(72000-60000)/1000=12, so "1m12s". Anything of
        // 3600000 or more gives "1h+".
        if (duration <= 1000) return "1s"
        if (duration < 60000) return "${(duration / 1000).toInt()}s"
        if (duration >= 60000 && duration < 3600000) {
            val m = (duration / 60000).toInt()
            val s = ((duration - m * 60000) / 1000).toInt()
            return "${m}m${s}s"
        }
        return "1h+"
    }

    private fun requestData() {
        // Three independent requests, so their responses can arrive in any order.
        requestPersonsInfo()
        requestQuickText()
        requestMsgList(1)
    }

    /**
     * 加载历史信息
     */
    override fun onLoadHistory(page: Int) {
        mContactDialoguePageView.addMessages(arrayListOf())
    }

    /**
     * 消息下拉刷新
     */
    override fun onMessageRefresh(page: Int) {
        // The pull-to-refresh page number is passed straight through.
        requestMsgList(page)
    }

    /**
     * Sends only group_id. The page argument does not reach the server; it only decides whether
     * the result replaces the list (page 1) or is appended to it.
     */
    fun requestMsgList(page: Int) {
        val params = JSONObject()
        params.put("group_id", groupID)

        logd("获取消息列表传递json == $params")

        HttpUtils.postUrl(this,
            if (wechat) Api.GET_ORDER_MSG else "biz/waimai/msg/getmsg_elm_detail",
            params.toString(),
            false,
            object : OnRequestSuccessCallback {
                override fun onSuccess(url: String?, data: String?) {
                    logd("获取到消息列表resp == $data")
                    if (TextUtils.isEmpty(data)) {
                        logd("获取消息列表失败")
                        return
                    }
                    val beans = gson.fromJson(data, ElemeMsgRespBean::class.java)
                    if ("0" == beans.error) {
                        logd("当前页面数 == $page")
                        if (page == 1) {
                            mContactDialoguePageView.setMessages(beans.data)
                        } else {
                            mContactDialoguePageView.addMessages(beans.data)
                        }
                    } else {
                        logd("发送消息失败")
                    }
                }

                override fun onBeforeAnimate() {
                }

                override fun onErrorAnimate() {
                }
            })
    }

    /**
     * The no-argument Handler is built on the main thread during construction, so its messages run
     * there. count lives on the handler object and persists between messages.
     */
    @SuppressLint("HandlerLeak")
    private val mHandler = object : Handler() {
        var count = 0
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // On each SEND_IMAGE_MSG it uploads the allPhotos entry at index count and advances
            // count. Once count reaches a nonzero photosize, count goes back to 0.
            when (msg.what) {
                SEND_IMAGE_MSG -> {
                    if (count == 0 || count < photosize) {
                        val url = allPhotos[count].toString()
                        requestUploadForCallBack(url)
                        count += 1
                    } else {
                        Log.d("jyw", "上传结束了")
                        count = 0
                    }
                }
            }
        }
    }

    /**
     * Sends one local image file as a multipart post together with group_id. A success code clears
     * the page's input. Each call is an independent request.
     */
    private fun requestUploadForCallBack(localurl: String) {
        val params = JSONObject()
        params.put("group_id", groupID)
        HttpUtils.postUrlWithFile(this,
            "biz/waimai/msg/sendimgmsg",
            params.toString(),
            localurl,
            false,
            object : OnRequestSuccessCallback {
                override fun onSuccess(url: String?, data: String?) {
                    logd("发送图片消息resp == $data")
                    if (TextUtils.isEmpty(data)) {
                        logd("发送图片消息失败")
                        return
                    }
                    val beans = gson.fromJson(data, ContactResponseBean::class.java)
                    if ("0" == beans.error) {
                        mContactDialoguePageView.resetInput()
                    } else {
                        logd("发送图片消息失败")
                    }

                }

                override fun onBeforeAnimate() {
                }

                override fun onErrorAnimate() {
                    logd("发送图片消息失败")
                }
            })

    }

    /**
     * Set by sendImageMsg and read by mHandler as its stopping bound.
     */
    var photosize = 0

    /**
     * 发送将要发送的图片
     */
    fun sendImageMsg(paths: ArrayList<String>) {
        logd("当前需要发送的图片路径 == $paths")

        photosize = paths.size

        // Only one message is posted here, so one handler pass runs per call.
        mHandler.sendEmptyMessage(SEND_IMAGE_MSG)


    }


    /**
     * 发送录音消息
     *
     * @param recFilePath 录音文件路径
     * @param recTime 录音时长
     */
    fun sendRecMsg(recFilePath: String, recTime: String) {

        val params = JSONObject()
        // voice_length carries the formatted text from calculateRecDuration, such as "1m12s", not
        // milliseconds.
        params.put("voice_length", recTime)
        params.put("group_id", groupID)

        logd("计算过后的录音时长 == $recTime")
        logd("发送语音消息json == $params")

        HttpUtils.postUrlWithFile(this,
            "biz/waimai/msg/sendvoicemsg",
            params.toString(),
            recFilePath,
            false,
            object : OnRequestSuccessCallback {
                override fun onSuccess(url: String?, data: String?) {
                    logd("发送语音消息resp == $data")
                    if (TextUtils.isEmpty(data)) {
                        logd("发送语音消息失败")
                        return
                    }
                    val beans = gson.fromJson(data, ContactResponseBean::class.java)
                    if ("0" == beans.error) {
                        mContactDialoguePageView.resetInput()
                    } else {
                        logd("发送语音消息失败")
                    }
                }

                override fun onBeforeAnimate() {
                }

                override fun onErrorAnimate() {
                    logd("发送语音消息失败")
                }
            })


    }

    /**
     * 发送文本消息
     */
    override fun sendTextMsg(content: String?) {
        // A null content sends nothing, but an empty string is still posted.
        content?.let {
            val params = JSONObject()
            params.put("msg_content", content)
            params.put("platform_shop_id", appPoiCode)
            params.put("group_id", groupID)
            // Passed on exactly as received from the intent: a comma-separated list of ids.
            params.put("receiver_ids", receiverIDs)
            params.put("user_id", userID)

            logd("发送消息json == $params")

            HttpUtils.postUrl(this,
                if (wechat) Api.SEND_TEXT_MSG else "biz/waimai/msg/sendtextmsg_elm",
                params.toString(),
                false,
                object : OnRequestSuccessCallback {
                    override fun onSuccess(url: String?, data: String?) {
                        logd("发送消息resp == $data")
                        if (TextUtils.isEmpty(data)) {
                            logd("发送消息失败")
                            return
                        }
                        val beans = gson.fromJson(data, ContactResponseBean::class.java)
                        if ("0" == beans.error) {
                            mContactDialoguePageView.resetInput()
                        } else {
                            logd("发送消息失败")
                        }
                    }

                    override fun onBeforeAnimate() {
                    }

                    override fun onErrorAnimate() {
                        logd("发送消息失败")
                    }
                })
        }

    }

    /**
     * 获取快捷提示语
     */
    private fun requestQuickText() {

        // Posts an empty JSON object. The returned items replace the page's quick-text list. This
        // runs at startup and again after every add attempt, through closeAddQuickDialog.
        HttpUtils.postUrl(this,
            "biz/waimai/phrase/items",
            JSONObject().toString(),
            false,
            object : OnRequestSuccessCallback {
                override fun onSuccess(url: String?, data: String?) {
                    logd("获取快捷提示语的数据 == $data")
                    if (TextUtils.isEmpty(data)) {
                        logd("获取提示语失败")
                        return
                    }
                    val beans = gson.fromJson(data, ContactResponseBean::class.java)
                    if ("0" == beans.error) {
                        beans?.data?.items?.let {
                            mContactDialoguePageView.setQuickTextData(it)
                        }
                    } else {
                        logd("获取提示语失败")
                    }
                }

                override fun onBeforeAnimate() {
                }

                override fun onErrorAnimate() {
                    logd("获取快捷提示语失败")
                }
            })
    }

    /**
     * "album" opens the picker, and any other value opens the camera. Results come back in
     * onActivityResult under the matching request code.
     */
    private fun showPhotoDialog(type: String) {
        if (type == "album") {
            selectPhoto(
                this, REQUEST_CODE_SELECT_PIC, 2, 60
            )
        } else {
            // Camera permission is requested at runtime on every tap. A denial shows an alert with
            // only the confirm button, because negativeText is null.
            rxPermission.request(
                android.Manifest.permission.CAMERA
            ).subscribe { granted ->
                if (granted) {
                    openCamera(this, REQUEST_CODE_TAKE_PHOTO, 60)
                } else {
                    showAlterDialog(
                        R.string.camera_permission,
                        negativeText = null,
                        positiveText = R.string.确定,
                        positiveAction = null
                    )
                }
            }
        }

    }

    /**
     * Takes string resource ids for the message and both buttons. Passing null for negativeText
     * leaves the negative button out. Either button runs its optional action and then dismisses
     * the dialog.
     */
    fun showAlterDialog(
        @StringRes message: Int,
        @StringRes negativeText: Int? = R.string.cancel,
        @StringRes positiveText: Int = R.string.确定,
        negativeColor: Int = ContextCompat.getColor(this, R.color.color_666666),
        positiveColor: Int = ContextCompat.getColor(this, R.color.color_0075FF),
        negativeAction: (() -> Unit)? = null,
        positiveAction: (() -> Unit)?
    ) {
        AlertDialog.Builder(this, R.style.LightDialog)
            .setMessage(message)
            .apply {
                if (null != negativeText) {
                    setNegativeButton(negativeText) { d, _ ->
                        negativeAction?.invoke()
                        d.dismiss()
                    }
                }
            }
            .setPositiveButton(positiveText) { d, _ ->
                positiveAction?.invoke()
                d.dismiss()
            }
            .create().apply {
                // Colours are applied in the show listener because an AlertDialog creates its
                // buttons only while it is being shown; getButton before that returns null.
                setOnShowListener {
                    getButton(AlertDialog.BUTTON_NEGATIVE)
                        .setTextColor(negativeColor)
                    getButton(AlertDialog.BUTTON_POSITIVE)
                        .setTextColor(positiveColor)
                }
            }
            .show()
    }

    /**
     * 添加快捷提示语
     */
    override fun onAddQuickClicked() {
        // The listener is reassigned on each click. Empty content shows a toast and sends no
        // request.
        mAddQuickTextDialog.onAddQuickTextListener = { content ->
            if (TextUtils.isEmpty(content)) {
                ToastUtil.show(MyApplication.getContext(), "添加失败")
            } else {
                addQuickText(content)
            }
        }
        mAddQuickTextDialog.show(
            supportFragmentManager,
            "add_quick_dialog"
        )
    }

    /**
     * Every outcome (empty body, error code, network failure or success) ends in
     * closeAddQuickDialog, which also refetches the phrase list. On success the toast shows the
     * server's message.
     */
    private fun addQuickText(content: String) {
        val paras = JSONObject()
        paras.put("content", content)
        HttpUtils.postUrl(this, "biz/waimai/phrase/create", paras.toString(), false, object : OnRequestSuccessCallback{
            override fun onSuccess(url: String?, data: String?) {
                logd("添加快捷提示语返回 == $data")
                if (TextUtils.isEmpty(data)) {
                    ToastUtil.show(this@ElemeContactDialogueActivity, getString(R.string.添加失败))
                    closeAddQuickDialog()
                    return
                }
                val beans = gson.fromJson(data, ContactResponseBean::class.java)
                if ("0" == beans.error) {

                    ToastUtil.show(this@ElemeContactDialogueActivity, beans.message)
                    closeAddQuickDialog()

                } else {
                    ToastUtil.show(this@ElemeContactDialogueActivity, getString(R.string.添加失败))
                    closeAddQuickDialog()
                }
            }

            override fun onErrorAnimate() {
                logd("添加快捷提示语失败")

                ToastUtil.show(this@ElemeContactDialogueActivity, getString(R.string.添加失败))
                closeAddQuickDialog()
            }

            override fun onBeforeAnimate() {
            }
        })
    }

    /**
     * 关闭添加弹窗并刷新快捷提示语
     */
    fun closeAddQuickDialog() {
        // Dismisses first and then reloads, so a new phrase shows up once requestQuickText
        // returns.
        mAddQuickTextDialog.dismiss()
        requestQuickText()
    }


    /**
     * Cleared before each album or camera pick and again when a pick result arrives.
     */
    private val allPhotos = arrayListOf<String>()

    /**
     * 打开相册
     */
    override fun onClickAlBum() {
        allPhotos.clear()
        showPhotoDialog("album")
    }

    /**
     * 打开相机
     */
    override fun onClickTakePhoto() {
        allPhotos.clear()
        showPhotoDialog("takephoto")
    }

    /**
     * 打开图片
     */
    override fun onClickPicture(imageUrl: String?) {
        // A null url is ignored. Each tap builds a new dialog instance and replaces the field.
        imageUrl?.let {
            mLookPhotoDialog = LookPhotoDialog.newInstance(it)
            mLookPhotoDialog.show(supportFragmentManager, "see_photo")
        }
    }

    /**
     * 联系客服
     */
    override fun onClickCallKefu() {
        logd("联系客服")
        // Only calls when a number is known. That needs the extra or a successful persons request
        // to have set mKefuPhone.
        if (!TextUtils.isEmpty(mKefuPhone)) {
            showCallDialog(mKefuPhone!!)
        }
    }

    /**
     * 举报客服
     */
    override fun onClickReport() {
        startActivity(Intent(this, ReportServiceActivity::class.java))
    }

    private fun showCallDialog(phoneNum: String) {
        // Repeats the emptiness check, so other callers are covered too.
        if (TextUtils.isEmpty(phoneNum)) return
        val mCallPhoneKefuDialog = CallPhoneKefuDialog(this)
        mCallPhoneKefuDialog.phonenum = phoneNum
        mCallPhoneKefuDialog.show()
    }


    override fun onClickBack() {
        finish()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)


        // Cancelled or failed picks are ignored before the request code is looked at.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            REQUEST_CODE_SELECT_PIC -> {
                allPhotos.clear()
                val imgs =
                    parseResult(data, resultCode)
                // Each returned path gets its own upload request, so several images upload in
                // parallel and may arrive in any order.
                imgs?.iterator()?.forEach { url ->
                    requestUploadForCallBack(url)
                }
            }
            REQUEST_CODE_TAKE_PHOTO -> {
                allPhotos.clear()
                val imgs =
                    parseResult(data, resultCode)
                imgs?.iterator()?.forEach { url ->
                    requestUploadForCallBack(url)
                }
                Log.d("jyw", "拍照后所有的照片" + allPhotos)
            }
        }
    }


    companion object {

        /**
         * Extra keys that onCreate reads. getIntent fills the poi code and group id through these,
         * and the receiver and user ids through the literal keys "receiver_ids" and "user_id".
         */
        const val PARAMS_APP_POI_CODE = "params_app_poi_code"
        const val PARAMS_OPEN_USER_ID = "params_open_user_id"
        const val PARAMS_GROUP_ID = "params_group_id"
        const val PARAMS_WECHAT = "params_wechat"

        /**
         * Activity request codes. They are kept distinct from SEND_IMAGE_MSG, which is a Handler
         * message code rather than a request code.
         */
        private const val REQUEST_CODE_SELECT_PIC = 21
        private const val REQUEST_CODE_TAKE_PHOTO = 22
        private const val SEND_IMAGE_MSG = 23

        /**
         * Every debug line in this activity goes through this method under the tag "jyw".
         */
        fun logd(msg: String) {
            Log.d("jyw", msg)
        }

        /**
         * 聊天
         *
         * @param context
         * @param appPoiCode
         * @param groupID 群id
         * @param receiverIDs B账号（分销员/顾客） open_user_id, 多个以 , 分隔
         * @param userID A账号 open_user_id
         *
         */
        @JvmStatic
        fun getIntent(
            context: Context,
            appPoiCode: String,
            groupID: String,
            receiverIDs: String,
            userID: String
        ): Intent {
            // Sets only these four extras. The open user id, the wechat flag, the receiver flags
            // and the support number keep their onCreate defaults unless the caller adds them.
            val intent = Intent(context, ElemeContactDialogueActivity::class.java)
            intent.putExtra(PARAMS_APP_POI_CODE, appPoiCode)
            intent.putExtra(PARAMS_GROUP_ID, groupID)
            intent.putExtra("receiver_ids", receiverIDs)
            intent.putExtra("user_id", userID)
            return intent
        }
    }
}
