/*
 * Holds two pages in a ViewPager2, with a text label above each that switches to it and turns dark
 * when selected. The page fragments are created once and kept in a list, so refresh reaches the
 * same instances the adapter returns. The shown page reloads each time it is selected and each
 * time this fragment is shown again.
 */
package com.calrelia.mall.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.calrelia.mall.R;
import com.calrelia.mall.ui.base.BaseFragment;
import com.calrelia.mall.ui.fragment.hegui.DaiTiHuoFragment;
import com.calrelia.mall.ui.fragment.hegui.YiHuiShouFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 盒柜：待提货、已回收两页，上方标签切换。选中一页时和本页重新显示时，刷新显示着的那页。
 */
public class HeGuiFragment extends BaseFragment {
    private ViewPager2 viewPager;
    private TextView dthTv, yhsTv;
    /**
     * Index 0 is the pickup page and index 1 is the recycled page, matching dthTv and yhsTv.
     */
    private List<BaseFragment> fragments = new ArrayList<>();

    @Override
    public void initView() {
        dthTv = view.findViewById(R.id.dthTv);
        yhsTv = view.findViewById(R.id.yhsTv);
        viewPager = view.findViewById(R.id.viewPager);
        fragments.add(new DaiTiHuoFragment());
        fragments.add(new YiHuiShouFragment());
        viewPager.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                // This returns the stored instance instead of a new one, so
                // fragments.get(i).refresh() reaches the page that is shown.
                return fragments.get(position);
            }

            @Override
            public int getItemCount() {
                return fragments.size();
            }
        });
        // 首页的 onPageSelected(0) 在页面建好后才回调，第一次加载也走这里
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Only the selected label turns black_txt. The other label turns gray_9.
                dthTv.setTextColor(getResources().getColor(position == 0 ? R.color.black_txt : R.color.gray_9));
                yhsTv.setTextColor(getResources().getColor(position == 1 ? R.color.black_txt : R.color.gray_9));
                fragments.get(position).refresh();
            }
        });
        // Tapping a label changes the page, and that change runs onPageSelected, which updates the
        // colours and refreshes the page.
        dthTv.setOnClickListener(v -> viewPager.setCurrentItem(0));
        yhsTv.setOnClickListener(v -> viewPager.setCurrentItem(1));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hegui;
    }

    @Override
    public String getPageName() {
        return "盒柜";
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again after being hidden, only the current page reloads. The
        // other page reloads when it is selected.
        if (!hidden) {
            fragments.get(viewPager.getCurrentItem()).refresh();
        }
    }
}
