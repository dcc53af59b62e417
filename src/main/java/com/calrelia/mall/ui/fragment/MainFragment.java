/*
 * Home recommendation screen: a banner carousel, a horizontal category strip, four title and
 * description text pairs, and a ViewPager2 of per-category BoxFragment pages. initView binds the
 * views and fires three separate POST requests for categories, banner and tips, and each callback
 * fills its own part of the UI. The strip and the pager stay in step through shared state:
 * fenLeiBeans holds the check flags the strip draws, index remembers the selected page, the
 * adapter's choice callback moves the pager, and page changes write the flags back.
 * Pull-to-refresh reloads only the categories.
 */
package com.calrelia.mall.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.reflect.TypeToken;
import com.calrelia.mall.R;
import com.calrelia.mall.bean.BannerBean;
import com.calrelia.mall.bean.FenLeiBean;
import com.calrelia.mall.bean.FenLeiRespBean;
import com.calrelia.mall.bean.TitleBean;
import com.calrelia.mall.common.Constants;
import com.calrelia.mall.ui.activity.WebViewActivity;
import com.calrelia.mall.ui.activity.box.SearchActivity;
import com.calrelia.mall.ui.activity.login.OnekeyLoginActivity;
import com.calrelia.mall.ui.activity.self.QuestionActivity;
import com.calrelia.mall.ui.adapter.FenLeiAdapter;
import com.calrelia.mall.ui.base.BaseFragment;
import com.calrelia.mall.ui.fragment.child.BoxFragment;
import com.calrelia.mall.ui.view.banner.FlyBannerNoCorner;
import com.calrelia.mall.ui.view.widget.ComboSwipeRefreshLayout;
import com.calrelia.mall.utils.AppUtils;
import com.calrelia.mall.utils.GsonUtil;
import com.calrelia.mall.utils.http.HttpSender;
import com.calrelia.mall.utils.http.MyOnHttpResListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MainFragment extends BaseFragment implements FenLeiAdapter.OperateIF {
    ComboSwipeRefreshLayout swipe_refresh;
    private FlyBannerNoCorner mBannerNet;
    private RecyclerView recyclerView;
    private int page = 1;
    private int limit = 10;
    private ArrayList<FenLeiBean> fenLeiBeans = new ArrayList<>();
    private FenLeiAdapter fenLeiAdapter;
    private int index = 0;
    private ViewPager2 viewPager;
    private ImageView iv;
    private TextView t1,d1,t2,d2,t3,d3,t4,d4;
    private LinearLayout sc;
    private ImageView hz;
    private ImageView bannerBgIv;
    @Override
    public void initView() {
        t1=view.findViewById(R.id.t1);
        d1=view.findViewById(R.id.d1);
        t2=view.findViewById(R.id.t2);
        d2=view.findViewById(R.id.d2);
        t3=view.findViewById(R.id.t3);
        d3=view.findViewById(R.id.d3);
        t4=view.findViewById(R.id.t4);
        d4=view.findViewById(R.id.d4);
      // tsjy and titleLayout are fields declared near the end of the class; tsjy must be bound
      // here before setListener attaches its click handler.
      tsjy=view.findViewById(R.id.tsjy);
        titleLayout=view.findViewById(R.id.titleLayout);
        iv=view.findViewById(R.id.iv);
        sc=view.findViewById(R.id.sc);
        swipe_refresh = view.findViewById(R.id.swipe_refresh);
        mBannerNet = view.findViewById(R.id.vp);
        recyclerView = view.findViewById(R.id.recyclerView);
        // Horizontal and not reversed, so the categories scroll sideways as a tab strip.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        fenLeiAdapter = new FenLeiAdapter(getActivity(), fenLeiBeans, this);
        recyclerView.setAdapter(fenLeiAdapter);
        getFenleiData();
        viewPager = view.findViewById(R.id.combo_content_view);
        getBanner();
        getTipData();
        setListener();


    }

    private void setListener() {
        swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Only the categories are re-requested, and that request rebuilds the pager; the
                // banner and tip texts keep the values they got in initView.
                getFenleiData();
            }
        });
        sc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                // SearchActivity gets index 1 and QuestionActivity gets type 1; neither is started
                // for a result.
                intent.putExtra("index",1);
                startActivity(intent);
            }
        });
        tsjy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), QuestionActivity.class);
                intent.putExtra("type",1);
                startActivity(intent);

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main2;
    }

    @Override
    public String getPageName() {
        return "推荐";
    }



    @Override
    public void onClick(View view) {
        // Goes through the debounce in BaseFragment, which ends in the empty onNoDoubleClick
        // override below.
        super.onClick(view);
    }

    private void getFenleiData() {
        HashMap<String, String> map = new HashMap<>();

        HttpSender sender = new HttpSender("/recommend/getCate", "获取盲盒分类", map,
                new MyOnHttpResListener() {
                    @Override
                    public void onComplete(String tag, int code, String msg, String data) {
                        // The spinner is stopped first, so it stops on every outcome, including
                        // the early return for empty data.
                        swipe_refresh.setRefreshing(false);
                        if (code == Constants.SUCCESS_CODE) {
                            FenLeiRespBean respBean = GsonUtil.getInstance()
                                    .json2List(data, FenLeiRespBean.class);
                            // A missing or empty category list returns before clearing anything,
                            // so the previous strip and pages stay on screen.
                            if (respBean == null || respBean.getData() == null || respBean.getData().size() == 0) {
                                return;
                            }
                            fenLeiBeans.clear();
                            // A synthetic 全部 entry with cate_id "0" is inserted first and checked
                            // in advance, so server categories start at position 1; e.g. 3 server
                            // categories give 4 tabs and 4 pages.
                            FenLeiBean bean = new FenLeiBean();
                            bean.isCheck = true;
                            bean.setCate_id("0");
                            bean.setName("全部");
                            fenLeiBeans.add(bean);

                            fenLeiBeans.addAll(respBean.getData());
                            fenLeiAdapter.notifyDataSetChanged();

                            // One BoxFragment per entry, in the same order as fenLeiBeans, so a
                            // strip position and a pager position refer to the same category; each
                            // page gets its cate_id and name through its arguments.
                            List<Fragment> fragments = new ArrayList<>();
                            for (int i = 0; i < fenLeiBeans.size(); i++) {
                                BoxFragment baseFragment=new BoxFragment();
                                Bundle bundle=new Bundle();
                                bundle.putString("cate_id",fenLeiBeans.get(i).getCate_id());
                                bundle.putString("cateName",fenLeiBeans.get(i).getName());
                                baseFragment.setArguments(bundle);
                                fragments.add(baseFragment);
                            }
                            // A new adapter with new fragment instances is set on each load, so a
                            // refresh replaces the pages that were there.
                            SimplePagerAdapter adapter = new SimplePagerAdapter(getActivity(), fragments);

                            viewPager.setAdapter(adapter);
                            // On selection exactly the selected entry is checked, index records
                            // the position, and the strip redraws.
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
                                    index=position;
                                    fenLeiAdapter.notifyDataSetChanged();
                                    super.onPageSelected(position);
                                }
                            });
                            // index keeps the last selected page across reloads; e.g. if page 3
                            // was selected and a reload yields only 3 entries (positions 0 to 2),
                            // the guard skips setCurrentItem.
                            if (index < fenLeiBeans.size()) {
                                viewPager.setCurrentItem(index);
                            }


                        } else {
                            AppUtils.showToast(msg);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        swipe_refresh.setRefreshing(false);
                    }
                }, false);
        sender.setContext(getActivity());
        sender.sendPost();
    }

    private void getTipData() {
        HashMap<String, String> map = new HashMap<>();

        HttpSender sender = new HttpSender("/DuoXi/boxOpening", "在线开盒标题", map,
                new MyOnHttpResListener() {
                    @Override
                    public void onComplete(String tag, int code, String msg, String data) {
                        // This callback also clears the refresh spinner, like the category
                        // callback.
                        swipe_refresh.setRefreshing(false);
                        if (code == Constants.SUCCESS_CODE) {
                            List<TitleBean> temp= GsonUtil.getInstance()
                                    .json2List(data, new TypeToken< List<TitleBean>>(){}.getType());
                            // Up to four entries fill the fixed t1/d1 to t4/d4 pairs by position.
                            // Extra entries are ignored and missing ones leave those views
                            // unchanged, e.g. two entries set only t1/d1 and t2/d2. A response
                            // with a failure code changes nothing and shows no message.
                            if(temp==null||temp.size()==0){
                                return;
                            }
                            if (temp.size()>0){
                                t1.setText(temp.get(0).getTitle());
                                d1.setText(temp.get(0).getDes());
                            }
                            if (temp.size()>1){
                                t2.setText(temp.get(1).getTitle());
                                d2.setText(temp.get(1).getDes());
                            }
                            if (temp.size()>2){
                                t3.setText(temp.get(2).getTitle());
                                d3.setText(temp.get(2).getDes());
                            }
                            if (temp.size()>3){
                                t4.setText(temp.get(3).getTitle());
                                d4.setText(temp.get(3).getDes());
                            }

                        }
                    }

                    @Override
                    public void onError(String msg) {
                        swipe_refresh.setRefreshing(false);
                    }
                }, false);
        sender.setContext(getActivity());
        sender.sendPost();
    }

    private void getBanner() {
        HashMap<String, String> map = new HashMap<>();
        HttpSender sender = new HttpSender("/banner/index", "获取轮播图", map,
                new MyOnHttpResListener() {
                    @Override
                    public void onComplete(String tag, int code, String msg, String data) {
                        Log.d("json===", tag);

                        if (code == Constants.SUCCESS_CODE) {
                            // Only the image URLs go to the carousel; temp stays captured by the
                            // click listener, so a click at a position reads the link of the
                            // matching entry.
                            ArrayList<BannerBean> temp = GsonUtil.getInstance().json2List(data, new TypeToken<List<BannerBean>>(){}.getType());
                            final List<String> list = new ArrayList<>();
                            for (int i = 0; temp != null && i < temp.size(); i++) {
                                list.add(temp.get(i).getImg());
                            }
                            mBannerNet.setImagesUrl(list);
                            mBannerNet.setOnItemClickListener(new FlyBannerNoCorner.OnItemClickListener() {
                                @Override
                                public void onItemClick(int position) {

                                    // A click on an entry with no link does nothing. With a link,
                                    // a user with no oauthToken is sent to OnekeyLoginActivity;
                                    // otherwise the link opens in WebViewActivity with the title
                                    // 活动.
                                    if(!TextUtils.isEmpty(temp.get(position).getUrl())){
                                        if(TextUtils.isEmpty(Constants.oauthToken)){
                                            Intent intent=new Intent(getActivity(), OnekeyLoginActivity.class);
                                          startActivity(intent);
                                        }else {
                                            Intent intent = new Intent(getActivity(), WebViewActivity.class);
                                            intent.putExtra("title", "活动");
                                            intent.putExtra("url", temp.get(position).getUrl());
                                            startActivity(intent);
                                        }
                                    }
                                }
                            });
                        }
                    }

                    // A banner failure leaves the carousel as it was and shows no message.
                    @Override
                    public void onError(String msg) {

                    }
                }, false);
        sender.setContext(getActivity());
        sender.sendPost();
    }

    /**
     * Serves the prebuilt fragment list by position, and its count follows that list, which is
     * built with one page per entry in fenLeiBeans.
     */
    public class SimplePagerAdapter extends FragmentStateAdapter {
        private List<Fragment> data;

        public SimplePagerAdapter(FragmentActivity activity, List<Fragment> data) {
            super(activity);
            this.data = data;
        }

        @Override
        public Fragment createFragment(int position) {
            // Hands back the instance built in getFenleiData for that position rather than
            // constructing a new one.
            return data.get(position);
        }



        @Override
        public int getItemCount() {
            return data.size();
        }
    }

    @Override
    public void onNoDoubleClick(View view) {

    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Re-applies the base status-bar style each time the fragment is shown again after being
        // hidden.
        if (!hidden) {
            setStatusBar();
        }
    }
    private LinearLayout titleLayout;
    private RelativeLayout tsjy;
    @Override
    public void choice(int position) {

       // Smooth-scrolls the pager, and the onPageSelected that follows updates the check flags and
       // index, so this method leaves fenLeiBeans alone. viewPager must already be bound, which
       // initView does.
       viewPager.setCurrentItem(position,true);

    }

}
