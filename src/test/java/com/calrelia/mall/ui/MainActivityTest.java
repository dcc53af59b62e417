/*
 * Drives MainActivity under Robolectric against TestServer, which setUp starts before each test.
 * The tests cover the home page, tab switching, banners, the box-opening result and the new-user
 * coupon dialog. The helpers find a tab's fragment by its class in TABS, whose order gives the
 * index that the "index" extra and the tab bar both use, and shownTab also asserts that no more
 * than one tab page is visible. Replies arrive asynchronously, so each test passes
 * TestServer.waitFor conditions on the view tree built from MallTest's all and text helpers.
 * Constants.isShowYhq is static and shared, so setUp clears it and only the coupon test turns it
 * on.
 */
package com.calrelia.mall.ui;

import static com.calrelia.mall.ui.MallTest.all;
import static com.calrelia.mall.ui.MallTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.calrelia.mall.R;
import com.calrelia.mall.TestServer;
import com.calrelia.mall.bean.BoxKuBean;
import com.calrelia.mall.bean.GetCouponBean;
import com.calrelia.mall.common.Constants;
import com.calrelia.mall.ui.activity.MainActivity;
import com.calrelia.mall.ui.activity.WebViewActivity;
import com.calrelia.mall.ui.activity.box.BoxDetailActivity;
import com.calrelia.mall.ui.activity.login.OnekeyLoginActivity;
import com.calrelia.mall.ui.fragment.HeGuiFragment;
import com.calrelia.mall.ui.fragment.MainFragment;
import com.calrelia.mall.ui.fragment.MallFragment;
import com.calrelia.mall.ui.fragment.SelfFragment;
import com.calrelia.mall.ui.fragment.ZhuanQuFragment;
import com.calrelia.mall.ui.view.dialog.GetYhqDialog;
import com.calrelia.mall.utils.http.HttpSender;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Tab fragment classes in tab order. A class's position here is the tab index used by page,
     * shownTab, the "index" extra and the children of tabBar; for example, index 2 is
     * ZhuanQuFragment and index 4 is SelfFragment.
     */
    static final List<Class<?>> TABS = Arrays.asList(MainFragment.class, MallFragment.class,
            ZhuanQuFragment.class, HeGuiFragment.class, SelfFragment.class);

    @Before
    public void setUp() {
        TestServer.start();
        // The field is static and keeps its value across tests in the same process, so it is reset
        // here; only newUserCouponsPopUpOnceClaimAndUse sets it to true.
        Constants.isShowYhq = false;
    }

    /**
     * Base intent for MainActivity, to which callers add an "index" or a "resultData" extra.
     */
    static Intent main() {
        return new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
    }

    /**
     * Returns the root view of the added fragment whose class is exactly TABS.get(tab), or null
     * when that tab's fragment has not been added yet. A subclass of the tab class would not
     * match.
     */
    static View page(MainActivity a, int tab) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.getClass() == TABS.get(tab)) return f.getView();
        }
        return null;
    }

    /** The one tab page shown; every other added tab page is hidden. */
    static int shownTab(MainActivity a) {
        // Holds -1 until a visible tab page is found. A second visible tab page fails the
        // assertEquals below, so the method returns the single visible index or -1.
        int shown = -1;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            int i = TABS.indexOf(f.getClass());
            if (i >= 0 && !f.isHidden()) {
                assertEquals(-1, shown);
                shown = i;
            }
        }
        return shown;
    }

    @Test
    public void homeShowsTheDataAndTheStripAndPagesFollowEachOther() {
        // setup() runs create, start and resume, so the home fragment's view exists at once,
        // although its data still comes later from TestServer.
        MainActivity a = Robolectric.buildActivity(MainActivity.class, main()).setup().get();
        View home = page(a, 0);
        RecyclerView strip = home.findViewById(R.id.recyclerView);
        ViewPager2 pager = home.findViewById(R.id.combo_content_view);
        // Waits for four category labels in the strip, five box cards and two hot labels in the
        // pager, and a non-empty t1 text, so that every home reply has been applied before the
        // asserts read them.
        TestServer.waitFor(() -> all(strip, R.id.text).size() == 4 && all(pager, R.id.rl_layout).size() == 5
                && all(pager, R.id.hotTv).size() == 2 && text(home, R.id.t1).length() > 0);
        assertEquals("全部", ((TextView) all(strip, R.id.text).get(0)).getText().toString());
        assertEquals("美妆", ((TextView) all(strip, R.id.text).get(3)).getText().toString());
        assertEquals("48小时内发货", text(home, R.id.d4));
        assertEquals("热门盲盒", text(pager, R.id.typeTv1));
        assertEquals("潮玩手办盒", text(all(pager, R.id.rl_layout).get(0), R.id.tv_name));

        // Tapping the third category (index 2) must move the pager to page 2 and leave only that
        // item's bar visible. The reverse direction, setting the pager to page 3, must then move
        // the bar in the strip.
        all(strip, R.id.ll_layout).get(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(View.VISIBLE, all(strip, R.id.bar).get(2).getVisibility());
        assertEquals(View.GONE, all(strip, R.id.bar).get(0).getVisibility());
        pager.setCurrentItem(3);
        assertEquals(View.VISIBLE, all(strip, R.id.bar).get(3).getVisibility());
        assertEquals(View.GONE, all(strip, R.id.bar).get(2).getVisibility());

        // a pull down on the page reloads the categories into new pages
        TestServer.waitFor(() -> all(pager, R.id.rl_layout).size() > 0);
        // Kept for an identity check: after the reload, the first card must be a different view
        // object, which shows the pages were rebuilt.
        View card = all(pager, R.id.rl_layout).get(0);
        SwipeRefreshLayout swipe = home.findViewById(R.id.swipe_refresh);
        // Builds a synthetic drag from y 20 to y 620 in steps 50 ms apart. A 600-pixel pull is far
        // past the widget's default trigger distance, so releasing it must leave the layout
        // refreshing.
        long t = android.os.SystemClock.uptimeMillis();
        float x = swipe.getWidth() / 2f;
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 20, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, 320, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, 620, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x, 620, 0));
        assertTrue(swipe.isRefreshing());
        TestServer.waitFor(() -> !swipe.isRefreshing() && all(pager, R.id.rl_layout).size() > 0
                && all(pager, R.id.rl_layout).get(0) != card);
    }

    @Test
    public void indexPicksTheTabTabsSwitchAndTheBoxZoneOpensATappedBox() {
        // An "index" of 2 must open the box zone tab directly instead of the home tab.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, main().putExtra("index", 2)).setup();
        MainActivity a = c.get();
        assertEquals(2, shownTab(a));
        View zone = page(a, 2);
        // Waits for five box rows. The second row's box id is expected to be "2", carried as the
        // "id" string extra to BoxDetailActivity.
        TestServer.waitFor(() -> all(zone, R.id.ll_layout).size() == 5);
        all(zone, R.id.ll_layout).get(1).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(BoxDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("id"));

        // The children of tabBar line up with TABS. Clicking child 4 shows SelfFragment and moves
        // the selected state from child 2 to child 4.
        ViewGroup bar = a.findViewById(R.id.tabBar);
        bar.getChildAt(4).performClick();
        assertEquals(4, shownTab(a));
        assertTrue(bar.getChildAt(4).isSelected());
        assertFalse(bar.getChildAt(2).isSelected());
        bar.getChildAt(2).performClick();
        assertEquals(2, shownTab(a));
        // newIntent delivers a second "index" to the running activity, which must switch to tab 3
        // on the same instance.
        c.newIntent(main().putExtra("index", 3));
        assertEquals(3, shownTab(a));
    }

    @Test
    public void bannerTapLogsInWhenSignedOutAndOpensTheWebPageWhenSignedIn() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class, main()).setup().get();
        // The banner's pages are the children of the first child of vp, so their count stays zero
        // until the banner data has been set.
        ViewGroup pager = (ViewGroup) ((ViewGroup) page(a, 0).findViewById(R.id.vp)).getChildAt(0);
        TestServer.waitFor(() -> pager.getChildCount() > 0);
        // While signed out, a banner tap must start OnekeyLoginActivity instead of the banner's
        // page.
        pager.getChildAt(0).performClick();
        assertEquals(OnekeyLoginActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // After TestServer.signIn, the same tap opens WebViewActivity with the banner's "url"
        // extra.
        TestServer.signIn();
        pager.getChildAt(0).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://act.mall.example/summer", next.getStringExtra("url"));
    }

    @Test
    public void aBannerReplyWithoutAListLeavesAnEmptyBanner() {
        // Sets the static user id directly instead of calling TestServer.signIn; the test expects
        // the banner reply for this id to hold no list.
        Constants.user_id = "9";
        MainActivity a = Robolectric.buildActivity(MainActivity.class, main()).setup().get();
        // every reply has been handled once no request thread is left
        TestServer.waitFor(() -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(t -> t.getClass().getName().startsWith(HttpSender.class.getName())));
        // Runs the main-looper tasks that the last replies posted before the assertions read the
        // views.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The banner stays empty while d4 still fills in, so a reply without a list must not stop
        // the rest of the home data from showing.
        assertEquals(0, ((ViewGroup) ((ViewGroup) page(a, 0).findViewById(R.id.vp)).getChildAt(0)).getChildCount());
        assertEquals("48小时内发货", text(page(a, 0), R.id.d4));
    }

    /**
     * Builds the intent that MainActivity receives back from the box cabinet: tab 2 plus a
     * "resultData" intent whose "bean" is a BoxKuBean with the given id. In the test below, id "7"
     * draws the success reply and id "0" draws the already-opened reply.
     */
    static Intent boxResult(String id) {
        BoxKuBean bean = new BoxKuBean();
        bean.setId(id);
        bean.setManghe_id("1");
        return main().putExtra("index", 2).putExtra("resultData", new Intent().putExtra("bean", bean));
    }

    /**
     * Counts the broadcasts sent so far whose action is "isRefreshHeGui" and whose package is this
     * app's. The shadow application keeps every broadcast, so the count is a running total for the
     * whole test.
     */
    static long refreshes() {
        return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(i -> "isRefreshHeGui".equals(i.getAction())
                        && RuntimeEnvironment.getApplication().getPackageName().equals(i.getPackage()))
                .count();
    }

    @Test
    public void aChosenBoxIsOpenedAndTheCabinetRefreshedOnlyWhenTheServerOpensIt() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, boxResult("7")).setup();
        TestServer.waitFor(() -> "开盒成功，商品已放入盒柜".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, shownTab(c.get()));
        // A successful open sends one refresh broadcast. After the already-opened reply the total
        // is still 1, so a failed open sends none.
        assertEquals(1, refreshes());

        c.newIntent(boxResult("0"));
        TestServer.waitFor(() -> "该盲盒已开过".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, refreshes());
    }

    @Test
    public void newUserCouponsPopUpOnceClaimAndUse() throws Exception {
        // Turns on the one-time coupon popup. The assertFalse below checks that showing the dialog
        // clears the flag, and the single shown dialog asserted at the end checks that pause and
        // resume do not show it again.
        Constants.isShowYhq = true;
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, main()).setup();
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() instanceof GetYhqDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertFalse(Constants.isShowYhq);
        c.pause().resume();
        ListView list = dialog.findViewById(R.id.listView);
        TestServer.waitFor(() -> list.getChildCount() == 2);
        // the countdown runs for the coupon's whole end_second, one second a tick
        long before = seconds(list);
        // Advances the looper clock by 100 s while the countdown ticks once a second, which lowers
        // the first row by exactly 100 s; for example, 01:00:00 (3600 s) becomes 00:58:20 (3500
        // s).
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(100));
        assertEquals(before - 100, seconds(list));
        // Claims the first coupon. After the success toast, the reload rebuilds the rows with the
        // original end_second, so the countdown is back at its starting value.
        list.getChildAt(0).findViewById(R.id.btn).performClick();
        TestServer.waitFor(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        TestServer.waitFor(() -> seconds(list) == before); // the reload after it starts the countdowns anew
        // MainActivity hands each reload to setData: one marking the first coupon claimed, with no
        // countdowns left, redraws its row
        GetCouponBean claimed = new GetCouponBean();
        claimed.setIs_use_status("1");
        ((GetYhqDialog) dialog).setData(new ArrayList<>(Arrays.asList(claimed, new GetCouponBean())));
        // The claimed row hides its timeTv once setData has redrawn it.
        TestServer.waitFor(() -> list.getChildAt(0).findViewById(R.id.timeTv).getVisibility() == View.GONE);
        Thread.sleep(1001); // the list drops a second tap within 1 s
        // On a claimed coupon the button closes the dialog and switches MainActivity to box zone
        // tab 2.
        list.getChildAt(0).findViewById(R.id.btn).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(2, shownTab(c.get()));
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    /**
     * Parses the first row's timeTv as H:M:S into a total number of seconds; for example,
     * "01:02:03" gives 3600 + 120 + 3 = 3723. Text with fewer than two colons throws
     * ArrayIndexOutOfBoundsException, and a part that is not a number throws
     * NumberFormatException.
     */
    static long seconds(ListView list) {
        String[] t = ((TextView) list.getChildAt(0).findViewById(R.id.timeTv)).getText().toString().split(":");
        return Long.parseLong(t[0]) * 3600 + Long.parseLong(t[1]) * 60 + Long.parseLong(t[2]);
    }
}
