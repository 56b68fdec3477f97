package com.dorronor.waimaibiz.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * The pages of an order tab's pager, one fragment a page in the list's order, as ComTitleAdapter keeps them. The
 * pages learn that they are shown through setUserVisibleHint.
 */
public class OrderFragmentAdapter extends ComTitleAdapter {
    public OrderFragmentAdapter(FragmentManager manager, List<Fragment> fragments) {
        super(manager, fragments);
    }
}
