/*
 * Lets a shop submit its catering service license number and one license photo, or shows an
 * already reviewed license read-only. onCreate binds the views, and initData fills them from a
 * Verify passed in the intent. onClick then drives the flow: the photo frame opens an action
 * sheet, the sheet starts the camera or gallery, onActivityResult records the chosen file in
 * myPhotopath and previews it, and the save button sends the number and photo through requestData.
 * myPhotopath is the shared state and holds the one photo path that is uploaded.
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
import com.dorronor.waimaibiz.utils.ImageCaptureManager;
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

//餐饮服务许可证页面
public class CateringLicenseActivity extends BaseActivity {
    /**
     * Holds the picked photo path; it is cleared before each add, so it has zero or one entry, and
     * its size chooses which action sheet the photo frame opens.
     */
    List<String> myPhotopath = new ArrayList<>();
    TextView titleName;
    EditText etCateringNum;
    ImageView ivMyPhoto;
    FrameLayout fLAddMyPhoto;
    Button btKeep;

    /**
     * Request codes that let onActivityResult tell a gallery pick from a camera capture.
     */
    static int REQUEST_IMAGE = 0x111;
    static int CAPTURE_IMAGE = 0x123;
    private ImageCaptureManager captureManager; // 相机拍照处理类

    public Verify verify;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_catering_license);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        titleName.setText(R.string.服务许可证);
        captureManager = new ImageCaptureManager(this);
        // verify is absent when the screen is opened for a new submission, and only then do the
        // inputs stay editable.
        verify = (Verify) getIntent().getSerializableExtra("verify");
        if (verify != null) {
            if ("1".equals(verify.verify)) {//1已认证
                etCateringNum.setText(verify.cy_number);
                Utils.setImg(this,ivMyPhoto,verify.cy_photo+"");
                btKeep.setText(R.string.认证通过);
                btKeep.setBackgroundResource(R.drawable.bg_gray);
                etCateringNum.setEnabled(false);
                fLAddMyPhoto.setEnabled(false);
                btKeep.setEnabled(false);
            } else {
                // Any other verify state hides the save button and locks the inputs, so nothing
                // can be resubmitted from this screen.
                btKeep.setVisibility(View.GONE);
                btKeep.setText("");
                btKeep.setBackgroundResource(R.drawable.bg_gray);
                etCateringNum.setEnabled(false);
                fLAddMyPhoto.setEnabled(false);
                btKeep.setEnabled(false);
            }
        }
    }

    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.fL_add_my_photo) {//更换餐饮服务证照片
            // Example: with no photo yet the size is 0 and sheet type 1 offers camera or album;
            // after one pick the size is 1 and type 2 offers preview or delete.
            if (myPhotopath == null || myPhotopath.size() == 0) {
                showPhotoDialog(1, "logo");
            } else {
                showPhotoDialog(2, "logo");
            }
        } else if (id == R.id.bt_keep) {//确认认证
            String yz_number = etCateringNum.getText().toString().trim();
            // Both the trimmed number and a photo are required; a number made only of spaces trims
            // to empty and shows the incomplete-info toast.
            if (TextUtils.isEmpty(yz_number) || myPhotopath.size() == 0) {
                ToastUtil.show(this, getString(R.string.请将信息补充完整));
            } else {
                String url = "biz/shop/info/cyzy";
                requestData(url, yz_number);
            }
        } else if (id == com.qingquwm.waimaibiz.R.id.title_back) {
            finish();
        }
    }

    /**
     * type selects the sheet's items and what each position means, and t must be "logo" for any
     * action to run, which is the only value onClick passes.
     */
    public void showPhotoDialog(final int type, final String t) {
        List<TieBean> items = new ArrayList<>();
        if (type == 1) {
            items.add(new TieBean(getString(R.string.拍照)));
            items.add(new TieBean(getString(R.string.从相册选择)));
        } else {
            items.add(new TieBean(getString(R.string.预览)));
            items.add(new TieBean(getString(R.string.删除)));
        }
        DialogUIUtils.showSheet(this, items, "取消", Gravity.BOTTOM, true, true, new DialogUIItemListener() {
            @Override
            public void onItemClick(CharSequence text, int position) {
                if (type == 1) {
                    switch (position) {
                        case 0://拍照
                            if ("logo".equals(t)) {
                                // The captured image comes back to onActivityResult under
                                // CAPTURE_IMAGE.
                                PhotoUtilsKt.openCamera(CateringLicenseActivity.this, CAPTURE_IMAGE,60);
                            }
                            break;
                        case 1://从相册选择
                            if ("logo".equals(t)) {
                                // The picked image comes back to onActivityResult under
                                // REQUEST_IMAGE.
                                PhotoUtilsKt.selectPhoto(CateringLicenseActivity.this, REQUEST_IMAGE, 1,60);
                            }
                            break;
                    }

                } else {
                    switch (position) {
                        case 0://预览
                            break;
                        case 1://删除
                            if ("logo".equals(t)) {
                                // Deleting restores the placeholder image and empties myPhotopath,
                                // so the next tap offers camera and album again and save is
                                // blocked until a new photo is picked.
                                Utils.setLocalImg(CateringLicenseActivity.this, ivMyPhoto, R.mipmap.ic_shop_add);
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
        // Results with any other request code, or with a result code other than OK, are ignored
        // and leave myPhotopath unchanged.
        if (requestCode == CAPTURE_IMAGE && resultCode == RESULT_OK) {
            myPhotopath.clear();
            List<String> result = PhotoUtilsKt.parseResult(data, resultCode);
            if (result == null || result.isEmpty()) {
                return;
            }
            // Only the first returned path is kept, and it is previewed from its local file.
            String s = result.get(0);
            myPhotopath.add(s);
            Glide.with(this).load(new File(s)).into(ivMyPhoto);
        } else if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            myPhotopath.clear();
            List<String> result = PhotoUtilsKt.parseResult(data, resultCode);
            if(result == null || result.isEmpty()) return;
            String s = result.get(0);
            myPhotopath.add(s);

            if (myPhotopath.size() == 1) {
                Glide.with(this).load(new File(myPhotopath.get(0))).into(ivMyPhoto);
            }
        }
    }

    //请求服务器上传执照信息数据
    public void requestData(String url, String yz_number) {
        // The number travels as a JSON string in the no_sign_arg argument, while the photo goes as
        // a multipart file part named cy_photo.
        RequestParams params = new RequestParams();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cy_number", yz_number);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String no_sign_arg = jsonObject.toString();
        if (myPhotopath != null && myPhotopath.size() > 0) {
            String path = myPhotopath.get(0);
            params.addFormDataPart("cy_photo", new File(path));
        }

        // onSuccess and onFailure both dismiss this dialog.
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.requestFileData(url, params, no_sign_arg, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                // Posts a refresh event tagged shop_set so EventBus subscribers listening for that
                // tag can update before this screen closes.
                EventBus.getDefault().post(new RefreshEvent("shop_set"));
                ToastUtil.show(CateringLicenseActivity.this, getString(R.string.提交成功));
                finish();
            }

            @Override
            public void onFailure(int code, String msg) {
                // On failure the screen stays open with its inputs intact, so the user can tap
                // save again.
                ProgressDialogUtil.dismiss();
            }

            @Override
            public void goLogin() {
                Utils.goLogin(CateringLicenseActivity.this);
            }
        });

    }
}
