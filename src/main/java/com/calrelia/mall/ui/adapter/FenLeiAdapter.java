/*
 * Binds a horizontal strip of category labels. Each item's isCheck flag decides its size, weight
 * and whether its underline bar is shown. Taps are passed to OperateIF.choice with the item's
 * position. The caller updates isCheck on the shared list and redraws it.
 */
package com.calrelia.mall.ui.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrelia.mall.R;
import com.calrelia.mall.bean.FenLeiBean;

import java.util.ArrayList;

/**
 * 首页盲盒分类条；isCheck 为 true 的一项显示为选中，点击交给 OperateIF.choice
 */
public class FenLeiAdapter extends RecyclerView.Adapter<FenLeiAdapter.MyViewHolder> {

    private Activity context;
    /**
     * Held by reference: the owner changes isCheck on these items and then calls
     * notifyDataSetChanged.
     */
    private ArrayList<FenLeiBean> beans;
    private OperateIF operateIF;

    public FenLeiAdapter(Activity context, ArrayList<FenLeiBean> beans, OperateIF operateIF) {
        this.context = context;
        this.beans = beans;
        this.operateIF = operateIF;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_fenlei_item, null));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        FenLeiBean bean = beans.get(position);
        holder.text.setText(bean.getName());
        // 选中：16dp 粗体并显示下划条；未选中：15dp 常规
        holder.text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, bean.isCheck ? 16 : 15);
        holder.text.setTypeface(Typeface.defaultFromStyle(bean.isCheck ? Typeface.BOLD : Typeface.NORMAL));
        // The bar is GONE when the item is not checked, so it takes up no space.
        holder.bar.setVisibility(bean.isCheck ? View.VISIBLE : View.GONE);
        holder.ll_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured when the view is bound. After items are inserted or
                // removed, the list has to be redrawn so that taps carry the right index.
                operateIF.choice(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    /**
     * The implementer decides what a tap does, usually switching which item has isCheck set.
     */
    public interface OperateIF {
        void choice(int position);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        View ll_layout;
        TextView text;
        View bar;

        public MyViewHolder(View itemView) {
            super(itemView);
            ll_layout = itemView.findViewById(R.id.ll_layout);
            text = itemView.findViewById(R.id.text);
            bar = itemView.findViewById(R.id.bar);
        }
    }
}
