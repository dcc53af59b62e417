/*
 * Renders opened-box goods in a ListView. Each row has a selection mark, exchange values, an
 * optional label, and a block whose content depends on whether the item is a box (type "1") or a
 * physical good. Rows reuse a ViewHolder kept in the view tag. Each bind resets the visibility of
 * the sections it touches, so a recycled row does not keep the layout of the item it showed
 * before. Tapping the goods name starts BoxGoodsDetailActivity with the goods id as the "id"
 * extra.
 */
package com.calrelia.mall.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrelia.mall.R;
import com.calrelia.mall.bean.BoxOpenGoodsBean;
import com.calrelia.mall.ui.activity.box.BoxGoodsDetailActivity;
import com.calrelia.mall.utils.GlideLoadUtils;
import com.calrelia.mall.utils.TypeFaceUtil;

import java.util.ArrayList;

public class HeGuiDaiHuiShouAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Activity context;
    private ArrayList<BoxOpenGoodsBean> beans;
    private GlideLoadUtils utils;

    public HeGuiDaiHuiShouAdapter(Activity context, ArrayList<BoxOpenGoodsBean> beans) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.beans = beans;
        utils = new GlideLoadUtils(context);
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

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.adapter_hegui_dhs_item, null);

            holder.nameTv =  convertView.findViewById(R.id.nameTv);
            holder.moneyTv =  convertView.findViewById(R.id.moneyTv);
            holder.orderNoTv =  convertView.findViewById(R.id.orderNoTv);
            holder.duihuanTv =  convertView.findViewById(R.id.duihuanTv);
            holder.duihuanTipTv =  convertView.findViewById(R.id.duihuanTipTv);
            holder.timeTv =  convertView.findViewById(R.id.timeTv);
            holder.iv =  convertView.findViewById(R.id.iv);
            holder.fuliTv =  convertView.findViewById(R.id.fuliTv);
            holder.timeImv =  convertView.findViewById(R.id.timeImv);
            holder.typeTv =  convertView.findViewById(R.id.typeTv);
            holder.typeIv =  convertView.findViewById(R.id.typeIv);
            holder.typeLayout =  convertView.findViewById(R.id.typeLayout);
            holder.mhContent =  convertView.findViewById(R.id.mhContent);
            holder.guige =  convertView.findViewById(R.id.guige);
            holder.timeLayout =  convertView.findViewById(R.id.timeLayout);
            holder.choiceIv =  convertView.findViewById(R.id.choiceIv);
            holder.moneyTv2 =  convertView.findViewById(R.id.moneyTv2);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final BoxOpenGoodsBean bean = beans.get(position);

        // The selection image follows the bean's isChoice flag on each bind; nothing in this
        // adapter changes the flag.
        if (bean.isChoice()){
            holder.choiceIv.setImageResource(R.mipmap.choice);
        }else {
            holder.choiceIv.setImageResource(R.mipmap.nochoice);
        }
        holder.moneyTv.setText(bean.getExchange_rough());
        holder.nameTv.setText(bean.getGoods_name());

        // An empty or null mark image hides the whole label, name included; otherwise both the
        // image and the mark name are shown.
        if (TextUtils.isEmpty(bean.getMark_image())){
            holder.typeLayout.setVisibility(View.GONE);
        }else {
            holder.typeLayout.setVisibility(View.VISIBLE);
            utils.loadImage(bean.getMark_image(),holder.typeIv,false);
            holder.typeTv.setText(bean.getMark_name());
        }

        // Type "1" takes the box branch (the comment reads "blind box"). Any other type, null
        // included, takes the physical-goods branch.
        if ("1".equals(bean.getType())){//盲盒

            holder.mhContent.setVisibility(View.VISIBLE);
            holder.guige.setVisibility(View.GONE);
            holder.duihuanTv.setVisibility(View.GONE);
            holder.duihuanTipTv.setVisibility(View.GONE);
            // The time block needs exactly three description parts; a null list or any other count
            // hides it.
            if (bean.getExchange_desc_enumeration()!=null && bean.getExchange_desc_enumeration().size()==3){

                holder.timeLayout.setVisibility(View.VISIBLE);
                // Carry status "1" (the comment reads "already moved") hides the clock icon, joins
                // the three parts with spaces and makes the middle part bold black on the gray
                // background. For example, parts a, 3 and b become a <b>3</b> b.
                if (bean.getCarry_status().equals("1")){//已搬运
                    holder.timeImv.setVisibility(View.GONE);

                    String text =
                            bean.getExchange_desc_enumeration().get(0) + " <b><font color='#000'>" +
                                    bean.getExchange_desc_enumeration().get(1) + "</font></b> " +
                                    bean.getExchange_desc_enumeration().get(2);

                    holder.timeTv.setText(Html.fromHtml(text));
                    holder.timeLayout.setBackgroundResource(R.drawable.bg_gray_4);
                }else {
                    // Any other carry status shows the clock icon and runs the three parts
                    // together in red on the red background, so a, 3 and b become a3b.
                    holder.timeImv.setVisibility(View.VISIBLE);

                    String text = "<font color='#FF3B30'>" +
                            bean.getExchange_desc_enumeration().get(0)+
                            bean.getExchange_desc_enumeration().get(1)+
                            bean.getExchange_desc_enumeration().get(2)+
                            "</font> ";
                    holder.timeTv.setText(Html.fromHtml(text));

                    holder.timeLayout.setBackgroundResource(R.drawable.bg_red_4);
                }
            }else {
                holder.timeLayout.setVisibility(View.GONE);
            }
        }else {//实物

            // The physical-goods branch resets the background and icon itself, because this
            // recycled row may last have shown a box item in its red state.
            holder.timeLayout.setBackgroundResource(R.drawable.bg_gray_4);
            holder.timeImv.setVisibility(View.GONE);

            // Only null hides the block here; an empty description still shows it.
            if (bean.getExchange_desc()!=null){
                holder.timeLayout.setVisibility(View.VISIBLE);
                holder.timeTv.setText(bean.getExchange_desc());
            }else {
                holder.timeLayout.setVisibility(View.GONE);
            }



            holder.mhContent.setVisibility(View.GONE);
            holder.duihuanTv.setVisibility(View.VISIBLE);
            holder.duihuanTipTv.setVisibility(View.VISIBLE);
            // The price string is split on single spaces. The first part goes to duihuanTv and the
            // second to duihuanTipTv, so "120 pts" becomes "120" and "pts"; any further parts are
            // not shown.
            String[] price = bean.getPrice().split(" ");
            holder.duihuanTv.setText(price[0]);
            holder.duihuanTipTv.setText(price[1]);

            // Specification text appears only when it is non-empty; null and empty both remove it
            // with GONE.
            if (TextUtils.isEmpty(bean.getSpec_info())){
                holder.guige.setVisibility(View.GONE);
            }else {
                holder.guige.setVisibility(View.VISIBLE);
                holder.guige.setText(bean.getSpec_info());
            }

        }

        // The open-time line is set for every item, but the box-type check below decides whether
        // it shows.
        holder.orderNoTv.setText("开盒时间：" + bean.getCreate_at());

        utils.loadImage(bean.getGoods_cover(),holder.iv,true);

        // Box type id "2" shows the fuli label and keeps the open-time line's space with
        // INVISIBLE. Any other id removes both with GONE.
        if (bean.getManghe_type_id().equals("2")){
            holder.fuliTv.setVisibility(View.VISIBLE);
            holder.orderNoTv.setVisibility(View.INVISIBLE);
        }else {
            holder.fuliTv.setVisibility(View.GONE);
            holder.orderNoTv.setVisibility(View.GONE);
        }


        // The bold DIN face is applied to all three number fields on each bind, duihuanTv included
        // even when that field is hidden.
        holder.moneyTv2.setTypeface(TypeFaceUtil.getTypeFaceDINAlternateBold());
        holder.duihuanTv.setTypeface(TypeFaceUtil.getTypeFaceDINAlternateBold());
        holder.moneyTv.setTypeface(TypeFaceUtil.getTypeFaceDINAlternateBold());
        holder.moneyTv2.setText(bean.getExchange_power());


        // The lambda captures this bind's bean and replaces the row's previous listener, so the
        // detail screen opens for the item the row currently shows.
        holder.nameTv.setOnClickListener(v->{
            Intent intent = new Intent(context, BoxGoodsDetailActivity.class);
            intent.putExtra("id", bean.getGoods_id());
            context.startActivity(intent);
        });

        return convertView;
    }

    public interface OperateIF{
        void choice(int position, BoxOpenGoodsBean bean);
    }

    private class ViewHolder {

        TextView nameTv,moneyTv,orderNoTv,duihuanTv,duihuanTipTv,timeTv,fuliTv,typeTv,guige,moneyTv2;
        ImageView iv,timeImv,typeIv,choiceIv;
        View typeLayout,mhContent,timeLayout;
        
    }


}
