/*
 * Lists exchangeable goods from GoodsBean, inflating adapter_zhihuangoods_item per row.
 * onBindViewHolder fills in the cover image, name, rough price, selling price and exchange count.
 * Row taps are handed, together with the whole bean, to the OperationIF given to the constructor,
 * and it decides what to open.
 */
package com.calrelia.mall.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calrelia.mall.R;
import com.calrelia.mall.bean.GoodsBean;
import com.calrelia.mall.ui.view.CustomRoundAngleImageView;
import com.calrelia.mall.utils.GlideLoadUtils;
import com.calrelia.mall.utils.TypeFaceUtil;

import java.util.ArrayList;

public class ZhiHuanGoodsAdapter extends RecyclerView.Adapter<ZhiHuanGoodsAdapter.MyViewHolder>{
    private Activity context;
    private GlideLoadUtils utils;
    private ArrayList<GoodsBean> goodsBeans;
    /**
     * Called on every tap without a null check, so it must be non-null before any row can be
     * clicked.
     */
    private OperationIF operationIF;
    public ZhiHuanGoodsAdapter(Activity context, ArrayList<GoodsBean> goodsBeans, OperationIF operationIF) {
        this.context = context;
        utils = new GlideLoadUtils(context);
        this.goodsBeans = goodsBeans;
        this.operationIF = operationIF;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_zhihuangoods_item,null));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Final so the click listener below can hand this exact bean to operationIF.
        final GoodsBean bean = goodsBeans.get(position);
        GlideLoadUtils utils = new GlideLoadUtils(context);
        utils.loadImage(bean.getCover(),holder.ivGoodsImg,false);
        holder.tvName.setText(bean.getName());
        holder.tvPrice.setText(bean.getRough_price());
        holder.tvPrice.setTypeface(TypeFaceUtil.getTypeFaceRubikMedium());

        holder.tvPrice1.setText(bean.getPrice_selling());

        // This later call replaces the Rubik typeface set above, so tvPrice ends up in DIN
        // Alternate Bold.
        holder.tvPrice.setTypeface(TypeFaceUtil.getTypeFaceDINAlternateBold());
        holder.tvPrice1.setTypeface(TypeFaceUtil.getTypeFaceDINAlternateBold());
        // The stock sales value is concatenated before the label, so 8 shows "8人兑换".
        holder.numTv.setText(bean.getStock_sales() + "人兑换");
        holder.ll_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                operationIF.toDetail(bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return goodsBeans.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_layout;
        CustomRoundAngleImageView ivGoodsImg;
        TextView tvName;
        LinearLayout priceLayout;
        TextView tvPrice;
        TextView tvPrice1;
        TextView numTv;
        public MyViewHolder(View view) {
            super(view);
            ll_layout = view.findViewById(R.id.ll_layout);
            ivGoodsImg = view.findViewById(R.id.iv_goods_img);
            tvName = view.findViewById(R.id.tv_name);
            priceLayout = view.findViewById(R.id.priceLayout);
            tvPrice = view.findViewById(R.id.tv_price);
            tvPrice1 = view.findViewById(R.id.tv_price1);
            numTv = view.findViewById(R.id.numTv);
        }
    }

    /**
     * Callback the hosting screen implements to react to a tapped item; it receives the full
     * GoodsBean rather than a position.
     */
    public interface OperationIF{
        void toDetail(GoodsBean goodsBean);
    }
}
