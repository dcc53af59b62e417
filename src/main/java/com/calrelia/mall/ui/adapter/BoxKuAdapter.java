/*
 * Backs a ListView of purchased box records held in the list passed in by the caller, drawing each
 * row from adapter_boxku_item with purchase time, goods name and cover image. Rows are recycled
 * through a ViewHolder stored as the view's tag. A tap on a row's open button passes that row's
 * bean to the OperationIF supplied at construction.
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
import com.calrelia.mall.bean.BoxKuBean;
import com.calrelia.mall.utils.GlideLoadUtils;

import java.util.ArrayList;

public class BoxKuAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Activity context;
    private ArrayList<BoxKuBean> beans;
    private GlideLoadUtils utils;
    /**
     * Receives the bean of the row whose open button was tapped; it is called with no null check,
     * so the constructor must be given one.
     */
    private OperationIF operationIF;

    public BoxKuAdapter(Activity context, ArrayList<BoxKuBean> beans, OperationIF opera) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.beans = beans;
        utils = new GlideLoadUtils(context);
        this.operationIF = opera;
    }

    @Override
    public int getCount() {
        // Count, item and id all read the list reference stored by the constructor, not a copy;
        // the id is simply the position.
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
        // A null convertView means there is no recycled row, so one is inflated and its child
        // views are cached in a ViewHolder tag; later rebinds then skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.adapter_boxku_item, null);

            holder.timeTv = convertView.findViewById(R.id.timeTv);
            holder.xuanze = convertView.findViewById(R.id.xuanze);
            holder.iv = convertView.findViewById(R.id.iv);
            holder.nameTv = convertView.findViewById(R.id.nameTv);
            holder.typeTv = convertView.findViewById(R.id.typeTv);
            holder.openBtn =  convertView.findViewById(R.id.openBtn);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Final so the click listener below captures this row's bean. The listener is replaced on
        // every bind, so a recycled row never opens the item it showed before.
        final BoxKuBean bean = beans.get(position);

        holder.timeTv.setText("购买时间："+(bean.getPayment_datetime()));
        holder.nameTv.setText(bean.getGoods_name());

        utils.loadImage(bean.getGoods_cover(),holder.iv,true);

        holder.openBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                operationIF.open(bean);
            }
        });

        return convertView;
    }

    public interface OperationIF{
        void open(BoxKuBean bean);
    }

    private class ViewHolder {

        TextView timeTv,nameTv,typeTv;
        ImageView xuanze,iv;
        View openBtn;
        
    }

}
