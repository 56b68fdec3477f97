/*
 * Runs a chat screen for one order, talking either to a single customer or to a group, through a
 * set of HTTP endpoints. onCreate reads the routing ids from the intent and registers the activity
 * as the listener of the MeituanContactDialoguePage view. It then adjusts the title, fires the
 * participant, quick-phrase and first-page message requests, and starts and binds
 * MyMsgLooperService, which begins its loop once connected. User actions on the page come back
 * through the listener overrides, and text, voice and image sends all post with HttpUtils. Every
 * request addresses the chat by open_user_id when groupID is "0", otherwise by group_id. The
 * participant reply updates the shared mKefuPhone and staffIsReceiver fields, which the
 * call-support button and the page's status display read later.
 */
package com.dorronor.waimaibiz.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.IBinder
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.drake.tooltip.toast
import com.google.gson.Gson
import com.dorronor.waimaibiz.MyApplication
import com.dorronor.waimaibiz.R
import com.dorronor.waimaibiz.dialog.CallPhoneKefuDialog
import com.dorronor.waimaibiz.fragment.AddQuickTextDialog
import com.dorronor.waimaibiz.fragment.LookPhotoDialog
import com.dorronor.waimaibiz.model.ContactPersonsInfoBean
import com.dorronor.waimaibiz.model.ContactResponseBean
import com.dorronor.waimaibiz.model.MeituanMsgRespBean
import com.dorronor.waimaibiz.service.MyMsgLooperService
import com.dorronor.waimaibiz.utils.HttpUtils
import com.dorronor.waimaibiz.utils.ImageCaptureManager
import com.dorronor.waimaibiz.utils.OnRequestSuccessCallback
import com.dorronor.waimaibiz.utils.ToastUtil
import com.dorronor.waimaibiz.utils.openCamera
import com.dorronor.waimaibiz.utils.parseResult
import com.dorronor.waimaibiz.utils.selectPhoto
import com.dorronor.waimaibiz.widget.MeituanContactDialoguePage
import com.tbruyelle.rxpermissions2.RxPermissions
import org.json.JSONObject
import timber.log.Timber

/**
 * Each view update goes through findViewById on the same page id instead of a cached reference, so
 * the page must stay in the inflated layout under R.id.mMeituanContactDialoguePageView.
 */
class MeituanContactDialogueActivity : AppCompatActivity(), MeituanContactDialoguePage.OnContactDialogActionListener {
    companion object {

        /**
         * Intent extra keys written by getIntent and read in onCreate; a missing extra becomes an
         * empty string there.
         */
        const val PARAMS_APP_POI_CODE = "params_app_poi_code"
        const val PARAMS_OPEN_USER_ID = "params_open_user_id"
        const val PARAMS_GROUP_ID = "params_group_id"
        const val PARAMS_ORDER_ID = "params_order_id"
        /**
         * onActivityResult checks this code for the Android 11 all-files storage screen before it
         * looks at resultCode.
         */
        const val REQUEST_CODE_MANAGE_ALL = 1024
        /**
         * Every debug line in this class goes through android.util.Log under one fixed tag.
         */
        fun logd(msg: String) {
            Log.d("jyw", msg)
        }

        /**
         * Builds an explicit intent carrying only the four routing extras; ShopIsReceiver,
         * StaffIsReceiver and kefu_phone, which onCreate also reads, keep their defaults unless
         * the caller adds them itself.
         */
        @JvmStatic
        fun getIntent(
            context: Context,
            appPoiCode: String,
            openUserID: String,
            groupID: String,
            orderID: String
        ): Intent {
            val intent = Intent(context, MeituanContactDialogueActivity::class.java)
            intent.run {
                putExtra(PARAMS_APP_POI_CODE, appPoiCode)
                putExtra(PARAMS_OPEN_USER_ID, openUserID)
                putExtra(PARAMS_GROUP_ID, groupID)
                putExtra(PARAMS_ORDER_ID, orderID)
            }
            return intent
        }

        /**
         * Request codes passed to the picker and camera helpers and matched again in
         * onActivityResult.
         */
        private const val REQUEST_CODE_SELECT_PIC = 21
        private const val REQUEST_CODE_TAKE_PHOTO = 22

        /**
         * The message code for mHandler, which is posted by sendImageMsg.
         */
        private const val SEND_IMAGE_MSG = 23
    }


    /**
     * Used only to request the CAMERA permission in showPhotoDialog.
     */
    private val rxPermission = RxPermissions(this@MeituanContactDialogueActivity)

    private val imageCaptureManager = ImageCaptureManager(this@MeituanContactDialogueActivity)

    /**
     * One Gson instance parses the responses of all callbacks.
     */
    private val gson = Gson()

    /**
     * Created in initView, so onAddQuickClicked and closeAddQuickDialog depend on onCreate having
     * run initView first.
     */
    private lateinit var mAddQuickTextDialog: AddQuickTextDialog

    /**
     * Comes from the kefu_phone extra or later from kefu_mobile; while it is null or empty,
     * onClickCallKefu does nothing.
     */
    private var mKefuPhone: String? = null
    /**
     * A new dialog instance is assigned on every onClickPicture.
     */
    private lateinit var mLookPhotoDialog: LookPhotoDialog
    private var mMsgServiceIntent: Intent? = null
    /**
     * Stays null until onServiceConnected casts the incoming binder.
     */
    private var mMsgBinder: MyMsgLooperService.MsgBinder? = null
    /**
     * The four routing ids default to "" and are filled from extras; groupID "0" marks a
     * one-to-one chat.
     */
    private var appPoiCode: String = ""
    private var openUserID: String = ""
    private var groupID: String = ""
    private var orderID: String = ""

    /**
     * mHandler reads this list by index; the album and camera clicks and both photo results clear
     * it.
     */
    private val allPhotos = ArrayList<String>()

    /**
     * Created at the end of onCreate and released and nulled in onDestroy; onStartSound does
     * nothing while it is null.
     */
    private var mMediaPlayer: MediaPlayer? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_meituan_contact_dialogue)

        // Any exception while reading extras is swallowed, so the fields keep their defaults.
        try {
            appPoiCode = intent.getStringExtra(PARAMS_APP_POI_CODE) ?: ""
            openUserID = intent.getStringExtra(PARAMS_OPEN_USER_ID) ?: ""
            groupID = intent.getStringExtra(PARAMS_GROUP_ID) ?: ""
            orderID = intent.getStringExtra(PARAMS_ORDER_ID) ?: ""
            // Absent extras keep "0"; staffIsReceiver is overwritten later by requestPersonsInfo.
            shopIsReceiver = intent.getStringExtra("ShopIsReceiver") ?: "0"
            staffIsReceiver = intent.getStringExtra("StaffIsReceiver") ?: "0"
            // This stays null when the extra is absent, until requestPersonsInfo brings kefu_mobile.
            mKefuPhone = intent.getStringExtra("kefu_phone")
        } catch (e: Exception) {
        }

        // The listener is registered before any request starts, so callbacks from the page already
        // reach this activity.
        findViewById<MeituanContactDialoguePage>(R.id.mMeituanContactDialoguePageView).setOnContactDialogActionListener(
            this@MeituanContactDialogueActivity
        )
        // initView reads groupID and orderID, so it must follow the extras block above.
        initView()
        requestData()
        // The service is started and also bound; after the unbind in onDestroy it stays started,
        // and only stopService or stopSelf would end it.
        mMsgServiceIntent = Intent(this@MeituanContactDialogueActivity, MyMsgLooperService::class.java)
        startService(mMsgServiceIntent)

        // BIND_AUTO_CREATE creates the service if it is not running yet; the binder arrives later
        // in conn.onServiceConnected.
        bindService(mMsgServiceIntent, conn, Context.BIND_AUTO_CREATE)
        // Created after the service calls, and only used later by onStartSound.
        mMediaPlayer = MediaPlayer()
    }

    /**
     * Handles the binding from onCreate; on connect it starts the message loop and registers a
     * callback whose body is empty.
     */
    private val conn = object : ServiceConnection {
        override fun onServiceDisconnected(name: ComponentName?) {
            logd("与服务断开绑定...")
        }

        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            logd("与服务已建立绑定...")
            // The cast assumes the service returns its MsgBinder from onBind.
            mMsgBinder = service as MyMsgLooperService.MsgBinder
            mMsgBinder?.run {
                startLoopMsg()
                this.service?.setCallBack {
                }
            }

        }

    }

    /**
     * Created while the activity is constructed on the main thread, so the no-argument Handler
     * uses the main looper. handleMessage never posts a follow-up message, so each SEND_IMAGE_MSG
     * uploads at most one path. Example with photosize 2: the first message uploads index 0 (count
     * becomes 1), the second uploads index 1 (count becomes 2), and a third logs the end and
     * resets count to 0.
     */
    @SuppressLint( "HandlerLeak")
    private val mHandler: Handler = object : Handler() {


        // The next index into allPhotos; it persists across messages until the batch-end branch
        // resets it.
        var count = 0

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {

                SEND_IMAGE_MSG -> {
                    if (count == 0 || count < photosize) {
                        val s = allPhotos[count]
                        requestUploadForCallBack(s!!)
                        count++
                    } else {
                        Log.d("jyw", "上传结束了")
                        count = 0
                    }

                }

            }
        }
    }


    /**
     * Posts one local image as a multipart upload with app_poi_code and the chat address; a reply
     * whose error is "0" clears the page input, and every other outcome is only logged.
     * onActivityResult calls this once for each returned photo.
     */
    private fun requestUploadForCallBack(localurl: String) {
        val jsonParams = JSONObject()
        jsonParams.put("app_poi_code", appPoiCode)
        // Single chat when groupID is "0", otherwise group chat; every send method applies the
        // same rule.
        if (groupID == "0") {
            jsonParams.put("open_user_id", openUserID)
        } else {
            jsonParams.put("group_id", groupID)
        }

        HttpUtils.postUrlWithFile(
            this@MeituanContactDialogueActivity,
            "biz/waimai/msg/sendimgmsg_meituan",
            jsonParams.toString(),
            localurl,
            false,
            object : OnRequestSuccessCallback {
                override fun onBeforeAnimate() {

                }

                override fun onSuccess(url: String, json: String) {
                    logd("发送图片消息resp == $json")

                    // An empty body counts as a failure and is checked before Gson parses it.
                    if (TextUtils.isEmpty(json)) {
                        logd("发送图片消息失败")
                        return
                    }
                    // Only the error field of the reply is checked; "0" means success.
                    val resp = gson.fromJson(json, ContactResponseBean::class.java)
                    if ("0" == resp.error) {
                        findViewById<MeituanContactDialoguePage>(R.id.mMeituanContactDialoguePageView).resetInput()

                    } else {
                        logd("发送图片消息失败")
                    }
                }

                override fun onErrorAnimate() {
                    logd("发送图片消息失败")
                }
            }
        )
    }


    /**
     * 请求获取参与人员信息
     */
    private fun requestPersonsInfo() {
        // Looks up the order's participants by order_id only, with no chat address.
        val jsonParams = JSONObject()
        jsonParams.put("order_id", orderID)
        logd("获取参与人员信息json == $jsonParams")

        HttpUtils.postUrl(
            this@MeituanContactDialogueActivity,
            "biz/waimai/msg/getmsgdetail",
            jsonParams.toString(),
            false,
            object : OnRequestSuccessCallback {
                override fun onBeforeAnimate() {

                }

                // Status is pushed to the page on every path except an empty body, including the
                // error reply and onErrorAnimate. In that case it comes from the intent extra.
                override fun onSuccess(url: String, json: String) {
                    logd("获取参与人员信息的数据 == $json")

                    if (TextUtils.isEmpty(json)) {
                        logd("获取参与人员信息失败")
                        return
                    }

                    val resp = gson.fromJson(json, ContactPersonsInfoBean::class.java)

                    if ("0" == resp.error) {
                        // If data or items is null, mKefuPhone and the persons view are left
                        // unchanged, but the status is still pushed below.
                        resp.data?.items?.run {

                            //Save kefu phone
                            mKefuPhone = kefu_mobile

                            // An empty or "0" staff_id means no collaborator, so staffIsReceiver
                            // becomes "0"; any other id, for example "1057", gives "1".
                            if ("" == staff.staff_id || "0" == staff.staff_id) {
                                //合作者不存在
                                staffIsReceiver = "0"
                            } else {
                                staffIsReceiver = "1"
                            }


                            findViewById<MeituanContactDialoguePage>(R.id.mMeituanContactDialoguePageView).setPersonsData(
                                this
                            )


                        }

                    } else {
                        logd("获取参与人员信息失败")
                    }
                    initShopAndStaffStatus()
                }

                override fun onErrorAnimate() {
                    logd("获取参与人员信息失败")
                    // After a network failure the page still gets a status, taken from the intent
                    // extra or the "0" default.
                    initShopAndStaffStatus()
                }
            }
        )
    }

    /**
     * 初始化店员和员工状态
     */
    private fun initShopAndStaffStatus() {
        // Only staffIsReceiver is passed to the page; shopIsReceiver is not passed here.
        findViewById<MeituanContactDialoguePage>(R.id.mMeituanContactDialoguePageView).setShopAndStaffStatus(
            staffIsReceiver
        )
    }

    /**
     * The unbind pairs with the bindService in onCreate. The player is nulled after release so the
     * safe call in onStartSound skips it.
     */
    override fun onDestroy() {
        super.onDestroy()
        unbindService(conn)
        mMediaPlayer?.release()
        mMediaPlayer = null
    }

    /**
     * Changes the header only for one-to-one chats (groupID "0"): it shows tv_title inside the
     * page and hides ll_title. Group chats keep the layout as inflated.
     */
    private fun initView() {
        mAddQuickTextDialog = AddQuickTextDialog()
        if (groupID == "0") {
            val tvTitle = findViewById<MeituanContactDialoguePage>(R.id.mMeituanContactDialoguePageView).findViewById<TextView>(R.id.tv_title)
            tvTitle.setVisibility(View.VISIBLE)
            // An orderID of "0" or "" means there is no order number to show or copy.
            if (orderID != "0" && orderID != "") {
                // Keeps the last four characters; for example, orderID "8873501" gives the tail
                // "3501".
                tvTitle.text = "美团客户(订单尾号" + orderID.subSequence(orderID.length - 4, orderID.length) + ")"
            } else {
                tvTitle.text = "美团客户(订单尾号暂无)"
            }
            tvTitle.setOnClickListener { v ->
                if (orderID != "0" && orderID != "") {
                    // Tapping the title copies the full orderID, not just the four-character tail.
                    val clipboardManager =
                        v.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    clipboardManager.setPrimaryClip(ClipData.newPlainText("Label", orderID))
                    toast("已复制订单号")
                } else {
                    toast("暂无订单号")
                }
            }
            findViewById<MeituanContactDialoguePage>(R.id.mMeituanContactDialoguePageView).findViewById<LinearLayout>(R.id.ll_title).visibility = View.GONE
        }


    }
    /**
     * reset drops any earlier source, so a new clip can replace one that is still playing. The
     * listeners are attached in the same main-thread call right after prepareAsync. MediaPlayer
     * delivers onPrepared through the looper of the thread that created it, so both listeners are
     * set before it fires.
     */
    override fun onStartSound(recUrl: String, callBack: PlayCallBack) {
        mMediaPlayer?.run {
            reset()
            setDataSource(recUrl)
            prepareAsync()
            setOnPreparedListener(object : MediaPlayer.OnPreparedListener {
                override fun onPrepared(p0: MediaPlayer?) {
                    logd("加载好了 准备播放...")
                    p0?.start()
                    callBack.onStartPlay()
                }

            })

            setOnCompletionListener {
                callBack.onPlayComplete()
            }
        }

    }

    /**
     * The size of the current image batch; sendImageMsg sets it and mHandler compares count
     * against it.
     */
    var photosize: Int=0

    /**
     * Uploads the recording file with voice_length as the formatted string from
     * calculateRecDuration, not as a number.
     */
    fun sendRecMsg(recFilePath: String, recTime: String) {
        val jsonParams = JSONObject()
        jsonParams.put("voice_length", recTime)
        logd("计算过后的录音时长 == $recTime")
        jsonParams.put("app_poi_code", appPoiCode)
        if (groupID == "0") {
            jsonParams.put("open_user_id", openUserID)
        } else {
            jsonParams.put("group_id", groupID)
        }

        logd("发送语音消息json == $jsonParams")
        HttpUtils.postUrlWithFile(
            this@MeituanContactDialogueActivity,
            "biz/waimai/msg/sendvoicemsg_meituan",
            jsonParams.toString(),
            recFilePath,
            false,
            object : OnRequestSuccessCallback {
                override fun onBeforeAnimate() {

                }

                override fun onSuccess(url: String, json: String) {
                    logd("发送语音消息resp == $json")

                    if (TextUtils.isEmpty(json)) {
                        logd("发送语音消息失败")
                        return
                    }
                    val resp = gson.fromJson(json, ContactResponseBean::class.java)
                    if ("0" == resp.error) {
                        findViewById<MeituanContactDialoguePage>(R.id.mMeituanContactDialoguePageView).resetInput()

                    } else {
                        logd("发送语音消息失败")
                    }
                }

                override fun onErrorAnimate() {
                    logd("发送语音消息失败")
                }
            }
        )
    }
    /**
     * recTime is in milliseconds; a null or empty path drops the recording without any message to
     * the user.
     */
    override fun onRecFinished(audioPath: String?, recTime: Long) {
        logd("录音结果返回了准备上传 ... $audioPath")
        val resultDuration=calculateRecDuration(recTime)
        if (!TextUtils.isEmpty(audioPath)) {
            sendRecMsg(audioPath!!,resultDuration)
        }
    }

    /**
     * 规定语音在1-60s范围
     * 1.小于1s 置为1s
     * 2.1-60s内 以秒为单位
     * 3.大于60s 分秒为单位
     */
    fun calculateRecDuration(recTime: Long): String {
        // A local copy so the minutes can be subtracted below.
        var recTime = recTime

        return if (recTime <= 1000) {
            "1s"
        } else if (recTime < 60 * 1000) {
            "" + (recTime / 1000).toInt() + "s"
        } else if (recTime in (60 * 1000)..(60 * 60 * 1000 - 1)) {
            val min = (recTime / (60 * 1000)).toInt()
            // Removes the whole minutes, leaving only the milliseconds of the partial minute for
            // the seconds value.
            recTime -= (min * 60 * 1000).toLong()
            val sec = (recTime / 1000).toInt()
            "" + min + "m" + sec + "s"
        } else {
            "1h+"
        }
    }
    /**
     * 请求数据
     */
    private fun requestData() {

        // Three separate requests; each reply updates its own part of the page, so none depends on
        // another.
        requestPersonsInfo()

        //拉取快捷提示语
        requestQuickText()

        //拉取消息列表
        requestMsgList(1)

    }
    /**
     * Hands the page an empty list to append and makes no request.
     */
    override fun onLoadHistory(page: Int) {
        findViewById<MeituanContactDialoguePage>(R.id.mMeituanContactDialoguePageView).addMessages(
            arrayListOf())

    }
    /**
     * Any page number from the view goes to requestMsgList, where 1 replaces the list and any
     * other number appends.
     */
    override fun onMessageRefresh(page: Int) {
        requestMsgList(page)
    }
    /**
     * 拉取消息列表
     * 其中page从1开始
     */
    fun requestMsgList(page: Int) {
        // The body holds only the chat address. page is never sent to the server; it only chooses
        // replace or append when the reply arrives.
        val jsonParams = JSONObject()
        if (groupID == "0") {
            jsonParams.put("open_user_id", openUserID)
        } else {
            jsonParams.put("group_id", groupID)
        }
        logd("获取消息列表传递json == $jsonParams")

        HttpUtils.postUrl(
            this@MeituanContactDialogueActivity,
            "biz/waimai/msg/getmsg_meituan_detail",
            jsonParams.toString(),
            false,
            object : OnRequestSuccessCallback {
                override fun onBeforeAnimate() {

                }

                override fun onSuccess(url: String, json: String) {
                    Timber.d("获取到消息列表resp == %s", json)

                    if (TextUtils.isEmpty(json)) {
                        logd("获取消息列表失败")
                        return
                    }
                    val resp = gson.fromJson(json, MeituanMsgRespBean::class.java)

                    if ("0" == resp.error) {
                        logd("当前页面数 == $page")
                        if (page == 1) {
                            //第一页 直接设置清空列表并加入
                            findViewById<MeituanContactDialoguePage>(R.id.mMeituanContactDialoguePageView).setMessages(
                                resp.data!!
                            )
                        } else {
                            //下页追加到尾部
                            findViewById<MeituanContactDialoguePage>(R.id.mMeituanContactDialoguePageView).addMessages(
                                resp.data!!
                            )
                        }

                    } else {
                        logd("发送消息失败")
                    }
                }

                // A network failure here is silent: nothing is logged and the list stays as it
                // was.
                override fun onErrorAnimate() {
                }
            }
        )
    }

    fun sendImageMsg(photoPaths: ArrayList<String>) {
        logd("当前需要发送的图片路径 == $photoPaths")
        // photoPaths is only logged and counted here. The handler reads the paths from allPhotos,
        // so they must already be in that list in the same order.
        photosize=photoPaths.size
        //上传图片的状态
        mHandler.sendEmptyMessage(SEND_IMAGE_MSG)

    }


    /**
     * A null message is skipped, but an empty string is still sent.
     */
    override fun sendTextMsg(msgContent: String?) {
        msgContent?.run {
            val jsonParams = JSONObject()
            jsonParams.put("msg_content", this)

            jsonParams.put("app_poi_code", appPoiCode)
            if (groupID == "0") {
                jsonParams.put("open_user_id", openUserID)
            } else {
                jsonParams.put("group_id", groupID)
            }

            logd("发送消息json == $jsonParams")
            HttpUtils.postUrl(
                this@MeituanContactDialogueActivity,
                "biz/waimai/msg/sendtextmsg_meituan",
                jsonParams.toString(),
                false,
                object : OnRequestSuccessCallback {
                    override fun onBeforeAnimate() {

                    }

                    override fun onSuccess(url: String, json: String) {
                        logd("发送消息resp == $json")

                        if (TextUtils.isEmpty(json)) {
                            logd("发送消息失败")
                            return
                        }
                        val resp = gson.fromJson(json, ContactResponseBean::class.java)
                        if ("0" == resp.error) {
                            findViewById<MeituanContactDialoguePage>(R.id.mMeituanContactDialoguePageView).resetInput()

                        } else {
                            logd("发送消息失败")
                        }
                    }

                    override fun onErrorAnimate() {
                        logd("发送消息失败")
                    }
                }
            )


        }

    }

    /**
     * 请求快捷提示语
     */
    private fun requestQuickText() {
        // Sends an empty JSON object. It runs at start and again after every add attempt through
        // closeAddQuickDialog.
        HttpUtils.postUrl(
            this@MeituanContactDialogueActivity,
            "biz/waimai/phrase/items",
            JSONObject().toString(),
            false,
            object : OnRequestSuccessCallback {
                override fun onBeforeAnimate() {

                }

                override fun onSuccess(url: String, json: String) {
                    logd("获取快捷提示语的数据 == $json")

                    if (TextUtils.isEmpty(json)) {
                        logd("获取提示语失败")
                        return
                    }

                    val resp = gson.fromJson(json, ContactResponseBean::class.java)

                    if ("0" == resp.error) {
                        // A null data or items leaves the page's phrase list unchanged.
                        resp.data?.items?.run {
                            findViewById<MeituanContactDialoguePage>(R.id.mMeituanContactDialoguePageView).setQuickTextData(
                                this
                            )
                        }

                    } else {
                        logd("获取提示语失败")
                    }

                }

                override fun onErrorAnimate() {
                    logd("获取快捷提示语失败")
                }
            }
        )
    }

    /**
     * The positive action runs before the dialog is dismissed. Passing null for negativeText
     * leaves out the negative button.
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
        // Built with the app's LightDialog theme.
        val builder = AlertDialog.Builder(this, R.style.LightDialog)
            .setMessage(message)
            .setPositiveButton(
                positiveText
            ) { d, _ ->
                positiveAction?.invoke()
                d.dismiss()
            }
        negativeText?.let {
            builder.setNegativeButton(it) { d, _ ->
                negativeAction?.invoke()
                d.dismiss()
            }
        }
        val dialog = builder.create()
        // The buttons exist only once the dialog is shown, so the colours are applied in the show
        // listener.
        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(negativeColor)
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(positiveColor)
        }
        dialog.show()
    }

    /**
     * 请求拍照/选图权限
     *
     * @param type 拍照album图册
     */
    private fun showPhotoDialog(type: String) {
        // Any type other than "album" takes the camera path. Both results come back to
        // onActivityResult under their request codes.
        if (type == "album") {
            selectPhoto(this, REQUEST_CODE_SELECT_PIC, 2, 60)
        } else {
            //native open camera
            rxPermission.request(Manifest.permission.CAMERA).subscribe { granted ->
                if (granted) {
                    openCamera(
                        activity = this,
                        REQUEST_CODE_TAKE_PHOTO,
                        max_upload_photo_size = 60
                    )
                } else {
                    showAlterDialog(R.string.camera_permission, null, R.string.确定, positiveAction = null)
                }
            }
        }


    }

    /**
     * 播放回调Callback
     */
    interface PlayCallBack {
        /**
         * 播放完成
         */
        fun onPlayComplete()

        /**
         * 开始播放
         */
        fun onStartPlay()
    }

    override fun onAddQuickClicked() {
        // The listener is set again before each show of the same dialog instance. Empty text shows
        // a failure toast and sends no request.
        mAddQuickTextDialog.onAddQuickTextListener = { quickText ->
            if (TextUtils.isEmpty(quickText)) {
                ToastUtil.show(
                    MyApplication.getContext(),
                    "添加失败"
                )
            } else {
                addQuickText(quickText)

            }
        }
        mAddQuickTextDialog.show(
            supportFragmentManager,
            "add_quick_dialog"
        )
    }

    /**
     * Every outcome closes the dialog and refetches the phrase list through closeAddQuickDialog.
     * On success the toast shows the server's message.
     */
    private fun addQuickText(content: String) {
        val jsonParams = JSONObject()
        jsonParams.put("content", content)
        HttpUtils.postUrl(
            this@MeituanContactDialogueActivity,
            "biz/waimai/phrase/create",
            jsonParams.toString(),
            false,
            object : OnRequestSuccessCallback {
                override fun onBeforeAnimate() {

                }

                override fun onSuccess(url: String, json: String) {
                    logd("添加快捷提示语返回 == $json")

                    if (TextUtils.isEmpty(json)) {
                        ToastUtil.show(
                            this@MeituanContactDialogueActivity,
                            getString(R.string.添加失败)
                        )
                        closeAddQuickDialog()
                        return
                    }
                    val resp = gson.fromJson(json, ContactResponseBean::class.java)
                    if ("0" == resp.error) {
                        //添加成功 关闭弹框 刷新列表
                        ToastUtil.show(
                            this@MeituanContactDialogueActivity,
                            resp.message
                        )
                        closeAddQuickDialog()
                    } else {
                        ToastUtil.show(
                            this@MeituanContactDialogueActivity,
                            getString(R.string.添加失败)
                        )

                        //关闭弹框
                        closeAddQuickDialog()
                    }
                }

                override fun onErrorAnimate() {
                    logd("添加快捷提示语失败")

                    //提示添加失败
                    ToastUtil.show(
                        this@MeituanContactDialogueActivity,
                        getString(R.string.添加失败)
                    )

                    //关闭弹框
                    closeAddQuickDialog()
                }
            }
        )
    }

    /**
     * Dismisses the dialog and then runs requestQuickText, so the list shows any new phrase.
     */
    fun closeAddQuickDialog() {
        mAddQuickTextDialog.dismiss()
        //重新拉取快捷提示语
        requestQuickText()
    }

    /**
     * allPhotos is cleared before the picker opens.
     */
    override fun onClickAlBum() {
        allPhotos.clear()
        showPhotoDialog("album")
    }
    override fun onClickTakePhoto() {
        allPhotos.clear()
        showPhotoDialog("takephoto")
    }

    /**
     * A null url is ignored; a non-null one opens a new full-size viewer dialog.
     */
    override fun onClickPicture(pictureUrl: String?) {
        pictureUrl?.run {
            mLookPhotoDialog = LookPhotoDialog.newInstance(this)
            mLookPhotoDialog.show(
                supportFragmentManager,
                "see_photo"
            )
        }
    }

    override fun onClickCallKefu() {
        logd("联系客服")
        // Without a phone from the extra or the participants reply, tapping call support does
        // nothing.
        if (!TextUtils.isEmpty(mKefuPhone)) {
            showCallDialog(mKefuPhone!!)
        }

    }

    /**
     * Opens ReportServiceActivity on top of this one without closing the chat.
     */
    override fun onClickReport() {
        //跳转入问题反馈
        startActivity(
            Intent(
                this@MeituanContactDialogueActivity,
                ReportServiceActivity::class.java
            )
        )


    }

    /**
     * 呼叫客服电话
     */
    private fun showCallDialog(kefuPhone: String) {
        // Any non-empty string is handed to CallPhoneKefuDialog as given.
        if (TextUtils.isEmpty(kefuPhone)) return

        CallPhoneKefuDialog(this).apply {
            setPhonenum(kefuPhone)
        }.show()

    }

    /**
     * 返回事件
     */
    override fun onClickBack() {
        // Only finishes the activity; the unbind and player release then run in onDestroy.
        this@MeituanContactDialogueActivity.finish()
    }

    /**
     * Set from the ShopIsReceiver extra; initShopAndStaffStatus does not pass it.
     */
    var shopIsReceiver = "0"

    /**
     * A string flag, "0" or "1", that requestPersonsInfo rewrites and initShopAndStaffStatus
     * forwards to the page.
     */
    var staffIsReceiver = "0"

    /**
     * The storage check comes before the RESULT_OK test, so it applies whatever resultCode is.
     * Both photo branches upload each returned path directly through requestUploadForCallBack
     * rather than through mHandler. For example, three picked photos lead to three upload calls.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        //安卓11 存储权限获取失败时提示
        if (requestCode == REQUEST_CODE_MANAGE_ALL && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
            && !Environment.isExternalStorageManager()
        ) {
            toast("存储权限获取失败!!")
            return
        }

        if (resultCode != Activity.RESULT_OK) return


        when (requestCode) {

            REQUEST_CODE_SELECT_PIC -> {
                allPhotos.clear()
                // A null result from parseResult means nothing is uploaded.
                val photos = parseResult(data, resultCode)
                if (photos != null) {
                    for (localurl in photos) {
                        requestUploadForCallBack(localurl)
                    }
                }
            }

            REQUEST_CODE_TAKE_PHOTO -> {

                allPhotos.clear()
                val photos = parseResult(data, resultCode)
                photos?.forEach {
                    requestUploadForCallBack(it!!)
                }
                // Logs allPhotos, which was cleared just above in this branch.
                Log.d("jyw", "拍照后所有的照片$allPhotos")

            }
            else -> {
            }
        }
    }

}
