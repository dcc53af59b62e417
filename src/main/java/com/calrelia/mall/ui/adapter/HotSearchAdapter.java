/*
 * Shows the hot search terms as tags in a RecyclerView and reports a tapped tag to the caller
 * through OperateIF. The list is kept by reference and each bound holder shows the term's name. A
 * tap hands back only the adapter position, so the caller looks the term up in its own list.
 */
package com.calrelia.mall.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrelia.mall.R;
import com.calrelia.mall.bean.SearchTermBean;
import com.calrelia.mall.utils.GlideLoadUtils;

import java.util.ArrayList;

public class HotSearchAdapter extends RecyclerView.Adapter<HotSearchAdapter.MyViewHolder> {

    private Activity context;
    private GlideLoadUtils utils;
    private ArrayList<SearchTermBean> goodsBeans;
    private OperateIF operateIF;

    public HotSearchAdapter(Activity context, ArrayList<SearchTermBean> beans,OperateIF operateIF) {
        this.context = context;
        utils = new GlideLoadUtils(context);
        this.goodsBeans = beans;
        this.operateIF = operateIF;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.search_item_tag, null);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        SearchTermBean bean = goodsBeans.get(position);
        holder.tag.setText(bean.getName());


        // Each bind sets a new listener, replacing the one a recycled holder carried. It captures
        // the position given at bind time, so if the list changes without a rebind, that number
        // can point at a different term.
        holder.tag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                operateIF.choice(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return goodsBeans.size();
    }

    /**
     * Callback for a tag tap; position indexes the list passed to the constructor.
     */
    public interface OperateIF {
        void choice(int position);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tag;

        public MyViewHolder(View itemView) {
            super(itemView);

            tag = itemView.findViewById(R.id.tag);

        }
    }

}
