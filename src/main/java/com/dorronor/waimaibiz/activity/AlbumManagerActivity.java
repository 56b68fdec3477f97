/*
 * Album menu screen: it sets the title, and onClick either closes the screen or opens
 * EviAlbumActivity with a "type" extra of "1" for ll_evi_album or "2" for ll_product_album.
 */
package com.dorronor.waimaibiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorronor.waimaibiz.R;

public class AlbumManagerActivity extends BaseActivity {

    TextView titleName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ablum);
        ButterKnife.bind(this);
        initData();

    }

    private void initData() {
        titleName.setText(R.string.相册管理);
    }

    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case com.qingquwm.waimaibiz.R.id.title_back:
                finish();
                break;
            case R.id.ll_evi_album:
                intent.setClass(this, EviAlbumActivity.class);
                // Both rows open the same activity and differ only in this "type" string.
                intent.putExtra("type", "1");
                startActivity(intent);
                break;
            case R.id.ll_product_album:
                intent.setClass(this, EviAlbumActivity.class);
                intent.putExtra("type", "2");
                startActivity(intent);
                break;
        }
    }
}
