/*
 * Lists the user's blind boxes and hands one back to the caller for opening. initView builds the
 * adapter over the beans list before initData requests it. ListResListener refills that same list
 * in place and toggles the empty view, so onList only has to notify the adapter. When the adapter
 * reports an open action, the chosen bean goes back in the result intent and this screen closes
 * without calling the server itself.
 */
package com.calrelia.mall.ui.activity.box;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.calrelia.mall.R;
import com.calrelia.mall.bean.BoxKuBean;
import com.calrelia.mall.ui.activity.self.ListResListener;
import com.calrelia.mall.ui.adapter.BoxKuAdapter;
import com.calrelia.mall.ui.base.BaseActivity;
import com.calrelia.mall.utils.http.HttpSender;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的盲盒库（/manghe/blindBoxLibrary，调用方传 "type"）；开盒把选中的 BoxKuBean 作为 "bean"
 * 以结果码 1 交回调用方，由它去开盒。
 */
public class BoxKuActivity extends BaseActivity implements BoxKuAdapter.OperationIF {

    /**
     * Owned by this activity and shared with both the adapter and the response listener, so it is
     * mutated in place rather than replaced.
     */
    private ArrayList<BoxKuBean> beans = new ArrayList<>();
    private BoxKuAdapter adapter;
    private View noData;

    @Override
    public int initLayout() {
        return R.layout.activity_list;
    }

    @Override
    public String getPageName() {
        return "我的盲盒";
    }

    @Override
    protected void initView() {
        setTitle("我的盲盒");
        noData = findViewById(R.id.noData);
        ((ImageView) findViewById(R.id.nodataIv)).setImageResource(R.mipmap.nomanghe);
        ((TextView) findViewById(R.id.nodataTv)).setText("暂无盲盒");
        adapter = new BoxKuAdapter(this, beans, this);
        ((ListView) findViewById(R.id.listView)).setAdapter(adapter);
    }

    @Override
    protected void initData() {
        HashMap<String, String> map = new HashMap<>();
        // A caller that passes no type gets 1.
        map.put("type", getIntent().getIntExtra("type", 1) + "");
        HttpSender sender = new HttpSender("/manghe/blindBoxLibrary", "盲盒库", map, new ListResListener<BoxKuBean>(beans,
                new TypeToken<List<BoxKuBean>>(){}.getType(), noData) {
            @Override
            protected void onList() {
                adapter.notifyDataSetChanged();
            }
        }, false);
        sender.setContext(this);
        sender.sendPost();
    }

    /**
     * 开盒：结果码 1（不是 RESULT_OK），SelfFragment 只认这个
     */
    @Override
    public void open(BoxKuBean bean) {
        Intent intent = new Intent();
        intent.putExtra("bean", bean);
        setResult(1, intent);
        finish();
    }
}
