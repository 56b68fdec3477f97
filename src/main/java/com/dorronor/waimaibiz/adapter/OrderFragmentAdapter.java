package com.dorronor.waimaibiz.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The pages of an order tab's pager, one fragment a page in the list's order. The pages learn that
 * they are shown through setUserVisibleHint.
 */
public class OrderFragmentAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;

    public OrderFragmentAdapter(FragmentManager manager, List<Fragment> fragments) {
        super(manager);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
