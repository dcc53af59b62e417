/*
 * Loads the user's saved goods once and shows them in a two-column grid, or shows an empty view.
 * One list is shared by the adapter and the response listener. When the reply arrives, onList
 * refreshes the grid. Tapping an item calls back into toDetail, which opens the goods detail page.
 */
package com.calrelia.mall.ui.activity.self;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.calrelia.mall.R;
import com.calrelia.mall.bean.GoodsBean;
import com.calrelia.mall.ui.activity.shop.GoodsDetailActivity;
import com.calrelia.mall.ui.adapter.ZhiHuanGoodsAdapter;
import com.calrelia.mall.ui.base.BaseActivity;
import com.calrelia.mall.utils.http.HttpSender;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的收藏（/Personal/myCollection）：两列的置换商品，点击进商品详情。
 */
public class MyShouCangActivity extends BaseActivity implements ZhiHuanGoodsAdapter.OperationIF {

    /**
     * This list is shared by reference with the adapter and the response listener, so changes to
     * it show up after notifyDataSetChanged.
     */
    private ArrayList<GoodsBean> beans = new ArrayList<>();
    private ZhiHuanGoodsAdapter adapter;
    private View noData;

    @Override
    public int initLayout() {
        return R.layout.activity_my_shoucang;
    }

    @Override
    public String getPageName() {
        return "我的收藏";
    }

    @Override
    protected void initView() {
        setTitle("我的收藏");
        // The empty-state view is handed to the list listener below. Its image and text are set
        // here for this page.
        noData = findViewById(R.id.noData);
        ((ImageView) findViewById(R.id.nodataIv)).setImageResource(R.mipmap.nogoods);
        ((TextView) findViewById(R.id.nodataTv)).setText("暂无收藏");
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // Passing this activity as the OperationIF routes item taps to toDetail.
        adapter = new ZhiHuanGoodsAdapter(this, beans, this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // The request has no parameters. The listener gets the shared list, the element type for
        // parsing, and the empty view, and onList only redraws the grid.
        HttpSender sender = new HttpSender("/Personal/myCollection", "我的收藏", new HashMap<String, String>(),
                new ListResListener<GoodsBean>(beans, new TypeToken<List<GoodsBean>>(){}.getType(), noData) {
            @Override
            protected void onList() {
                adapter.notifyDataSetChanged();
            }
        }, false);
        sender.setContext(this);
        sender.sendPost();
    }

    @Override
    public void toDetail(GoodsBean goodsBean) {
        Intent intent = new Intent(this, GoodsDetailActivity.class);
        intent.putExtra("id", goodsBean.getId());
        // These are the same extras that ShopFragment sends when it opens the same detail page.
        intent.putExtra("type", "2");
        startActivity(intent);
    }
}
