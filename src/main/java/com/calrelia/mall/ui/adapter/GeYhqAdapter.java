/*
 * Lists coupons in a ListView. Each row shows the amount, threshold text, name, an optional
 * countdown built from the bean's time field, and a button whose image and action depend on the
 * use status. Rows reuse a ViewHolder kept in the view tag. Taps are throttled by one adapter-wide
 * timestamp and then sent to OperateIF.use when the status is "1", or to OperateIF.lingqu
 * otherwise.
 */
package com.calrelia.mall.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrelia.mall.R;
import com.calrelia.mall.bean.GetCouponBean;
import com.calrelia.mall.utils.TypeFaceUtil;

import java.util.ArrayList;

public class GeYhqAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Activity context;
    private ArrayList<GetCouponBean> beans;
    /**
     * Receives both claim and use taps; it is called without a null check.
     */
    private OperateIF operateIF;

    public GeYhqAdapter(Activity context, ArrayList<GetCouponBean> beans, OperateIF operateIF) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.beans = beans;
        this.operateIF = operateIF;
    }

    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public Object getItem(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.adapter_getyhq_item, null);

            holder.moneyTv = convertView.findViewById(R.id.moneyTv);
            holder.menkanTv = convertView.findViewById(R.id.menkanTv);
            holder.tipTv = convertView.findViewById(R.id.tipTv);
            holder.timeTv = convertView.findViewById(R.id.timeTv);
            holder.btn =  convertView.findViewById(R.id.btn);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final GetCouponBean bean = beans.get(position);

        holder.moneyTv.setText(bean.getAmount());
        // The amount is drawn in the Rubik Medium face, reapplied on every bind along with the
        // text.
        holder.moneyTv.setTypeface(TypeFaceUtil.getTypeFaceRubikMedium());
        holder.menkanTv.setText(bean.getTips());
        holder.tipTv.setText(bean.getName());
        // A positive value is shown as three two-digit fields: value/60/60, (value/60)%60 and
        // value%60. For 3725 that gives allM=62, h=1, m=2, s=5 and "01:02:05". The first field is
        // not capped, so 360000 gives "100:00:00".
        long timeL = bean.time;
        // Zero or a negative value hides the countdown with GONE, freeing its space. Its text is
        // not cleared, only hidden.
        if (timeL>0){
            long allM = timeL / 60 ;
            int h = (int) (allM / 60) ;
            int s = (int) (timeL % 60) ;
            int m = (int) (allM % 60) ;
            String timeStr = "" ;
            if (h>=10){ // 大于十时
                timeStr = timeStr + h + ":" ;
            }else { //小于十时，前面拼接一个“0”
                timeStr = timeStr + "0" + h + ":" ;
            }
            if (m>=10){ // 同理
                timeStr = timeStr + m + ":" ;
            }else {
                timeStr = timeStr + "0" + m + ":" ;
            }
            if (s>=10){ // 同理
                timeStr = timeStr + s ;
            }else {
                timeStr = timeStr + "0" + s ;
            }
            // Made visible only after the text is built, which undoes a GONE left by an earlier
            // bind of this recycled row.
            holder.timeTv.setText(timeStr);
            holder.timeTv.setVisibility(View.VISIBLE);
        }else {
            holder.timeTv.setVisibility(View.GONE);
        }


        // Status "1" shows the use image, and any other value shows the claim image. The click
        // handler below tests the same condition, so the image and the action always agree.
        if ("1".equals(bean.getIs_use_status())){
            holder.btn.setImageResource(R.mipmap.shiyong);
        }else {
            holder.btn.setImageResource(R.mipmap.lingqu);
        }
        holder.btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The throttle runs before the status check, so a quick second tap is dropped
                // whichever action it would have taken. Taps on different rows share the same
                // timestamp.
                long currentTime = System.currentTimeMillis();
                if ((currentTime - lastClickTime) > MIN_CLICK_DELAY_TIME) {
                    lastClickTime = currentTime;
                    if ("1".equals(bean.getIs_use_status())){
                        operateIF.use(bean);
                    }else {
                        operateIF.lingqu(bean);
                    }
                }
            }
        });

        return convertView;
    }

    public interface OperateIF{
        void lingqu(GetCouponBean bean);
        void use(GetCouponBean bean);
    }

    private class ViewHolder {

        TextView  moneyTv,menkanTv,tipTv,timeTv;
        ImageView btn;

    }
    /**
     * Milliseconds that must strictly pass between handled taps: taps 1000 ms apart are not both
     * handled, but taps 1001 ms apart are.
     */
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = 0;
}
