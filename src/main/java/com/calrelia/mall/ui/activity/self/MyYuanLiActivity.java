/*
 * Shows a paged list of records and a balance, both taken from POST requests to "/Personal/force"
 * that send data_type, page and limit. initData loads the first page. Pull-to-refresh sets page
 * back to 1 and load-more raises it before the same request runs. The response replaces the list
 * on page 1 and appends to it otherwise, and a failure steps page back. The filter dialog replaces
 * data_type and reloads from page 1. The explanation text comes from the last successful response
 * and is shown or hidden by taps on the tip and layout views.
 */
package com.calrelia.mall.ui.activity.self;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.calrelia.mall.R;
import com.calrelia.mall.bean.MyYuanLiBean;
import com.calrelia.mall.bean.MyYuanLiListBean;
import com.calrelia.mall.common.Constants;
import com.calrelia.mall.ui.activity.WebViewActivity;
import com.calrelia.mall.ui.adapter.MyYuanLiAdapter;
import com.calrelia.mall.ui.base.BaseActivity;
import com.calrelia.mall.ui.view.dialog.ShaiXuanDialog;
import com.calrelia.mall.utils.AppUtils;
import com.calrelia.mall.utils.GsonUtil;
import com.calrelia.mall.utils.http.HttpSender;
import com.calrelia.mall.utils.http.MyOnHttpResListener;

import java.util.ArrayList;
import java.util.HashMap;

public class MyYuanLiActivity extends BaseActivity {

    private TextView numTv;
    private ListView listView;
    /**
     * The adapter is built over this same list object, so rows are changed in place and then
     * announced with notifyDataSetChanged rather than by handing the adapter a new list.
     */
    private ArrayList<MyYuanLiBean> beans = new ArrayList<>();
    MyYuanLiAdapter adapter;
    private ImageView shaixuanIv;
    /**
     * Holds the last successful response. It stays null until the first one arrives, and onClick
     * reads it for the explanation text.
     */
    MyYuanLiListBean bean;
    private SmartRefreshLayout refreshLayout;
    private TextView jieshaoTv;
    private TextView rightTv;
    private String id;

    @Override
    public String getPageName() {
        return "钱包";
    }

    @Override
    public int initLayout() {
        return R.layout.activity_my_yuanli;
    }

    @Override
    protected void initView() {
        setTitle("钱包");
        numTv = findViewById(R.id.numTv);
        listView = findViewById(R.id.listView);
        shaixuanIv = findViewById(R.id.shaixuanIv);
        refreshLayout = findViewById(R.id.refreshLayout);
        jieshaoTv = findViewById(R.id.jieshaoTv);
        adapter = new MyYuanLiAdapter(this, beans);
        listView.setAdapter(adapter);
        shaixuanIv.setOnClickListener(this);
        findViewById(R.id.tipTv).setOnClickListener(this);
        findViewById(R.id.layout).setOnClickListener(this);
        findViewById(R.id.layout2).setOnClickListener(this);
        findViewById(R.id.tipLayout).setOnClickListener(this);
        // These empty-state views are declared as fields further down but must be looked up here,
        // before any response can toggle noData.
        nodataIv = findViewById(R.id.nodataIv);
        nodataTv = findViewById(R.id.nodataTv);
        noData = findViewById(R.id.noData);
        nodataIv.setImageResource(R.mipmap.noyuanli);
        nodataTv.setText("暂无余额记录");

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Setting page to 1 first makes onComplete clear the list, so a refresh replaces
                // the rows instead of appending to them.
                page=1;
                getYuanLiData();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request is sent. onComplete and onError step it
                // back if the request fails.
                page++;
                getYuanLiData();
            }
        });

    }


    /**
     * Sent unchanged with every request. It starts empty and only the filter dialog's callback
     * replaces it.
     */
    private String data_type = "";
    /**
     * One-based page number, with limit rows asked for per request. With limit 10, page 3 asks for
     * rows 21 to 30.
     */
    private int page = 1;
    private int limit = 10;

    ImageView nodataIv;
    TextView nodataTv;
    View noData;

    private void getYuanLiData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("data_type", data_type);
        map.put("page", page + "");
        map.put("limit", limit + "");
        HttpSender sender = new HttpSender("/Personal/force", "我的原力", map, new MyOnHttpResListener() {

            @Override
            public void onComplete(String url, int HttpCode, String msg, String data) {
                // Both spinners are stopped whichever gesture started the request, because the
                // callback cannot tell a refresh from a load-more.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (HttpCode == Constants.SUCCESS_CODE) {
                    bean = GsonUtil.getInstance().json2Bean(data, MyYuanLiListBean.class);
                    // Only page 1 clears. After a refresh, page 2 appends its 10 rows behind the
                    // first 10.
                    if (page == 1) {
                        beans.clear();
                    }
                    beans.addAll(bean.getData());
                    adapter.notifyDataSetChanged();
                    // The balance is rewritten from every page's response, not just the first.
                    numTv.setText(bean.getPower_balance());
                    // The check runs on the accumulated list, so an empty later page leaves
                    // earlier rows showing and the empty view hidden.
                    if (beans.size() == 0) {
                        noData.setVisibility(View.VISIBLE);
                    } else {
                        noData.setVisibility(View.GONE);
                    }
                } else {
                    AppUtils.showToast(msg);
                    // If page 3 is rejected, page drops back to 2, so the next load-more asks for
                    // 3 again. Page 1 is never lowered.
                    if (page > 1) page--;
                }
            }

            @Override
            public void onError(String msg) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // a failed page is asked for again by the next load-more
                if (page > 1) page--;
            }
        }, false);
        sender.setContext(this);
        sender.sendPost();
    }

    @Override
    protected void initData() {
       getYuanLiData();
    }

    @Override
    public void onClick(View v) {
        // Only the tip and the two layout views have branches here. Every click, these included,
        // still goes on to super.onClick.
        if (v.getId() == R.id.tipLayout) {
            // the explanation is only known once the data has loaded
            if (bean != null) {
                jieshaoTv.setText(bean.getExplain());
                jieshaoTv.setVisibility(View.VISIBLE);
            }
        }else if(v.getId() == R.id.layout || v.getId() == R.id.layout2){
            jieshaoTv.setVisibility(View.GONE);
        }
        super.onClick(v);
    }

    @Override
    public void onNoDoubleClick(View v) {
        if (v.getId() == R.id.shaixuanIv) {
            new ShaiXuanDialog(this, new ShaiXuanDialog.OperationIF() {
                @Override
                public void shaixuan(String data_type) {
                    // The outer class name is needed because the callback parameter shadows the
                    // field of the same name.
                    MyYuanLiActivity.this.data_type = data_type;
                    // Resetting to page 1 makes the filtered response replace the old rows rather
                    // than append to them.
                    page = 1;
                    initData();
                }
            }).show();
        } else if (v.getId() == R.id.tipTv) {
            // The page URL and title travel as "url" and "title" extras to WebViewActivity.
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("url", "https://api.mall.example/api_v1/h5/wallet");
            intent.putExtra("title", "钱包是什么");
            startActivity(intent);

        }
        super.onNoDoubleClick(v);
    }
}
