/*
 * Fetches all categories once and lays them out four per row. Tapping one opens a search that uses
 * that category's name as the keyword. The fetched list is the same list the adapter shows, so a
 * tapped position indexes straight into it.
 */
package com.calrelia.mall.ui.activity.shop;

import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.calrelia.mall.CateBean;
import com.calrelia.mall.R;
import com.calrelia.mall.common.Constants;
import com.calrelia.mall.ui.activity.box.SearchActivity;
import com.calrelia.mall.ui.adapter.MallFenLeiAdapter;
import com.calrelia.mall.ui.base.BaseActivity;
import com.calrelia.mall.utils.AppUtils;
import com.calrelia.mall.utils.GsonUtil;
import com.calrelia.mall.utils.http.HttpSender;
import com.calrelia.mall.utils.http.MyOnHttpResListener;

import java.util.ArrayList;
import java.util.List;
import java.util.HashMap;

/**
 * 更多分类：点一个分类就用它的名字搜索。
 */
public class MoreCateActivity extends BaseActivity implements MallFenLeiAdapter.OperateIF {
    private RecyclerView recyclerView;
    private MallFenLeiAdapter adapter;
    /**
     * This list is shared with the adapter, so positions in choice match the cells on screen.
     */
    private ArrayList<CateBean> beans = new ArrayList<>();

    @Override
    public int initLayout() {
        return R.layout.activity_more_cate;
    }

    @Override
    public String getPageName() {
        return "更多分类";
    }

    @Override
    protected void initView() {
        setTitle("更多分类");
        recyclerView = findViewById(R.id.recyclerView);
        // Four columns, so for example ten categories fill two full rows and half of a third.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        // This activity is the OperateIF, so cell taps come back to choice.
        adapter = new MallFenLeiAdapter(this, beans, this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        HashMap<String, String> params = new HashMap<>();
        // The request sends no parameters.
        HttpSender http = new HttpSender("/SubstitutionShopV2/moreCate", "获取子分类", params, new MyOnHttpResListener() {
            @Override
            public void onComplete(String url, int code, String msg, String data) {
                if (code == Constants.SUCCESS_CODE) {
                    List<CateBean> oData = GsonUtil.getInstance().json2List(data, new TypeToken<List<CateBean>>() {
                    }.getType());
                    // Clearing first means a reload replaces the old list instead of appending to
                    // it. A null parse result leaves the grid empty.
                    beans.clear();
                    if (oData != null) {
                        beans.addAll(oData);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    // On a failure code, only the server message is shown and the current list
                    // stays as it is.
                    AppUtils.showToast(msg);
                }
            }

            @Override
            public void onError(String msg) {
            }
        }, false);
        http.setContext(this);
        http.sendPost();
    }

    @Override
    public void choice(int position) {
        Intent intent = new Intent(this, SearchActivity.class);
        // Example: tapping the third cell searches with beans.get(2).getName() as the "keyword"
        // extra.
        intent.putExtra("keyword", beans.get(position).getName());
        startActivity(intent);
    }
}
