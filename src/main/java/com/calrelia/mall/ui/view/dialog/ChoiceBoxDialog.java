/*
 * Shows up to four box options as tappable rows and reports which one the user picks. The
 * constructor only stores the list and the callback. onCreate inflates the layout, and initView
 * binds each bean to its row's text views through setData, hides the unused rows, starts an
 * endless rotation on the shanguang image and wires the click handlers. A tap on row N calls
 * ChoiceIF.choice with the zero-based index N and then dismisses; the close icon dismisses without
 * a callback.
 */
package com.calrelia.mall.ui.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrelia.mall.R;
import com.calrelia.mall.bean.BoxPreviewBean;
import com.calrelia.mall.utils.TypeFaceUtil;

import java.util.ArrayList;

public class ChoiceBoxDialog extends Dialog implements View.OnClickListener {

    private Activity context;
    private ImageView closeIv;
    private LinearLayout ll;
    private RelativeLayout layout1, layout2, layout3, layout4;
    private RelativeLayout llParent;
    private ChoiceIF choiceIF;
    private TextView text1, text2, text3, text4;
    private TextView prePriceTv1, prePriceTv2, prePriceTv3, prePriceTv4;
    private TextView priceTv1, priceTv2, priceTv3, priceTv4;
    private TextView yhTv1, yhTv2, yhTv3, yhTv4;
    private ArrayList<BoxPreviewBean> previewBeans;
    private ImageView shanguang;


    /**
     * Keeps the caller's list reference rather than a copy and reads it only when onCreate runs,
     * so the list must hold its final entries before the dialog is first shown.
     */
    public ChoiceBoxDialog(Activity context, ArrayList<BoxPreviewBean> previewBeans, ChoiceIF choiceIF) {
        super(context, R.style.ActionSheetDialogStyle);
        this.context = context;
        this.choiceIF = choiceIF;
        this.previewBeans = previewBeans;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choice_box);
        // Touching outside dismisses the dialog without any ChoiceIF call.
        setCanceledOnTouchOutside(true);
        initView();
    }

    private void initView() {
        llParent = findViewById(R.id.ll_parent);
        ll = findViewById(R.id.ll);
        layout1 = findViewById(R.id.layout1);
        text1 = findViewById(R.id.text1);
        prePriceTv1 = findViewById(R.id.prePriceTv1);
        priceTv1 = findViewById(R.id.priceTv1);
        layout2 = findViewById(R.id.layout2);
        text2 = findViewById(R.id.text2);
        prePriceTv2 = findViewById(R.id.prePriceTv2);
        priceTv2 = findViewById(R.id.priceTv2);
        layout3 = findViewById(R.id.layout3);
        text3 = findViewById(R.id.text3);
        prePriceTv3 = findViewById(R.id.prePriceTv3);
        priceTv3 = findViewById(R.id.priceTv3);
        layout4 = findViewById(R.id.layout4);
        text4 = findViewById(R.id.text4);
        prePriceTv4 = findViewById(R.id.prePriceTv4);
        priceTv4 = findViewById(R.id.priceTv4);
        closeIv = findViewById(R.id.closeIv);
        shanguang = findViewById(R.id.shanguang);
        yhTv1 = findViewById(R.id.yhTv1);
        yhTv2 = findViewById(R.id.yhTv2);
        yhTv3 = findViewById(R.id.yhTv3);
        yhTv4 = findViewById(R.id.yhTv4);
        // Sizes 0 to 3 hide the unused rows, so no row is shown without data.
        if (previewBeans.size() == 3) {
            layout4.setVisibility(View.GONE);
            setData(0, text1, prePriceTv1, priceTv1, yhTv1);
            setData(1, text2, prePriceTv2, priceTv2, yhTv2);
            setData(2, text3, prePriceTv3, priceTv3, yhTv3);

        } else if (previewBeans.size() == 2) {
            layout3.setVisibility(View.GONE);
            layout4.setVisibility(View.GONE);
            setData(0, text1, prePriceTv1, priceTv1, yhTv1);
            setData(1, text2, prePriceTv2, priceTv2, yhTv2);
        } else if (previewBeans.size() == 1) {
            layout2.setVisibility(View.GONE);
            layout3.setVisibility(View.GONE);
            layout4.setVisibility(View.GONE);
            setData(0, text1, prePriceTv1, priceTv1, yhTv1);
        } else if (previewBeans.size() == 0) {
            layout1.setVisibility(View.GONE);
            layout2.setVisibility(View.GONE);
            layout3.setVisibility(View.GONE);
            layout4.setVisibility(View.GONE);
        } else {
            // Reached for four or more entries; anything past index 3 has no row and can never be
            // chosen.
            setData(0, text1, prePriceTv1, priceTv1, yhTv1);
            setData(1, text2, prePriceTv2, priceTv2, yhTv2);
            setData(2, text3, prePriceTv3, priceTv3, yhTv3);
            setData(3, text4, prePriceTv4, priceTv4, yhTv4);
        }
        // Rotates from 360 to 0 degrees around the image's own centre, so it turns
        // counterclockwise. It makes one full turn every 6000 ms at constant speed because of the
        // linear interpolator, and restarts forever.
        RotateAnimation ra = new RotateAnimation(
                360, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        ra.setDuration(6000);//设置动画持续时间
        ra.setRepeatCount(Animation.INFINITE);//设置重复次数
        ra.setRepeatMode(Animation.RESTART);//设置重复模式
        ra.setStartTime(Animation.START_ON_FIRST_FRAME);
        ra.setInterpolator(new LinearInterpolator());

        shanguang.startAnimation(ra);
        findViewById(R.id.closeIv).setOnClickListener(this);
        // Rows set to GONE cannot receive taps, so choice only ever gets an index that has a bean
        // behind it.
        layout1.setOnClickListener(this);
        layout2.setOnClickListener(this);
        layout3.setOnClickListener(this);
        layout4.setOnClickListener(this);
    }

    /**
     * Fills one row from the bean at index: the name, and the original price and price with a ¥
     * prefix in the Rubik Medium face. The original price is hidden when its string equals the
     * price string; this is a text comparison, so "10" and "10.00" still show both. The coupon
     * text appears only when the coupon price parses above zero. For example, original "99", price
     * "79" and coupon "10" show both prices and the coupon line, while coupon "0" hides it. A
     * coupon string that is not a number makes Double.parseDouble throw.
     */
    private void setData(int index, TextView text, TextView prePriceTv, TextView priceTv, TextView yhTv) {
        text.setText(previewBeans.get(index).getName());
        prePriceTv.setText("¥" + previewBeans.get(index).getOriginal_price());
        prePriceTv.setTypeface(TypeFaceUtil.getTypeFaceRubikMedium());
        priceTv.setText("¥" + previewBeans.get(index).getPrice());
        priceTv.setTypeface(TypeFaceUtil.getTypeFaceRubikMedium());
        if (previewBeans.get(index).getOriginal_price().equals(previewBeans.get(index).getPrice())) {
            prePriceTv.setVisibility(View.GONE);
        } else {
            prePriceTv.setVisibility(View.VISIBLE);
        }

        if (Double.parseDouble(previewBeans.get(index).getCoupon_price()) > 0) {
            yhTv.setText("优惠" + previewBeans.get(index).getCoupon_price() + "元");
            yhTv.setVisibility(View.VISIBLE);
        } else {
            yhTv.setVisibility(View.GONE);
        }
        // Sets strike-through on the original price's paint whether or not that view is visible;
        // setFlags replaces the paint's earlier flags, so anti-aliasing is listed again.
        prePriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * Maps the row ids to fixed indices 0 to 3 in layout order; the callback runs before dismiss.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.closeIv) {
            this.dismiss();
        } else if (v.getId() == R.id.layout1) {
            choiceIF.choice(0);
            this.dismiss();
        } else if (v.getId() == R.id.layout2) {
            choiceIF.choice(1);
            this.dismiss();
        } else if (v.getId() == R.id.layout3) {
            choiceIF.choice(2);
            this.dismiss();
        } else if (v.getId() == R.id.layout4) {
            choiceIF.choice(3);
            this.dismiss();
        }
    }

    /**
     * Implemented by the caller to receive the zero-based index of the tapped row.
     */
    public interface ChoiceIF {
        void choice(int position);
    }
}
