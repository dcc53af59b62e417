/*
 * Shows the user's orders in the shared two-line list, with a row of tabs above it. Each tab
 * change sends a new order request, filtered by the tab's position. The tab given by the "index"
 * extra is checked at start, and that check triggers the first load. The base class ignores
 * replies to older requests when the user switches tabs quickly.
 */
package com.calrelia.mall.ui.activity.self;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.google.gson.reflect.TypeToken;
import com.calrelia.mall.R;
import com.calrelia.mall.bean.OrderBean;

import java.util.HashMap;
import java.util.List;

/**
 * 我的订单："index" 0-4 选中 全部/待付款/待发货/待收货/已完成，按标签发 order_status（全部发 ""，其余 1-4）。
 */
public class MyOrderActivity extends SimpleListActivity<OrderBean> {

    /**
     * The order of these labels sets the status sent: position 0 sends an empty value and
     * positions 1 to 4 send their own number.
     */
    private static final String[] TABS = {"全部", "待付款", "待发货", "待收货", "已完成"};
    private RadioGroup tabGroup;

    @Override
    public String getPageName() {
        return "我的订单";
    }

    @Override
    protected void initView() {
        super.initView();
        tabGroup = findViewById(R.id.tabGroup);
        tabGroup.setVisibility(View.VISIBLE);
        for (String tab : TABS) {
            RadioButton rb = new RadioButton(this);
            rb.setId(View.generateViewId());
            rb.setText(tab);
            // Width 0 with weight 1 gives each of the five tabs an equal share of the row.
            tabGroup.addView(rb, new RadioGroup.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int index = group.indexOfChild(group.findViewById(checkedId));
                HashMap<String, String> map = new HashMap<>();
                // Example: checking 待发货 gives index 2, so order_status is "2"; checking 全部 gives
                // index 0, so order_status is "".
                map.put("order_status", index == 0 ? "" : index + "");
                getListData("/Personal/order", map, new TypeToken<List<OrderBean>>(){}.getType());
            }
        });
    }

    /**
     * BaseActivity runs this after initView, so the tabs and their listener already exist when the
     * button is checked.
     */
    @Override
    protected void initData() {
        // 选中即加载
        ((RadioButton) tabGroup.getChildAt(getIntent().getIntExtra("index", 0))).setChecked(true);
    }

    @Override
    protected String[] getTexts(OrderBean bean) {
        // Second line example: status "待收货" and price 99 give "待收货  ¥99".
        return new String[]{bean.getGoods_name(), bean.getStatus_text() + "  ¥" + bean.getPrice()};
    }
}
