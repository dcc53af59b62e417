/*
 * Shows the user's props under three tabs. The first two are DaoJuFragment instances that receive
 * their type through arguments; the third shows a card list kept in this activity. initData loads
 * that list through ListResListener, whose onList starts a countdown and refreshes the adapter.
 * The timer lowers each card's remaining time in memory once a second until the longest one runs
 * out, and onDestroy cancels it.
 */
package com.calrelia.mall.ui.activity.self;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.google.gson.reflect.TypeToken;
import com.calrelia.mall.R;
import com.calrelia.mall.bean.MyCCKBean;
import com.calrelia.mall.ui.activity.box.BoxDetailActivity;
import com.calrelia.mall.ui.adapter.MyCckAdapter;
import com.calrelia.mall.ui.base.BaseActivity;
import com.calrelia.mall.ui.fragment.DaoJuFragment;
import com.calrelia.mall.utils.http.HttpSender;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的道具：重抽卡(type 0)和已使用(type 1)是两个 DaoJuFragment，充抽卡是本页自己的列表
 * (/chongchouka/my)，每张卡的剩余秒数每秒减一。
 */
public class MyDaoJuActivity extends BaseActivity implements MyCckAdapter.OperateIF {

    /**
     * Index i is both the fragment's slot here and the type it receives.
     */
    private DaoJuFragment[] fragments = new DaoJuFragment[2];
    private View cckLayout;
    private View cckNoData;
    private ArrayList<MyCCKBean> cckBeans = new ArrayList<>();
    private MyCckAdapter cckAdapter;
    private CountDownTimer timer;

    @Override
    public int initLayout() {
        return R.layout.activity_my_daoju;
    }

    @Override
    public String getPageName() {
        return "我的道具";
    }

    @Override
    protected void initView() {
        setTitle("我的道具");
        cckLayout = findViewById(R.id.cckLayout);
        cckNoData = cckLayout.findViewById(R.id.noData);
        ((TextView) cckLayout.findViewById(R.id.nodataTv)).setText("暂无充抽卡");
        cckAdapter = new MyCckAdapter(this, cckBeans, this);
        ((ListView) findViewById(R.id.cckListView)).setAdapter(cckAdapter);

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            Bundle args = new Bundle();
            args.putInt("type", i);
            fragments[i] = new DaoJuFragment();
            fragments[i].setArguments(args);
            ft.add(R.id.container, fragments[i]);
        }
        // Both fragments are added up front, so switching tabs only toggles visibility and each
        // fragment keeps its state; the second one starts hidden.
        ft.hide(fragments[1]);
        ft.commit();

        ((RadioGroup) findViewById(R.id.tabGroup)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The tab's position in the group picks what to show. The third tab gives index 2,
                // which matches no fragment, so both fragments are hidden and only the card list
                // becomes visible.
                int index = group.indexOfChild(group.findViewById(checkedId));
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                for (int i = 0; i < fragments.length; i++) {
                    if (i == index) {
                        ft.show(fragments[i]);
                    } else {
                        ft.hide(fragments[i]);
                    }
                }
                ft.commit();
                cckLayout.setVisibility(index == 2 ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    protected void initData() {
        HttpSender sender = new HttpSender("/chongchouka/my", "我的充抽卡", new HashMap<String, String>(),
                new ListResListener<MyCCKBean>(cckBeans, new TypeToken<List<MyCCKBean>>(){}.getType(), cckNoData) {
            @Override
            protected void onList() {
                // Started before notifying, so the first draw already uses the freshly parsed
                // times.
                setTimer();
                cckAdapter.notifyDataSetChanged();
            }
        }, false);
        sender.setContext(this);
        sender.sendPost();
    }

    /**
     * end_second 是剩余秒数；一个计时器跑到最长的那张卡，每秒把还有剩余的卡各减一秒。
     */
    private void setTimer() {
        long max = 0;
        for (MyCCKBean bean : cckBeans) {
            // An empty end_second leaves the card's current time untouched.
            if (!TextUtils.isEmpty(bean.getEnd_second())) {
                bean.time = Long.parseLong(bean.getEnd_second());
            }
            // Cards at 30 and 90 seconds give max 90 and a 90-second timer; the 30-second card
            // stops at zero while the other keeps counting.
            max = Math.max(max, bean.time);
        }
        // If no card has any time left, no timer is started.
        if (max > 0) {
            timer = new CountDownTimer(max * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    for (MyCCKBean bean : cckBeans) {
                        // This check keeps a card that has reached zero from going negative.
                        if (bean.time > 0) {
                            bean.time = bean.time - 1;
                        }
                    }
                    cckAdapter.notifyDataSetChanged();
                }

                @Override
                public void onFinish() {
                }
            };
            timer.start();
        }
    }

    /**
     * 使用充抽卡：打开这张卡对应的盲盒
     */
    @Override
    public void useCCK(MyCCKBean bean) {
        Intent intent = new Intent(this, BoxDetailActivity.class);
        // The card's manghe_id is passed as the id extra.
        intent.putExtra("id", bean.getManghe_id());
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Cancelled here so ticks stop touching the adapter once the screen is gone; timer is
        // still null when no card had time left.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
