/*
 * Hosts five tab pages in one container and routes intents to them. handleIntent runs at creation
 * and again on each new intent. It selects the tab from the "index" extra and, when a nested
 * "resultData" intent carries a box bean, calls openBox. setTab tracks the current position in
 * index, adds each page on first use and afterwards only hides and shows pages. On every resume,
 * while Constants.isShowYhq is set, getYhqData fetches the newcomer coupons; the dialog it opens
 * calls back into lingqu, which refetches the list, and use, which switches to tab 2.
 */
package com.calrelia.mall.ui.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.reflect.TypeToken;
import com.calrelia.mall.R;
import com.calrelia.mall.bean.BoxKuBean;
import com.calrelia.mall.bean.GetCouponBean;
import com.calrelia.mall.common.Constants;
import com.calrelia.mall.ui.adapter.GeYhqAdapter;
import com.calrelia.mall.ui.base.BaseActivity;
import com.calrelia.mall.ui.fragment.HeGuiFragment;
import com.calrelia.mall.ui.fragment.MainFragment;
import com.calrelia.mall.ui.fragment.MallFragment;
import com.calrelia.mall.ui.fragment.SelfFragment;
import com.calrelia.mall.ui.fragment.ZhuanQuFragment;
import com.calrelia.mall.ui.view.dialog.GetYhqDialog;
import com.calrelia.mall.utils.AppUtils;
import com.calrelia.mall.utils.GsonUtil;
import com.calrelia.mall.utils.http.HttpSender;
import com.calrelia.mall.utils.http.MyOnHttpResListener;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 首页框架：底部五个标签（推荐、置换、开盒专区、盒柜、我的），每个页面只加一次，之后显示/隐藏切换。
 * "index" 选标签；"resultData" 带着盒库选中的盲盒时直接开盒。
 */
public class MainActivity extends BaseActivity implements GeYhqAdapter.OperateIF {
    /**
     * Pages in tab order: entry i must match the i-th child of tabBar, because a click passes the
     * child index straight to setTab.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ViewGroup tabBar;
    /**
     * Currently shown position; -1 means nothing is shown yet, so the first setTab hides nothing.
     */
    private int index = -1;
    /**
     * Kept so that a later fetch can refresh the open dialog instead of stacking a second one.
     */
    private GetYhqDialog yhqDialog;

    @Override
    public int initLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        fragments.add(new MainFragment());
        fragments.add(new MallFragment());
        fragments.add(new ZhuanQuFragment());
        fragments.add(new HeGuiFragment());
        fragments.add(new SelfFragment());
        tabBar = findViewById(R.id.tabBar);
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            // Copied to a final local so that each listener captures its own index rather than the
            // loop variable.
            final int position = i;
            tabBar.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setTab(position);
                }
            });
        }
    }

    @Override
    protected void initData() {
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        // Defaults to 0 when no index is given, so a plain launch opens the first page; the value
        // is used directly as an index into fragments.
        setTab(intent.getIntExtra("index", 0));
        // The box choice arrives wrapped in another Intent under "resultData", with the bean
        // stored as a Serializable "bean" extra.
        Intent resultData = intent.getParcelableExtra("resultData");
        if (resultData != null) {
            openBox((BoxKuBean) resultData.getSerializableExtra("bean"));
        }
    }

    /**
     * 显示第 position 个页面：第一次选中时加入容器，其余时候只隐藏旧页、显示新页
     */
    private void setTab(int position) {
        // Re-selecting the visible tab does nothing, so a repeated intent for the same tab builds
        // no transaction.
        if (position == index) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (index >= 0) {
            transaction.hide(fragments.get(index));
        }
        Fragment fragment = fragments.get(position);
        // A page that the fragment manager already holds is only shown again; adding the same
        // fragment a second time would fail.
        if (getSupportFragmentManager().getFragments().contains(fragment)) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.container, fragment);
        }
        // commitAllowingStateLoss lets a switch that arrives through onNewIntent after state
        // saving still go through, but the change may then be missing from the saved state.
        transaction.commitAllowingStateLoss();
        // Updated immediately after scheduling the transaction, so the next call hides this page.
        index = position;
        // Marks only the chosen child as selected and clears the rest, so exactly one tab looks
        // active.
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            tabBar.getChildAt(i).setSelected(i == position);
        }
    }

    /**
     * 开盒库里选中的盲盒，成功后通知盒柜待提货刷新
     */
    private void openBox(BoxKuBean bean) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", bean.getId());
        params.put("manghe_id", bean.getManghe_id());
        HttpSender sender = new HttpSender("/order/openbox", "开盒", params, new MyOnHttpResListener() {
            @Override
            public void onComplete(String path, int code, String msg, String data) {
                AppUtils.showToast(msg);
                if (code == Constants.SUCCESS_CODE) {
                    // On success, a broadcast named "isRefreshHeGui" tells the pick-up list to
                    // reload; setPackage limits delivery to this app.
                    Intent intent = new Intent("isRefreshHeGui");
                    intent.setPackage(getPackageName());
                    sendBroadcast(intent);
                }
            }

            @Override
            public void onError(String msg) {
            }
        }, false);
        sender.setContext(this);
        sender.sendPost();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so the coupon popup can still appear after returning from
        // another screen as long as the flag remains set.
        if (Constants.isShowYhq) {
            getYhqData();
        }
    }

    /**
     * 新人优惠券：弹框开着时刷新它的列表，否则在 isShowYhq 为真时弹出一次
     */
    private void getYhqData() {
        HttpSender sender = new HttpSender("/coupon/couponActivity", "新人优惠券列表", new HashMap<String, String>(),
                new MyOnHttpResListener() {
                    @Override
                    public void onComplete(String path, int code, String msg, String data) {
                        if (code != Constants.SUCCESS_CODE) {
                            return;
                        }
                        ArrayList<GetCouponBean> beans = GsonUtil.getInstance()
                                .json2List(data, new TypeToken<ArrayList<GetCouponBean>>() {}.getType());
                        // An open dialog only receives the new data; this is how a claim refreshes
                        // the list in place.
                        if (yhqDialog != null && yhqDialog.isShowing()) {
                            yhqDialog.setData(beans);
                        } else if (Constants.isShowYhq && beans != null && beans.size() > 0) {
                            // Cleared before the dialog is shown so that later resumes do not open
                            // it again.
                            Constants.isShowYhq = false;
                            yhqDialog = new GetYhqDialog(MainActivity.this, beans, MainActivity.this);
                            yhqDialog.show();
                        }
                    }

                    @Override
                    public void onError(String msg) {
                    }
                }, false);
        sender.setContext(this);
        sender.sendPost();
    }

    @Override
    public void lingqu(GetCouponBean bean) {
        HashMap<String, String> params = new HashMap<>();
        params.put("coupon_id", bean.getId());
        HttpSender sender = new HttpSender("/coupon/receive", "领取新人优惠券", params, new MyOnHttpResListener() {
            @Override
            public void onComplete(String path, int code, String msg, String data) {
                AppUtils.showToast(msg);
                if (code == Constants.SUCCESS_CODE) {
                    // Refetches after a successful claim; because the dialog is still open, this
                    // updates its rows instead of creating another dialog.
                    getYhqData();
                }
            }

            @Override
            public void onError(String msg) {
            }
        }, false);
        sender.setContext(this);
        sender.sendPost();
    }

    @Override
    public void use(GetCouponBean bean) {
        yhqDialog.dismiss();
        // Using a coupon jumps to position 2, the third page in fragments.
        setTab(2);
    }

    @Override
    public String getPageName() {
        return "首页";
    }
}
