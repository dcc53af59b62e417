/*
 * Shows the user's paged points records and current balance, loaded from the "/Personal/rough"
 * endpoint into a list that is shared with the adapter. Pull-to-refresh, load-more, the filter
 * dialog and returning from another activity all change the shared `page` and `data_type` fields
 * and then call the same request method. The response callback either replaces the list (page 1)
 * or appends to it (later pages), and it rolls `page` back when a request fails. The last
 * successful response is kept in `bean` so the info tip can show its explanation text later.
 */
package com.calrelia.mall.ui.activity.self;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.calrelia.mall.R;
import com.calrelia.mall.bean.MyYuanLiBean;
import com.calrelia.mall.bean.MyYuanLiListBean;
import com.calrelia.mall.common.Constants;
import com.calrelia.mall.ui.activity.MainActivity;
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
import java.util.Map;

public class MyYuanShiActivity extends BaseActivity {
    private ListView listView;
    private TextView numTv;
    private ImageView shaixuanIv;
    private View zhizhuanBtn;

    /**
     * Last successfully parsed response, overwritten by each success; it stays null until the
     * first request succeeds.
     */
    MyYuanLiListBean bean;
    private SmartRefreshLayout refreshLayout;
    MyYuanLiAdapter adapter;
    /**
     * The adapter was built on this exact list instance, so it is changed in place and followed by
     * notifyDataSetChanged; assigning a new list here would leave the adapter showing the old one.
     */
    private ArrayList<MyYuanLiBean> beans = new ArrayList<>();
    /**
     * Filter value sent with every request; it starts empty and is replaced by the id chosen in
     * the filter dialog.
     */
    private String data_type = "";
    ImageView nodataIv;
    TextView nodataTv;
    View noData;
    /**
     * Pages are 1-based and hold `limit` rows each; page 1 is the signal for the callback to clear
     * the list before adding rows.
     */
    private int page = 1;
    private int limit = 10;
    private TextView jieshaoTv;


    @Override
    protected void initView() {
        setTitle("我的喜豆");
        numTv = findViewById(R.id.numTv);
        listView = findViewById(R.id.listView);
        shaixuanIv = findViewById(R.id.shaixuanIv);
        zhizhuanBtn = findViewById(R.id.zhizhuanBtn);
        refreshLayout = findViewById(R.id.refreshLayout);
        jieshaoTv = findViewById(R.id.jieshaoTv);

        adapter = new MyYuanLiAdapter(this, beans);
        listView.setAdapter(adapter);

        shaixuanIv.setOnClickListener(this);
        zhizhuanBtn.setOnClickListener(this);
        findViewById(R.id.tipTv).setOnClickListener(this);
        findViewById(R.id.layout).setOnClickListener(this);
        findViewById(R.id.layout2).setOnClickListener(this);
        findViewById(R.id.tipLayout).setOnClickListener(this);

        nodataIv = findViewById(R.id.nodataIv);
        nodataTv = findViewById(R.id.nodataTv);
        noData = findViewById(R.id.noData);

        nodataIv.setImageResource(R.mipmap.noyuanshi);
        nodataTv.setText("暂无喜豆记录");

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 makes the callback replace the list instead of appending to
                // it.
                page  = 1;
                getYuanShiData();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request is sent, and the callback undoes this if
                // the request fails.
                page++;
                getYuanShiData();
            }
        });
    }

    /**
     * Every caller sets `page` and `data_type` first; this method only reads them, posts them as
     * string form values and leaves all list changes to the callback.
     */
    private void getYuanShiData() {
        Map<String,String> map = new HashMap<String,String>();
        map.put("data_type", data_type);
        map.put("page", page+"");
        map.put("limit", limit+"");
        HttpSender sender = new HttpSender("/Personal/rough", "我的原石", map, new MyOnHttpResListener() {

            @Override
            public void onError(String msg) {
                // The same callback serves both pull-to-refresh and load-more, so both indicators
                // are stopped whichever gesture started the request.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // a failed page is asked for again by the next load-more
                if (page > 1) page--;
            }
            @Override
            public void onComplete(String tag, int code, String msg, String data) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (code == Constants.SUCCESS_CODE) {
                    bean =  GsonUtil.getInstance().json2Bean(data, MyYuanLiListBean.class);

                    // On page 1 the list is replaced, and later pages are appended: with 30 rows
                    // shown, a refresh leaves only the 10 rows it returned, while a load-more of
                    // page 4 grows the list to 40.
                    if (page == 1)
                        beans.clear();
                    beans.addAll(bean.getData());
                    adapter.notifyDataSetChanged();

                    // The balance comes from every successful response, including appended pages,
                    // so it always shows the newest value.
                    numTv.setText(bean.getBalance());

                    // The empty view depends on the total accumulated list, not on this page
                    // alone, so an empty later page does not hide rows already shown.
                    if (beans.size() == 0) {
                        noData.setVisibility(View.VISIBLE);
                    } else {
                        noData.setVisibility(View.GONE);
                    }

                } else {
                    AppUtils.showToast(msg);
                    // A non-success code is rolled back the same way as a network error, so the
                    // next load-more asks for the same page again.
                    if (page > 1) page--;
                }
            }
        }, false);
        sender.setContext(this);
        sender.sendPost();

    }

    @Override
    protected void initData() {
        getYuanShiData();
    }

    @Override
    public int initLayout() {
        return R.layout.activity_my_yuanshi;
    }

    @Override
    public void onClick(View v) {
        // Tapping the tip area shows the explanation text, and tapping either layout hides it; the
        // click is then still passed on to the base class.
        if (v.getId() == R.id.tipLayout) {
            // the explanation text only exists once the first page has loaded
            if (bean != null) {
                jieshaoTv.setText(bean.getExplain());
                jieshaoTv.setVisibility(View.VISIBLE);
            }
        } else if (v.getId() == R.id.layout || v.getId() == R.id.layout2) {
            jieshaoTv.setVisibility(View.GONE);
        }
        super.onClick(v);
    }

    @Override
    public void onNoDoubleClick(View v) {
        if (v.getId() == R.id.shaixuanIv) {
            new ShaiXuanDialog(MyYuanShiActivity.this, new ShaiXuanDialog.OperationIF() {
                @Override
                public void shaixuan(String id) {
                    // A new filter resets to page 1, so the filtered results replace the current
                    // list instead of being appended to it.
                    data_type = id;
                    page = 1;
                    initData();
                }
            }).show();
        } else if (v.getId() == R.id.zhizhuanBtn) {
            Intent intent = new Intent(this, MainActivity.class);
            // The main screen is opened for a result so that onActivityResult reloads the list and
            // balance when the user comes back.
            intent.putExtra("index", 1);
            startActivityForResult(intent, 1);
        } else if (v.getId() == R.id.tipTv) {
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("url", "https://api.shop.example/api_v1/h5/rough");
            intent.putExtra("title", "喜豆是什么");
            startActivity(intent);
        }
        super.onNoDoubleClick(v);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads page 1 for every returning activity, whatever the request or result code, so the
        // balance reflects anything done there.
        page = 1;
        initData();
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public String getPageName() {
        return "我的喜豆";
    }
}
