/*
 * Fills one row per record in a ListView, showing the title, creation time and amount. Rows are
 * reused through a ViewHolder kept in each view's tag, so the child views are looked up only once
 * per new row.
 */
package com.calrelia.mall.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calrelia.mall.R;
import com.calrelia.mall.bean.MyYuanLiBean;

import java.util.ArrayList;

/**
 * 余额/喜豆/喜气记录的一行：标题、时间、变动数额。
 */
public class MyYuanLiAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Activity context;
    /**
     * Held by reference: the caller changes this list and then calls notifyDataSetChanged.
     */
    private ArrayList<MyYuanLiBean> beans;

    public MyYuanLiAdapter(Activity context, ArrayList<MyYuanLiBean> beans) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        // 列表按引用保存，调用方改完后 notifyDataSetChanged
        this.beans = beans;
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
        // The position doubles as the id, so ids only stay stable while the list order does not
        // change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated and its holder is stored as the tag. A reused row gets its holder
        // back from the tag, so every view needs a holder attached.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.adapter_yuanli_item, null);
            holder.titleTv = convertView.findViewById(R.id.titleTv);
            holder.timeTv = convertView.findViewById(R.id.timeTv);
            holder.numTv = convertView.findViewById(R.id.numTv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        MyYuanLiBean bean = beans.get(position);
        holder.titleTv.setText(bean.getTitle());
        holder.timeTv.setText(bean.getCreate_at());
        // The amount is shown as the record provides it, with no sign or unit added here.
        holder.numTv.setText(bean.getAmount());

        return convertView;
    }

    private class ViewHolder {
        TextView titleTv, timeTv, numTv;
    }

}
