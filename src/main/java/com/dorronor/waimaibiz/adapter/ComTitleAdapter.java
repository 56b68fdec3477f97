/*
 * Feeds a ViewPager from a fixed list of fragments: the page count is the list size and page i is
 * fragments.get(i). FragmentPagerAdapter keeps the fragments it creates in the FragmentManager.
 */
package com.dorronor.waimaibiz.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/** Pages of a pager, one fragment each, in the list's order. */
public class ComTitleAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;

    public ComTitleAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        // The list is stored as passed, so changing it later changes the pages the adapter
        // reports.
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
