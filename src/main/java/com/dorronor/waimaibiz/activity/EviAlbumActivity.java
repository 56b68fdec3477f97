/*
 * Shows a shop photo album in a grid and lets the user add a photo by camera or gallery, preview a
 * photo, or delete checked photos. The album type comes from the launching intent and is sent with
 * every load, upload and delete. onCreate binds the views and runs initData, which sets the title
 * and the grid click handler and then calls request to load items into photos, the adapter and
 * photoStr. A picker result arrives in onActivityResult, which stores one path and calls addPhoto.
 * A successful upload or delete reloads the list through request. isEditor and isAllselected hold
 * the edit and select-all modes; onClick sets them and a successful delete resets them.
 */
package com.dorronor.waimaibiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.RequestParams;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Data;
import com.biz.httputils.mode.Item;
import com.dou361.dialogui.DialogUIUtils;
import com.dou361.dialogui.bean.TieBean;
import com.dou361.dialogui.listener.DialogUIItemListener;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.adapter.AlbumAdapter;
import com.dorronor.waimaibiz.utils.PhotoUtilsKt;
import com.dorronor.waimaibiz.utils.ProgressDialogUtil;
import com.dorronor.waimaibiz.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EviAlbumActivity extends BaseActivity {
    /**
     * Request codes passed to the camera and gallery pickers and matched again in
     * onActivityResult, so the two values must stay different.
     */
    static int REQUEST_IMAGE = 0x111;
    static int CAPTURE_IMAGE = 0x123;
    TextView titleName;
    TextView titleRight;
    GridView gridView;
    TextView tvBottom;
    TextView tvSecondRight;
    private AlbumAdapter albumAdapter;
    /**
     * Replaced by each successful load. Grid positions equal indexes here, and a click at position
     * photos.size(), one past the last photo, is treated as the add cell.
     */
    private List<Item> photos = new ArrayList<Item>();
    /**
     * Holds the picked file path. onActivityResult clears it before adding a path, so it holds at
     * most one.
     */
    List<String> myPhotopath = new ArrayList<>();
    public String photoType;
    boolean isAllselected = false;
    private boolean isEditor = false;
    /**
     * The photo value of each item, in the same order as photos, so a grid position is also the
     * page index for preview.
     */
    private List<String> photoStr = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evi_album);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // Any type other than "1" or "2" leaves the title unset, but the value is still sent to
        // the server as it is.
        photoType = getIntent().getStringExtra("type");
        if ("1".equals(photoType)) {
            titleName.setText(R.string.环境相册);
        } else if ("2".equals(photoType)) {
            titleName.setText(R.string.商品相册);
        }
        albumAdapter = new AlbumAdapter(this);
        titleRight.setVisibility(View.VISIBLE);
        titleRight.setText(R.string.编辑);
        titleRight.setTextColor(ContextCompat.getColor(this, R.color.white));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // For example, with 3 photos a click at position 3 opens the add sheet. In edit
                // mode, tapping a photo opens no dialog.
                if (position == photos.size()) {
                    showPhotoDialog(1, "logo", 0);
                } else {
                    if (!isEditor) {
                        showPhotoDialog(2, "logo", position);
                    }
                }
            }
        });
        // Loaded last, so the adapter already exists when onSuccess hands it the data.
        request("biz/shop/album/items", photoType);
    }

    public void request(String apiName, String type) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String message = jsonObject.toString();
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.httpRequest(apiName, message, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                Data data = response.data;
                // Replaces the list, then reattaches the adapter so the grid shows the new items.
                photos = data.items;
                albumAdapter.setPhotoData(photos);
                gridView.setAdapter(albumAdapter);
                // photoStr is rebuilt from scratch each time so that its indexes stay aligned with
                // photos.
                photoStr.clear();
                for (int i = 0; i < photos.size(); i++) {
                    photoStr.add(photos.get(i).photo);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                // On failure the previously shown list is kept.
                ProgressDialogUtil.dismiss();
            }
        });
    }

    public void addPhoto(String apiName, String type) {
        RequestParams requestParams = new RequestParams();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String message = jsonObject.toString();
        // Sends a multipart request: the JSON goes in the "data" part and the image file in the
        // "photo" part.
        requestParams.addFormDataPart("data", message);
        String Photopath;
        // Only the first path is uploaded. If the list is empty, a toast is shown and no request
        // is sent.
        if (myPhotopath.size() != 0) {
            Photopath = myPhotopath.get(0);
            File file = new File(Photopath);
            requestParams.addFormDataPart("photo", file);
        } else {
            ToastUtil.show(this, getString(R.string.请重新选择照片));
            return;
        }
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.requestFileData(apiName, requestParams, message, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                ToastUtil.show(EviAlbumActivity.this, getString(R.string.上传图片成功));
                // Reloads the album so the uploaded photo appears.
                request("biz/shop/album/items", photoType);
            }

            @Override
            public void onFailure(int code, String message) {
                ProgressDialogUtil.dismiss();
            }
        });
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case com.qingquwm.waimaibiz.R.id.title_back:
                finish();
                break;
            case R.id.title_right:
                // Entering edit mode unchecks every photo, shows the adapter's checkboxes, and
                // swaps the edit button for the select-all button.
                isEditor = true;
                for (int i = 0; i < photos.size(); i++) {
                    gridView.setItemChecked(i, false);
                }
                albumAdapter.setCheckboxStatus(true);
                albumAdapter.notifyDataSetChanged();
                tvSecondRight.setVisibility(View.VISIBLE);
                tvSecondRight.setText(R.string.全选);
                titleRight.setVisibility(View.GONE);
                break;
            case R.id.tv_second_right:
                isEditor = true;
                // Each tap flips the mode. The first tap checks positions 0 to photos.size()-1 and
                // changes the label; the next tap unchecks them all.
                isAllselected = !isAllselected;
                if (isAllselected) {
                    tvSecondRight.setText(R.string.取消全选);
                    for (int i = 0; i < photos.size(); i++) {
                        gridView.setItemChecked(i, true);
                    }
                } else {
                    tvSecondRight.setText(R.string.全选);
                    for (int i = 0; i < photos.size(); i++) {
                        gridView.setItemChecked(i, false);
                    }
                }
                break;
            case R.id.tv_bottom:
                // Builds the id list by prepending, skipping unchecked entries and the add cell.
                // For example, positions 0 and 2 with photo_ids 5 and 9 give "5," and then "9,5,";
                // the trailing comma is removed before sending.
                SparseBooleanArray checkedItemPositions = gridView.getCheckedItemPositions();
                String changePromotionIds = "";
                for (int i = 0; i < checkedItemPositions.size(); i++) {
                    if (checkedItemPositions.valueAt(i) && checkedItemPositions.keyAt(i) != photos.size()) {
                        changePromotionIds = photos.get(checkedItemPositions.keyAt(i)).photo_id + "," + changePromotionIds;
                    }
                }
                Log.e("xxxxxxxxxxxxxxxx", changePromotionIds);
                // An empty string means no photo was checked, so a toast is shown instead of
                // calling delete.
                if (!TextUtils.isEmpty(changePromotionIds)) {
                    deletePhot("biz/shop/album/delete", changePromotionIds.substring(0, changePromotionIds.length() - 1));
                } else {
                    ToastUtil.show(this, getString(R.string.没有选中需要删除的照片));
                }
                break;
        }

    }

    public void deletePhot(String apiName, String photo_id) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("photo_id", photo_id);
            jsonObject.put("type", photoType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String message = jsonObject.toString();
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.httpRequest(apiName, message, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                // After a successful delete the screen leaves edit mode and reloads the album.
                titleRight.setVisibility(View.VISIBLE);
                tvSecondRight.setVisibility(View.GONE);
                isAllselected = false;
                isEditor = false;
                albumAdapter.setCheckboxStatus(false);
                albumAdapter.notifyDataSetChanged();
                request("biz/shop/album/items", photoType);
            }

            @Override
            public void onFailure(int code, String message) {
                ProgressDialogUtil.dismiss();
            }
        });
    }

    /**
     * When type is 1, the sheet offers camera and gallery; for any other type it offers preview of
     * the photo at seletPosition. Each action runs only when type_stutus is "logo".
     */
    public void showPhotoDialog(final int type, final String type_stutus, final int seletPosition) {
        List<TieBean> items = new ArrayList<TieBean>();
        if (type == 1) {
            items.add(new TieBean(getString(R.string.拍照)));
            items.add(new TieBean(getString(R.string.从相册选择)));
        } else {
            items.add(new TieBean(getString(R.string.预览)));
        }

        DialogUIUtils.showSheet(this, items, "取消", Gravity.BOTTOM, true, true, new DialogUIItemListener() {
            @Override
            public void onItemClick(CharSequence text, int position) {
                if (type == 1) {//添加图片的时候
                    switch (position) {
                        case 0://拍照
                            if ("logo".equals(type_stutus)) {
                                // The camera result comes back to onActivityResult under
                                // CAPTURE_IMAGE.
                                PhotoUtilsKt.openCamera(EviAlbumActivity.this, CAPTURE_IMAGE, 60);
                            }
                            break;
                        case 1://选择照片

                            if ("logo".equals(type_stutus)) {
                                PhotoUtilsKt.selectPhoto(EviAlbumActivity.this, REQUEST_IMAGE, 1, 60);
                            }
                            break;
                    }
                } else {
                    switch (position) {
                        case 0:
                            if ("logo".equals(type_stutus)) {
                                Intent intent = new Intent(EviAlbumActivity.this, LookImageActivity.class);
                                Bundle bundle = new Bundle();
                                // The cast works only while photoStr is an ArrayList, as it is
                                // when the field is initialised.
                                bundle.putStringArrayList("pics", (ArrayList<String>) photoStr);
                                intent.putExtras(bundle);
                                intent.putExtra("page", seletPosition);
                                startActivity(intent);
                                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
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
        // Both branches clear the stored path and keep the first parsed path. A null or empty
        // result returns without uploading.
        if (requestCode == CAPTURE_IMAGE && resultCode == RESULT_OK) {
            myPhotopath.clear();
            List<String> list = PhotoUtilsKt.parseResult(data, resultCode);
            String path;
            if (list != null && !list.isEmpty()) {
                path = list.get(0);
            } else {
                return;
            }
            myPhotopath.add(path);
            addPhoto("biz/shop/album/upload", photoType);
        } else if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            myPhotopath.clear();
            List<String> list = PhotoUtilsKt.parseResult(data, resultCode);
            String path;
            if (list != null) {
                if (!list.isEmpty()) {
                    path = list.get(0);
                } else {
                    return;
                }
            } else {
                return;
            }
            myPhotopath.add(path);
            // After the clear and a single add the size is 1, so the upload runs whenever a path
            // was found.
            if (myPhotopath.size() == 1) {
                addPhoto("biz/shop/album/upload", photoType);
            }

        }
    }
}
