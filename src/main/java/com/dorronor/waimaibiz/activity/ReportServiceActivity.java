/*
 * Report screen that shows the shop's mobile number, takes a text and up to five gallery images,
 * and posts them as a multipart form to "magic/feedback". onCreate inflates the layout and binds
 * the views through ButterKnife, then initData fills the title, phone and photo strip and wires
 * the submit button. mphotoDatalist holds the chosen image paths and is shared by the adapter
 * callbacks, the gallery result and the upload. When the reply's error is "0" the screen closes;
 * otherwise it stays open and shows a toast.
 */
package com.dorronor.waimaibiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.RequestParams;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Data;
import com.dorronor.waimaibiz.MyApplication;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.adapter.PhotoAdapter2;
import com.dorronor.waimaibiz.utils.GlideEngine;
import com.dorronor.waimaibiz.utils.ToastUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.hawk.Hawk;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 举报页面
 */
public class ReportServiceActivity extends AppCompatActivity {
    /**
     * Click types reported by PhotoAdapter2's item listener; the switch in inintPhoto compares the
     * received type against these values.
     */
    public static final String NODATA = "NODATA";
    public static final String DELETE = "DELETE";
    public static final String PREVIEW = "PREVIEW";
    TextView tvTitle;

    TextView mTvPhone;
    EditText mEdContent;
    RecyclerView mPhoneView;
    TextView mTvSubmit;

    //--------------数据相关---------------------------------------
    private ArrayList<String> mphotoDatalist = new ArrayList<>();
    private String shopid;
    private String staffid;
    private String phoneNum;
    private String orderId;

    private PhotoAdapter2 photoAdapter;
    /**
     * Request code passed to the picker and matched again in onActivityResult.
     */
    private static final int REQUEST_CODE_GALLERY = 18;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_service);
        // Must run after setContentView so the views exist, and before initData, which
        // dereferences the bound fields.
        ButterKnife.bind(this);
        initData();
    }

    protected void initData() {
        tvTitle.setText(R.string.举报);
        ibBack.setOnClickListener(view -> finish());
        // inintPhoto ends by calling inintEvent, so the submit listener is attached only after the
        // adapter is in place.
        BindViewData();
        inintPhoto();
    }

    private void inintPhoto() {
        photoAdapter = new PhotoAdapter2(this);
        mPhoneView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        photoAdapter.setData(mphotoDatalist);
        mPhoneView.setAdapter(photoAdapter);
        photoAdapter.setOnItemClickListener((type, position) -> {
            switch (type){
                case NODATA:
                    // An empty slot was tapped, so the gallery opens; the new picks then replace
                    // the list in onActivityResult.
                    openGallerySingle();
                    break;
                case PREVIEW:
                    ToastUtil.show(ReportServiceActivity.this, "预览第"+(position+1)+"张图片");
                    break;
                case DELETE:
                    // position indexes mphotoDatalist directly, because this list is the one
                    // handed to the adapter.
                    mphotoDatalist.remove(position);
                    photoAdapter.setData(mphotoDatalist);
                    break;
            }

        });
        inintEvent();
    }

    private void inintEvent() {
        mTvSubmit.setOnClickListener(view -> RequertData());
    }


    private void RequertData() {
        //都不可为空
        if(!TextUtils.isEmpty(mEdContent.getText()) && !TextUtils.isEmpty(mTvPhone.getText().toString())){
            JSONObject jsonObject = new JSONObject();
            // A JSONException from put skips the request entirely and is only logged.
            try {
                jsonObject.put("content", mEdContent.getText().toString());
                jsonObject.put("mobile", mTvPhone.getText().toString());
                RequestParams params = new RequestParams();
                // The same JSON goes out twice: once as form part "data" and once as the separate
                // data argument below.
                params.addFormDataPart("data",jsonObject.toString());
                String data = jsonObject.toString();
                ArrayList<String> mmdate = trueData(mphotoDatalist);
                for (int i = 0; i < mmdate.size(); i++) {
                    // Each image path becomes a file part named by its index; for example, two
                    // paths give photo0 and photo1.
                    params.addFormDataPart("photo" + i, new File(mmdate.get(i)));
                }
                HttpRequestUtil.requestFileData("magic/feedback", params, data, new HttpRequestCallback() {
                    @Override
                    public void onSuccess(BizResponse data) {
                        // The server signals success with error "0"; any other value shows its
                        // message and keeps the screen open.
                        if ("0".equals(data.error)) {
                            ToastUtil.show(MyApplication.context, "举报成功！");
                            ReportServiceActivity.this.finish();
                        } else {
                            ToastUtil.show(MyApplication.context, data.message+"");
                        }
                    }

                    @Override
                    public void onFailure(int error, String msg) {
                        ToastUtil.show(MyApplication.context, msg + "");
                    }

                    @Override
                    public void goLogin() {

                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else{
            // Shown when either the content or the phone field is empty.
            ToastUtil.show(this,"内容不能为空！");
        }

    }

    //这是打开相册
    private void openGallerySingle() {
        // Opens the image picker for up to five images with compression on; the result comes back
        // through onActivityResult under REQUEST_CODE_GALLERY.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(5)
                .imageEngine(GlideEngine.createGlideEngine())
                .isCompress(true)
                .minimumCompressSize(100)
                .forResult(REQUEST_CODE_GALLERY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_GALLERY) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // A missing or empty selection leaves the current photos untouched; otherwise the new
            // picks replace the list instead of adding to it.
            if (selectList != null && !selectList.isEmpty()) {
                mphotoDatalist.clear();
                for (int i = 0; i < selectList.size(); i++) {
                    // Stores the compressed file path, which is the path the upload later reads.
                    mphotoDatalist.add(selectList.get(i).getCompressPath());
                }
                photoAdapter.setData(mphotoDatalist);
            }
        }
    }

    /**
     * Removes entries equal to "photo" from the given list in place and returns that same list, so
     * the call in RequertData alters mphotoDatalist itself.
     */
    private ArrayList<String> trueData(ArrayList<String> mdata) { //过滤不需要的字段
        for (int i = 0; i < mdata.size(); i++) {
            if (mdata.get(i).equals("photo")) {
                mdata.remove(i);
            }
        }
        return mdata;
    }



    /**
     * Shows phoneNum, the logged-in shop's mobile, in the phone field. The submit check reads it
     * back from that field.
     */
    private void BindViewData() {
        Data user = Hawk.get("user");
        // With no stored user the phone stays null, so the field shows nothing and the submit
        // check refuses.
        phoneNum = user == null ? null : user.mobile;
        mTvPhone.setText(phoneNum);
    }

    /**
     * Back button, bound by the ViewBinder from the title_back id; initData gives it a listener
     * that finishes the activity.
     */
    View ibBack;
}
