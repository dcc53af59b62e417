/*
 * Fills one list row for each recycled goods item, showing the order number, name, price,
 * quantity, cover image, the amount recovered and an optional mark badge. The adapter reads the
 * list passed to its constructor by position and keeps that same list, so changes the caller makes
 * appear on the next refresh. getView inflates a row only when no recycled view is offered. It
 * caches the child views in a ViewHolder stored as the row's tag, then rebinds every field from
 * the bean at that position.
 */
package com.calrelia.mall.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrelia.mall.R;
import com.calrelia.mall.bean.BoxOpenGoodsBean;
import com.calrelia.mall.utils.GlideLoadUtils;
import com.calrelia.mall.utils.TypeFaceUtil;

import java.util.ArrayList;

public class HeGuiYiHuiShouAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Activity context;
    private ArrayList<BoxOpenGoodsBean> beans;
    private GlideLoadUtils utils;

    public HeGuiYiHuiShouAdapter(Activity context, ArrayList<BoxOpenGoodsBean> beans) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.beans = beans;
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
        // The position doubles as the id, so an item's id shifts whenever items before it are
        // added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.adapter_hegui_yhs_item, null);
            holder.orderNoTv = convertView.findViewById(R.id.orderNoTv);
            holder.nameTv = convertView.findViewById(R.id.nameTv);
            holder.moneyTv = convertView.findViewById(R.id.moneyTv);
            holder.numTv = convertView.findViewById(R.id.numTv);
            holder.iv = convertView.findViewById(R.id.iv);
            holder.typeTv = convertView.findViewById(R.id.typeTv);
            holder.typeIv = convertView.findViewById(R.id.typeIv);
            holder.typeLayout = convertView.findViewById(R.id.typeLayout);
            holder.tipTv = convertView.findViewById(R.id.tipTv);
            holder.tipTv2 = convertView.findViewById(R.id.tipTv2);
            convertView.setTag(holder);
        } else {
            // A recycled row still shows whatever the previous item set, which is why every field
            // below is set again, including the badge visibility.
            holder = (ViewHolder) convertView.getTag();
        }

        BoxOpenGoodsBean bean = beans.get(position);
        holder.moneyTv.setText("¥" + bean.getGoods_amount());
        holder.moneyTv.setTypeface(TypeFaceUtil.getTypeFaceRubikMedium()); // 字体设置
        holder.tipTv2.setTypeface(TypeFaceUtil.getTypeFaceDINAlternateBold());

        holder.nameTv.setText(bean.getGoods_name());
        holder.numTv.setText("x" + bean.getQuantity());
        holder.orderNoTv.setText("订单编号：" + bean.getOrder_no());
        // Only the exact string "1" picks the balance label; any other value, including null,
        // falls to the other label.
        if ("1".equals(bean.getRecovery_type()))// 1=余额
        {
            holder.tipTv.setText("已回收余额：");
        } else {
            holder.tipTv.setText("已回收喜豆：");
        }
        holder.tipTv2.setText(bean.getRecovery_amount());
        // TextUtils.isEmpty treats null and "" alike, so a missing mark image hides the whole
        // badge area. The GONE branch is needed because a recycled row may still show an earlier
        // item's badge.
        if (TextUtils.isEmpty(bean.getMark_image())) {
            holder.typeLayout.setVisibility(View.GONE);
        } else {
            holder.typeLayout.setVisibility(View.VISIBLE);
            utils.loadImage(bean.getMark_image(), holder.typeIv,false);
            holder.typeTv.setText(bean.getMark_name());
        }
        utils.loadImage(bean.getGoods_cover(), holder.iv,true);

        return convertView;
    }

    /**
     * Holds the child views found once at inflation, so rebinding a recycled row needs no further
     * findViewById lookups.
     */
    private class ViewHolder {
        TextView orderNoTv;  //订单编号
        TextView nameTv;
        TextView moneyTv;
        TextView numTv;
        ImageView iv;
        TextView typeTv;
        ImageView typeIv;
        View typeLayout;
        TextView tipTv;
        TextView tipTv2;
    }
}
