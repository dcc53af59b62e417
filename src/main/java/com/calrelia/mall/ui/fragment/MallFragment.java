/*
 * Builds a shop screen with a horizontal category strip, a hot-search strip, a balance counter and
 * a ViewPager2 holding one ShopFragment page per category. initView binds views and attaches
 * adapters to still-empty lists, then starts the category and search-term requests. Each category
 * load also refreshes the balance, then rebuilds the strip and the pages from the shared
 * fenLeiBeans list, with a leading "全部" entry. Tapping a chip calls choice to move the pager, and
 * each page change rewrites the chips' isCheck flags and records the position in index.
 * Pull-to-refresh repeats the category load.
 */
package com.calrelia.mall.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.reflect.TypeToken;
import com.gyf.barlibrary.ImmersionBar;
import com.calrelia.mall.CateBean;
import com.calrelia.mall.R;
import com.calrelia.mall.bean.SearchTermBean;
import com.calrelia.mall.bean.SelfMessageBean;
import com.calrelia.mall.common.Constants;
import com.calrelia.mall.ui.activity.box.SearchActivity;
import com.calrelia.mall.ui.activity.shop.MoreCateActivity;
import com.calrelia.mall.ui.adapter.HotSearchAdapter;
import com.calrelia.mall.ui.adapter.MallFenLeiAdapter;
import com.calrelia.mall.ui.base.BaseFragment;
import com.calrelia.mall.ui.fragment.child.ShopFragment;
import com.calrelia.mall.ui.view.widget.ComboSwipeRefreshLayout;
import com.calrelia.mall.utils.AppUtils;
import com.calrelia.mall.utils.GsonUtil;
import com.calrelia.mall.utils.TypeFaceUtil;
import com.calrelia.mall.utils.http.HttpSender;
import com.calrelia.mall.utils.http.MyOnHttpResListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MallFragment extends BaseFragment implements MallFenLeiAdapter.OperateIF {
    private ViewPager2 viewPager;
    private RecyclerView recyclerView;
    private MallFenLeiAdapter fenLeiAdapter;
    /**
     * Entry 0 is the local "全部" item and the server categories follow, so a position here is both
     * a strip row and a pager page.
     */
    private ArrayList<CateBean> fenLeiBeans = new ArrayList<>();
    private LinearLayout sc;
    private View hotLayout;
    private RecyclerView recyclerViewHot;
    private HotSearchAdapter hotSearchAdapter;
    private TextView xdNum;
    /**
     * Set on every page change and re-applied after a reload, so a refresh keeps the current tab
     * when that position still exists.
     */
    private int index = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mall;
    }

    /**
     * Its spinner is stopped in both the success and error callbacks of the category request.
     */
    ComboSwipeRefreshLayout swipe_refresh;

    @Override
    protected void setStatusBar() {
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public String getPageName() {
        return "置换商城";
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public void initView() {
        sc = view.findViewById(R.id.sc);
        swipe_refresh = view.findViewById(R.id.swipe_refresh);
        xdNum = view.findViewById(R.id.xdNum);
        recyclerView = view.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager2);
        fenLeiAdapter = new MallFenLeiAdapter(getActivity(), fenLeiBeans, this);
        recyclerView.setAdapter(fenLeiAdapter);
        getFenleiData();

        hotLayout = view.findViewById(R.id.hotLayout);
        recyclerViewHot = view.findViewById(R.id.recyclerViewHot);
        LinearLayoutManager layoutManager3 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerViewHot.setLayoutManager(layoutManager3);
        // pos is an index into searchTermBeans, and that term's name is passed to SearchActivity
        // as "keyword".
        hotSearchAdapter = new HotSearchAdapter(getActivity(), searchTermBeans, new HotSearchAdapter.OperateIF() {
            @Override
            public void choice(int pos) {
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                intent.putExtra("keyword", searchTermBeans.get(pos).getName());
                startActivity(intent);
            }
        });
        recyclerViewHot.setAdapter(hotSearchAdapter);
        getFaxian();
        //分类
        viewPager = view.findViewById(R.id.combo_content_view);

        setListener();
    }

    private void setListener() {
        // Opens the full category list in MoreCateActivity.
        view.findViewById(R.id.more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MoreCateActivity.class);
                startActivity(intent);
            }
        });
        swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getFenleiData();
            }
        });
        // The search box opens SearchActivity with "index" set to 2 and no keyword, unlike a
        // hot-term tap.
        sc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent1 = new Intent(getActivity(), SearchActivity.class);
                intent1.putExtra("index", 2);
                startActivity(intent1);
            }
        });
    }

    /**
     * Shared with hotSearchAdapter by reference. getFaxian appends to it and does not clear it,
     * and initView is its only caller.
     */
    ArrayList<SearchTermBean> searchTermBeans = new ArrayList<>();

    /**
     * Posts to /search/searchTerms with no parameters. On success it shows hotLayout when the list
     * is non-empty and hides it otherwise. Errors are ignored, so the layout keeps its current
     * state.
     */
    private void getFaxian() {
        HashMap<String, String> params = new HashMap<>();
        HttpSender http = new HttpSender("/search/searchTerms", "搜索词汇", params, new MyOnHttpResListener() {
            @Override
            public void onComplete(String url, int code, String result, String data) {
                if (code == Constants.SUCCESS_CODE) {
                    List<SearchTermBean> oData = GsonUtil.getInstance().json2List(data, new TypeToken<List<SearchTermBean>>() {
                    }.getType());
                    searchTermBeans.addAll(oData);
                    if (searchTermBeans != null && searchTermBeans.size() != 0) {
                        hotLayout.setVisibility(View.VISIBLE);
                        hotSearchAdapter.notifyDataSetChanged();
                    } else {
                        hotLayout.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(String msg) {
            }
        }, false);
        http.setContext(getActivity());
        http.sendPost();
    }

    //获取商城一级分类数据
    private void getFenleiData() {
        // Runs the balance request next to the category request, so one pull-to-refresh updates
        // both.
        getSelfData();
        HashMap<String, String> params = new HashMap<>();
        HttpSender http = new HttpSender("/substitutionShopV2/cate", "获取商城一级分类", params, new MyOnHttpResListener() {
            @Override
            public void onComplete(String url, int code, String result, String data) {
                // Stopped before the code is checked, so the spinner ends on success and on a
                // failing code alike.
                swipe_refresh.setRefreshing(false);
                if (code == Constants.SUCCESS_CODE) {
                    List<CateBean> oData = GsonUtil.getInstance().json2List(data, new TypeToken<List<CateBean>>() {
                    }.getType());
                    // A missing or empty list returns early, leaving the previous chips and pages
                    // in place.
                    if (oData == null || oData.size() == 0)
                        return;
                    fenLeiBeans.clear();
                    // Adds the local "全部" entry with id "0", pre-checked, so position 0 is always
                    // the all-categories page.
                    CateBean cateBean = new CateBean();
                    cateBean.isCheck = true;
                    cateBean.setId("0");
                    cateBean.setName("全部");
                    fenLeiBeans.add(cateBean);
                    fenLeiBeans.addAll(oData);
                    fenLeiAdapter.notifyDataSetChanged();
                    // Builds one page per entry, passing cate_id and cateName. For example, three
                    // server categories give four pages: id "0" first, then the three server ids
                    // in order.
                    List<Fragment> fragments = new ArrayList<>();
                    for (int i = 0; i < fenLeiBeans.size(); i++) {
                        ShopFragment tabFragment = new ShopFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("cate_id", fenLeiBeans.get(i).getId());
                        bundle.putString("cateName", fenLeiBeans.get(i).getName());
                        tabFragment.setArguments(bundle);
                        fragments.add(tabFragment);
                    }
                    // A new adapter on every successful load replaces all earlier pages.
                    SimplePagerAdapter adapter = new SimplePagerAdapter(getActivity(), fragments);
                    viewPager.setAdapter(adapter);


                    // Marks only the selected entry as checked, redraws the strip, scrolls the
                    // strip to that chip and saves the position in index.
                    viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                        @Override
                        public void onPageSelected(int position) {
                            for (int i = 0; i < fenLeiBeans.size(); i++) {
                                if (i == position) {
                                    fenLeiBeans.get(i).isCheck = true;
                                } else {
                                    fenLeiBeans.get(i).isCheck = false;
                                }
                            }
                            fenLeiAdapter.notifyDataSetChanged();
                            recyclerView.scrollToPosition(position);
                            index = position;
                            super.onPageSelected(position);
                        }
                    });
                    // Guards against a shorter reload. For example, a saved index of 5 with four
                    // entries is skipped, and the pager stays at the new adapter's first page.
                    if (index < fenLeiBeans.size()) {
                        viewPager.setCurrentItem(index);
                    }
                } else {
                    // A non-success code shows the raw result text as a toast.
                    AppUtils.showToast(result);
                }
            }

            @Override
            public void onError(String msg) {
                swipe_refresh.setRefreshing(false);
            }
        }, false);
        http.setContext(getActivity());
        http.sendPost();
    }

    /**
     * Serves the prebuilt fragment list by position, and its item count equals the list size, so
     * page count always matches fenLeiBeans at build time.
     */
    public class SimplePagerAdapter extends FragmentStateAdapter {

        private List<Fragment> data;

        public SimplePagerAdapter(FragmentActivity activity, List<Fragment> fragments) {
            super(activity);
            this.data = fragments;
        }

        @Override
        public Fragment createFragment(int position) {
            return data.get(position);
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onNoDoubleClick(View v) {
        super.onNoDoubleClick(v);
    }

    /**
     * ImmersionBar settings are applied again each time the fragment is shown after being hidden.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setStatusBar();
        }
    }

    @Override
    public void choice(int pos) {
        viewPager.setCurrentItem(pos, true);
    }

    /**
     * Without a user id it shows "0" and sends no request. Otherwise it posts type=1 to
     * /balance/index and shows stone_balance from the reply. Errors are ignored, so the last shown
     * value stays.
     */
    private void getSelfData() {
        if (TextUtils.isEmpty(Constants.user_id)) {
            xdNum.setText("0");
            xdNum.setTypeface(TypeFaceUtil.getTypeFaceDINAlternateBold());
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "1");
        HttpSender http = new HttpSender("/balance/index", "用户信息", params, new MyOnHttpResListener() {
            @Override
            public void onComplete(String url, int code, String result, String data) {
                if (code == Constants.SUCCESS_CODE) {
                    // The class argument makes this call produce a single SelfMessageBean, not a
                    // list.
                    SelfMessageBean oData = GsonUtil.getInstance().json2List(data, SelfMessageBean.class);
                    xdNum.setText(oData.getStone_balance());
                    xdNum.setTypeface(TypeFaceUtil.getTypeFaceDINAlternateBold());
                }
            }

            @Override
            public void onError(String msg) {
            }
        }, false);
        http.setContext(getActivity());
        http.sendPost();
    }
}
