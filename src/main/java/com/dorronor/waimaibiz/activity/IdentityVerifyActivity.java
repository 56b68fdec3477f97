/*
 * Displays a stored identity record (name, ID number and two photos) and can collect a personal
 * photo and a shop photo for upload with the typed name and number. initData reads a Verify from
 * the launching intent, then fills in or locks the form. onClick sends taps either to
 * showPhotoDialog or to request. The dialog starts the camera or gallery with distinct request
 * codes, and onActivityResult stores the returned path in myPhotopath or myShoppath and shows the
 * image. These two lists are the shared state: they pick the dialog type, gate submission and
 * supply the files to upload.
 */
package com.dorronor.waimaibiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Verify;
import com.bumptech.glide.Glide;
import com.dou361.dialogui.DialogUIUtils;
import com.dou361.dialogui.bean.TieBean;
import com.dou361.dialogui.listener.DialogUIItemListener;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.model.RefreshEvent;
import com.dorronor.waimaibiz.utils.PhotoUtilsKt;
import com.dorronor.waimaibiz.utils.ProgressDialogUtil;
import com.dorronor.waimaibiz.utils.ToastUtil;
import com.dorronor.waimaibiz.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class IdentityVerifyActivity extends BaseActivity {

    @BindView(com.qingquwm.waimaibiz.R.id.title_name)
    TextView titleName;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_id_card_num)
    EditText etIdCardNum;

    @BindView(R.id.bt_keep)
    Button btKeep;
    @BindView(R.id.iv_my_photo)
    ImageView ivMyPhoto;
    @BindView(R.id.fL_add_my_photo)
    FrameLayout fLAddMyPhoto;
    @BindView(R.id.iv_shop_photo)
    ImageView ivShopPhoto;
    @BindView(R.id.fl_add_shop_photo)
    FrameLayout flAddShopPhoto;


    /**
     * onActivityResult tells the four results apart only by these codes, so they must stay
     * distinct. REQUEST_IMAGE and CAPTURE_IMAGE feed the personal photo; REQUEST_SHOP and
     * CAPTURE_ShOP feed the shop photo.
     */
    public static int REQUEST_IMAGE = 273;
    public static int CAPTURE_IMAGE = 291;
    public static int REQUEST_SHOP = 274;
    public static int CAPTURE_ShOP = 292;

    // dialog types: take or pick a photo, or preview/delete the chosen one
    private static final int REQUEST_TYPE_ADD = 1;
    private static final int REQUEST_TYPE_EDIT = 2;

    /**
     * Set in initData from the "verify" intent extra; a verify field equal to "1" switches the
     * screen to read-only display.
     */
    private Verify verify;

    /**
     * Each list holds at most one local path, because every result clears it before adding. A
     * non-empty list makes a tap open the preview/delete sheet, lets bt_keep submit and adds that
     * file to the upload.
     */
    List<String> myPhotopath = new ArrayList<>();
    List<String> myShoppath = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identity_verify);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {

        titleName.setText(R.string.身份验证);

        Intent intent = getIntent();
        // The intent must carry a Verify under "verify"; if it does not, verify is null and the
        // next line throws.
        verify = (Verify) intent.getSerializableExtra("verify");
        // Only the exact string "1" counts; "1".equals also accepts a null verify.verify, which
        // then takes the else branch.
        if ("1".equals(verify.verify)) {
            etName.setText(verify.id_name);

            etIdCardNum.setText(verify.id_number);

            Utils.setImg(this, ivMyPhoto, "" + verify.id_photo);

            Utils.setImg(this, ivShopPhoto, "" + verify.shop_photo);

            btKeep.setText(R.string.认证通过);
            btKeep.setBackgroundResource(R.drawable.bg_gray);

            etName.setEnabled(false);
            etIdCardNum.setEnabled(false);
            fLAddMyPhoto.setEnabled(false);
            flAddShopPhoto.setEnabled(false);
            btKeep.setEnabled(false);
        } else {
            // Any other value hides the submit button and leaves every input disabled, as in the
            // verified case.
            btKeep.setVisibility(View.GONE);
            btKeep.setText("");
            btKeep.setBackgroundResource(R.drawable.bg_gray);

            etName.setEnabled(false);
            etIdCardNum.setEnabled(false);
            fLAddMyPhoto.setEnabled(false);
            flAddShopPhoto.setEnabled(false);
            btKeep.setEnabled(false);
        }

    }

    @OnClick({R.id.fL_add_my_photo, R.id.fl_add_shop_photo, R.id.bt_keep, com.qingquwm.waimaibiz.R.id.title_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case com.qingquwm.waimaibiz.R.id.title_back:
                finish();
                break;
            case R.id.fL_add_my_photo:

                // A chosen photo opens the preview/delete sheet; otherwise the take/pick sheet
                // opens. The key "logo" means the personal photo in showPhotoDialog.
                if (myPhotopath != null && myPhotopath.size() != 0) {

                    showPhotoDialog(REQUEST_TYPE_EDIT,"logo");

                } else {

                    showPhotoDialog(REQUEST_TYPE_ADD,"logo");

                }

                break;

            case R.id.fl_add_shop_photo:

                if (myShoppath != null && myShoppath.size() != 0) {

                    showPhotoDialog(REQUEST_TYPE_EDIT,"banner");

                } else {

                    showPhotoDialog(REQUEST_TYPE_ADD,"banner");

                }
                break;
          case R.id.bt_keep:


               String name= etName.getText().toString().trim();
               String idCarNum=etIdCardNum.getText().toString().trim();
                // Submitting needs a non-blank trimmed name and ID number plus one path in each
                // list. For example, a name and number with only the personal photo chosen show
                // the toast instead.
                if(!TextUtils.isEmpty(name)&&!TextUtils.isEmpty(idCarNum)&&myPhotopath.size()!=0&&myShoppath.size()!=0){
                    //请求
                    request("bizshop/info/dianzhu",name,idCarNum);

                }else {
                    ToastUtil.show(this,  getString(R.string.请将信息补充完整));
                }


                break;
        }

    }



    /**
     * The item positions mean different things per type: for REQUEST_TYPE_ADD, 0 opens the camera
     * and 1 the gallery; for REQUEST_TYPE_EDIT, 0 is preview and 1 is delete. The key "logo"
     * targets the personal photo and any other key the shop photo. The request code chosen here is
     * what routes the result in onActivityResult.
     */
    public void showPhotoDialog(final int type, final String photoKey) {
        List<TieBean> items = new ArrayList<>();
        if (type == REQUEST_TYPE_ADD) {

            items.add(new TieBean(getString(R.string.拍照)));
            items.add(new TieBean(getString(R.string.从相册选择)));
        } else {

            items.add(new TieBean(getString(R.string.预览)));
            items.add(new TieBean(getString(R.string.删除)));

        }

        DialogUIUtils.showSheet(IdentityVerifyActivity.this, items, "取消", Gravity.BOTTOM, true, true, new DialogUIItemListener() {
            @Override
            public void onItemClick(CharSequence text, int position) {
                if (type == REQUEST_TYPE_ADD) {

                    switch (position) {
                        case 0:
                            if ("logo".equals(photoKey)) {
                                int format = 60;
                                PhotoUtilsKt.openCamera(IdentityVerifyActivity.this, CAPTURE_IMAGE, format);
                            } else {
                                int format = 60;
                                PhotoUtilsKt.openCamera(IdentityVerifyActivity.this, CAPTURE_ShOP, format);
                            }
                            break;
                        case 1:
                            if ("logo".equals(photoKey)) {
                                int format = 60;
                                PhotoUtilsKt.selectPhoto(IdentityVerifyActivity.this, REQUEST_IMAGE, 1, format);
                            } else {
                                int format = 60;
                                PhotoUtilsKt.selectPhoto(IdentityVerifyActivity.this, REQUEST_SHOP, 1, format);
                            }
                            break;
                               }
                } else {

                    switch (position) {
                        case 0:
                            // preview has no action
                            if ("logo".equals(photoKey)) {
                            } else {
                            }
                            break;
                        case 1:
                            if ("logo".equals(photoKey)) {
                                // Deleting restores the add icon and empties the list. The next
                                // tap then opens the take/pick sheet, and submitting is blocked
                                // until a new photo is chosen.
                                Utils.setLocalImg(IdentityVerifyActivity.this, ivMyPhoto, R.mipmap.ic_shop_add);
                                myPhotopath.clear();
                            } else {
                                Utils.setLocalImg(IdentityVerifyActivity.this, ivShopPhoto, R.mipmap.ic_shop_add);
                                myShoppath.clear();
                            }
                            break;

                    }
                }
            }

            @Override
            public void onBottomBtnClick() {

            }
        }).show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are handled only when resultCode is RESULT_OK; any other result leaves both
        // lists as they were.
        if (requestCode == CAPTURE_IMAGE && resultCode == RESULT_OK) {
            //拍摄返回
            myPhotopath.clear();
            List<String> photoList = PhotoUtilsKt.parseResult(data, resultCode);
            if (photoList == null || photoList.isEmpty()) {
                return;
            }
            String result = photoList.get(0);
            myPhotopath.add(result);
            Glide.with(this).load(new File(result)).into(ivMyPhoto);
        } else if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            //相册选择返回
            myPhotopath.clear();
            List<String> photoList = PhotoUtilsKt.parseResult(data, resultCode);
            if (photoList == null || photoList.isEmpty()) {
                return;
            }
            String result = photoList.get(0);
            myPhotopath.add(result);
            if (myPhotopath.size() == 1) {
                Glide.with(this).load(new File(result)).into(ivMyPhoto);
            }
        }

        // A separate if rather than else-if. The four codes are distinct, so at most one branch
        // across both chains runs.
        if (requestCode == CAPTURE_ShOP && resultCode == RESULT_OK) {
            //拍摄返回
            myShoppath.clear();
            List<String> photoList = PhotoUtilsKt.parseResult(data, resultCode);
            if (photoList == null || photoList.isEmpty()) {
                return;
            }
            String result = photoList.get(0);
            myShoppath.add(result);
            Glide.with(this).load(new File(result)).into(ivShopPhoto);
        } else if (requestCode == REQUEST_SHOP && resultCode == RESULT_OK) {
            //相册选择返回
            myShoppath.clear();
            List<String> photoList = PhotoUtilsKt.parseResult(data, resultCode);
            if (photoList == null || photoList.isEmpty()) {
                return;
            }
            String result = photoList.get(0);
            myShoppath.add(result);
            if (myShoppath.size() == 1) {
                Glide.with(this).load(new File(myShoppath.get(0))).into(ivShopPhoto);
            }
        }
    }


    /**
     * Sends id_name and id_number as a JSON string together with the multipart parts id_photo and
     * shop_photo, each taken from the first path in its list. A JSONException is only printed, so
     * the request still goes out with whatever fields were put. Both callbacks dismiss the
     * progress dialog shown before the call.
     */
    public void request(String api,String id_name,String id_number) {

        RequestParams params = new RequestParams();
        JSONObject object = new JSONObject();
        try {
            object.put("id_name", id_name);
            object.put("id_number", id_number);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonstring = object.toString();

        // A part is added only when its list holds a path; onClick already requires both, so a
        // submit from there sends both files.
        if (myPhotopath != null && myPhotopath.size() > 0) {
            String s = myPhotopath.get(0);
            params.addFormDataPart("id_photo", new File(s));

        }
        if (myShoppath != null && myShoppath.size() > 0) {
            String s = myShoppath.get(0);
            params.addFormDataPart("shop_photo", new File(s));

        }

        ProgressDialogUtil.showProgressDialog(IdentityVerifyActivity.this);
        HttpRequestUtil.requestFileData(api, params,jsonstring, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();

                // Posts a RefreshEvent tagged "shop_set" on the default EventBus before this
                // screen finishes.
                EventBus.getDefault().post(new RefreshEvent("shop_set"));

                ToastUtil.show(IdentityVerifyActivity.this,  getString(R.string.提交成功));
                finish();


            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // A failure only closes the dialog; no message is shown and the form keeps what
                // was entered.
                ProgressDialogUtil.dismiss();
            }
        });
    }

}
