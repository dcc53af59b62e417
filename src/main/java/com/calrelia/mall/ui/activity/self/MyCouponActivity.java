/*
 * Shows the user's coupons in pages of ten, with pull-to-refresh and load-more. Tab changes,
 * refresh and load-more each adjust type or page and then call getCouponData, which posts the
 * current type, page and limit. Its listener replaces or appends rows depending on page, and it
 * drops replies whose type no longer matches the current tab. The use action on any coupon opens
 * MainActivity at index 2.
 */
package com.calrelia.mall.ui.activity.self;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.calrelia.mall.R;
import com.calrelia.mall.bean.CouponBean;
import com.calrelia.mall.common.Constants;
import com.calrelia.mall.ui.activity.MainActivity;
import com.calrelia.mall.ui.adapter.MyCouponAdapter;
import com.calrelia.mall.ui.base.BaseActivity;
import com.calrelia.mall.utils.AppUtils;
import com.calrelia.mall.utils.GsonUtil;
import com.calrelia.mall.utils.http.HttpSender;
import com.calrelia.mall.utils.http.MyOnHttpResListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的优惠券：可使用(type 0)和已过期(type 1)两个标签共用一个列表，切换时按新的 type 换一个
 * MyCouponAdapter（它的 type 构造后不变）并从第一页重新加载。
 */
public class MyCouponActivity extends BaseActivity implements MyCouponAdapter.OperationIF {

    private ListView listView;
    private SmartRefreshLayout refreshLayout;
    private View noData;
    private ArrayList<CouponBean> beans = new ArrayList<>();
    private MyCouponAdapter adapter;
    /**
     * Matches the type given to the initial adapter; only the tab listener changes it.
     */
    private int type = 0;
    /**
     * Counts from 1. When it is 1 the next reply replaces the list; any higher value makes the
     * reply append.
     */
    private int page = 1;
    private int limit = 10;

    @Override
    public int initLayout() {
        return R.layout.activity_my_coupon;
    }

    @Override
    public String getPageName() {
        return "我的优惠券";
    }

    @Override
    protected void initView() {
        setTitle("我的优惠券");
        listView = findViewById(R.id.listView);
        refreshLayout = findViewById(R.id.refreshLayout);
        noData = findViewById(R.id.noData);
        ((TextView) findViewById(R.id.nodataTv)).setText("暂无优惠券");
        adapter = new MyCouponAdapter(this, type, beans, this);
        listView.setAdapter(adapter);

        ((RadioGroup) findViewById(R.id.tabGroup)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                type = checkedId == R.id.kysRb ? 0 : 1;
                // The old tab's rows are cleared before the new adapter is attached, so none of
                // them show under the new type.
                beans.clear();
                adapter = new MyCouponAdapter(MyCouponActivity.this, type, beans, MyCouponActivity.this);
                listView.setAdapter(adapter);
                page = 1;
                getCouponData();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getCouponData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advanced before the request is sent; the failure paths below step it back.
                page++;
                getCouponData();
            }
        });
    }

    @Override
    protected void initData() {
        getCouponData();
    }

    private void getCouponData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", type + "");
        map.put("page", page + "");
        map.put("limit", limit + "");
        // Captured so the reply can be checked against the tab that is current when it arrives.
        final int reqType = type;
        HttpSender sender = new HttpSender("/Personal/coupon", "我的优惠券", map, new MyOnHttpResListener() {
            @Override
            public void onComplete(String url, int code, String msg, String data) {
                // Both spinners are stopped first, even for a stale reply, so neither indicator is
                // left running after a tab switch.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // 切换标签前发出的请求，答复不再属于当前列表
                if (reqType != type) {
                    return;
                }
                if (code == Constants.SUCCESS_CODE) {
                    ArrayList<CouponBean> list = GsonUtil.getInstance()
                            .json2List(data, new TypeToken<List<CouponBean>>(){}.getType());
                    // 第一页替换，之后的页追加
                    if (page == 1) {
                        beans.clear();
                    }
                    beans.addAll(list);
                    adapter.notifyDataSetChanged();
                    // Evaluated after appending, so the empty view shows only when the whole list
                    // is empty, not just this page.
                    noData.setVisibility(beans.size() == 0 ? View.VISIBLE : View.GONE);
                } else {
                    AppUtils.showToast(msg);
                    // A rejected load-more is rolled back the same way: at page 3 it returns to 2,
                    // so the next load-more asks for 3 again. Page 1 is never lowered.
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

    /**
     * 去使用：到开盒专区
     */
    @Override
    public void toChaiHeJi(int position) {
        // The coupon position is not used; every coupon leads to the same destination.
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("index", 2);
        startActivity(intent);
    }
}
