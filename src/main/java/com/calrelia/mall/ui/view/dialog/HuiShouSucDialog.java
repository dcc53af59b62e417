/*
 * Centred dialog showing the recovered amount with a label chosen by index; okTv dismisses it.
 */
package com.calrelia.mall.ui.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import com.calrelia.mall.R;

/**
 * 回收成功：index 0 显示回收到的余额，1 显示回收到的喜豆；知道了关闭。
 * isZero（选中里有 0 库存商品）这里不用。
 */
public class HuiShouSucDialog extends Dialog {

    private String money;
    /**
     * 0 selects the balance label; any other value selects the 喜豆 label.
     */
    private int index;

    public HuiShouSucDialog(Activity context, boolean isZero, String money, int index) {
        super(context, R.style.CenterDialogStyle);
        this.money = money;
        this.index = index;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_huishou_suc);
        setCanceledOnTouchOutside(false);
        ((TextView) findViewById(R.id.moneyTv)).setText((index == 0 ? "已回收余额：" : "已回收喜豆：") + money);
        findViewById(R.id.okTv).setOnClickListener(v -> dismiss());
    }
}
