/*
 * Bottom sheet that shows an order preview and lets the user pay only after ticking the agreement.
 * initView fills the item image, name, price, quantity, coupon deduction, yldk figure and amount
 * due from the BoxOrderPreviewBean, and wires the close, pay, agreement and coupon controls.
 * Tapping the coupon row asks the caller through toYhq, and the caller pushes new figures back
 * with setYhq and setMoney. The pay button calls toPay and dismisses only when the xieyi flag is
 * set.
 */
package com.calrelia.mall.ui.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calrelia.mall.R;
import com.calrelia.mall.bean.BoxOrderPreviewBean;
import com.calrelia.mall.ui.activity.WebViewActivity;
import com.calrelia.mall.utils.GlideLoadUtils;
import com.calrelia.mall.utils.TypeFaceUtil;

public class ConfirmPayDialog extends Dialog implements View.OnClickListener {

    private Activity context;
    private ImageView closeIv;
    private OperationIf operationIf;
    private ImageView iv;
    private TextView textTv;
    private TextView moneyTv;
    private TextView numTv;
    private TextView yhqMoneyTv;
    private TextView yldkTv;
    private ImageView xieyiIv;
    private TextView t1;
    private TextView mjxz;
    private LinearLayout bottomLayout;
    private TextView payMoneyTv;
    private TextView btn;
    private LinearLayout llLayout;
    private RelativeLayout llXieyi;
    /**
     * Agreement state: false for each new dialog, flipped by any of the three agreement views and
     * checked by the pay button.
     */
    private boolean xieyi = false;
    private BoxOrderPreviewBean boxOrderPreviewBean;

    /**
     * Stores the preview; nothing is read from it until onCreate, which runs on the first show.
     */
    public ConfirmPayDialog(Activity context, BoxOrderPreviewBean boxOrderPreviewBean, OperationIf operationIf) {
        super(context, R.style.ActionSheetDialogStyle);
        this.context = context;
        this.operationIf = operationIf;
        this.boxOrderPreviewBean = boxOrderPreviewBean;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm_pay);
        setCanceledOnTouchOutside(true);
        initView();
    }

    private void initView() {
        llLayout = findViewById(R.id.ll_layout);
        closeIv = findViewById(R.id.closeIv);
        iv = findViewById(R.id.iv);
        textTv = findViewById(R.id.textTv);
        moneyTv = findViewById(R.id.moneyTv);
        numTv = findViewById(R.id.numTv);
        yhqMoneyTv = findViewById(R.id.yhqMoneyTv);
        yldkTv = findViewById(R.id.yldkTv);
        llXieyi = findViewById(R.id.ll_xieyi);
        xieyiIv = findViewById(R.id.xieyiIv);
        t1 = findViewById(R.id.t1);
        mjxz = findViewById(R.id.mjxz);
        bottomLayout = findViewById(R.id.bottomLayout);
        payMoneyTv = findViewById(R.id.payMoneyTv);
        btn = findViewById(R.id.btn);
        closeIv.setOnClickListener(this);
        btn.setOnClickListener(this);

        new GlideLoadUtils(context).loadImage(boxOrderPreviewBean.getManghe_info().getCover(), iv, false);
        textTv.setText(boxOrderPreviewBean.getManghe_info().getName());
        moneyTv.setText("¥" + boxOrderPreviewBean.getManghe_info().getPrice());
        moneyTv.setTypeface(TypeFaceUtil.getTypeFaceRubikMedium());
        numTv.setText("x" + boxOrderPreviewBean.getQuantity());
        // Expects the preview to carry coupon info; the text is "-¥" plus the amount, so an amount
        // of 5 shows -¥5.
        yhqMoneyTv.setText("-¥" + boxOrderPreviewBean.getCoupon_info().getAmount());
        yhqMoneyTv.setTypeface(TypeFaceUtil.getTypeFaceRubikMedium());
        yldkTv.setText("-" + boxOrderPreviewBean.getPower());
        payMoneyTv.setText("¥" + boxOrderPreviewBean.getPay_price());
        payMoneyTv.setTypeface(TypeFaceUtil.getTypeFaceRubikMedium());

        mjxz.setText(Html.fromHtml("<u>《买家须知》</u>"));
        // Opens WebViewActivity with a title extra and a url extra for the buyer notice page.
        mjxz.setOnClickListener(v -> {
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("title", "买家须知");
            intent.putExtra("url", "https://api.shop.example/api_v1/h5/buyers");
            context.startActivity(intent);
        });

        // One listener shared by xieyiIv, t1 and t2, so tapping the icon or either label toggles
        // the same flag and swaps the icon between choice and nochoice.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                xieyi = !xieyi;
                if (xieyi) {
                    xieyiIv.setImageResource(R.mipmap.choice);
                } else {
                    xieyiIv.setImageResource(R.mipmap.nochoice);
                }
            }
        };
        xieyiIv.setOnClickListener(onClickListener);
        t1.setOnClickListener(onClickListener);
        findViewById(R.id.t2).setOnClickListener(onClickListener);
        findViewById(R.id.yhqLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                operationIf.toYhq();
            }
        });
    }

    /**
     * Replaces the coupon text as given, without the "-¥" prefix that initView adds, so the caller
     * supplies the full label. Like setMoney, it needs the views found in initView and so only
     * works once the dialog has been shown.
     */
    public void setYhq(String yhq) {
        yhqMoneyTv.setText(yhq);
        yhqMoneyTv.setTypeface(TypeFaceUtil.getTypeFaceRubikMedium());
    }

    /**
     * Adds the ¥ and - prefixes itself, matching initView, so callers pass bare numbers;
     * setMoney("38", "2") shows ¥38 and -2.
     */
    public void setMoney(String payMoney, String yldk) {
        payMoneyTv.setText("¥" + payMoney);
        payMoneyTv.setTypeface(TypeFaceUtil.getTypeFaceRubikMedium());
        yldkTv.setText("-" + yldk);
    }

    /**
     * Without the agreement the button only shows a toast and the dialog stays open; with it,
     * toPay runs before dismiss.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn) {
            if (xieyi) {
                operationIf.toPay();
                this.dismiss();
            } else {
                Toast.makeText(context, "勾选协议才可以购买哦", Toast.LENGTH_LONG).show();
            }
        } else if (v.getId() == R.id.closeIv) {
            this.dismiss();
        }
    }

    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }

    public interface OperationIf {
        void toPay();

        void toYhq();
    }
}
