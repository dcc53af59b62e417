/*
 * Shows recommended box items from FenLeiBoxBean in a RecyclerView, inflating adapter_boxtj_item
 * for each row. onBindViewHolder only passes the bean and its position to the holder's setData.
 * setData fills in the name, subtitle, tip text, prices, sales count, hot tip and cover image,
 * shows or hides the tip layout from the attribute field, and wires up the row tap. A tap does not
 * navigate. It reports the bound position to the OnItemClickListener the caller registered through
 * setOnItemClickListener.
 */
package com.calrelia.mall.ui.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calrelia.mall.R;
import com.calrelia.mall.bean.FenLeiBoxBean;
import com.calrelia.mall.ui.view.CustomRoundAngleImageView;
import com.calrelia.mall.utils.GlideLoadUtils;
import com.calrelia.mall.utils.TypeFaceUtil;

import java.util.ArrayList;

public class TuiJianBoxAdapter extends RecyclerView.Adapter<TuiJianBoxAdapter.MyViewHolder>{
    private Activity context;
    private GlideLoadUtils utils;
    private ArrayList<FenLeiBoxBean> list;
    public TuiJianBoxAdapter(Activity context,ArrayList<FenLeiBoxBean> list) {
        this.context = context;
        this.list = list;
        utils = new GlideLoadUtils(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_boxtj_item,null));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Binding goes through setData, and the position is passed along so the click listener can
        // report it.
        holder.setData(list.get(position),position);
    }


    @Override
    public int getItemCount() {
        return list.size();
    }
    /**
     * Stays null until setOnItemClickListener is called, which is why the click handler checks it
     * before use.
     */
    public OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
    //接口  --点击事件
    public interface OnItemClickListener {
        void onRecyclerItemClick(int position);
    }

    /**
     * Extends BaseViewHolder so that all the binding work sits in the overridden setData.
     */
    class MyViewHolder extends BaseViewHolder {
        View tipLayout;
        View tipLayout2;
        LinearLayout llLayout;
        CustomRoundAngleImageView ivGoodsImg;
        TextView tvName;
        TextView tipTv;
        RelativeLayout priceLayout;
        TextView tipTv2;
        TextView priceTv;
        TextView rmb;
        TextView tvPrice1;
        TextView tvPrice2;
        TextView numTv;
        TextView hotTv;
        TextView gbTv;
        LinearLayout rlLayout;

        public MyViewHolder(View view) {
            super(view);
            tipLayout = view.findViewById(R.id.tipLayout);
            tipLayout2 = view.findViewById(R.id.tipLayout2);
            llLayout = view.findViewById(R.id.ll_layout);
            ivGoodsImg = view.findViewById(R.id.iv_goods_img);
            tvName = view.findViewById(R.id.tv_name);
            tipTv = view.findViewById(R.id.tipTv);
            priceLayout = view.findViewById(R.id.priceLayout);
            tipTv2 = view.findViewById(R.id.tipTv2);
            priceTv = view.findViewById(R.id.priceTv);
            rmb = view.findViewById(R.id.rmb);
            tvPrice1 = view.findViewById(R.id.tv_price1);
            tvPrice2 = view.findViewById(R.id.tv_price2);
            numTv = view.findViewById(R.id.numTv);
            hotTv = view.findViewById(R.id.hotTv);
            gbTv = view.findViewById(R.id.gbTv);
        }

        @Override
        void setData(Object object, final int position) {
            // The cast requires the adapter's list to hold FenLeiBoxBean objects; any other type
            // throws ClassCastException here.
            FenLeiBoxBean bean = (FenLeiBoxBean) object;
            String priceStr = bean.getPrice();
            String nameStr = bean.getName();
            String tipStr = bean.getSubheading();
            String moneyStr = bean.getPrice_selling();

            tvName.setText(nameStr);
            tipTv.setText(tipStr);
            tipTv2.setText(bean.getTips_name());
            tvPrice1.setTypeface(TypeFaceUtil.getTypeFaceDINAlternateBold());
            tvPrice1.setText(priceStr);
            tvPrice2.setText("¥"+bean.getPrice_market());
            // setFlags replaces all paint flags with strike-through plus anti-aliasing, so a
            // market price of "39" shows as a struck-out "¥39".
            tvPrice2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
            // This replaces the text set from price a few lines above, so tvPrice1 finally shows
            // price_selling. For example, price "29" and price_selling "19" leave "19" on screen.
            tvPrice1.setText(moneyStr);
            // A sales count of 5 shows "5人已购".
            numTv.setText(bean.getSales_count()+"人已购");
            utils.loadImage(bean.getCover(),ivGoodsImg,true);

            // Writing the check as "1".equals means a null attribute hides the layout instead of
            // throwing. Both branches set visibility so recycled rows are reset.
            if ("1".equals(bean.getAttribute())){
                tipLayout.setVisibility(View.VISIBLE);
            }else {
                tipLayout.setVisibility(View.GONE);
            }

            hotTv.setText(bean.getHot_tips());
            hotTv.setTypeface(TypeFaceUtil.getTypeFaceYouSheBiaoTiHei());
            gbTv.setTypeface(TypeFaceUtil.getTypeFaceYouSheBiaoTiHei());

            // Rebound on every bind, so the reported position is the one this row was last bound
            // at.
            llLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onRecyclerItemClick(position);
                    }
                }
            });
        }
    }
    public class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }
        /**
         * Default does nothing; MyViewHolder overrides it with the real binding.
         */
        void setData(Object object, int position){}
    }
}
