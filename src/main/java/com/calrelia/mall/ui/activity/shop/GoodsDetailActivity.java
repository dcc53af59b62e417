/*
 * Fetches one item's detail by the "id" extra and fills in the name, cover, bean price and selling
 * price. Views are found in initView before initData sends the request. The endpoint comes from
 * getDetailPath, so a subclass can reuse the whole page against a different endpoint.
 */
package com.calrelia.mall.ui.activity.shop;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrelia.mall.R;
import com.calrelia.mall.bean.GoodsBean;
import com.calrelia.mall.common.Constants;
import com.calrelia.mall.ui.base.BaseActivity;
import com.calrelia.mall.utils.AppUtils;
import com.calrelia.mall.utils.GlideLoadUtils;
import com.calrelia.mall.utils.GsonUtil;
import com.calrelia.mall.utils.http.HttpSender;
import com.calrelia.mall.utils.http.MyOnHttpResListener;

import java.util.HashMap;

/**
 * 置换商品详情（"id"）：名称、封面、喜豆价和售价；盲盒商品详情换一个接口，没有喜豆价。
 */
public class GoodsDetailActivity extends BaseActivity {
    private ImageView coverIv;
    private TextView nameTv;
    private TextView priceTv;
    private TextView price1Tv;

    @Override
    public int initLayout() {
        return R.layout.activity_goods_detail;
    }

    @Override
    public String getPageName() {
        return "商品详情";
    }

    @Override
    protected void initView() {
        setTitle("商品详情");
        coverIv = findViewById(R.id.coverIv);
        nameTv = findViewById(R.id.nameTv);
        priceTv = findViewById(R.id.priceTv);
        price1Tv = findViewById(R.id.price1Tv);
    }

    /**
     * Protected so a subclass can send the same request to another path. The parsing and display
     * in initData stay the same.
     */
    protected String getDetailPath() {
        return "/substitutionShop/detail";
    }

    @Override
    protected void initData() {
        HashMap<String, String> params = new HashMap<>();
        // The id is read as a String extra, so callers have to put it as a String.
        params.put("id", getIntent().getStringExtra("id"));
        HttpSender http = new HttpSender(getDetailPath(), "获取商品详情", params, new MyOnHttpResListener() {
            @Override
            public void onComplete(String url, int code, String msg, String data) {
                if (code == Constants.SUCCESS_CODE) {
                    GoodsBean bean = GsonUtil.getInstance().json2Bean(data, GoodsBean.class);
                    nameTv.setText(bean.getName());
                    // Example: a rough_price of "20" shows "20喜豆". A null or empty value hides
                    // that line completely.
                    if (TextUtils.isEmpty(bean.getRough_price())) {
                        priceTv.setVisibility(View.GONE);
                    } else {
                        priceTv.setText(bean.getRough_price() + "喜豆");
                    }
                    // The selling price is always shown, even when there is no bean price.
                    price1Tv.setText("¥" + bean.getPrice_selling());
                    new GlideLoadUtils(GoodsDetailActivity.this).loadImage(bean.getCover(), coverIv, true);
                } else {
                    // On a non-success code, the server message is shown and the views keep their
                    // layout values.
                    AppUtils.showToast(msg);
                }
            }

            @Override
            public void onError(String msg) {
            }
        }, false);
        http.setContext(this);
        http.sendPost();
    }
}
