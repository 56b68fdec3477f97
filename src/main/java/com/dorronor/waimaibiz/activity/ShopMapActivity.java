package com.dorronor.waimaibiz.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.dorronor.waimaibiz.R;

/**
 * Stand-in for the map page (the map SDKs can't be had here): shows the place given by the extras
 * "lat" and "lng" (text) as its coordinates.
 */
public class ShopMapActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_map);
        ((TextView) findViewById(R.id.title_name)).setText(R.string.地图);
        findViewById(R.id.title_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_location)).setText(getString(R.string.坐标format,
                getIntent().getStringExtra("lat"), getIntent().getStringExtra("lng")));
    }
}
