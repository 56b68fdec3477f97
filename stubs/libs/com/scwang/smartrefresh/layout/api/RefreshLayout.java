// Replacement for SmartRefreshLayout's layout interface, handed to its listeners.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    void finishRefresh();

    void finishLoadMore();
}
