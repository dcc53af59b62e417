/*
 * Shows search results in a RecyclerView, one row per SearchBean, inflated from
 * adapter_search_item. The bean's data_type string ("0", "1", "2" or "3") decides which price
 * layout, price fields, sales label and badge icon the row shows, and which detail Activity a tap
 * opens. MyViewHolder looks up the child views once. onBindViewHolder fills them and replaces the
 * row's click listener on every bind. The constructor keeps a reference to the caller's list, and
 * getItemCount reads its size on each call.
 */
package com.calrelia.mall.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calrelia.mall.R;
import com.calrelia.mall.bean.SearchBean;
import com.calrelia.mall.ui.activity.box.BoxDetailActivity;
import com.calrelia.mall.ui.activity.box.BoxGoodsDetailActivity;
import com.calrelia.mall.ui.activity.shop.GoodsDetailActivity;
import com.calrelia.mall.ui.view.CustomRoundAngleImageView;
import com.calrelia.mall.utils.GlideLoadUtils;
import com.calrelia.mall.utils.TypeFaceUtil;

import java.util.ArrayList;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.MyViewHolder>{
    private Activity context;
    /**
     * One image loader is built from the Activity in the constructor and reused for every row's
     * cover.
     */
    private GlideLoadUtils utils;
    private ArrayList<SearchBean> list;
    public SearchAdapter(Activity context,ArrayList<SearchBean> list) {
        this.context = context;
        this.list = list;
        utils = new GlideLoadUtils(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_search_item,null));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Declared final so the anonymous click listener below can read the bean of this bind.
        final SearchBean bean = list.get(position);
        holder.tvName.setText(bean.getName());
        utils.loadImage(bean.getCover(),holder.ivGoodsImg,true);
        holder.moneyTv.setTypeface(TypeFaceUtil.getTypeFaceDINAlternateBold());
        holder.tvPrice2.setTypeface(TypeFaceUtil.getTypeFaceDINAlternateBold());
        // Holders are recycled, so each branch sets the visibility of both price layouts and both
        // price views itself. A row that was last bound as another type would otherwise keep the
        // old arrangement.
        if (bean.getData_type().equals("0")){
            holder.priceLayout.setVisibility(View.VISIBLE);
            holder.priceLayout2.setVisibility(View.GONE);

            holder.tvPrice1.setVisibility(View.VISIBLE);
            holder.tvPrice2.setVisibility(View.GONE);

            // Type "0" prefixes only the price with ¥, so price "9.9" shows as "¥9.9".
            // price_selling goes into moneyAreaTv as it is.
            holder.tvPrice1.setText("¥"+bean.getPrice());
            holder.moneyAreaTv.setText(bean.getPrice_selling());

            // The sales count is concatenated before the label, so a count of 12 shows "12已抽".
            holder.numTv.setText(bean.getSales_count()+"已抽");
        }else if (bean.getData_type().equals("1")){
            holder.priceLayout.setVisibility(View.GONE);
            holder.priceLayout2.setVisibility(View.VISIBLE);

            holder.tvPrice1.setVisibility(View.GONE);
            holder.tvPrice2.setVisibility(View.VISIBLE);

            holder.typeIv.setVisibility(View.GONE);

            holder.tvPrice2.setText("¥"+bean.getPrice_market());
            // setFlags replaces the paint's whole flag set rather than adding to it, so the text
            // ends up with exactly strike-through plus anti-aliasing. A market price of "59" shows
            // as a struck-out "¥59".
            holder.tvPrice2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);

            // Type "1" has no count to show, so numTv is emptied to stop a recycled row from
            // keeping a previous count.
            holder.numTv.setText("");
            holder.moneyTv.setText("¥"+bean.getPrice_selling());
        }else if (bean.getData_type().equals("2")){
            holder.priceLayout.setVisibility(View.GONE);
            holder.priceLayout2.setVisibility(View.VISIBLE);

            holder.tvPrice1.setVisibility(View.GONE);
            holder.tvPrice2.setVisibility(View.VISIBLE);

            holder.typeIv.setVisibility(View.VISIBLE);

            // Type "2" shows rough_price without a ¥ prefix and uses the xd badge. Type "3" below
            // has the same layout but uses raw_price and the xq badge.
            holder.moneyTv.setText(bean.getRough_price());
            holder.tvPrice2.setText("¥"+bean.getPrice_market());
            holder.tvPrice2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);

            holder.numTv.setText(bean.getSales_count()+"人已兑换");
            holder.typeIv.setImageResource(R.mipmap.xd);

        } else if (bean.getData_type().equals("3")) {
            holder.priceLayout.setVisibility(View.GONE);
            holder.priceLayout2.setVisibility(View.VISIBLE);

            holder.tvPrice1.setVisibility(View.GONE);
            holder.tvPrice2.setVisibility(View.VISIBLE);

            holder.typeIv.setVisibility(View.VISIBLE);

            holder.moneyTv.setText(bean.getRaw_price());
            holder.tvPrice2.setText("¥"+bean.getPrice_market());
            holder.tvPrice2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);

            holder.numTv.setText(bean.getSales_count()+"人已兑换");
            holder.typeIv.setImageResource(R.mipmap.xq);
        }
        // The listener captures this bind's bean, and a new one is set on each bind so a recycled
        // row opens its current item.
        holder.llLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each type starts its own detail Activity and passes the bean id under the "id"
                // extra.
                if (bean.getData_type().equals("0")){
                    Intent intent = new Intent(context, BoxDetailActivity.class);
                    intent.putExtra("id",bean.getId());
                    context.startActivity(intent);
                }else if (bean.getData_type().equals("1")){
                    Intent intent = new Intent(context, BoxGoodsDetailActivity.class);
                    intent.putExtra("id",bean.getId());
                    context.startActivity(intent);
                }else if (bean.getData_type().equals("2")){
                    Intent intent = new Intent(context, GoodsDetailActivity.class);
                    intent.putExtra("id",bean.getId());
                    // Types "2" and "3" open the same Activity, so the "type" extra carries the
                    // data_type to tell the two apart.
                    intent.putExtra("type","2");
                    context.startActivity(intent);
                }else if (bean.getData_type().equals("3")){
                    Intent intent = new Intent(context, GoodsDetailActivity.class);
                    intent.putExtra("id",bean.getId());
                    intent.putExtra("type","3");
                    context.startActivity(intent);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    //接口  --点击事件
    public interface OnItemClickListener {
        void onRecyclerItemClick(int position);
    }

    public OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
    /**
     * Resolves every child view once when the holder is created, so binding does not search the
     * view tree again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llLayout;
        CustomRoundAngleImageView ivGoodsImg;
        TextView tvName;
        RelativeLayout priceLayout;
        TextView jiazhiTipTv;
        TextView moneyAreaTv;
        LinearLayout priceLayout2;
        TextView moneyTv;
        TextView tvPrice1;
        TextView tvPrice2;
        TextView numTv;
        ImageView adIv;
        ImageView typeIv;
        public MyViewHolder(View view) {
            super(view);
            llLayout = view.findViewById(R.id.ll_layout);
            ivGoodsImg = view.findViewById(R.id.iv_goods_img);
            tvName = view.findViewById(R.id.tv_name);
            priceLayout = view.findViewById(R.id.priceLayout);
            jiazhiTipTv = view.findViewById(R.id.jiazhiTipTv);
            moneyAreaTv = view.findViewById(R.id.moneyAreaTv);
            priceLayout2 = view.findViewById(R.id.priceLayout2);
            moneyTv = view.findViewById(R.id.moneyTv);
            tvPrice1 = view.findViewById(R.id.tv_price1);
            tvPrice2 = view.findViewById(R.id.tv_price2);
            numTv = view.findViewById(R.id.numTv);
            adIv = view.findViewById(R.id.adIv);
            typeIv = view.findViewById(R.id.typeIv);
        }
    }
}
