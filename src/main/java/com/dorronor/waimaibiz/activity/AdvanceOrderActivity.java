/*
 * Shows advance orders in a ViewPager with nine tabs, built in initData. The first two pages are
 * lists with no date, and the other seven each get one day's yyyy-MM-dd string, starting with
 * today. The titles array and the fragment list are filled separately and must keep the same
 * length and order, since OrderListFragmentAdapter pairs them by index.
 */
package com.dorronor.waimaibiz.activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.adapter.OrderListFragmentAdapter;
import com.dorronor.waimaibiz.fragment.WaiMaiOrderListFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class AdvanceOrderActivity extends BaseActivity {
    private static final String TAG = "AdvanceOrderActivity";
    TextView titleName;
    TabLayout tabLayout;
    ViewPager viewPage;
    private List<Fragment> mFragmentList;
    private OrderListFragmentAdapter mAdapter;
    private String[] titles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advance_order);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        Calendar calendar = Calendar.getInstance();
        Date date = new Date();
        calendar.setTime(date);
        titles = new String[9];
        titles[0] = getString(R.string.全部);
        titles[1] = getString(R.string.即将到时);

        // Skips two days ahead, because titles 2 and 3 use fixed strings. Titles 4 to 8 then show
        // the day of month for today+2 through today+6. If today is the 30th of a 31-day month,
        // they read 1 to 5, because Calendar.add rolls over into the next month.
        calendar.add(Calendar.DAY_OF_MONTH, 2);
        for (int i = 2; i < 9; i++) {
            if (i == 2) {
                titles[i] = getString(R.string.今日);
            } else if (i == 3) {
                titles[i] = getString(R.string.明日);
            } else {
                titles[i] = getString(R.string.day_format, calendar.get(Calendar.DAY_OF_MONTH));
                // The calendar advances only in this branch, once for each numbered title.
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            }
        }
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));

        c.setTime(new Date());
        mFragmentList = new ArrayList<>();
        //全部
        mFragmentList.add(WaiMaiOrderListFragment.newInstance(23, null, null));
        //即将到时
        mFragmentList.add(WaiMaiOrderListFragment.newInstance(23, null, 1));
        //今天，明天，往后
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        // Seven iterations give fragment 2 today's date, fragment 3 tomorrow's and fragment 8 the
        // date six days ahead, lining up with titles[2] to titles[8].
        for (int i = 0; i < 7; i++) {
            String format1 = format.format(c.getTime());
            Log.e(TAG, format1);
            mFragmentList.add(WaiMaiOrderListFragment.newInstance(23, format1, null));
            c.add(Calendar.DAY_OF_MONTH, 1);
        }

        titleName.setText(R.string.预订单);
        mAdapter = new OrderListFragmentAdapter(getSupportFragmentManager(), titles, mFragmentList);
        viewPage.setAdapter(mAdapter);
        // Keeps one page on each side of the current tab alive; pages farther away may be
        // recreated when the user swipes back to them.
        viewPage.setOffscreenPageLimit(1);
        tabLayout.setupWithViewPager(viewPage);
    }

    public void onClick() {
        finish();
    }
}
