package com.calrelia.mall.ui.activity.box;

import android.widget.ImageView;
import android.widget.TextView;

import com.calrelia.mall.R;
import com.calrelia.mall.bean.GoodsBean;
import com.calrelia.mall.ui.base.BaseActivity;
import com.calrelia.mall.utils.AppUtils;
import com.calrelia.mall.utils.GlideLoadUtils;
import com.calrelia.mall.utils.GsonUtil;
import com.calrelia.mall.utils.http.HttpSender;
import com.calrelia.mall.utils.http.MyOnHttpResListener;

import java.util.HashMap;

/**
 * 盲盒商品详情（"id"）：名称、封面和售价。
 */
public class BoxGoodsDetailActivity extends BaseActivity {
    private ImageView coverIv;
    private TextView nameTv;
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
        price1Tv = findViewById(R.id.price1Tv);
    }

    @Override
    protected void initData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", getIntent().getStringExtra("id"));
        HttpSender http = new HttpSender("/manghe/goodsDetail", "获取盲盒商品详情", params, new MyOnHttpResListener() {
            @Override
            public void onComplete(String url, int code, String msg, String data) {
                if (code == 200) {
                    GoodsBean bean = GsonUtil.getInstance().json2Bean(data, GoodsBean.class);
                    nameTv.setText(bean.getName());
                    price1Tv.setText("¥" + bean.getPrice_selling());
                    new GlideLoadUtils(BoxGoodsDetailActivity.this).loadImage(bean.getCover(), coverIv, true);
                } else {
                    AppUtils.showToast(msg);
                }
            }

            @Override
            public void onError(String url) {
            }
        }, false);
        http.setContext(this);
        http.sendPost();
    }
}
