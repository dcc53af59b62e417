/*
 * Shows a shipping preview passed in by the caller and submits it for delivery. initView draws the
 * address, one inflated row per goods item and the freight from the preview bean, and keeps that
 * bean and the order id string for confirm(). The confirm button posts both and shows the server
 * message in every case. It closes with RESULT_OK only on success; on failure the screen stays
 * open.
 */
package com.calrelia.mall.ui.activity.hegui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrelia.mall.R;
import com.calrelia.mall.bean.HeguiOrderPreviewBean;
import com.calrelia.mall.common.Constants;
import com.calrelia.mall.ui.base.BaseActivity;
import com.calrelia.mall.utils.AppUtils;
import com.calrelia.mall.utils.GlideLoadUtils;
import com.calrelia.mall.utils.http.HttpSender;
import com.calrelia.mall.utils.http.MyOnHttpResListener;

import java.util.HashMap;

/**
 * 发货确认：显示发货预览（"orderPreviewBean"）的收货地址、商品和运费；确认后用 "order_id_string"
 * 提交 /box/confirm，提示结果，成功时 RESULT_OK 返回。
 */
public class OrderComfirmOrderActivity extends BaseActivity {
    private HeguiOrderPreviewBean bean;
    private String order_id_string;

    @Override
    public int initLayout() {
        return R.layout.activity_order_confirm;
    }

    @Override
    protected void initView() {
        setTitle("确认订单");
        bean = (HeguiOrderPreviewBean) getIntent().getSerializableExtra("orderPreviewBean");
        order_id_string = getIntent().getStringExtra("order_id_string");
        // The address block is left as laid out when the preview carries no address.
        HeguiOrderPreviewBean.Address address = bean.getAddress();
        if (address != null) {
            ((TextView) findViewById(R.id.nameTv)).setText(address.getName() + "  " + address.getPhone());
            ((TextView) findViewById(R.id.addressTv)).setText(address.getProvince() + address.getCity()
                    + address.getArea() + address.getAddress());
        }
        LinearLayout goodsLayout = findViewById(R.id.goodsLayout);
        GlideLoadUtils utils = new GlideLoadUtils(this);
        if (bean.getGoods() != null) {
            for (HeguiOrderPreviewBean.Goods goods : bean.getGoods()) {
                // Inflated against goodsLayout for its layout params but not attached, because
                // addView below does the attaching.
                View row = LayoutInflater.from(this).inflate(R.layout.item_hegui_goods, goodsLayout, false);
                utils.loadImage(goods.getGoods_cover(), row.findViewById(R.id.iv), true);
                ((TextView) row.findViewById(R.id.nameTv)).setText(goods.getGoods_name());
                ((TextView) row.findViewById(R.id.descTv)).setText(goods.getSpec_info());
                ((TextView) row.findViewById(R.id.rightTv)).setText("x" + goods.getQuantity());
                goodsLayout.addView(row);
            }
        }
        ((TextView) findViewById(R.id.freightTv)).setText("运费：¥" + bean.getFreight());
        findViewById(R.id.confirmTv).setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onNoDoubleClick(View view) {
        if (view.getId() == R.id.confirmTv) {
            confirm();
        }
    }

    private void confirm() {
        HashMap<String, String> map = new HashMap<>();
        map.put("order_id_string", order_id_string);
        // address_id is sent only when the preview had an address; otherwise the request carries
        // just the order id string.
        if (bean.getAddress() != null) {
            map.put("address_id", bean.getAddress().getId());
        }
        HttpSender sender = new HttpSender("/box/confirm", "确认发货", map, new MyOnHttpResListener() {
            @Override
            public void onComplete(String path, int code, String msg, String data) {
                // The message is shown before the code check, so both failures and successes are
                // reported.
                AppUtils.showToast(msg);
                if (code == Constants.SUCCESS_CODE) {
                    setResult(RESULT_OK);
                    finish();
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
    public String getPageName() {
        return "确认订单";
    }
}
