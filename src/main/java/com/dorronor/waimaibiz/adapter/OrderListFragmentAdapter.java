package com.dorronor.waimaibiz.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/** OrderFragmentAdapter whose pages have titles (a TabLayout shows them), titles[i] for page i. */
public class OrderListFragmentAdapter extends OrderFragmentAdapter {
    private final String[] titles;

    public OrderListFragmentAdapter(FragmentManager manager, String[] titles, List<Fragment> fragments) {
        super(manager, fragments);
        this.titles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
