/*
 * Feeds a RecyclerView of category box cards from the list of FenLeiBoxBean passed in by the
 * caller. onCreateViewHolder inflates adapter_flbox_item into a MyViewHolder. onBindViewHolder
 * hands the bean and its position to the holder's setData, which fills in the name, subtitle,
 * prices, sales count and cover and wires a click on the card body. Clicks go to the public
 * listener field, which can be set at any time through setOnItemClickListener and is skipped while
 * it is null.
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

public class FenLeiBoxAdapter extends RecyclerView.Adapter<FenLeiBoxAdapter.MyViewHolder> {

  private Activity context;
  private ArrayList<FenLeiBoxBean> list;
  private GlideLoadUtils utils;

  public FenLeiBoxAdapter(Activity context, ArrayList<FenLeiBoxBean> list) {
    this.context = context;
    this.list = list;
    this.utils = new GlideLoadUtils(context);
  }

  @NonNull @Override
  public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
    // Inflated with no parent, so layout parameters declared on the item's root are not resolved
    // against the RecyclerView.
    MyViewHolder holder =
        new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_flbox_item, null));
    return holder;
  }

  @Override public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int i) {
    // Passes the position at bind time; the click listener later reports this same number, not a
    // freshly looked-up adapter position.
    myViewHolder.setData(list.get(i),i);
  }

  @Override public int getItemCount() {
    return list.size();
  }

  class MyViewHolder extends BaseViewHolder {

    private LinearLayout rlLayout;
    private LinearLayout llLayout;
    private RelativeLayout tipLayout;
    private TextView tipTv;

    private CustomRoundAngleImageView ivGoodsImg;
    private TextView tvName, tvContent;
    private RelativeLayout priceLayout;
    private TextView tipTv2;
    private TextView priceTv;
    private TextView rmb, tvPrice1, tvPrice2, numTv;

    public MyViewHolder(@NonNull View itemView) {
      super(itemView);

      rlLayout = itemView.findViewById(R.id.rl_layout);
      llLayout = itemView.findViewById(R.id.ll_layout);
      tipLayout = itemView.findViewById(R.id.tipLayout);
      tipTv = itemView.findViewById(R.id.tipTv);
      ivGoodsImg = itemView.findViewById(R.id.iv_goods_img);
      tvName = itemView.findViewById(R.id.tv_name);
      tvContent = itemView.findViewById(R.id.tv_content);
      priceLayout = itemView.findViewById(R.id.priceLayout);
      tipTv2 = itemView.findViewById(R.id.tipTv2);
      priceTv = itemView.findViewById(R.id.priceTv);
      rmb = itemView.findViewById(R.id.rmb);
      tvPrice1 = itemView.findViewById(R.id.tv_price1);
      tvPrice2 = itemView.findViewById(R.id.tv_price2);
      numTv = itemView.findViewById(R.id.numTv);
    }

    /**
     * Overrides the empty BaseViewHolder hook. The cast requires every entry of the list to be a
     * FenLeiBoxBean.
     */
    @Override void setData(Object o, final int position) {
      final FenLeiBoxBean bean = (FenLeiBoxBean) o;
      String price = bean.getPrice();
      String name = bean.getName();
      String content = bean.getSubheading();
      String price_selling = bean.getPrice_selling();
      tvName.setText(name);
      tvContent.setText(content);

      // Only an attribute of exactly "1" shows the tip badge. Any other value, null included,
      // hides it with INVISIBLE, which keeps its space so the card layout does not shift.
      if ("1".equals(bean.getAttribute())) {
        tipLayout.setVisibility(View.VISIBLE);
      } else {
        tipLayout.setVisibility(View.INVISIBLE);
      }
      priceTv.setText(price_selling);
      tvPrice1.setTypeface(TypeFaceUtil.getTypeFaceDINAlternateBold());
      tvPrice1.setText(price);
      tvPrice2.setText("¥" + bean.getPrice_market());
      // setFlags replaces the whole flag set rather than adding to it, so the market price ends up
      // with only strike-through and anti-aliasing.
      tvPrice2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中间横线
      // The sales count gets a suffix meaning "people have bought", so 12 is shown as "12人已购".
      numTv.setText(bean.getSales_count() + "人已购");
      utils.loadImage(bean.getCover(),ivGoodsImg,true);
      // Only llLayout reacts to taps. The listener field is read when the tap happens, so a
      // listener set after binding still receives clicks.
      llLayout.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          if (listener != null) {
            listener.onRecyclerItemClick(position);
          }
        }
      });
    }
  }

  /**
   * Public and read on each click; while it is null, taps do nothing.
   */
  public OnItemClickListener listener;

  public void setOnItemClickListener(OnItemClickListener listener) {
    this.listener = listener;
  }

  public interface OnItemClickListener {
    public void onRecyclerItemClick(int position);
  }

  /**
   * Base holder whose setData does nothing. onBindViewHolder relies on MyViewHolder overriding it
   * to fill a row.
   */
  public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
      super(itemView);
    }

    void setData(Object object, int position) {
    }
  }
}
