package com.dorronor.waimaibiz.fragment;

import androidx.fragment.app.Fragment;

/**
 * Base of the message pages in a ViewPager: a page loads its data only once the user sees it
 * (lazyLoad is called whenever the page becomes visible; it checks isVisible and its own state).
 */
public abstract class CustomerBaseFragment extends Fragment {
    protected boolean isVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    protected abstract void lazyLoad();

    /** Marks all messages of this page as read. */
    public abstract void readAllMsg();
}
