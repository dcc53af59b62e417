/*
 * Runs a keyword search and shows the hits in a two-column grid with an empty-state view. initView
 * reads the scope index and wires the views. initData then fills the box and searches at once when
 * a keyword came with the intent; otherwise nothing is sent until the search button is tapped.
 * Each search replaces the whole result list rather than paging.
 */
package com.calrelia.mall.ui.activity.box;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.calrelia.mall.R;
import com.calrelia.mall.bean.SearchBean;
import com.calrelia.mall.common.Constants;
import com.calrelia.mall.ui.adapter.SearchAdapter;
import com.calrelia.mall.ui.base.BaseActivity;
import com.calrelia.mall.utils.AppUtils;
import com.calrelia.mall.utils.GsonUtil;
import com.calrelia.mall.utils.ToastUtil;
import com.calrelia.mall.utils.http.HttpSender;
import com.calrelia.mall.utils.http.MyOnHttpResListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 搜索：index 1 首页、2 商城（作为 type 发给服务器，缺省为 2）；带 keyword 进来时立即搜索。
 */
public class SearchActivity extends BaseActivity {
    private EditText searchEt;
    private RecyclerView recyclerView;
    private SearchAdapter adapter;
    private ArrayList<SearchBean> list = new ArrayList<>();
    /**
     * Stays 2 unless the intent supplies index, and is sent unchanged as the server's type.
     */
    private int index = 2;
    ImageView nodataIv;
    TextView nodataTv;
    View noData;

    @Override
    public int initLayout() {
        return R.layout.activity_search;
    }

    @Override
    public String getPageName() {
        return "搜索";
    }

    @Override
    protected void initView() {
        setTitle("搜索");
        // Read here so it is already set before initData can trigger the first search.
        index = getIntent().getIntExtra("index", 2);
        searchEt = findViewById(R.id.searchEt);
        findViewById(R.id.searchTv).setOnClickListener(this);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new SearchAdapter(this, list);
        recyclerView.setAdapter(adapter);
        noData = findViewById(R.id.noData);
        nodataTv = findViewById(R.id.nodataTv);
        nodataIv = findViewById(R.id.nodataIv);
        nodataIv.setImageResource(R.mipmap.nogoods);
        nodataTv.setText("暂无搜索结果");
    }

    @Override
    protected void initData() {
        String keyword = getIntent().getStringExtra("keyword");
        if (!TextUtils.isEmpty(keyword)) {
            // The keyword goes into the box first because search() reads the text field, not the
            // intent.
            searchEt.setText(keyword);
            search();
        }
    }

    @Override
    public void onNoDoubleClick(View view) {
        if (view.getId() == R.id.searchTv) {
            search();
        }
    }

    private void search() {
        // Trimmed, so input of only spaces counts as empty and is rejected with a toast instead of
        // being sent.
        String keyword = searchEt.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            ToastUtil.showTextToast("请输入搜索内容");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("keyword", keyword);
        params.put("type", index + "");
        HttpSender http = new HttpSender("/search/search", "搜索", params, new MyOnHttpResListener() {
            @Override
            public void onComplete(String url, int code, String msg, String data) {
                if (code == Constants.SUCCESS_CODE) {
                    List<SearchBean> oData = GsonUtil.getInstance().json2List(data, new TypeToken<List<SearchBean>>() {
                    }.getType());
                    // Cleared before adding, so a new search fully replaces the previous results;
                    // a null parse leaves the list empty and the empty view shows.
                    list.clear();
                    if (oData != null) {
                        list.addAll(oData);
                    }
                    noData.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
                    adapter.notifyDataSetChanged();
                } else {
                    // Any non-success code leaves the previous results on screen and only shows
                    // the server message.
                    AppUtils.showToast(msg);
                }
            }

            // Transport errors are dropped here, so the grid keeps whatever it showed before.
            @Override
            public void onError(String msg) {
            }
        }, false);
        http.setContext(this);
        http.sendPost();
    }
}
