/*
 * Shows the shop's business license form: a registration number, a company name and one photo.
 * initData reads a Verify object from the intent extra "verify" and, whenever one is present,
 * locks the form, showing the stored data with a disabled approved button when verify is "1" and
 * hiding the button otherwise. Without it, the user picks a photo from a bottom sheet (camera or
 * gallery, then preview or delete once chosen), and onActivityResult keeps the single chosen path
 * and shows it. The keep button checks all three inputs and uploads them; on success a
 * RefreshEvent tagged "shop_set" is posted on EventBus and the screen closes.
 */
package com.dorronor.waimaibiz.activity;

import android.app.Activity;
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

import butterknife.ButterKnife;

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
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class BusinessLicenseActivity extends BaseActivity {


    TextView titleName;
    EditText etBusinessNum;
    ImageView ivMyPhoto;

    FrameLayout fLAddMyPhoto;
    Button btKeep;
    EditText etIdCompany;

    /**
     * Null when the intent has no "verify" extra, which leaves the form editable.
     */
    public Verify verify;
    /**
     * Holds at most one path, because each photo result clears it before adding and delete clears
     * it. Whether it is empty decides which sheet the photo tap opens and blocks submission.
     */
    List<String> myPhotopath = new ArrayList<>();
    /**
     * Request codes handed to the camera and gallery helpers; onActivityResult tells their results
     * apart by them.
     */
    static int CAPTURE_IMAGE = 291;
    static int REQUEST_IMAGE = 273;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_license);
        ButterKnife.bind(this);
        initData();
    }


    private void initData() {
        titleName.setText(R.string.营业执照);
        Serializable serializableExtra = getIntent().getSerializableExtra("verify");
        if (null != serializableExtra) {
            // The cast assumes the extra is a Verify; any other Serializable throws
            // ClassCastException.
            verify = (Verify) serializableExtra;
        }
        if (verify != null) {
            // Only "1" counts as approved; any other value, null included, takes the else branch,
            // which still locks every input.
            if ("1".equals(verify.verify)) {
                etBusinessNum.setText(verify.yz_number);
                etIdCompany.setText(verify.company_name);
                // Appending "" turns a null photo into the string "null" instead of passing null.
                Utils.setImg(this, ivMyPhoto, verify.yz_photo + "");
                btKeep.setText(R.string.认证通过);
                btKeep.setBackgroundResource(R.drawable.bg_gray);
                etBusinessNum.setEnabled(false);
                etIdCompany.setEnabled(false);
                fLAddMyPhoto.setEnabled(false);
                btKeep.setEnabled(false);
            } else {
                btKeep.setVisibility(View.GONE);
                btKeep.setText("");

                btKeep.setBackgroundResource(R.drawable.bg_gray);
                etBusinessNum.setEnabled(false);
                etIdCompany.setEnabled(false);
                fLAddMyPhoto.setEnabled(false);
                btKeep.setEnabled(false);
            }
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case com.qingquwm.waimaibiz.R.id.title_back:
                finish();
                break;
            case R.id.fL_add_my_photo:      //营业执照图标
                // Type 2 (preview or delete) when a photo is already chosen, type 1 (camera or
                // gallery) otherwise.
                if (myPhotopath != null && myPhotopath.size() != 0) {
                    showPhotoDialog(2, "logo");
                } else {
                    showPhotoDialog(1, "logo");
                }
                break;
            case R.id.bt_keep:      //上传证件信息
                String idnumber = etBusinessNum.getText().toString().trim();
                String idCompany = etIdCompany.getText().toString().trim();
                // Inputs are trimmed first, so whitespace-only text counts as empty.
                if (TextUtils.isEmpty(idnumber) || TextUtils.isEmpty(idCompany) || myPhotopath.size() == 0) {
                    ToastUtil.show(this, getString(R.string.请将信息补充完整));
                } else {
                    requestData("biz/shop/info/yyzy", idnumber, idCompany);
                }
                break;
        }
    }

    /**
     * Type 1 offers camera and gallery, any other type offers preview and delete; position follows
     * the order items are added to tieBeens, and an action runs only when t is "logo".
     */
    public void showPhotoDialog(final int type, final String t) {
        final List<TieBean> tieBeens = new ArrayList<TieBean>();
        if (type == 1) {
            tieBeens.add(new TieBean(getString(R.string.拍照)));
            tieBeens.add(new TieBean(getString(R.string.从相册选择)));
        } else {
            tieBeens.add(new TieBean(getString(R.string.预览)));
            tieBeens.add(new TieBean(getString(R.string.删除)));
        }
        DialogUIUtils.showSheet(this, tieBeens, "取消", Gravity.BOTTOM, true, true, new DialogUIItemListener() {
            @Override
            public void onItemClick(CharSequence text, int position) {
                if (type == 1) { // 点击添加图片
                    switch (position) {
                        case 0:    // 拍照
                            if ("logo".equals(t)) {
                                // The photo comes back through onActivityResult under
                                // CAPTURE_IMAGE.
                                PhotoUtilsKt.openCamera(BusinessLicenseActivity.this, CAPTURE_IMAGE, 60);
                            }
                            break;
                        case 1:   // 从相册选择
                            if ("logo".equals(t)) {
                                // The selection comes back through onActivityResult under
                                // REQUEST_IMAGE.
                                PhotoUtilsKt.selectPhoto(BusinessLicenseActivity.this, REQUEST_IMAGE, 1, 60);
                            }
                            break;
                    }
                } else { // 点击预览图
                    switch (position) {
                        case 0:     // 预览图片，无操作
                            break;
                        case 1:     // 删除照片
                            if ("logo".equals(t)) {
                                // Restores the placeholder and empties the list, so the next tap
                                // opens the type 1 sheet and submission is blocked until a new
                                // photo is chosen.
                                Utils.setLocalImg(BusinessLicenseActivity.this, ivMyPhoto, R.mipmap.ic_shop_add);
                                myPhotopath.clear();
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
        if (requestCode == CAPTURE_IMAGE && resultCode == Activity.RESULT_OK) {
            // Cleared before parsing, so a result without paths leaves no photo selected.
            myPhotopath.clear();
            List<String> paths = PhotoUtilsKt.parseResult(data, resultCode);
            if (paths == null || paths.isEmpty()) return;
            String path = paths.get(0);
            myPhotopath.add(path);
            Glide.with(this).load(new File(path)).into(ivMyPhoto);
            return;
        }
        // Gallery results are handled like camera results: only the first path is kept.
        if (requestCode == REQUEST_IMAGE && resultCode == Activity.RESULT_OK) { // 选择照片
            myPhotopath.clear();
            List<String> paths = PhotoUtilsKt.parseResult(data, resultCode);
            // 选中图片
            if (paths == null || paths.isEmpty()) return;
            myPhotopath.add(paths.get(0));
            if (null != myPhotopath && myPhotopath.size() == 1) {
                Glide.with(this).load(new File(myPhotopath.get(0))).into(ivMyPhoto);
            }
        }
    }

    // 申请认证
    public void requestData(String path, String yz_number, String company_name) {
        RequestParams requestParams = new RequestParams();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("yz_number", yz_number);
            jsonObject.put("company_name", company_name);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String jsonString = jsonObject.toString();

        // The yz_photo part is added only when a photo exists; onClick already refuses to submit
        // without one.
        if (null != myPhotopath && myPhotopath.size() > 0) {
            String yyzzPhoto = myPhotopath.get(0);
            requestParams.addFormDataPart("yz_photo", new File(yyzzPhoto));
        }

        ProgressDialogUtil.showProgressDialog(this);

        // The JSON fields and the photo part go to requestFileData together, with the given path
        // as the endpoint.
        HttpRequestUtil.requestFileData(path, requestParams, jsonString, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                // The event is posted before finish so subscribers can refresh while this screen
                // closes.
                EventBus.getDefault().post(new RefreshEvent("shop_set"));
                ToastUtil.show(BusinessLicenseActivity.this, getString(R.string.提交成功));
                finish();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // A failure only dismisses the dialog; the form keeps what was entered so the user
                // can submit again.
                ProgressDialogUtil.dismiss();
            }

            @Override
            public void goLogin() {
                Utils.goLogin(BusinessLicenseActivity.this);
            }
        });

    }

}
