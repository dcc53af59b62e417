/*
 * Shows short toasts on the application context, either plain text or a centred custom layout
 * holding an icon and a line of text.
 */
package com.calrelia.mall.utils;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.calrelia.mall.R;
import com.calrelia.mall.common.BaseApplication;

public class ToastUtil {

    public static void showTextToast(String msg) {
        Toast.makeText(BaseApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 带图标的居中提示
     */
    public static void showImageToast2(int icon, String msg) {
        // Inflated with no parent, since the toast owns the view; toast_image must contain toastIv
        // and toastTv or the casts below fail with a NullPointerException.
        View view = LayoutInflater.from(BaseApplication.getInstance()).inflate(R.layout.toast_image, null);
        ((ImageView) view.findViewById(R.id.toastIv)).setImageResource(icon);
        ((TextView) view.findViewById(R.id.toastTv)).setText(msg);
        // Built directly rather than through makeText so the custom view and centre gravity apply.
        Toast toast = new Toast(BaseApplication.getInstance());
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
