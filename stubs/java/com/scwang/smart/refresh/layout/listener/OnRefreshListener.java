// Stand-in for OnRefreshListener (com.scwang.smart): called when a pull down (or autoRefresh) starts a refresh.
package com.scwang.smart.refresh.layout.listener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
