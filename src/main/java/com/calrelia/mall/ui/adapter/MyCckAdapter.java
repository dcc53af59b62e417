/*
 * Lists MyCCKBean items, each showing an image, a name, an optional time label and a button that
 * hands the row's bean to OperateIF.useCCK. The time is formatted from bean.time into hh:mm:ss
 * only when the row is bound. The adapter never updates it on its own, so the caller must refresh
 * the list for a new value to show. Button taps pass through a one-second guard that is held in
 * adapter fields and shared by every row.
 */
package com.calrelia.mall.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrelia.mall.R;
import com.calrelia.mall.bean.MyCCKBean;
import com.calrelia.mall.utils.GlideLoadUtils;
import com.calrelia.mall.utils.TypeFaceUtil;

import java.util.ArrayList;

public class MyCckAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Activity context;
    private ArrayList<MyCCKBean> beans;
    private OperateIF operateIF;
    private GlideLoadUtils utils;
    //防止频繁点击
    //记录上一次点击事件
    private long lastClickTime = 0;
    // 两次点击时间间隔，单位毫秒
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    public MyCckAdapter(Activity context, ArrayList<MyCCKBean> beans,OperateIF operateIF) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.beans = beans;
        this.operateIF = operateIF;
        utils = new GlideLoadUtils(context);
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.adapter_mycck_item, null);
            holder.iv = convertView.findViewById(R.id.goodIv);
            holder.nameTv = convertView.findViewById(R.id.nameTv);
            holder.btn = convertView.findViewById(R.id.btn);
            holder.timeTv = convertView.findViewById(R.id.timeTv);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // bean is final so the click listener below can hand this exact row object to useCCK.
        final MyCCKBean bean = beans.get(position);

        utils.loadImage(bean.getManghe_img(), holder.iv, false);
        holder.nameTv.setText(bean.getName());
        holder.nameTv.setTypeface(TypeFaceUtil.getTypeFaceRubikMedium()); // 字体设置
        // bean.time is read as seconds. For 3725, allM is 62, h is 1, m is 2 and sec is 5, giving
        // "01:02:05". Each part under 10 gets a leading zero, and hours of 100 or more are printed
        // in full.
        long s = bean.time;
        if (s > 0) {
            long allM = s / 60; // 总计 多少分钟
            int h = (int) (allM / 60);
            int sec = (int) (s % 60);
            int m = (int) (allM % 60);

            String time = "";
            if (h >= 10) {
                time += h;
            } else {
                time += "0" + h;
            }
            time += ":";

            if (m >= 10) {
                time += m;
            } else {
                time += "0" + m;
            }
            time += ":";
            if (sec >= 10) {
                time += sec;
            } else {
                time += "0" + sec;
            }

            holder.timeTv.setText(time);
            holder.timeTv.setVisibility(View.VISIBLE);
        } else {
            // A time of zero or less hides the label, so a recycled row does not show the previous
            // item's time.
            holder.timeTv.setVisibility(View.GONE);
        }


        holder.btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long currentTime = System.currentTimeMillis();
                // lastClickTime belongs to the adapter, not the row, so an accepted tap on any row
                // blocks taps on every row. A tap counts only if more than 1000 ms have passed
                // since the last accepted one, and ignored taps do not move the stamp.
                if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                    lastClickTime = currentTime;
                    operateIF.useCCK(bean);
                }
            }
        });

        return convertView;
    }

    public interface OperateIF {

        /**
         * 使用
         */
        void useCCK(MyCCKBean bean);
    }

    private class ViewHolder {

        ImageView btn;
        ImageView iv;
        TextView nameTv;
        TextView timeTv;
    }
}
