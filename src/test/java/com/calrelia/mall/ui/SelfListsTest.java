/*
 * Checks the signed-in list pages: coupons, props and recharge cards, the box cabinet picker,
 * orders, favourites and feedback. setUp starts TestServer and signs in before every test, because
 * these pages load data for the user. Each test builds its activity and waits through
 * TestServer.waitFor until the rows appear. It then taps rows and reads the Intent or result that
 * the tap produced, and assertOpened bundles the usual screen-and-id check. Looper idling is used
 * where a row shows a countdown.
 */
package com.calrelia.mall.ui;

import static com.calrelia.mall.ui.MallTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.calrelia.mall.R;
import com.calrelia.mall.TestServer;
import com.calrelia.mall.bean.BoxKuBean;
import com.calrelia.mall.ui.activity.MainActivity;
import com.calrelia.mall.ui.activity.box.BoxDetailActivity;
import com.calrelia.mall.ui.activity.box.BoxKuActivity;
import com.calrelia.mall.ui.activity.self.FeedbackActivity;
import com.calrelia.mall.ui.activity.self.MyCouponActivity;
import com.calrelia.mall.ui.activity.self.MyDaoJuActivity;
import com.calrelia.mall.ui.activity.self.MyOrderActivity;
import com.calrelia.mall.ui.activity.self.MyShouCangActivity;
import com.calrelia.mall.ui.activity.shop.GoodsDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SelfListsTest {

    @Before
    public void setUp() {
        TestServer.start();
        TestServer.signIn();
    }

    /**
     * Checks the target class and the "id" string extra; the caller checks other extras such as
     * "type".
     */
    private static void assertOpened(Class<?> screen, String id, Intent next) {
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertEquals(id, next.getStringExtra("id"));
    }

    @Test
    public void expiredTabLoadsTypeOneAndUsingACouponGoesToTheBoxZone() {
        MyCouponActivity activity = Robolectric.buildActivity(MyCouponActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.listView);
        TestServer.waitFor(() -> list.getChildCount() == 3);

        // ygqRb switches to the expired list, which loads a single coupon; tapping its rightTv
        // starts nothing.
        activity.findViewById(R.id.ygqRb).performClick();
        TestServer.waitFor(() -> list.getChildCount() == 1);
        assertEquals("周末特惠券", text(list.getChildAt(0), R.id.tipTv));
        list.getChildAt(0).findViewById(R.id.rightTv).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Back on kysRb the three usable coupons return, and "去使用" starts MainActivity with index
        // 2, the box zone tab in MainActivityTest.TABS.
        activity.findViewById(R.id.kysRb).performClick();
        TestServer.waitFor(() -> list.getChildCount() == 3);
        assertEquals("去使用", text(list.getChildAt(0), R.id.rightTv));
        list.getChildAt(0).findViewById(R.id.rightTv).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("index", -1));
    }

    @Test
    public void propsPagesListAndAUseOpensTheBox() {
        MyDaoJuActivity activity = Robolectric.buildActivity(MyDaoJuActivity.class).setup().get();
        ViewGroup container = activity.findViewById(R.id.container);
        // The container holds the usable-props page at child 0 and the used-props page at child 1.
        // The used list is checked through its adapter count rather than through its child views.
        ListView usable = container.getChildAt(0).findViewById(R.id.listView);
        ListView used = container.getChildAt(1).findViewById(R.id.listView);
        TestServer.waitFor(() -> usable.getChildCount() == 2 && used.getAdapter().getCount() == 1);
        usable.getChildAt(0).findViewById(R.id.btn).performClick();
        assertOpened(BoxDetailActivity.class, "1", shadowOf(activity).getNextStartedActivity());

        // chongRb shows cckLayout and its card list. The first card counts down from 00:59:59, and
        // the second card shows no timer.
        activity.findViewById(R.id.chongRb).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cckLayout).getVisibility());
        ListView cards = activity.findViewById(R.id.cckListView);
        TestServer.waitFor(() -> cards.getChildCount() == 2);
        assertEquals("00:59:59", text(cards.getChildAt(0), R.id.timeTv));
        assertEquals(View.GONE, cards.getChildAt(1).findViewById(R.id.timeTv).getVisibility());
        // One second of looper time must lower the first card by one second, to 00:59:58.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestServer.waitFor(() -> "00:59:58".equals(text(cards.getChildAt(0), R.id.timeTv)));

        cards.getChildAt(0).findViewById(R.id.btn).performClick();
        assertOpened(BoxDetailActivity.class, "201", shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void openingALibraryBoxReturnsResultOneWithTheBean() {
        // With "type" 1, the same value the wdmh row passes in MeTest, openBtn finishes the page
        // with result code 1 and puts the chosen BoxKuBean under "bean". This is the shape that
        // MainActivityTest.boxResult builds.
        Intent intent = new Intent().putExtra("type", 1);
        BoxKuActivity activity = Robolectric.buildActivity(BoxKuActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.listView);
        TestServer.waitFor(() -> list.getChildCount() > 1);
        // Uses row 1, which the waitFor above guarantees exists.
        list.getChildAt(1).findViewById(R.id.openBtn).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(1, shadowOf(activity).getResultCode());
        BoxKuBean bean = (BoxKuBean) shadowOf(activity).getResultIntent().getSerializableExtra("bean");
        assertEquals("潮玩盲盒", bean.getGoods_name());
    }

    @Test
    public void orderIndexSelectsItsTabAndAnEmptyAnswerShowsTheEmptyView() {
        // An "index" of 2 checks the tab whose label is asserted below and loads two orders.
        // Tapping tabGroup child 3 then loads an empty answer, which empties the adapter and shows
        // noData.
        MyOrderActivity activity = Robolectric.buildActivity(MyOrderActivity.class,
                new Intent().putExtra("index", 2)).setup().get();
        RadioGroup tabs = activity.findViewById(R.id.tabGroup);
        ListView list = activity.findViewById(R.id.listView);
        TestServer.waitFor(() -> list.getChildCount() == 2);
        assertEquals("待发货", ((RadioButton) tabs.findViewById(tabs.getCheckedRadioButtonId())).getText().toString());
        assertEquals("复古蓝牙音箱", text(list.getChildAt(0), android.R.id.text1));
        assertEquals(View.GONE, activity.findViewById(R.id.noData).getVisibility());

        tabs.getChildAt(3).performClick();
        TestServer.waitFor(() -> activity.findViewById(R.id.noData).getVisibility() == View.VISIBLE);
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void tappingACollectedGoodOpensItsDetail() {
        MyShouCangActivity activity = Robolectric.buildActivity(MyShouCangActivity.class).setup().get();
        View grid = activity.findViewById(R.id.recyclerView);
        // findViewById returns the first ll_layout in the grid, which is the first collected good.
        TestServer.waitFor(() -> grid.findViewById(R.id.ll_layout) != null);
        grid.findViewById(R.id.ll_layout).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertOpened(GoodsDetailActivity.class, "101", next);
        assertEquals("2", next.getStringExtra("type"));
    }

    @Test
    public void emptyFeedbackOnlyToastsAndAFilledOneSendsItsCategory() throws Exception {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        RadioGroup cates = activity.findViewById(R.id.cateGroup);
        TestServer.waitFor(() -> cates.getChildCount() == 3);
        activity.findViewById(R.id.submitTv).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        // 一秒多：等发出的请求（若有）答复，也过了提交按钮的防连点间隔
        Thread.sleep(1100);
        shadowOf(Looper.getMainLooper()).idle();
        // An empty feedback must not finish the page.
        assertFalse(activity.isFinishing());

        // Choosing category child 1 and filling contentEt lets the submit go through. The toast
        // that follows reflects the chosen category.
        cates.getChildAt(1).performClick();
        ((EditText) activity.findViewById(R.id.contentEt)).setText("包装破损");
        activity.findViewById(R.id.submitTv).performClick();
        TestServer.waitFor(activity::isFinishing);
        assertEquals("已收到您的商品问题反馈", ShadowToast.getTextOfLatestToast());
    }
}
