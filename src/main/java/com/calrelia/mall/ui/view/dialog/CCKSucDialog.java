/*
 * Centred dialog that shows the image and name from a CCKSucBean and closes from closeIv. The
 * dismiss listener passed to the constructor is registered at once, so it runs however the dialog
 * is dismissed.
 */
package com.calrelia.mall.ui.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.TextView;

import com.calrelia.mall.R;
import com.calrelia.mall.bean.CCKSucBean;
import com.calrelia.mall.utils.GlideLoadUtils;

/**
 * 充抽卡领取成功：显示刚领到的卡，一个关闭按钮。关闭时通知 listener（可为 null）。
 */
public class CCKSucDialog extends Dialog {

    private Activity context;
    private CCKSucBean bean;

    public CCKSucDialog(Activity context, CCKSucBean bean, DialogInterface.OnDismissListener listener) {
        super(context, R.style.CenterDialogStyle);
        this.context = context;
        this.bean = bean;
        // Registered here rather than on the close button, so it also runs when back cancels the
        // dialog, since a cancel ends in a dismiss.
        setOnDismissListener(listener);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ccksuc);
        setCanceledOnTouchOutside(false);
        // With a null bean the layout's own image and text are left as they are.
        if (bean != null) {
            // The false flag means no placeholder is shown while the image downloads.
            new GlideLoadUtils(context).loadImage(bean.getManghe_img(), findViewById(R.id.iv), false);
            ((TextView) findViewById(R.id.nameTv)).setText(bean.getName());
        }
        findViewById(R.id.closeIv).setOnClickListener(v -> dismiss());
    }
}
