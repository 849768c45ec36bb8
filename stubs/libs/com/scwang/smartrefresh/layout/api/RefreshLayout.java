/*
 * Stand-in for SmartRefreshLayout 1.x's layout interface
 * (com.scwang.smartrefresh.layout.api.RefreshLayout), which Maven Central does not serve (only 2.x,
 * under other packages). Only the members the project calls.
 */
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {

    RefreshLayout setEnableRefresh(boolean enabled);

    RefreshLayout setEnableLoadMore(boolean enabled);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout finishRefresh();
}
