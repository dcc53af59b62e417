/*
 * Shows a paged list of orders fetched from /DuoXi/index with order_status "2", drawn by a
 * HeGuiYiHuiShouAdapter over the list field. Pull-to-refresh and refresh() set page back to 1
 * before fetching, while load-more raises page first. The callback of getListData replaces the
 * list on page 1 or appends to it on later pages, tells the adapter, and shows noData only when
 * nothing is left. A non-success code or a network error steps page back, so page always names the
 * last page that loaded.
 */
package com.calrelia.mall.ui.fragment.hegui;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.calrelia.mall.R;
import com.calrelia.mall.bean.BoxOpenGoodsBean;
import com.calrelia.mall.bean.HeGuiOrderListBean;
import com.calrelia.mall.common.Constants;
import com.calrelia.mall.ui.adapter.HeGuiYiHuiShouAdapter;
import com.calrelia.mall.ui.base.BaseFragment;
import com.calrelia.mall.utils.AppUtils;
import com.calrelia.mall.utils.GsonUtil;
import com.calrelia.mall.utils.http.HttpSender;
import com.calrelia.mall.utils.http.MyOnHttpResListener;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 已回收：/DuoXi/index 里 order_status "2" 的订单，分页加载。HeGuiFragment 显示本页时调 refresh()。
 */
public class YiHuiShouFragment extends BaseFragment {
    private SmartRefreshLayout refreshLayout;
    private ListView listView;
    private View noData;
    private HeGuiYiHuiShouAdapter adapter;
    /**
     * Handed to the adapter in initView and only changed in place with clear and addAll, each
     * followed by notifyDataSetChanged.
     */
    private ArrayList<BoxOpenGoodsBean> list = new ArrayList<>();
    /**
     * One-based page number sent to the server; refresh() resets it to 1 and load-more raises it
     * before the request.
     */
    private int page = 1;
    private int limit = 10;

    @Override
    public void initView() {
        refreshLayout = view.findViewById(R.id.refreshLayout);
        listView = view.findViewById(R.id.listView);
        noData = view.findViewById(R.id.noData);
        ((ImageView) view.findViewById(R.id.nodataIv)).setImageResource(R.mipmap.nogoods);
        ((TextView) view.findViewById(R.id.nodataTv)).setText("暂无回收记录");
        // The adapter is given this same list object, which is why the callback edits the list
        // rather than assigning a new one.
        adapter = new HeGuiYiHuiShouAdapter(getActivity(), list);
        listView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request; both failure paths in the callback lower it again.
                page++;
                getListData();
            }
        });
    }

    @Override
    protected void setStatusBar() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hegui_yhslist;
    }

    @Override
    public String getPageName() {
        return "已回收";
    }

    @Override
    public void refresh() {
        page = 1;
        getListData();
    }

    private void getListData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("order_status", "2");
        map.put("page", page + "");
        map.put("limit", limit + "");
        HttpSender sender = new HttpSender("/DuoXi/index", "已回收列表", map, new MyOnHttpResListener() {
            @Override
            public void onComplete(String url, int code, String msg, String data) {
                // One callback serves both pull-to-refresh and load-more, so both finish calls run
                // and whichever animation is active stops.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (code == Constants.SUCCESS_CODE) {
                    HeGuiOrderListBean bean = GsonUtil.getInstance().json2Bean(data, HeGuiOrderListBean.class);
                    // 第一页替换，之后的页追加
                    if (page == 1) {
                        list.clear();
                    }
                    list.addAll(bean.getData());
                    adapter.notifyDataSetChanged();
                    // Depends on the whole list, not on the page just loaded, so an empty later
                    // page keeps the earlier rows on screen.
                    noData.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
                } else {
                    AppUtils.showToast(msg);
                    // The guard keeps page at 1 or more; for example, a load-more from 2 to 3 that
                    // fails puts page back to 2, and the next load-more asks for 3 again.
                    if (page > 1) page--;
                }
            }

            @Override
            public void onError(String error) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // a failed page is asked for again by the next load-more
                if (page > 1) page--;
            }
        }, false);
        sender.setContext(getActivity());
        sender.sendPost();
    }
}
