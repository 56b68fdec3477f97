/*
 * A full-screen gallery. The pager's adapter builds one ImageView per address when the page is
 * needed, loads it through Utils.LoadUrlImage, and removes it when the pager drops it. A
 * page-change listener keeps the counter in step with the current page.
 */
package com.dorronor.waimaibiz.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.utils.Utils;

import java.util.ArrayList;

/**
 * Shows the pictures at the addresses in "pics" (ArrayList of String), one a page, starting at
 * page "page", with "n/N" above them; a tap on a picture closes the screen.
 */
public class LookImageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_image);
        ArrayList<String> pics = getIntent().getStringArrayListExtra("pics");
        // Without the extra the pager is empty, and the counter gets 0 and 0 instead of the screen
        // failing.
        if (pics == null) pics = new ArrayList<>();
        // A final copy is needed because the inner classes capture it and pics is reassigned
        // above.
        final ArrayList<String> shown = pics;
        TextView page = findViewById(R.id.tv_page);
        ViewPager pager = findViewById(R.id.vp_pics);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return shown.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the ImageView itself as the page key, so a view matches
                // only itself.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView picture = new ImageView(container.getContext());
                Utils.LoadUrlImage(LookImageActivity.this, shown.get(position), picture);
                picture.setOnClickListener(v -> finish());
                container.addView(picture);
                return picture;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                page.setText(getString(R.string.page_format, position + 1, shown.size()));
            }
        });
        // onPageSelected does not fire when the pager is already on the requested page, for
        // example page 0, so the counter is also set directly below.
        int first = getIntent().getIntExtra("page", 0);
        pager.setCurrentItem(first, false);
        // min keeps the shown number within the count; for example, page 7 with 3 pictures gives
        // the numbers 3 and 3.
        page.setText(getString(R.string.page_format, Math.min(first + 1, shown.size()), shown.size()));
    }
}
