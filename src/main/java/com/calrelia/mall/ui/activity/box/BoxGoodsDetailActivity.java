/*
 * Only the request path differs from GoodsDetailActivity; the layout, parsing and actions are
 * inherited unchanged.
 */
package com.calrelia.mall.ui.activity.box;

import com.calrelia.mall.ui.activity.shop.GoodsDetailActivity;

/**
 * 盲盒商品详情（"id"）：与置换商品详情同一页面，数据取自 /manghe/goodsDetail。
 */
public class BoxGoodsDetailActivity extends GoodsDetailActivity {

    @Override
    protected String getDetailPath() {
        return "/manghe/goodsDetail";
    }
}
