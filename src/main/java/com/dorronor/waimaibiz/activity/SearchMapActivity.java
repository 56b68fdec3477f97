package com.dorronor.waimaibiz.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.leyish.mapwrapper.AddressChooseActivity;
import com.leyish.mapwrapper.model.AddressModel;

/**
 * The map's place search for the web page's location question. No map SDK can be had (see
 * ShopMapActivity): the place is picked through the map wrapper's address picker and handed back
 * as its name (Title), the rest of its address (Snippet, empty: the picker gives one line) and its
 * point (lat, lng).
 */
public class SearchMapActivity extends BaseActivity {
    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(this, AddressChooseActivity.class), REQUEST_PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            AddressModel place = (AddressModel) data.getSerializableExtra("address");
            setResult(RESULT_OK, new Intent().putExtra("Title", place.getAddress()).putExtra("Snippet", "")
                    .putExtra("lat", place.getLatitude()).putExtra("lng", place.getLongitude()));
        }
        finish();
    }
}
