/*
 * Centred dialog listing each goods item of a HuiShouDetailBean as an inflated row with cover,
 * name, quantity and recovery money, followed by the bean's total. The description text comes in
 * through the constructor. confirmTv only calls operateIF.confirm, and closeIv dismisses.
 */
package com.calrelia.mall.ui.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrelia.mall.R;
import com.calrelia.mall.bean.HuiShouDetailBean;
import com.calrelia.mall.utils.GlideLoadUtils;

/**
 * 回收明细：回收说明、每件商品的回收金额和合计。确认回收调 confirm()，回收成功后由调用方关闭；
 * 关闭按钮只关掉弹框。
 */
public class HuiShouDialog extends Dialog {

    private Activity context;
    private String desc;
    /**
     * Must be non-null; onCreate reads its goods and total without a check.
     */
    private HuiShouDetailBean bean;
    private OperateIF operateIF;

    public HuiShouDialog(Activity context, String recovery_id, String desc, HuiShouDetailBean bean, OperateIF operateIF) {
        super(context, R.style.CenterDialogStyle);
        this.context = context;
        this.desc = desc;
        this.bean = bean;
        this.operateIF = operateIF;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_huishou);
        setCanceledOnTouchOutside(false);
        ((TextView) findViewById(R.id.describeTv)).setText(desc);
        LinearLayout goodsLayout = findViewById(R.id.goodsLayout);
        GlideLoadUtils utils = new GlideLoadUtils(context);
        // A null goods list adds no rows, but the total is still shown.
        if (bean.getGoods() != null) {
            for (HuiShouDetailBean.Goods goods : bean.getGoods()) {
                // Inflated against goodsLayout without attaching, so the row gets its layout
                // params from the parent before addView adds it.
                View row = LayoutInflater.from(context).inflate(R.layout.item_hegui_goods, goodsLayout, false);
                utils.loadImage(goods.getGoods_cover(), row.findViewById(R.id.iv), true);
                ((TextView) row.findViewById(R.id.nameTv)).setText(goods.getGoods_name());
                ((TextView) row.findViewById(R.id.descTv)).setText("x" + goods.getQuantity());
                ((TextView) row.findViewById(R.id.rightTv)).setText(goods.getRecovery_money());
                goodsLayout.addView(row);
            }
        }
        ((TextView) findViewById(R.id.totalTv)).setText(bean.getTotal_money());
        findViewById(R.id.confirmTv).setOnClickListener(v -> operateIF.confirm());
        findViewById(R.id.closeIv).setOnClickListener(v -> dismiss());
    }

    public interface OperateIF {
        void confirm();
    }
}
