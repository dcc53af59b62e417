/*
 * Shows a two-column grid of boxes for one category, taken from the "cate_id" and "cateName"
 * arguments, and opens BoxDetailActivity when a card is tapped. initView builds a header-capable
 * adapter. For category "0" it first asks /recommend/index for recommended boxes, which fill a
 * banner in the header row. Every category then loads its boxes from /recommend/lists. Each
 * response fills a fragment field (tjBeans for the header, list for the grid) and calls
 * notifyDataSetChanged, so the adapter's bind methods read whatever those lists hold at that
 * moment. The grid decoration's header count is kept in step with whether the adapter has a header
 * row.
 */
package com.calrelia.mall.ui.fragment.child;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrelia.mall.R;
import com.calrelia.mall.bean.FenLeiBoxBean;
import com.calrelia.mall.bean.FenLeiBoxListBean;
import com.calrelia.mall.common.Constants;
import com.calrelia.mall.ui.activity.box.BoxDetailActivity;
import com.calrelia.mall.ui.base.BaseFragment;
import com.calrelia.mall.ui.view.CustomRoundAngleImageView;
import com.calrelia.mall.ui.view.GridDividerItemDecoration2;
import com.calrelia.mall.ui.view.recycle.HeaderAndFooterWrapper;
import com.calrelia.mall.ui.view.recycle.MyViewHolder;
import com.calrelia.mall.utils.AppUtils;
import com.calrelia.mall.utils.GlideLoadUtils;
import com.calrelia.mall.utils.GsonUtil;
import com.calrelia.mall.utils.TypeFaceUtil;
import com.calrelia.mall.utils.http.HttpSender;
import com.calrelia.mall.utils.http.MyOnHttpResListener;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;
import com.zhpan.bannerview.utils.BannerUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One category tab. It must be created with an arguments Bundle before initView runs, because
 * initView reads that Bundle without a null check.
 */
public class BoxFragment extends BaseFragment {
    private GlideLoadUtils utils;
    private RecyclerView recyclerView3;
    /**
     * Read only by getListData. While it is 1, each list response replaces the grid instead of
     * appending to it.
     */
    private int page = 1;//第几页
    private int limit = 10;//每页返回的数据
    /**
     * Grid adapter. It gets one general slot per entry of list, plus at most one header row that
     * shows either the banner or the category title.
     */
    private MyHeaderAndFooterWrapper adapter;

    /**
     * Recommended boxes for the header banner. When it is empty, the header hides the banner and
     * shows only the category title.
     */
    private ArrayList<FenLeiBoxBean> tjBeans = new ArrayList<>();//单一商品
    /**
     * Boxes behind the grid cells. onBindGeneralViewHolder indexes it directly by position, so its
     * size must match the adapter's general slot count.
     */
    private ArrayList<FenLeiBoxBean> list = new ArrayList<>();//单一商品
    ImageView nodataIv;
    TextView nodataTv;
    View noData;
    /**
     * Replaced in initView by the argument value. "0" selects the recommendation branch.
     */
    private String cate_id = "0";
    private String cateName = "";
    /**
     * Spacing decoration used by both branches. Its header count must equal the adapter's header
     * rows (1 or 0) so that spacing skips the header.
     */
    private GridDividerItemDecoration2 gridDividerItemDecoration2;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_box;
    }

    /**
     * 获取当前页面名称
     */
    @Override
    public String getPageName() {
        return "推荐-分类-盲盒";
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public void initView() {
        utils = new GlideLoadUtils(getActivity());

        // A missing "cate_id" yields null, and "0".equals(null) is false, so such a fragment takes
        // the non-recommendation branch.
        cate_id = getArguments().getString("cate_id");
        cateName = getArguments().getString("cateName");
        recyclerView3 = view.findViewById(R.id.recyclerView3);

        adapter = new MyHeaderAndFooterWrapper(getActivity());
        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView3.setLayoutManager(mLayoutManager);

        // The cast assumes the RecyclerView sits in a RelativeLayout, otherwise it throws
        // ClassCastException. The 7dp top margin only takes effect once setLayoutParams is called
        // further down.
        RelativeLayout.LayoutParams Params = (RelativeLayout.LayoutParams)
                recyclerView3.getLayoutParams();
        Params.setMargins(0, AppUtils.dp2px(7), 0, 0);// left, top, right, bottom
        // On the recommendation tab the header is added later, by getTjListData, and only if
        // recommendations arrive. Other categories get a header at once.
        if ("0".equals(cate_id)) {//推荐 0最热门
            gridDividerItemDecoration2 = new GridDividerItemDecoration2(true, AppUtils.dp2px(7), getResources().getColor(R.color.transparent));
            recyclerView3.addItemDecoration(gridDividerItemDecoration2);
            recyclerView3.setAdapter(adapter);
            getTjListData();
        } else {//其他
            AppUtils.showLog("其他=" + cate_id);
            gridDividerItemDecoration2 = new GridDividerItemDecoration2(true, AppUtils.dp2px(7), getResources().getColor(R.color.transparent));
            recyclerView3.addItemDecoration(gridDividerItemDecoration2);
            recyclerView3.setAdapter(adapter);
            // Added before any data loads, so the title row appears even for an empty grid.
            // Because tjBeans stays empty here, the header binds with cateName as its title.
            adapter.addHeader(0);
            gridDividerItemDecoration2.setHeaderCount(1);
        }

        // Applies the margin set above.
        recyclerView3.setLayoutParams(Params);

        // Runs for both branches. On the recommendation tab it runs alongside getTjListData, and
        // either response may arrive first. Each response ends with a full refresh, so the order
        // does not matter.
        getListData();

        nodataIv = view.findViewById(R.id.nodataIv);
        nodataTv = view.findViewById(R.id.nodataTv);
        noData = view.findViewById(R.id.noData);
        // Empty-state placeholder. getListData shows it when no boxes come back.
        nodataIv.setImageResource(R.mipmap.nomanghe);
        nodataTv.setText("暂无盲盒");

    }

    /**
     * Posts cate_id with the literal values "1" and "100" for page and limit, so the grid shows at
     * most one server page of up to 100 boxes. The response is reported through the listener on
     * completion.
     */
    public void getListData() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("cate_id", cate_id);
        params.put("page", "1");
        params.put("limit", "100");
        HttpSender hs = new HttpSender("/recommend/lists", "按分类获取盲盒列表", params,
                new MyOnHttpResListener() {

                    @Override
                    public void onComplete(String url, int code, String msg, String data) {
                        // Any non-success code only shows the server message as a toast, leaving
                        // the grid and the empty state as they were.
                        if (code == Constants.SUCCESS_CODE) {
                            FenLeiBoxListBean bean = GsonUtil.getInstance()
                                    .json2List(data, FenLeiBoxListBean.class);

                            // Clears both the adapter's general slots and list before refilling.
                            // Otherwise a second response would stack new slots on old ones: 6 old
                            // plus 4 new would give 10 slots for 4 boxes.
                            if (page == 1) {
                                adapter.clearItem();
                                list.clear();
                            }
                            if (bean != null && bean.getData() != null) {
                                list.addAll(bean.getData());
                            }

                            AppUtils.showLog(list.size() + "全部列表数据");
                            // One general slot per box. For example, 5 boxes give 5 slots, which
                            // fill three rows of the two-column grid with the last cell empty.
                            for (int i = 0; i < list.size(); i++) {
                                adapter.addGeneral(0);
                            }
                            // Also covers a null bean or null data, since list then stays empty
                            // after the clear.
                            if (list.size() == 0) {
                                noData.setVisibility(View.VISIBLE);
                            } else {
                                noData.setVisibility(View.GONE);
                            }
                            adapter.notifyDataSetChanged();

                        } else {
                            AppUtils.showToast(msg);
                        }
                    }

                    @Override
                    public void onError(String msg) {

                    }
                }, false);
        hs.setContext(getActivity());
        hs.sendPost();
    }

    /**
     * Posts no parameters. The result decides whether the recommendation tab has a header at all.
     */
    private void getTjListData() {
        HashMap<String, String> params = new HashMap<String, String>();

        HttpSender hs = new HttpSender("/recommend/index", "推荐盲盒2个", params,
                new MyOnHttpResListener() {
                    @Override
                    public void onComplete(String url, int code, String msg, String data) {
                        if (code == Constants.SUCCESS_CODE) {
                            FenLeiBoxListBean bean = GsonUtil.getInstance()
                                    .json2List(data, FenLeiBoxListBean.class);

                            tjBeans.clear();
                            if (bean != null && bean.getData() != null) {
                                tjBeans.addAll(bean.getData());
                            }

                            // Clearing first keeps a repeated response from adding a second
                            // header. The decoration count is set to match: 1 with a banner, 0
                            // without.
                            adapter.clearHeader();
                            if (tjBeans.size() > 0) {
                                adapter.addHeader(0);
                                gridDividerItemDecoration2.setHeaderCount(1);
                            } else {
                                gridDividerItemDecoration2.setHeaderCount(0);
                            }

                            adapter.notifyDataSetChanged();
                        } else {
                            AppUtils.showToast(msg);
                        }
                    }

                    @Override
                    public void onError(String msg) {

                    }
                }, false);
        hs.setContext(getActivity());
        hs.sendPost();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        AppUtils.showLog("显示吗=" + hidden + cate_id);
    }

    /**
     * Supplies the header, footer and general rows to HeaderAndFooterWrapper. All binding reads
     * the fragment's tjBeans and list, so the adapter must be notified after either list changes.
     */
    class MyHeaderAndFooterWrapper extends HeaderAndFooterWrapper {

        public MyHeaderAndFooterWrapper(Context context) {
            super(context);
        }

        @Override
        public MyViewHolder onCreateHeaderViewHolder(ViewGroup parent, int headerViewType) {
            // Inflates header_tuijian. Whether it shows a banner or just a title is decided at
            // bind time.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.header_tuijian, parent, false);
            MyViewHolder viewHolder = new MyHeadViewHolder(view);
            return viewHolder;
        }

        /**
         * Footer is an empty TextView used as a spacer. Its height of 400 is in pixels, not dp,
         * because it goes straight into layout params.
         */
        @Override
        public MyViewHolder onCreateFooterViewHolder(ViewGroup parent, int footerViewType) {
            TextView textView1 = new TextView(parent.getContext());
            textView1.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, 400));
            return MyViewHolder.createViewHolder(parent.getContext(), textView1);
        }

        @Override
        public RecyclerView.ViewHolder onCreateGeneralViewHolder(ViewGroup parent, int itemViewType) {
            // Each grid cell inflates adapter_flbox_item into a MyViewHolder1.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.adapter_flbox_item, parent, false);
            MyViewHolder1 viewHolder1 = new MyViewHolder1(view);
            return viewHolder1;
        }

        @Override
        public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

            // With no recommendations, the banner and second title row are hidden and the first
            // title shows the category name. Otherwise both titles are set and the banner is
            // rebuilt on every bind from tjBeans, without autoplay, using MyBannerAdapter for its
            // pages.
            if (tjBeans == null || tjBeans.size() == 0) {
                ((MyHeadViewHolder) holder).bannerViewPager.setVisibility(View.GONE);
                ((MyHeadViewHolder) holder).typeLayout2.setVisibility(View.GONE);
                ((MyHeadViewHolder) holder).typeTv1.setText(cateName);
            } else {
                ((MyHeadViewHolder) holder).bannerViewPager.setVisibility(View.VISIBLE);
                ((MyHeadViewHolder) holder).typeLayout2.setVisibility(View.VISIBLE);
                ((MyHeadViewHolder) holder).typeTv1.setText("热门盲盒");
                ((MyHeadViewHolder) holder).typeTv2.setText("全部盲盒");
                ((MyHeadViewHolder) holder).bannerViewPager.setPageStyle(2)
                        .setRevealWidth(0, BannerUtils.dp2px(60))
                        .setPageMargin(BannerUtils.dp2px(10))
                        .setIndicatorGravity(0)
                        .setAutoPlay(false).setAdapter(new MyBannerAdapter())
                        .setIndicatorStyle(4).setIndicatorSliderColor(Color.BLACK, 0xFFFF9900)
                        .setIndicatorSliderGap(BannerUtils.dp2px(2)).create(tjBeans);
            }
        }

        @Override
        public void onBindGeneralViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Position is used directly as the index into list.
            FenLeiBoxBean bean = list.get(position);

            String price = bean.getPrice();
            String name = bean.getName();
            String subheading = bean.getSubheading();
            String cover = bean.getCover();
            String price_selling = bean.getPrice_selling();


            ((MyViewHolder1) holder).tvName.setText(name);
            ((MyViewHolder1) holder).tvContent.setText(subheading);
            // An attribute of exactly "1" shows tipLayout. Any other value, including null, hides
            // it.
            if ("1".equals(bean.getAttribute())) {
                ((MyViewHolder1) holder).tipLayout.setVisibility(View.VISIBLE);
            } else {
                ((MyViewHolder1) holder).tipLayout.setVisibility(View.GONE);
            }
            // Gives even positions a 10dp left inset and odd positions a 10dp right inset,
            // treating them as the left and right columns of the two-column grid.
            if (position % 2 == 0) {
                ((MyViewHolder1) holder).rlLayout.setPadding(AppUtils.dp2px(10), 0, 0, 0);
            } else {
                ((MyViewHolder1) holder).rlLayout.setPadding(0, 0, AppUtils.dp2px(10), 0);
            }

            ((MyViewHolder1) holder).priceTv.setText(price_selling);
            ((MyViewHolder1) holder).priceTv.setTypeface(TypeFaceUtil.getTypeFaceDINAlternateBold());
            ((MyViewHolder1) holder).tvPrice1.setTypeface(TypeFaceUtil.getTypeFaceDINAlternateBold());
            ((MyViewHolder1) holder).tvPrice1.setText(price);
            ((MyViewHolder1) holder).tvPrice2.setText("¥" + bean.getPrice_market());

            ((MyViewHolder1) holder).tvPrice2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            ((MyViewHolder1) holder).numTv.setText(bean.getSales_count() + "人已购");

            // INVISIBLE keeps the mark area's space, unlike GONE, so cards with and without a mark
            // keep the same layout height.
            if (TextUtils.isEmpty(bean.getMarks_name())) {
                ((MyViewHolder1) holder).tipLayout2.setVisibility(View.INVISIBLE);
            } else {
                ((MyViewHolder1) holder).tipLayout2.setVisibility(View.VISIBLE);
                ((MyViewHolder1) holder).tipTv3.setText(bean.getMarks_name());
                ((MyViewHolder1) holder).tipTv4.setText(bean.getMarks_en_name());
            }
            // Loads the cover URL into the rounded image through the fragment's shared
            // GlideLoadUtils.
            utils.loadImage(cover, ((MyViewHolder1) holder).ivGoodsImg,
                    true);
            //跳转到商品详情
            ((MyViewHolder1) holder).llLayout.setOnClickListener(new View.OnClickListener() {
                // Captures the bean bound here. A recycled holder gets a new listener on its next
                // bind, so taps always use the current box's id.
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), BoxDetailActivity.class);
                    intent.putExtra("id", bean.getId()); //商品id
                    startActivity(intent);
                }
            });

        }

        @Override
        public void onBindFooterViewHolder(RecyclerView.ViewHolder holder, int position) {
        }
    }

    /**
     * Looks up the banner and title views once per inflated header.
     */
    class MyHeadViewHolder extends MyViewHolder {
        BannerViewPager bannerViewPager;
        TextView typeTv1;
        TextView typeTv2;
        View typeLayout1;
        View typeLayout2;

        public MyHeadViewHolder(View itemView) {
            super(itemView);
            bannerViewPager = itemView.findViewById(R.id.banner_view);
            typeTv1 = itemView.findViewById(R.id.typeTv1);
            typeTv2 = itemView.findViewById(R.id.typeTv2);
            typeLayout1 = itemView.findViewById(R.id.typeLayout1);
            typeLayout2 = itemView.findViewById(R.id.typeLayout2);
        }
    }


    /**
     * Binds each recommended box into one banner page of adapter_boxtj_item. The view fields are
     * overwritten on every bindData call, so they hold only the last page bound and are read only
     * within that call.
     */
    public class MyBannerAdapter extends BaseBannerAdapter<FenLeiBoxBean> {

        CustomRoundAngleImageView ivGoodsImg;
        TextView tvName;
        TextView tipTv;
        View tipLayout;
        View tipLayout2;
        RelativeLayout priceLayout;
        TextView priceTv;
        TextView rmb;
        TextView tvPrice1;
        TextView tvPrice2;
        TextView numTv;
        LinearLayout llLayout;
        ImageView yy;


        /**
         * Looks up every view for this page, fills it from the bean, and wires the page's tap to
         * open the box detail.
         */
        @Override
        protected void bindData(BaseViewHolder<FenLeiBoxBean> holder, FenLeiBoxBean bean, int position, int pageSize) {

            ivGoodsImg = holder.findViewById(R.id.iv_goods_img);
            tipLayout = holder.findViewById(R.id.tipLayout);
            tipLayout2 = holder.findViewById(R.id.tipLayout2);
            llLayout = holder.findViewById(R.id.ll_layout);

            ivGoodsImg = holder.findViewById(R.id.iv_goods_img);
            tvName = holder.findViewById(R.id.tv_name);
            tipTv = holder.findViewById(R.id.tipTv);
            priceLayout = holder.findViewById(R.id.priceLayout);
            priceTv = holder.findViewById(R.id.priceTv);
            rmb = holder.findViewById(R.id.rmb);
            tvPrice1 = holder.findViewById(R.id.tv_price1);
            tvPrice2 = holder.findViewById(R.id.tv_price2);
            numTv = holder.findViewById(R.id.numTv);

            String price = bean.getPrice();
            String name = bean.getName();
            String subheading = bean.getSubheading();
            String cover = bean.getCover();
            String price_selling = bean.getPrice_selling();
            tvName.setText(name);
            tipTv.setText(subheading);
            tvPrice1.setTypeface(TypeFaceUtil.getTypeFaceDINAlternateBold());
            priceTv.setTypeface(TypeFaceUtil.getTypeFaceDINAlternateBold());
            tvPrice1.setText(price);
            priceTv.setText(price_selling);
            tvPrice2.setText("¥" + bean.getPrice_market());
            // setFlags replaces all paint flags with strike-through and anti-aliasing, so the
            // market price is drawn crossed out.
            tvPrice2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            numTv.setText(bean.getSales_count() + "人已购");

            utils.loadImage(cover, ivGoodsImg,
                    true);
            // Same rule as the grid cells: only attribute "1" shows tipLayout.
            if ("1".equals(bean.getAttribute())) {
                tipLayout.setVisibility(View.VISIBLE);
            } else {
                tipLayout.setVisibility(View.GONE);
            }

            //跳转到商品详情
            llLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), BoxDetailActivity.class);
                    intent.putExtra("id", bean.getId()); //商品id
                    startActivity(intent);
                }
            });
        }

        /**
         * Every banner page uses the same layout, whatever the view type.
         */
        @Override
        public int getLayoutId(int viewType) {
            return R.layout.adapter_boxtj_item;
        }

    }

    /**
     * Caches a grid cell's views. The two mark texts get their typeface once here instead of on
     * every bind.
     */
    class MyViewHolder1 extends RecyclerView.ViewHolder {
        private CustomRoundAngleImageView ivGoodsImg;
        private TextView tvName;
        private TextView tipTv3;
        private TextView tipTv4;
        private RelativeLayout priceLayout;
        private TextView tvContent;
        private RelativeLayout tipLayout2;
        private RelativeLayout tipLayout;
        private TextView priceTv;
        private TextView rmb;
        private TextView tvPrice1;
        private TextView tvPrice2;
        private TextView numTv;
        private TextView tipTv2;
        private LinearLayout llLayout;
        private LinearLayout rlLayout;

        MyViewHolder1(View itemView) {
            super(itemView);
            rlLayout = itemView.findViewById(R.id.rl_layout);
            llLayout = itemView.findViewById(R.id.ll_layout);
            tipLayout2 = itemView.findViewById(R.id.tipLayout2);
            tipLayout = itemView.findViewById(R.id.tipLayout);


            ivGoodsImg = itemView.findViewById(R.id.iv_goods_img);
            tvName = itemView.findViewById(R.id.tv_name);
            tvContent = itemView.findViewById(R.id.tv_content);
            priceLayout = itemView.findViewById(R.id.priceLayout);
            tipTv2 = itemView.findViewById(R.id.tipTv2);
            tipTv3 = itemView.findViewById(R.id.tipTv3);
            tipTv4 = itemView.findViewById(R.id.tipTv4);
            priceTv = itemView.findViewById(R.id.priceTv);
            rmb = itemView.findViewById(R.id.rmb);
            tvPrice1 = itemView.findViewById(R.id.tv_price1);
            tvPrice2 = itemView.findViewById(R.id.tv_price2);
            numTv = itemView.findViewById(R.id.numTv);
            tipTv3.setTypeface(TypeFaceUtil.getTypeFaceYouSheBiaoTiHei());
            tipTv4.setTypeface(TypeFaceUtil.getTypeFaceYouSheBiaoTiHei());

        }
    }


}
