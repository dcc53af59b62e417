/*
 * Lists claimable CCK entries in a ListView, showing each bean's image and name and a button whose
 * image reflects the bean's use status. Rows reuse a ViewHolder kept in the view tag. A tap on the
 * button is forwarded to OperateIF.lingquCCK only when the status is "0" and more than one second
 * has passed since the last forwarded tap. That timestamp is a single field shared by every row of
 * this adapter.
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
import com.calrelia.mall.bean.CCKBean;
import com.calrelia.mall.utils.GlideLoadUtils;
import com.calrelia.mall.utils.TypeFaceUtil;

import java.util.ArrayList;

public class GeCckAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Activity context;
    private ArrayList<CCKBean> beans;
    private GlideLoadUtils utils;
    /**
     * Callback for claim taps, supplied by the constructor and called without a null check.
     */
    private OperateIF operateIF;

    public GeCckAdapter(Activity context, ArrayList<CCKBean> beans ,OperateIF operateIF) {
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

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.adapter_cck_item, null);

            holder.iv =  convertView.findViewById(R.id.goodIv) ;
            holder.nameTv =  convertView.findViewById(R.id.nameTv);
            holder.btn =  convertView.findViewById(R.id.btn);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final CCKBean bean = beans.get(position);

        utils.loadImage(bean.getManghe_img(),holder.iv,false);
        holder.nameTv.setText(bean.getName());

        holder.nameTv.setTypeface(TypeFaceUtil.getTypeFaceRubikMedium());

        // Status "1" selects the cckyl image, and any other value, null included, selects
        // cck_ling. Only "0" makes the button act, though.
        if ("1".equals(bean.getIs_use_status())){
            holder.btn.setImageResource(R.mipmap.cckyl);
        }else {
            holder.btn.setImageResource(R.mipmap.cck_ling);
        }

        holder.btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps at t and t+800 ms forward only the first. A tap at t+1001 ms forwards
                // again, because the gap must exceed 1000 ms, not merely equal it.
                if ("0".equals(bean.getIs_use_status())){
                    long currentTime = System.currentTimeMillis();
                    if ((currentTime - lastClickTime) > MIN_CLICK_DELAY_TIME) {
                        // The timestamp is updated only when a tap is forwarded, so dropped taps
                        // do not push the window further out.
                        lastClickTime = currentTime;
                        operateIF.lingquCCK(bean);
                    }
                }

            }
        });

        return convertView;
    }

    public interface OperateIF{
        void lingquCCK(CCKBean bean);
    }

    private class ViewHolder {

        TextView nameTv;
        ImageView iv,btn;

    }
    /**
     * Minimum gap in milliseconds between forwarded taps. lastClickTime starts at 0, so the first
     * tap passes.
     */
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = 0;

}
