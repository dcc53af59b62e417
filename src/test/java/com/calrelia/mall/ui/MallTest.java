/*
 * Checks the mall tab, the more-categories page, mall search and a shop page under Robolectric
 * against TestServer. It also supplies the view-tree helpers all and text, which the other UI
 * tests import statically. Fragments are hosted in a plain FragmentActivity by adding them to
 * android.R.id.content. Their data arrives asynchronously, so each test waits on
 * TestServer.waitFor with conditions built from all before asserting. Taps are followed through
 * the Intent recorded by the shadow activity, and in the more-categories flow that Intent is used
 * to build the next real activity.
 */
package com.calrelia.mall.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calrelia.mall.R;
import com.calrelia.mall.TestServer;
import com.calrelia.mall.ui.activity.box.SearchActivity;
import com.calrelia.mall.ui.activity.shop.GoodsDetailActivity;
import com.calrelia.mall.ui.activity.shop.MoreCateActivity;
import com.calrelia.mall.ui.fragment.MallFragment;
import com.calrelia.mall.ui.fragment.child.ShopFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MallTest {

    @Before
    public void setUp() {
        TestServer.start();
    }

    /** Views with this id under root, in tree order. */
    static List<View> all(View root, int id) {
        // Walks the tree depth-first in pre-order, the root first and then each child's subtree
        // from left to right, so index 0 is the first match in layout order. A root that is not a
        // ViewGroup yields only itself or nothing. Unlike findViewById, it returns every match,
        // which the tests need because list rows reuse the same ids.
        List<View> out = new ArrayList<>();
        if (root.getId() == id) out.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(all(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return out;
    }

    static String text(View v, int id) {
        // Casts the first view with this id under v to TextView. It throws NullPointerException
        // when no such view exists and ClassCastException when the view is not a TextView.
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void mallTabShowsCategoriesHotTermsAndGoodsAndOpensTheGoods() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MallFragment fragment = new MallFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        View root = fragment.getView();
        RecyclerView tabs = root.findViewById(R.id.recyclerView);
        View pages = root.findViewById(R.id.combo_content_view);
        // Waits until the strip holds more than the single "全部" tab, the hot-term block is visible
        // and the pages show at least one goods name.
        TestServer.waitFor(() -> all(tabs, R.id.text).size() > 1
                && root.findViewById(R.id.hotLayout).getVisibility() == View.VISIBLE
                && all(pages, R.id.tv_name).size() > 0);

        assertEquals("全部", ((TextView) all(tabs, R.id.text).get(0)).getText().toString());
        assertTrue(all(root.findViewById(R.id.recyclerViewHot), R.id.tag).size() > 0);
        View goods = all(pages, R.id.ll_layout).get(0);
        assertEquals("复古蓝牙音箱", text(goods, R.id.tv_name));

        // Tapping the first goods card opens GoodsDetailActivity with the goods id and type "2",
        // the type that mall goods carry throughout these tests.
        goods.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("101", next.getStringExtra("id"));
        assertEquals("2", next.getStringExtra("type"));
    }

    @Test
    public void moreCategoriesSearchTheTappedName() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MallFragment fragment = new MallFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        fragment.getView().findViewById(R.id.more).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MoreCateActivity.class.getName(), next.getComponent().getClassName());

        // Feeds the recorded Intent into a real MoreCateActivity so that its category list loads.
        // The second category's name then becomes the "keyword" extra for SearchActivity.
        MoreCateActivity more = Robolectric.buildActivity(MoreCateActivity.class, next).setup().get();
        View list = more.findViewById(R.id.recyclerView);
        TestServer.waitFor(() -> all(list, R.id.ll_layout).size() == 4);
        all(list, R.id.ll_layout).get(1).performClick();
        Intent search = shadowOf(more).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("箱包", search.getStringExtra("keyword"));

        // with no "index" the search covers the mall (type 2), not the home's boxes
        SearchActivity found = Robolectric.buildActivity(SearchActivity.class, search).setup().get();
        View results = found.findViewById(R.id.recyclerView);
        // Four results, with the mall goods name in the third row, show that the keyword search
        // ran without any "index" extra.
        TestServer.waitFor(() -> all(results, R.id.ll_layout).size() == 4);
        assertEquals("复古蓝牙音箱", text(all(results, R.id.ll_layout).get(2), R.id.tv_name));
    }

    @Test
    public void shopPagePullUpAppendsTheNextPageAndPullDownReloadsTheFirst() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShopFragment fragment = new ShopFragment();
        Bundle args = new Bundle();
        // A cate_id of "0" paired with the "全部" name selects the all-categories page. Arguments
        // must be set before the fragment is added, because setArguments fails once the fragment's
        // state has been saved.
        args.putString("cate_id", "0");
        args.putString("cateName", "全部");
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        View root = fragment.getView();
        SmartRefreshLayout refresh = root.findViewById(R.id.refreshLayout);
        TestServer.waitFor(() -> all(root, R.id.ll_layout).size() == 3);
        // autoLoadMore fires the load-more path as if the user had pulled up, so the three rows of
        // page one gain one row from the next page, making four. autoRefresh then reloads page
        // one, which brings the count back to three.
        refresh.autoLoadMore();
        TestServer.waitFor(() -> all(root, R.id.ll_layout).size() == 4);
        assertEquals("桌面加湿器", text(all(root, R.id.ll_layout).get(3), R.id.tv_name));
        refresh.autoRefresh();
        TestServer.waitFor(() -> all(root, R.id.ll_layout).size() == 3);
    }
}
