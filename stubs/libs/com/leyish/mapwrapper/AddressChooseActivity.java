// Stand-in for the map wrapper's address picker (no map here): the address, typed into its form or handed in
// by the test or the start through choose(), goes back to the caller as the "address" extra.
package com.leyish.mapwrapper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.leyish.mapwrapper.model.AddressModel;

public class AddressChooseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        EditText address = field(form, "地址", false);
        EditText latitude = field(form, "纬度", true);
        EditText longitude = field(form, "经度", true);
        Button confirm = new Button(this);
        confirm.setText("确定");
        confirm.setOnClickListener(v -> {
            try {
                choose(address.getText().toString(), Double.parseDouble(latitude.getText().toString()),
                        Double.parseDouble(longitude.getText().toString()));
            } catch (NumberFormatException e) {
                latitude.setError("请输入坐标");
            }
        });
        form.addView(confirm);
        setContentView(form);
    }

    private EditText field(LinearLayout form, String hint, boolean number) {
        EditText field = new EditText(this);
        field.setHint(hint);
        if (number) {
            field.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL
                    | InputType.TYPE_NUMBER_FLAG_SIGNED);
        }
        form.addView(field);
        return field;
    }

    /** Hook: picks this address and returns it to the caller. */
    public void choose(String address, double latitude, double longitude) {
        setResult(RESULT_OK, new Intent().putExtra("address", new AddressModel(address, latitude, longitude)));
        finish();
    }
}
