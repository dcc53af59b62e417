/*
 * Lists one category's goods in a paged two-column grid, with the category id coming from the
 * fragment arguments. The page, limit and category together make up each request. Pull-to-refresh
 * resets to page 1. Load-more moves to the next page first and then fetches. Page 1 replaces the
 * list and later pages append to it. A failed later page rolls the page number back, so it is
 * asked for again.
 */
package com.calrelia.mall.ui.fragment.child;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.calrelia.mall.R;
import com.calrelia.mall.bean.GoodsBean;
import com.calrelia.mall.common.Constants;
import com.calrelia.mall.ui.activity.shop.GoodsDetailActivity;
import com.calrelia.mall.ui.adapter.ZhiHuanGoodsAdapter;
import com.calrelia.mall.ui.base.BaseFragment;
import com.calrelia.mall.utils.AppUtils;
import com.calrelia.mall.utils.GsonUtil;
import com.calrelia.mall.utils.http.HttpSender;
import com.calrelia.mall.utils.http.MyOnHttpResListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 置换商城一个分类的商品，两列；下拉重载第一页，上拉加载下一页。cate_id "0" 是全部。
 */
public class ShopFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private ZhiHuanGoodsAdapter adapter;
    /**
     * The adapter shares this list, so appending here and then notifying shows the new items.
     */
    private ArrayList<GoodsBean> list = new ArrayList<>();
    /**
     * Pages start at 1. A reply for page 1 clears the list, and any other page appends.
     */
    private int page = 1;//第几页
    private int limit = 10;//每页返回的数据
    /**
     * This default is overwritten in initView by the "cate_id" argument.
     */
    private String cate_id = "0";
    ImageView nodataIv;
    TextView nodataTv;
    View noData;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop;
    }

    @Override
    public String getPageName() {
        return "置换商城-分类-商品";
    }

    @Override
    public void initView() {
        // The fragment must be created with arguments containing "cate_id".
        cate_id = getArguments().getString("cate_id");
        recyclerView = view.findViewById(R.id.recyclerView);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        noData = view.findViewById(R.id.noData);
        nodataTv = view.findViewById(R.id.nodataTv);
        nodataIv = view.findViewById(R.id.nodataIv);
        nodataIv.setImageResource(R.mipmap.nogoods);
        nodataTv.setText("暂无商品");

        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // A tap opens goods detail with the same extras that MyShouCangActivity sends.
        adapter = new ZhiHuanGoodsAdapter(getActivity(), list, new ZhiHuanGoodsAdapter.OperationIF() {
            @Override
            public void toDetail(GoodsBean goodsBean) {
                //跳转到商品详情
                Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
                intent.putExtra("id", goodsBean.getId());
                intent.putExtra("type", "2");
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Going back to page 1 makes the reply replace the list. Example: with 30 items
                // from pages 1 to 3, a refresh leaves the first 10.
                page = 1;
                getListData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request, so the reply appends page n+1. Example:
                // after page 2, load-more asks for page 3, items 21 to 30.
                page++;
                getListData();
            }
        });
        getListData();
    }

    private void getListData() {
        HashMap<String, String> params = new HashMap<>();
        // cate_id, page and limit are all sent as strings.
        params.put("cate_id", cate_id);
        params.put("page", page + "");
        params.put("limit", limit + "");
        HttpSender hs = new HttpSender("/substitutionShopV2/cateGoodsList", "分类商品列表", params,
                new MyOnHttpResListener() {
                    @Override
                    public void onComplete(String url, int code, String msg, String data) {
                        // Both indicators are stopped on every reply, since either kind of load
                        // can be running.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        if (code == Constants.SUCCESS_CODE) {
                            List<GoodsBean> oData = GsonUtil.getInstance().json2List(data, new TypeToken<List<GoodsBean>>() {
                            }.getType());
                            // Only page 1 clears. Any later page appends to what is already
                            // loaded.
                            if (page == 1) {
                                list.clear();
                            }
                            if (oData != null) {
                                list.addAll(oData);
                            }
                            // The empty view depends on the whole list, so an empty later page
                            // does not hide items already loaded.
                            noData.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
                            adapter.notifyDataSetChanged();
                        } else {
                            AppUtils.showToast(msg);
                            // Example: if page 3 fails, page goes back to 2, and the next
                            // load-more asks for 3 again. A failed page 1 stays at 1.
                            if (page > 1) page--;
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        // The indicators are stopped here as well, so a network error does not
                        // leave a spinner running.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        // a failed page is asked for again by the next load-more
                        if (page > 1) page--;
                    }
                }, false);
        hs.setContext(getActivity());
        hs.sendPost();
    }
}
