/*
 * Shows a list of records fetched in one POST to "/Personal/record", which sends only data_type
 * and no paging fields. Each successful reply replaces the whole list and toggles the empty-state
 * view. A filter icon in the title bar opens the filter dialog, whose choice replaces data_type
 * and triggers a reload. The list also reloads whenever any activity started from here returns a
 * result.
 */
package com.calrelia.mall.ui.activity.self;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calrelia.mall.R;
import com.calrelia.mall.bean.MyYuanLiBean;
import com.calrelia.mall.bean.MyYuanLiListBean;
import com.calrelia.mall.common.Constants;
import com.calrelia.mall.ui.adapter.MyYuanLiAdapter;
import com.calrelia.mall.ui.base.BaseActivity;
import com.calrelia.mall.ui.view.dialog.ShaiXuanDialog;
import com.calrelia.mall.utils.AppUtils;
import com.calrelia.mall.utils.GsonUtil;
import com.calrelia.mall.utils.http.HttpSender;
import com.calrelia.mall.utils.http.MyOnHttpResListener;

import java.util.ArrayList;
import java.util.HashMap;

public class MyYuanQiListActivity extends BaseActivity {

    private ListView listView;
    /**
     * The adapter is built over this same list, so rows are replaced in place and then announced.
     */
    private ArrayList<MyYuanLiBean> beans = new ArrayList<>();
    MyYuanLiAdapter adapter;
    private ImageView shaixuanIv;
    MyYuanLiListBean bean;
    private ImageView rightIv;

    @Override
    public String getPageName() {
        return "喜气记录";
    }

    @Override
    public int initLayout() {
        return R.layout.activity_my_yuanqilist;
    }

    @Override
    protected void initView() {
        setTitle("喜气记录");
        rightIv = findViewById(R.id.rightIv);
        // The title-bar icon is made visible, given the filter image and routed to this activity's
        // click handling, which ends up in onNoDoubleClick.
        rightIv.setVisibility(View.VISIBLE);
        rightIv.setImageResource(R.mipmap.shaixuan);
        listView = findViewById(R.id.listView);
        shaixuanIv = findViewById(R.id.shaixuanIv);
        adapter = new MyYuanLiAdapter(this, beans);
        listView.setAdapter(adapter);
        rightIv.setOnClickListener(this);
        // These views are declared as fields below and must be looked up here, before any response
        // can toggle noData.
        nodataIv = findViewById(R.id.nodataIv);
        nodataTv = findViewById(R.id.nodataTv);
        noData = findViewById(R.id.noData);
        nodataIv.setImageResource(R.mipmap.noyuanqi);
        nodataTv.setText("暂无喜气");
    }


    /**
     * Sent with every request. It starts empty and only the filter dialog's callback replaces it.
     */
    private String data_type = "";

    ImageView nodataIv;
    TextView nodataTv;
    View noData;

    @Override
    protected void initData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("data_type", data_type);
        // With no page or limit sent, each reply holds the full list for the current filter.
        HttpSender sender = new HttpSender("/Personal/record", "原气记录", map, new MyOnHttpResListener() {

            @Override
            public void onComplete(String url, int HttpCode, String msg, String data) {
                if (HttpCode == Constants.SUCCESS_CODE) {
                    bean = GsonUtil.getInstance().json2Bean(data, MyYuanLiListBean.class);
                    // Clearing before adding makes every reload, including a filtered one, show
                    // only the latest reply.
                    beans.clear();
                    beans.addAll(bean.getData());
                    adapter.notifyDataSetChanged();
                    if (beans.size() == 0) {
                        noData.setVisibility(View.VISIBLE);
                    } else {
                        noData.setVisibility(View.GONE);
                    }
                } else {
                    AppUtils.showToast(msg);
                }
            }

            @Override
            public void onError(String msg) {

            }
        }, false);
        sender.setContext(this);
        sender.sendPost();
    }


    @Override
    public void onNoDoubleClick(View v) {
        if (v.getId() == R.id.rightIv) {
            new ShaiXuanDialog(this, new ShaiXuanDialog.OperationIF() {
                @Override
                public void shaixuan(String data_type) {
                    // The outer class name is needed because the parameter shadows the field.
                    // initData then reloads with the new value.
                    MyYuanQiListActivity.this.data_type = data_type;
                    initData();
                }
            }).show();
        }
        super.onNoDoubleClick(v);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The list is reloaded for every result, whatever the request or result code.
        initData();
        super.onActivityResult(requestCode, resultCode, data);
    }
}
