/*
 * Drives a box detail page and its purchase flow. initData reads the "id" extra, then loads the
 * detail and the recommended boxes. The detail fills the views and keeps urlBean, which the two
 * web links, the icon rows and the redraw-card dialog tip read later. Buying is a chain of
 * requests that share state: getBoxPreview lists tiers and stores choiceBean, orderPreview quotes
 * the order and stores couponId, the coupon dialog feeds use back into orderPreview, and toPay
 * sends id, the tier's num and couponId. Every request goes through post.
 */
package com.calrelia.mall.ui.activity.box;

import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrelia.mall.R;
import com.calrelia.mall.bean.BoxDetailBean;
import com.calrelia.mall.bean.BoxOrderPreviewBean;
import com.calrelia.mall.bean.BoxPreviewBean;
import com.calrelia.mall.bean.CCKResonpseBean;
import com.calrelia.mall.bean.FenLeiBoxBean;
import com.calrelia.mall.bean.GetCouponBean;
import com.calrelia.mall.bean.URLBean;
import com.calrelia.mall.common.Constants;
import com.calrelia.mall.ui.activity.WebViewActivity;
import com.calrelia.mall.ui.adapter.GeYhqAdapter;
import com.calrelia.mall.ui.adapter.TuiJianBoxAdapter;
import com.calrelia.mall.ui.base.BaseActivity;
import com.calrelia.mall.ui.view.dialog.ChoiceBoxDialog;
import com.calrelia.mall.ui.view.dialog.ChongChouKaDialog;
import com.calrelia.mall.ui.view.dialog.ConfirmPayDialog;
import com.calrelia.mall.ui.view.dialog.GetYhqDialog;
import com.calrelia.mall.utils.AppUtils;
import com.calrelia.mall.utils.GlideLoadUtils;
import com.calrelia.mall.utils.GsonUtil;
import com.calrelia.mall.utils.http.HttpSender;
import com.calrelia.mall.utils.http.HttpUrl;
import com.calrelia.mall.utils.http.MyOnHttpResListener;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 盲盒详情（"id"）：盒子、图标和链接、推荐盲盒；购买：选择档位 → 确认订单（可选优惠券）→ 支付。
 */
public class BoxDetailActivity extends BaseActivity implements ConfirmPayDialog.OperationIf,
        GeYhqAdapter.OperateIF, ChongChouKaDialog.OperateIF {
    /**
     * Box id from the intent; sent with every box request and not changed afterwards.
     */
    private String id;
    private ImageView coverIv;
    private TextView nameTv;
    private TextView priceTv;
    private TextView prePriceTv;
    private ImageView yhqIv;
    private TextView yhqNumTv;
    private ImageView cckIv;
    private TextView cckNumTv;
    private TuiJianBoxAdapter tjAdapter;
    private ArrayList<FenLeiBoxBean> tjBeans = new ArrayList<>();
    /**
     * Null until getDetail succeeds; the web-link clicks and getCCK read it, so they depend on the
     * detail having loaded.
     */
    private URLBean urlBean;
    private ArrayList<BoxPreviewBean> previewBeans;
    /**
     * Set when a tier is picked; orderPreview, getMyYhq and toPay all read its num, so they can
     * only run after that choice.
     */
    private BoxPreviewBean choiceBean;//选中的档位
    /**
     * Replaced by each quote with the coupon id in the server's answer, so toPay sends whatever
     * the latest quote carried, even for a quote requested without a coupon.
     */
    private String couponId = "";//选用的优惠券
    /**
     * Created by the first quote after each tier pick; quotes for a chosen coupon update this
     * instance in place.
     */
    private ConfirmPayDialog confirmPayDialog;
    /**
     * Reused while it is showing, so a refetch after a claim updates its rows in place.
     */
    private GetYhqDialog yhqDialog;

    @Override
    public int initLayout() {
        return R.layout.activity_box_detail;
    }

    @Override
    public String getPageName() {
        return "盲盒详情";
    }

    @Override
    protected void initView() {
        setTitle("盲盒详情");
        coverIv = findViewById(R.id.coverIv);
        nameTv = findViewById(R.id.nameTv);
        priceTv = findViewById(R.id.priceTv);
        prePriceTv = findViewById(R.id.prePriceTv);
        yhqIv = findViewById(R.id.yhqIv);
        yhqNumTv = findViewById(R.id.yhqNumTv);
        cckIv = findViewById(R.id.cckIv);
        cckNumTv = findViewById(R.id.cckNumTv);
        findViewById(R.id.buyBtn).setOnClickListener(this);
        findViewById(R.id.cckLayout).setOnClickListener(this);
        findViewById(R.id.wfjsTv).setOnClickListener(this);
        findViewById(R.id.ckgzTv).setOnClickListener(this);

        RecyclerView tjRv = findViewById(R.id.tjRv);
        tjRv.setLayoutManager(new GridLayoutManager(this, 2));
        tjAdapter = new TuiJianBoxAdapter(this, tjBeans);
        // A recommended box opens another instance of this screen with that box's id, so detail
        // pages can stack.
        tjAdapter.setOnItemClickListener(position -> {
            Intent intent = new Intent(this, BoxDetailActivity.class);
            intent.putExtra("id", tjBeans.get(position).getId());
            startActivity(intent);
        });
        tjRv.setAdapter(tjAdapter);
    }

    @Override
    protected void initData() {
        // Must be read before both requests, because each one puts id into its parameters.
        id = getIntent().getStringExtra("id");
        getDetail();
        getTuiJian();
    }

    @Override
    public void onNoDoubleClick(View view) {
        if (view.getId() == R.id.buyBtn) {
            getBoxPreview();
        } else if (view.getId() == R.id.cckLayout) {
            getCCK();
        } else if (view.getId() == R.id.wfjsTv) {
            toWeb("玩法介绍", urlBean.getWfjs());
        } else if (view.getId() == R.id.ckgzTv) {
            toWeb("抽卡规则", urlBean.getCkgz());
        }
    }

    private void toWeb(String title, String url) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    /**
     * Shared helper so that each request is built the same way: a new sender per call, given this
     * activity as context, then posted.
     */
    private void post(String path, String name, HashMap<String, String> params, MyOnHttpResListener listener) {
        HttpSender sender = new HttpSender(path, name, params, listener, false);
        sender.setContext(this);
        sender.sendPost();
    }

    /**
     * 盒子详情；领到充抽卡后也重新请求，刷新图标上的数量
     */
    private void getDetail() {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        post(HttpUrl.getMangHeDetail, "盲盒详情", params, new MyOnHttpResListener() {
            @Override
            public void onComplete(String path, int code, String msg, String data) {
                // On failure the message is shown and the views keep whatever they held before.
                if (code != Constants.SUCCESS_CODE) {
                    AppUtils.showToast(msg);
                    return;
                }
                BoxDetailBean bean = GsonUtil.getInstance().json2Bean(data, BoxDetailBean.class);
                nameTv.setText(bean.getName());
                priceTv.setText("¥" + bean.getPrice_selling());
                prePriceTv.setText("¥" + bean.getPrice_market());
                // Setting the flags replaces the paint's existing flags, so anti-aliasing is added
                // back explicitly alongside the strike-through.
                prePriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                new GlideLoadUtils(BoxDetailActivity.this).loadImage(bean.getCover(), coverIv, true);
                urlBean = bean.getUrl();
                // Without url data, the icons, the link rows and mfchurl are left as they were.
                if (urlBean == null) {
                    return;
                }
                // Stored in Constants, a static holder, so the value outlives this screen.
                Constants.mfchurl = urlBean.getMfch();
                setIcon(R.id.yhqLayout, yhqIv, yhqNumTv, urlBean.getYouhuiquan_img(), urlBean.getYouhuiquan_count(), urlBean.getYouhuiquan_is_show());
                setIcon(R.id.cckLayout, cckIv, cckNumTv, urlBean.getChongchouka_img(), urlBean.getChongchouka_count(), urlBean.getChongchouka_is_show());
                // Each link row is hidden when its URL is empty or null, so a visible row always
                // has a URL to open.
                findViewById(R.id.wfjsTv).setVisibility(TextUtils.isEmpty(urlBean.getWfjs()) ? View.GONE : View.VISIBLE);
                findViewById(R.id.ckgzTv).setVisibility(TextUtils.isEmpty(urlBean.getCkgz()) ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    /**
     * 有图标才显示；数量只在 is_show 为 "1" 时显示
     */
    private void setIcon(int layoutId, ImageView iv, TextView numTv, String img, String count, String isShow) {
        // An empty or null image hides the whole row, count included.
        if (TextUtils.isEmpty(img)) {
            findViewById(layoutId).setVisibility(View.GONE);
            return;
        }
        findViewById(layoutId).setVisibility(View.VISIBLE);
        new GlideLoadUtils(this).loadImageNoDefaut(img, iv, false);
        if ("1".equals(isShow)) {
            // The count is shown as "x" plus its text, so count "3" gives "x3".
            numTv.setText("x" + count);
            numTv.setVisibility(View.VISIBLE);
        } else {
            numTv.setVisibility(View.GONE);
        }
    }

    private void getTuiJian() {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        post(HttpUrl.recommendBlindBox, "推荐盲盒", params, new MyOnHttpResListener() {
            @Override
            public void onComplete(String path, int code, String msg, String data) {
                if (code == Constants.SUCCESS_CODE) {
                    ArrayList<FenLeiBoxBean> list = GsonUtil.getInstance()
                            .json2List(data, new TypeToken<ArrayList<FenLeiBoxBean>>(){}.getType());
                    // Cleared before adding so that a refresh replaces the list; a null parse
                    // leaves it empty rather than keeping old items.
                    tjBeans.clear();
                    if (list != null) {
                        tjBeans.addAll(list);
                    }
                    // Notified even when the list is empty so that the grid drops old rows.
                    tjAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    /**
     * 购买：先取档位，选中后预览订单
     */
    private void getBoxPreview() {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        post(HttpUrl.boxPreview, "开盒档位", params, new MyOnHttpResListener() {
            @Override
            public void onComplete(String path, int code, String msg, String data) {
                if (code != Constants.SUCCESS_CODE) {
                    AppUtils.showToast(msg);
                    return;
                }
                // Kept in a field because the dialog callback looks up the picked tier by position
                // in it.
                previewBeans = GsonUtil.getInstance().json2List(data, new TypeToken<ArrayList<BoxPreviewBean>>(){}.getType());
                new ChoiceBoxDialog(BoxDetailActivity.this, previewBeans, position -> {
                    // Picking a tier stores it and requests a quote with no coupon, which opens a
                    // fresh confirm dialog.
                    choiceBean = previewBeans.get(position);
                    orderPreview("");
                }).show();
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    /**
     * 订单预览；coupon 为空时打开确认订单，否则用这张券的结果更新已打开的确认订单
     */
    private void orderPreview(final String coupon) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("num", choiceBean.getNum());
        // coupon_id is sent only for a non-empty coupon; an empty coupon sends no coupon_id at
        // all.
        if (!TextUtils.isEmpty(coupon)) {
            params.put("coupon_id", coupon);
        }
        post(HttpUrl.orderPreview, "订单预览", params, new MyOnHttpResListener() {
            @Override
            public void onComplete(String path, int code, String msg, String data) {
                if (code != Constants.SUCCESS_CODE) {
                    AppUtils.showToast(msg);
                    return;
                }
                BoxOrderPreviewBean bean = GsonUtil.getInstance().json2Bean(data, BoxOrderPreviewBean.class);
                // Records the coupon from every quote so that toPay sends the same one.
                couponId = bean.getCoupon_info().getId();
                // An empty coupon marks the first quote after a tier pick. Otherwise the confirm
                // dialog is already open, and only its discount and totals change: an amount of
                // "5" shows as "-¥5".
                if (TextUtils.isEmpty(coupon)) {
                    confirmPayDialog = new ConfirmPayDialog(BoxDetailActivity.this, bean, BoxDetailActivity.this);
                    confirmPayDialog.show();
                } else {
                    confirmPayDialog.setYhq("-¥" + bean.getCoupon_info().getAmount());
                    confirmPayDialog.setMoney(bean.getPay_price(), bean.getPower());
                }
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    @Override
    public void toYhq() {
        // The confirm dialog asks for coupons, and the list is fetched for the same id and tier.
        getMyYhq();
    }

    /**
     * 我的优惠券；对话框已打开时（领取之后）只刷新列表
     */
    private void getMyYhq() {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        // Sends the tier's num alongside id, the same way the quote does.
        params.put("num", choiceBean.getNum());
        post(HttpUrl.choicecoupon, "选择优惠券", params, new MyOnHttpResListener() {
            @Override
            public void onComplete(String path, int code, String msg, String data) {
                if (code != Constants.SUCCESS_CODE) {
                    AppUtils.showToast(msg);
                    return;
                }
                ArrayList<GetCouponBean> list = GsonUtil.getInstance()
                        .json2List(data, new TypeToken<ArrayList<GetCouponBean>>(){}.getType());
                // If the list is already open it just gets new rows; otherwise a new dialog is
                // created with this activity handling claims and uses.
                if (yhqDialog != null && yhqDialog.isShowing()) {
                    yhqDialog.setData(list);
                } else {
                    yhqDialog = new GetYhqDialog(BoxDetailActivity.this, list, BoxDetailActivity.this);
                    yhqDialog.show();
                }
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    @Override
    public void lingqu(GetCouponBean bean) {
        HashMap<String, String> params = new HashMap<>();
        params.put("coupon_id", bean.getId());
        post(HttpUrl.lingquYhq, "领取优惠券", params, new MyOnHttpResListener() {
            @Override
            public void onComplete(String path, int code, String msg, String data) {
                AppUtils.showToast(msg);
                if (code == Constants.SUCCESS_CODE) {
                    // A successful claim refetches the list, which refreshes the still-open
                    // dialog.
                    getMyYhq();
                }
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    @Override
    public void use(GetCouponBean bean) {
        // Closes the list first, then requests a quote with this coupon; that quote updates the
        // open confirm dialog instead of creating a new one.
        yhqDialog.dismiss();
        orderPreview(bean.getId());
    }

    /**
     * 支付由计费服务完成，未支付时服务端回非 200 的 msg，照样显示
     */
    @Override
    public void toPay() {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("num", choiceBean.getNum());
        // couponId is the id from the latest quote, not necessarily the coupon last tapped,
        // because each quote sets it from the server's answer.
        params.put("coupon_id", couponId);
        post(HttpUrl.orderPay, "支付", params, new MyOnHttpResListener() {
            @Override
            public void onComplete(String path, int code, String msg, String data) {
                AppUtils.showToast(msg);
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    private void getCCK() {
        // Takes no parameters; the tip text below comes from urlBean, which getDetail stores.
        post(HttpUrl.getcck, "重抽卡列表", new HashMap<>(), new MyOnHttpResListener() {
            @Override
            public void onComplete(String path, int code, String msg, String data) {
                if (code != Constants.SUCCESS_CODE) {
                    AppUtils.showToast(msg);
                    return;
                }
                CCKResonpseBean bean = GsonUtil.getInstance().json2Bean(data, CCKResonpseBean.class);
                // 弹框上的剩余数量：is_show 为 "1" 时显示
                String tip = "";
                // The tip is built only when the show flag is "1" and a user count exists, so
                // count "2" gives "剩余充抽卡2张"; otherwise the dialog gets an empty tip.
                if ("1".equals(urlBean.getChongchouka_is_show()) && !TextUtils.isEmpty(urlBean.getChongchouka_user_count())) {
                    tip = "剩余充抽卡" + urlBean.getChongchouka_user_count() + "张";
                }
                new ChongChouKaDialog(BoxDetailActivity.this, bean.getData(), tip, BoxDetailActivity.this).show();
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    @Override
    public void lingquCCKSuc() {
        getDetail();
    }
}
