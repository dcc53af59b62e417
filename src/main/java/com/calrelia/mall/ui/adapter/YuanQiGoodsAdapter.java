/*
 * Binds a grid of exchange goods, where each cell shows a cover image, a name and a price. One
 * image loader is created with the adapter and reused for every bind. The list is held by
 * reference, so the owner fills it and then asks for a redraw.
 */
package com.calrelia.mall.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calrelia.mall.R;
import com.calrelia.mall.bean.YuanQiDuiHuanGoodsBean;
import com.calrelia.mall.utils.GlideLoadUtils;

import java.util.ArrayList;

/**
 * 喜气兑换商品的格子：封面、名称、所需喜气。
 */
public class YuanQiGoodsAdapter extends RecyclerView.Adapter<YuanQiGoodsAdapter.MyViewHolder> {
    private Activity context;
    /**
     * Created once in the constructor and reused on every bind.
     */
    private GlideLoadUtils utils;
    /**
     * The adapter keeps the caller's list, so getItemCount always reflects its current size.
     */
    private ArrayList<YuanQiDuiHuanGoodsBean> goodsBeans;

    public YuanQiGoodsAdapter(Activity context, ArrayList<YuanQiDuiHuanGoodsBean> goodsBeans) {
        this.context = context;
        utils = new GlideLoadUtils(context);
        this.goodsBeans = goodsBeans;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_yuanqi_goods_item, null));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        YuanQiDuiHuanGoodsBean bean = goodsBeans.get(position);
        // Every bind loads the cover again, so a recycled cell gets the new item's image.
        utils.loadImage(bean.getCover(), holder.iv, true);
        holder.nameTv.setText(bean.getName());
        // The price is shown exactly as it arrives, with no unit added.
        holder.priceTv.setText(bean.getPrice());
    }

    @Override
    public int getItemCount() {
        return goodsBeans.size();
    }

    /**
     * Views are looked up once when the holder is created, and binds only set their content.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv;
        TextView nameTv;
        TextView priceTv;

        public MyViewHolder(View view) {
            super(view);
            iv = view.findViewById(R.id.iv);
            nameTv = view.findViewById(R.id.nameTv);
            priceTv = view.findViewById(R.id.priceTv);
        }
    }
}
