/*
 * Lists DaoJuBean items, each with a background image, a second image from manghe_img, a name, a
 * subtitle and a button. The type passed at construction picks the button look for all rows. A
 * type of 0 shows a yellow "去使用" button that reports its position through OperationIF.todetail.
 * Any other value shows a grey "已使用" button whose taps are ignored.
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
import com.calrelia.mall.bean.DaoJuBean;
import com.calrelia.mall.utils.GlideLoadUtils;

import java.util.ArrayList;

public class MyDaoJuAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Activity context;
    private ArrayList<DaoJuBean> beans;
    private int type;
    private OperationIF operationIF;

    public MyDaoJuAdapter(Activity context, int type,ArrayList<DaoJuBean> beans,OperationIF operationIF) {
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
            convertView = inflater.inflate(R.layout.adapter_mydaoju_item, null);
            holder.iv = convertView.findViewById(R.id.iv);
            holder.mhIv = convertView.findViewById(R.id.mhIv);
            holder.nameTv = convertView.findViewById(R.id.nameTv);
            holder.descTv = convertView.findViewById(R.id.descTv);
            holder.btn = convertView.findViewById(R.id.btn);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The button style follows type alone, so every row gets the same look, re-applied on each
        // bind over whatever a recycled view carried.
        if (type == 0) {
            holder.btn.setTextColor(context.getResources().getColor(R.color.black_txt));
            holder.btn.setBackgroundResource(R.drawable.bg_yellowbtn_120);
            holder.btn.setText("去使用");
        } else {
            holder.btn.setTextColor(context.getResources().getColor(R.color.white));
            holder.btn.setBackgroundResource(R.drawable.bg_graybtn_120);
            holder.btn.setText("已使用");
        }

        DaoJuBean bean = beans.get(position);

        holder.nameTv.setText(bean.getName());
        holder.descTv.setText(bean.getSub_title());

        // Each bind builds its own GlideLoadUtils from the activity. mhIv gets the manghe_img
        // image and iv gets the background image, both with the same false flag.
        GlideLoadUtils utils = new GlideLoadUtils(context);
        utils.loadImageNoDefaut(bean.getManghe_img(), holder.mhIv,false);
        utils.loadImageNoDefaut(bean.getBackground_img(), holder.iv, false);
        holder.btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // type is checked again at tap time, so only an adapter built with type 0 calls
                // todetail, using the position captured when the row was bound.
                if (type == 0) {
                    operationIF.todetail(position);
                }
            }
        });
        return convertView;
    }

    private class ViewHolder {

        ImageView iv;
        ImageView mhIv;
        TextView nameTv;
        TextView descTv;
        TextView btn;
    }

    /**
     * Receives the position of a tapped usable item, which indexes the list passed to the
     * constructor.
     */
    public interface OperationIF {
       void todetail(int position);
    }

}
