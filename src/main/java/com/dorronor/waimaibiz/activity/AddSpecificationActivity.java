/*
 * Lets a user create a new specification for a product or edit an existing one, then submits it to
 * the server. onCreate binds the views, and initData reads the "type" extra: "add" keeps the
 * product id, while any other value loads an Item and fills the form from it. Tapping one of the
 * two store options marks it as chosen by disabling it, and getStoreType later reads that state
 * back. The title-bar right button validates the input and calls request, which posts a JSON
 * payload plus an optional photo and, on success, broadcasts a RefreshEvent and closes the screen.
 */
package com.dorronor.waimaibiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.RequestParams;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Item;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.model.RefreshEvent;
import com.dorronor.waimaibiz.utils.ProgressDialogUtil;
import com.dorronor.waimaibiz.utils.ToastUtil;
import com.dorronor.waimaibiz.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class AddSpecificationActivity extends BaseActivity {
    /**
     * These are the sale_type values sent to the server and returned by getStoreType:
     * INFINITY_STORE hides the stock field, and CUSTOM_STORE shows it and makes it required.
     */
    private static final int INFINITY_STORE = 0;
    private static final int CUSTOM_STORE = 1;
    static int REQUEST_IMAGE = 0x111;

    static int CAPTURE_IMAGE = 0x123;
    /**
     * Set once in initData, and every later branch compares it with "add", so any other value,
     * including null, is handled as an edit.
     */
    private String speType;
    private Item items;
    ImageView ivAddPhoto;
    EditText etProductName;
    EditText etKuNum;
    EditText etPrice;
    EditText etGroupPrice;
    TextView tvCustomerStore;
    TextView tvInfinityStore;
    private String productId;

    List<String> myPhotopath = new ArrayList<>();
    TextView titleName;
    TextView titleRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_specification);
        // bind must come before initData, because initData writes to the bound views, which are
        // null until bind runs.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        titleName.setText(R.string.添加新规格);
        titleRight.setVisibility(View.VISIBLE);
        titleRight.setText(R.string.完成);
        titleRight.setTextColor(ContextCompat.getColor(this, R.color.bg_orange));
        Intent intent = getIntent();
        speType = intent.getStringExtra("type");
        if ("add".equals(speType)) {
            productId = intent.getStringExtra("product_id");
        } else {
            // Edit mode requires a serialized Item under the "item" extra; its fields fill the
            // photo, name, stock and both price inputs.
            items = (Item) intent.getSerializableExtra("item");
            Utils.setImg(this, ivAddPhoto, "" + items.spec_photo);
            etProductName.setText(items.spec_name);
            int saleType = 0;
            // A sale_type that is missing or not a number leaves saleType at 0, so the form opens
            // with tv_infinity_store chosen and the stock field hidden.
            try {
                saleType = Integer.parseInt(items.sale_type);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Stand-in view carrying the id of the store option to select
            View view = new View(this);
            // Example: sale_type "1", or any nonzero number, selects tv_customer_store and fills
            // etKuNum with sale_sku; "0" selects tv_infinity_store and leaves etKuNum hidden.
            if (saleType == 0) {
                view.setId(R.id.tv_infinity_store);
            } else {
                view.setId(R.id.tv_customer_store);
                etKuNum.setText(items.sale_sku);
            }
            processTextViewState(view);
            etPrice.setText(items.price);
            etGroupPrice.setText(items.package_price);
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case com.qingquwm.waimaibiz.R.id.title_back:
                finish();
                break;
            case com.qingquwm.waimaibiz.R.id.right_tv:
                String productName = etProductName.getText().toString().trim();
                String kuNum = etKuNum.getText().toString().trim();
                String price = etPrice.getText().toString().trim();
                String groupPrice = etGroupPrice.getText().toString().trim();

                // The stock count is checked only when the custom option is chosen; with the other
                // option an empty etKuNum passes.
                if (getStoreType() == CUSTOM_STORE && TextUtils.isEmpty(kuNum)) {
                    ToastUtil.show(this, getString(R.string.请将信息补充完整));
                    return;
                }
                if (TextUtils.isEmpty(productName) || TextUtils.isEmpty(price) || TextUtils.isEmpty(groupPrice)) {
                    ToastUtil.show(this, getString(R.string.请将信息补充完整));
                    return;
                }
                // Arguments follow request's parameter order (name, package price, stock, price),
                // not the order the fields were read.
                request(productName, groupPrice, kuNum, price);
                break;
            case R.id.tv_customer_store:
            case R.id.tv_infinity_store:
                processTextViewState(view);
                break;
        }
    }

    /**
     * The chosen option is the disabled one, and etKuNum is visible only while tv_customer_store
     * is chosen. A view with any other id changes nothing.
     */
    private void processTextViewState(View view) {
        if (view.getId() == R.id.tv_customer_store) {
            tvCustomerStore.setEnabled(false);
            tvInfinityStore.setEnabled(true);
            etKuNum.setVisibility(View.VISIBLE);
        } else if (view.getId() == R.id.tv_infinity_store) {
            tvCustomerStore.setEnabled(true);
            tvInfinityStore.setEnabled(false);
            etKuNum.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Returns 1 (CUSTOM_STORE) when tvCustomerStore is disabled, and 0 (INFINITY_STORE) otherwise.
     */
    private int getStoreType() {
        if (!tvCustomerStore.isEnabled()) {
            return 1;
        }
        return 0;
    }

    public void request(String spec_name, String package_price, String sale_sku, String price) {
        RequestParams params = new RequestParams();
        JSONObject obj = new JSONObject();
        try {
            // The id key depends on the mode: product_id when adding and spec_id when editing.
            // sale_sku is added only for CUSTOM_STORE.
            if ("add".equals(speType)) {
                obj.put("product_id", productId);
            } else {
                obj.put("spec_id", items.spec_id);
            }
            obj.put("package_price", package_price);
            obj.put("spec_name", spec_name);
            obj.put("sale_type", getStoreType());
            if (getStoreType() == CUSTOM_STORE) {
                obj.put("sale_sku", etKuNum.getText().toString());
            }
            obj.put("price", price);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = obj.toString();
        params.addFormDataPart("data", data);
        // Only the first path in myPhotopath is attached, as the spec_photo part. With an empty
        // list the request carries no photo.
        if (myPhotopath.size() != 0) {
            String path = myPhotopath.get(0);
            Log.e("myPhotopath", "request: " + myPhotopath);
            params.addFormDataPart("spec_photo", new File(path));
        }
        String url = "add".equals(speType) ? "biz/waimai/product/product/spec/create" : "biz/waimai/product/product/spec/update";
        // The dialog is dismissed in both onSuccess and onFailure.
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.requestFileData(url, params, data, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                // Posting "spe_ok" lets EventBus subscribers reload specification data before this
                // screen finishes.
                EventBus.getDefault().post(new RefreshEvent("spe_ok"));
                if ("add".equals(speType)) {
                    ToastUtil.show(AddSpecificationActivity.this, getString(R.string.添加成功));
                } else {
                    ToastUtil.show(AddSpecificationActivity.this, getString(R.string.修改成功));
                }
                finish();
            }

            @Override
            public void onFailure(int errId, String errMsg) {
                // On failure the screen stays open with the entered values, so the user can submit
                // again.
                ProgressDialogUtil.dismiss();
            }

            @Override
            public void goLogin() {
                Utils.goLogin(AddSpecificationActivity.this);
            }
        });
    }

}
