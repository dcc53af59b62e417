/*
 * Bottom sheet with three filter choices; a tap passes the matching data_type string to the
 * callback and dismisses. show() anchors the window to the bottom at full width.
 */
package com.calrelia.mall.ui.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.calrelia.mall.R;

/**
 * 记录筛选：全部 ""、收入 "1"、支出 "2"，选中后回调 shaixuan 并关闭。
 */
public class ShaiXuanDialog extends Dialog implements View.OnClickListener {

    private OperationIF operationIF;

    public ShaiXuanDialog(Activity context, OperationIF operationIF) {
        super(context, R.style.ActionSheetDialogStyle);
        this.operationIF = operationIF;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_shaixuan);
        // An outside tap closes the sheet without calling shaixuan.
        setCanceledOnTouchOutside(true);
        findViewById(R.id.allTv).setOnClickListener(this);
        findViewById(R.id.inTv).setOnClickListener(this);
        findViewById(R.id.outTv).setOnClickListener(this);
    }

    @Override
    public void show() {
        // 底部弹出，铺满宽度
        super.show();
        // Changed after super.show(), so they are applied to the window that is now showing.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Removing the decor view's padding lets the MATCH_PARENT width reach both screen edges.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.allTv) {
            operationIF.shaixuan("");
        } else if (v.getId() == R.id.inTv) {
            operationIF.shaixuan("1");
        } else if (v.getId() == R.id.outTv) {
            operationIF.shaixuan("2");
        }
        // Runs after any click on this listener, so each choice both reports and closes.
        dismiss();
    }

    public interface OperationIF {
        void shaixuan(String data_type);
    }
}
