/*
 * Loads the bank names and the saved account in one request, fills a picker and the form from it,
 * and posts the form back on save. The banks list is shared: the picker reads a name from it by
 * the selected index, and the load fills it only later, so the picker is given the list again once
 * it is filled.
 */
package com.dorronor.waimaibiz.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.Bank;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Data;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.utils.ProgressDialogUtil;
import com.dorronor.waimaibiz.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 银行卡设置: the shop's bank account (Data.my_bank, the bank picked from Data.bank_list) from
 * biz/shop/info/info; saved through biz/shop/info/bank.
 */
public class SetBankActivity extends BaseActivity {
    private TextView tvBank;
    private EditText etBankUser;
    private EditText etBankNum;
    /**
     * Filled once by the load; the picker's selected index points into it.
     */
    private final ArrayList<String> banks = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_bank);
        ((TextView) findViewById(R.id.title_name)).setText(R.string.银行卡设置);
        findViewById(R.id.title_back).setOnClickListener(v -> finish());
        tvBank = findViewById(R.id.tv_bank);
        etBankUser = findViewById(R.id.et_bank_user);
        etBankNum = findViewById(R.id.et_bank_num);
        OptionsPickerView<String> picker = new OptionsPickerView<>(this);
        picker.setPicker(banks);
        picker.setOnoptionsSelectListener((option, option2, option3) -> tvBank.setText(banks.get(option)));
        tvBank.setOnClickListener(v -> {
            // Before the list arrives, or when the server sends none, a tap does nothing, so the
            // picker never opens on an empty list.
            if (!banks.isEmpty()) {
                picker.show();
            }
        });
        findViewById(R.id.bt_save).setOnClickListener(v -> save());
        HttpRequestUtil.httpRequest("biz/shop/info/info", "{}", new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                Data data = response.data;
                if (data == null) {
                    return;
                }
                if (data.bank_list != null) {
                    banks.addAll(data.bank_list);
                    // The list is handed over again after it is filled, so the picker picks up the
                    // loaded names; it was first given the list while it was still empty.
                    picker.setPicker(banks);
                }
                Bank bank = data.my_bank;
                // The form is filled only when the server sends an account; otherwise the fields
                // stay empty.
                if (bank != null) {
                    tvBank.setText(bank.bank_name);
                    etBankUser.setText(bank.bank_user);
                    etBankNum.setText(bank.bank_num);
                }
            }
        });
    }

    private void save() {
        String json;
        try {
            // The bank name is sent exactly as tv_bank shows it, so it is empty if nothing was
            // picked or loaded; the holder's name and the number are trimmed first.
            json = new JSONObject().put("bank_name", tvBank.getText().toString())
                    .put("bank_user", etBankUser.getText().toString().trim())
                    .put("bank_num", etBankNum.getText().toString().trim()).toString();
        } catch (JSONException e) {
            // A JSON error leaves the screen as it is, with no request and no dialog.
            return;
        }
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.httpRequest("biz/shop/info/bank", json, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                ToastUtil.show(SetBankActivity.this, response.message);
                // The server's message is shown either way, but only error "0" closes the screen,
                // so a rejected account stays editable.
                if ("0".equals(response.error)) {
                    finish();
                }
            }

            @Override
            public void onFailure(int code, String message) {
                // A failure only closes the progress dialog; the form keeps what was typed.
                ProgressDialogUtil.dismiss();
            }
        });
    }
}
