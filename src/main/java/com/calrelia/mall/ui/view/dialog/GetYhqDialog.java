/*
 * Lists GetCouponBean entries through GeYhqAdapter with a live countdown per entry. setTimer gives
 * each entry with a positive end_second its own CountDownTimer, which lowers bean.time once a
 * second and redraws the list. setData swaps in a new list and restarts the timers, and dismiss
 * cancels all of them, so no timer keeps refreshing after the dialog is gone.
 */
package com.calrelia.mall.ui.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.calrelia.mall.R;
import com.calrelia.mall.bean.GetCouponBean;
import com.calrelia.mall.ui.adapter.GeYhqAdapter;

import java.util.ArrayList;

public class GetYhqDialog extends Dialog {

    private Activity context;
    private ImageView closeIv;
    private ListView listView;
    GeYhqAdapter adapter;
    private ArrayList<GetCouponBean> beans = new ArrayList<>();
    private GeYhqAdapter.OperateIF operateIF;


    /**
     * Copies the entries into the dialog's own list, and a null list gives the empty state. Row
     * actions go straight to the caller's OperateIF through the adapter.
     */
    public GetYhqDialog(Activity context, ArrayList<GetCouponBean> beans, GeYhqAdapter.OperateIF operateIF) {
        super(context, R.style.CenterDialogStyle);
        this.context = context;
        this.beans.clear();
        if (beans != null) {
            this.beans.addAll(beans);
        }
        this.operateIF = operateIF;
    }


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_getyhq);
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        listView = findViewById(R.id.listView);
        adapter = new GeYhqAdapter(context, beans, operateIF);
        listView.setAdapter(adapter);

        setTimer(beans);
        if (beans.size() == 0) {
            findViewById(R.id.noData).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.noData).setVisibility(View.GONE);
        }
        closeIv = findViewById(R.id.closeIv);
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Cancels the old timers before clearing, so none keep changing beans that have left the list,
     * then copies in the new entries and starts their timers. It uses the adapter and views from
     * initView, so call it only after the dialog has been shown.
     */
    public void setData(ArrayList<GetCouponBean> beans) {
        for (int i = 0; i < this.beans.size(); i++) {
            GetCouponBean bean = this.beans.get(i);
            if (bean.timer != null) {
                bean.timer.cancel();
            }
        }
        this.beans.clear();
        if (beans != null) {
            this.beans.addAll(beans);
        }
        setTimer(this.beans);
        if (this.beans.size() == 0) {
            findViewById(R.id.noData).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.noData).setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * An empty end_second leaves an entry without a timer, and a non-numeric one makes
     * Long.parseLong throw. For example, "90" sets time to 90 and starts a 90000 ms timer ticking
     * every 1000 ms, each tick taking one off time. A value of 0 or less is stored but starts no
     * timer.
     */
    private void setTimer(ArrayList<GetCouponBean> beans) {
        for (int i = 0; i < beans.size(); i++) {
            GetCouponBean bean = beans.get(i);
            if (!TextUtils.isEmpty(bean.getEnd_second())) {
                long time = Long.parseLong(bean.getEnd_second());
                bean.time = time;
                if (bean.time > 0) {
                    bean.timer = new CountDownTimer(bean.time * 1000, 1000) {

                        @Override
                        public void onTick(long millisUntilFinished) {
                            bean.time = bean.time - 1;
                            adapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onFinish() {
                        }
                    };
                    bean.timer.start();
                }
            }
        }
    }

    @Override
    public void dismiss() {
        for (int i = 0; i < beans.size(); i++) {
            GetCouponBean bean = beans.get(i);
            if (bean.timer != null) {
                bean.timer.cancel();
            }
        }
        super.dismiss();
    }
}
