// Stand-in for OnLoadMoreListener (com.scwang.smart): called when a pull up at the end (or autoLoadMore) starts loading more.
package com.scwang.smart.refresh.layout.listener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
