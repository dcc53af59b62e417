/*
 * Shows a balance with a tips line from "/Personal/rawGas" above a two-column grid of goods paged
 * from "/Personal/exchangeGoods", all inside one scroll view. initData fires both POST requests
 * one after the other without waiting, so either may finish first, and they share no state except
 * the activity's views. Refresh and load-more only re-run the goods request, using the same page
 * rules: page 1 replaces the grid, later pages append, and a failure steps the page back. A scroll
 * listener shows the back-to-top view once the content has moved far enough. Taps toggle an
 * explanation taken from the balance response, and the icon opens MyYuanQiListActivity.
 */
package com.calrelia.mall.ui.activity.self;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.calrelia.mall.R;
import com.calrelia.mall.bean.MyYuanLiListBean;
import com.calrelia.mall.bean.YuanQiDuiHuanGoodsBean;
import com.calrelia.mall.bean.YuanQiDuiHuanGoodsListBean;
import com.calrelia.mall.common.Constants;
import com.calrelia.mall.ui.adapter.YuanQiGoodsAdapter;
import com.calrelia.mall.ui.base.BaseActivity;
import com.calrelia.mall.ui.view.GridDividerItemDecoration;
import com.calrelia.mall.utils.AppUtils;
import com.calrelia.mall.utils.GsonUtil;
import com.calrelia.mall.utils.http.HttpSender;
import com.calrelia.mall.utils.http.MyOnHttpResListener;

import java.util.ArrayList;
import java.util.HashMap;

public class MyYuanQiActivity extends BaseActivity {

    private NestedScrollView scrollView;
    private TextView numTv;
    private TextView tipTv;
    private TextView jieshaoTv;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private YuanQiGoodsAdapter adapter;
    /**
     * Parsed from the balance response. It stays null until that request succeeds, and onClick
     * reads it for the explanation.
     */
    MyYuanLiListBean bean;
    /**
     * The scroll distance that the back-to-top threshold is measured against. Scroll positions
     * beyond it always show the button.
     */
    private int height;
    /**
     * One-based page for the goods request only. The balance request sends no paging fields.
     */
    private int page = 1;
    private int limit = 10;

    /**
     * Shared with the adapter by reference, so rows change in place and are then announced with
     * notifyDataSetChanged.
     */
    private ArrayList<YuanQiDuiHuanGoodsBean> goodsBeans = new ArrayList<>();

    @Override
    public String getPageName() {
        return "我的喜气";
    }

    @Override
    public int initLayout() {
        return R.layout.activity_my_yuanqi;
    }

    @Override
    protected void initView() {
        setTitle("我的喜气");
        scrollView = findViewById(R.id.scrollView);
        numTv = findViewById(R.id.numTv);
        tipTv = findViewById(R.id.tipTv);
        jieshaoTv = findViewById(R.id.jieshaoTv);
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refreshLayout);
        adapter = new YuanQiGoodsAdapter(this, goodsBeans);
        // Two items per grid row.
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(manager);
        // The grid is separated by 10dp dividers drawn in the app background colour.
        recyclerView.addItemDecoration(new GridDividerItemDecoration(false, AppUtils.dp2px(10), getResources().getColor(R.color.app_background)));

        recyclerView.setAdapter(adapter);
        findViewById(R.id.yuanqiIv).setOnClickListener(this);
        findViewById(R.id.layout).setOnClickListener(this);
        findViewById(R.id.layout2).setOnClickListener(this);
        findViewById(R.id.yuanqiLayout).setOnClickListener(this);


        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                page = 1;
                getGoods();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                page++;
                getGoods();
            }
        });
        // The back-to-top view scrolls the outer scroll view, not the RecyclerView, because the
        // grid sits inside it and the scroll view is what moves.
        findViewById(R.id.zhiding).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollView.scrollTo(0, 0);
            }
        });
        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The offset is mapped onto 0 to 255 and the button appears above 40. With height
                // 510, scrollY 100 gives 100/510*255 = 50, so the button shows. scrollY 60 gives
                // 30, so it hides.
                if (scrollY <= height) {
                    int scrollY2 = (int) (((float) (scrollY) / height) * 255);
                    if (scrollY2 > 40) {
                        findViewById(R.id.zhiding).setVisibility(View.VISIBLE);
                    } else {
                        findViewById(R.id.zhiding).setVisibility(View.GONE);
                    }
                } else {
                    findViewById(R.id.zhiding).setVisibility(View.VISIBLE);
                }
            }
        });

    }

    @Override
    protected void initData() {
        // The two requests run independently. A failure of one does not stop or alter the other.
        getData();
        getGoods();
    }

    private void getData() {
        HashMap<String, String> map = new HashMap<>();
        HttpSender sender = new HttpSender("/Personal/rawGas", "原气余额", map, new MyOnHttpResListener() {

            @Override
            public void onComplete(String url, int HttpCode, String msg, String data) {
                if (HttpCode == Constants.SUCCESS_CODE) {
                    bean = GsonUtil.getInstance().json2Bean(data, MyYuanLiListBean.class);
                    // The balance and the tips line both come from the one response, in its
                    // balance and tips_name fields.
                    numTv.setText(bean.getBalance());
                    tipTv.setText(bean.getTips_name());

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

    private void getGoods() {
        HashMap<String, String> map = new HashMap<>();
        map.put("page", page + "");
        map.put("limit", limit + "");
        HttpSender sender = new HttpSender("/Personal/exchangeGoods", "兑换商品", map, new MyOnHttpResListener() {

            @Override
            public void onComplete(String url, int HttpCode, String msg, String data) {

                // Both spinners are stopped in each branch, whichever gesture started the request.
                if (HttpCode == Constants.SUCCESS_CODE) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    // The reply is parsed into a list wrapper whose getData rows are appended
                    // below.
                    YuanQiDuiHuanGoodsListBean list = GsonUtil.getInstance().json2List(data, YuanQiDuiHuanGoodsListBean.class);
                    // Only page 1 clears. A refresh replaces the grid, and page 2 adds its 10
                    // items behind the first 10.
                    if (page == 1) {
                        goodsBeans.clear();
                    }
                    goodsBeans.addAll(list.getData());
                    adapter.notifyDataSetChanged();
                } else {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    AppUtils.showToast(msg);
                    // If page 3 fails, page returns to 2 so the next load-more asks for 3 again.
                    // Page 1 is never lowered.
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
    public void onClick(View v) {
        // Only the balance area and the two layout views have branches here, and every click still
        // reaches super.onClick.
        if (v.getId() == R.id.yuanqiLayout) {
            // the explanation is only known once the balance has loaded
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
        if (v.getId() == R.id.yuanqiIv) {
            // Opens the record list screen with no extras.
            startActivity(new Intent(this, MyYuanQiListActivity.class));
        }
        super.onNoDoubleClick(v);
    }

    private void initPopWindow(View v) {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_tip, null, false);
        TextView textView = view.findViewById(R.id.text);
        textView.setText(bean.getExplain());
        textView.setBackgroundResource(R.mipmap.popbg);
        PopupWindow popupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.showAtLocation(v, Gravity.TOP, -AppUtils.dp2px(30), AppUtils.dp2px(135));
    }

}
