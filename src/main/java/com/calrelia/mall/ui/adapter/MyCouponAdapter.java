/*
 * Lists coupons with the amount, threshold text, name, validity period and a right-hand action
 * label. The type passed to the constructor is fixed for the adapter's life and styles every row
 * the same way. A type of 0 draws the red, usable look with "去使用", and any other value draws the
 * grey look labelled "已过期". Only type 0 forwards a tap, passing the row position to
 * OperationIF.toChaiHeJi.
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
import com.calrelia.mall.bean.CouponBean;
import com.calrelia.mall.utils.TypeFaceUtil;

import java.util.ArrayList;

public class MyCouponAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Activity context;
    private ArrayList<CouponBean> beans;
    /**
     * Chooses the styling of all rows and whether taps are forwarded: 0 means usable, and any
     * other value means expired.
     */
    private int type;
    private OperationIF operationIF;


    public MyCouponAdapter(Activity context, int type, ArrayList<CouponBean> beans,OperationIF operationIF) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.beans = beans;
        this.type = type;
        this.operationIF = operationIF;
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
            convertView = inflater.inflate(R.layout.adapter_mycoupon_item, null);
            holder.moneyTv = convertView.findViewById(R.id.moneyTv);
            holder.menkanTv = convertView.findViewById(R.id.menkanTv);
            holder.tipTv = convertView.findViewById(R.id.tipTv);
            holder.timeTv = convertView.findViewById(R.id.timeTv);
            holder.iv = convertView.findViewById(R.id.iv);
            holder.rightTv = convertView.findViewById(R.id.rightTv);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The style depends only on type, never on the bean, so every row of one adapter looks
        // alike. It is still applied on each bind.
        if (type == 0) {
            holder.iv.setImageResource(R.mipmap.yhqbg1);
            holder.moneyTv.setTextColor(context.getResources().getColor(R.color.red));
            holder.menkanTv.setTextColor(context.getResources().getColor(R.color.red));
            holder.tipTv.setTextColor(context.getResources().getColor(R.color.red));
            holder.timeTv.setTextColor(context.getResources().getColor(R.color.red));
            holder.rightTv.setTextColor(context.getResources().getColor(R.color.white));
            holder.rightTv.setBackgroundResource(R.drawable.bg_jianbian_red_120);
            holder.rightTv.setText("去使用");
        } else {
            holder.iv.setImageResource(R.mipmap.yhqbg2);
            holder.moneyTv.setTextColor(context.getResources().getColor(R.color.gray_d));
            holder.menkanTv.setTextColor(context.getResources().getColor(R.color.gray_d));
            holder.tipTv.setTextColor(context.getResources().getColor(R.color.gray_d));
            holder.timeTv.setTextColor(context.getResources().getColor(R.color.gray_d));
            holder.rightTv.setTextColor(context.getResources().getColor(R.color.gray_d));
            // A transparent colour replaces the red gradient background, so the expired label
            // shows as plain grey text.
            holder.rightTv.setBackgroundResource(R.color.transparent);
            holder.rightTv.setText("已过期");
        }

        CouponBean bean =  beans.get(position);
        holder.moneyTv.setText("¥" + bean.getAmount());
        holder.moneyTv.setTypeface(TypeFaceUtil.getTypeFaceRubikMedium()); // 字体设置
        holder.menkanTv.setText(bean.getDesc());
        holder.tipTv.setText(bean.getName());
        // Start and end times are joined with a hyphen exactly as the bean returns them, with no
        // reformatting. Java string concatenation prints a null part as "null".
        holder.timeTv.setText(bean.getStart_time() + "-" + bean.getEnd_time());

        // The listener is attached for both types, but for any type other than 0 the tap does
        // nothing, so expired coupons stay inert.
        holder.rightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 0){//  有效使用
                    operationIF.toChaiHeJi(position);
                }

            }
        });

        return convertView;
    }

    /**
     * Called with the position of the tapped usable coupon, which indexes the list given to the
     * constructor.
     */
    public interface OperationIF {
        void toChaiHeJi(int position);
    }

    private class ViewHolder {

        TextView moneyTv;
        TextView menkanTv;
        TextView tipTv;
        TextView timeTv;
        ImageView iv;
        TextView rightTv;
    }
}
