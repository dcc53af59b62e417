/*
 * Draws the mall's category tabs in a RecyclerView and highlights the one whose isCheck flag is
 * set. Selection state lives in the CateBean objects rather than in the adapter. To move the
 * highlight, the caller changes isCheck and notifies the adapter. A tap only reports its position
 * through OperateIF and does not change any flag itself.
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

import com.calrelia.mall.CateBean;
import com.calrelia.mall.R;
import com.calrelia.mall.utils.GlideLoadUtils;
import com.calrelia.mall.utils.TypeFaceUtil;

import java.util.ArrayList;

public class MallFenLeiAdapter extends RecyclerView.Adapter<MallFenLeiAdapter. MyViewHolder> {

    private Activity context;
    private GlideLoadUtils utils;
    private ArrayList<CateBean> goodsBeans;
    private OperateIF operateIF;

    public MallFenLeiAdapter(Activity context, ArrayList<CateBean> beans,OperateIF operateIF) {
        this.context = context;
        utils = new GlideLoadUtils(context);
        this.goodsBeans = beans;
        this.operateIF = operateIF;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_mallfenlei_item, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        CateBean bean = goodsBeans.get(position);
        holder.text.setText(bean.getName());
        holder.text.setTypeface(TypeFaceUtil.getTypeFaceDINAlternateBold()); // 字体设置
        // Both branches set colour, size, typeface and bar visibility, because a recycled holder
        // may still carry the other state. A checked tab gets 16dip bold text and a visible bar,
        // and an unchecked one gets 15dip normal text with no bar.
        if (bean.isCheck)
        {
            holder.text.setTextColor(context.getResources().getColor(R.color.black_txt));
            holder.text.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16);
            holder.text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            holder.bar.setVisibility(View.VISIBLE);
        }else
        {
            holder.text.setTextColor(context.getResources().getColor(R.color.black_txt));
            holder.text.setTextSize(TypedValue.COMPLEX_UNIT_DIP,15);
            holder.bar.setVisibility(View.GONE);
            holder.text.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        // The whole row container is the tap target, and the listener reports the position
        // captured at this bind rather than reading it again at tap time.
        holder.ll_layout.setOnClickListener(new View.OnClickListener() {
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

    public interface OperateIF {
        void choice(int position);
    }

    /**
     * Caches the row container, label and selection bar, found once per inflated view.
     */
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
