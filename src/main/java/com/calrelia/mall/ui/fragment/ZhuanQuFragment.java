/*
 * Loads one list of boxes and shows it in a two-column grid with 7dp transparent gaps. A tap opens
 * the box detail page for that item's id. The data is fetched once when the view is set up. Each
 * reply replaces the shared list, and then the adapter redraws.
 */
package com.calrelia.mall.ui.fragment;

import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrelia.mall.R;
import com.calrelia.mall.bean.FenLeiBoxBean;
import com.calrelia.mall.bean.FenLeiBoxListBean;
import com.calrelia.mall.common.Constants;
import com.calrelia.mall.ui.activity.box.BoxDetailActivity;
import com.calrelia.mall.ui.adapter.FenLeiBoxAdapter;
import com.calrelia.mall.ui.base.BaseFragment;
import com.calrelia.mall.ui.view.GridDividerItemDecoration;
import com.calrelia.mall.utils.AppUtils;
import com.calrelia.mall.utils.GsonUtil;
import com.calrelia.mall.utils.http.HttpSender;
import com.calrelia.mall.utils.http.MyOnHttpResListener;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 开盒专区：全部盲盒两列排开，点击进盲盒详情
 */
public class ZhuanQuFragment extends BaseFragment {
    /**
     * The adapter holds this same list, so click positions index straight into it.
     */
    private ArrayList<FenLeiBoxBean> list = new ArrayList<>();
    private FenLeiBoxAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_zhuanqu;
    }

    @Override
    public String getPageName() {
        return "开盒专区";
    }

    @Override
    public void initView() {
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // The colour is transparent, so the decoration only adds spacing.
        recyclerView.addItemDecoration(new GridDividerItemDecoration(true, AppUtils.dp2px(7),
                getResources().getColor(R.color.transparent)));
        adapter = new FenLeiBoxAdapter(getActivity(), list);
        adapter.setOnItemClickListener(new FenLeiBoxAdapter.OnItemClickListener() {
            @Override
            public void onRecyclerItemClick(int position) {
                Intent intent = new Intent(getActivity(), BoxDetailActivity.class);
                // The id comes from the shared list at the tapped position, which matches what the
                // grid shows.
                intent.putExtra("id", list.get(position).getId());
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
        // This is the only load, so the list is not fetched again after the view is created.
        getListData();
    }

    private void getListData() {
        HashMap<String, String> params = new HashMap<>();
        // One request asks for category "0", page 1, up to 100 items. This code sends no later
        // pages.
        params.put("cate_id", "0");
        params.put("page", "1");
        params.put("limit", "100");
        HttpSender sender = new HttpSender("/recommend/lists", "开盒专区盲盒列表", params,
                new MyOnHttpResListener() {
                    @Override
                    public void onComplete(String path, int code, String msg, String data) {
                        if (code == Constants.SUCCESS_CODE) {
                            // The reply wraps the items, and getData returns the list itself.
                            FenLeiBoxListBean bean = GsonUtil.getInstance().json2Bean(data, FenLeiBoxListBean.class);
                            // Clearing first means a reply replaces the grid. A null wrapper or
                            // null data leaves the grid empty.
                            list.clear();
                            if (bean != null && bean.getData() != null) {
                                list.addAll(bean.getData());
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            // On a failure code, only the server message is shown and the current
                            // list stays as it is.
                            AppUtils.showToast(msg);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                    }
                }, false);
        // The fragment's host activity is the context for the request.
        sender.setContext(getActivity());
        sender.sendPost();
    }
}
