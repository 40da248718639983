/*
 * Stand-in for SmartRefreshLayout 1.0.x: com.scwang.smartrefresh.layout.listener.OnRefreshListener
 * (the pull-to-refresh library is not served by any registry here).
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Refresh listener
 */
public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshlayout);
}
