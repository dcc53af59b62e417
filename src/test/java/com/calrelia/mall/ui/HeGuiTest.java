/*
 * Robolectric tests of MainActivity opened at tab index 3, against the stub server. setUp signs
 * in, sets Constants.isShowYhq to false and waits for the pending list to hold four goods. Tests
 * pick rows through performItemClick, press buttons through tap, and check toasts, dialogs,
 * started intents and selection state. A reload shows up as selections being cleared or the row
 * count dropping back to the first page.
 */
package com.calrelia.mall.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.calrelia.mall.R;
import com.calrelia.mall.TestServer;
import com.calrelia.mall.bean.BoxOpenGoodsBean;
import com.calrelia.mall.common.Constants;
import com.calrelia.mall.ui.activity.MainActivity;
import com.calrelia.mall.ui.activity.hegui.OrderComfirmOrderActivity;
import com.calrelia.mall.ui.fragment.hegui.DaiTiHuoFragment;
import com.calrelia.mall.ui.view.dialog.HuiShouDialog;
import com.calrelia.mall.ui.view.dialog.HuiShouSucDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class HeGuiTest {
    /**
     * Kept so a test can drive the activity through pause, stop and destroy.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private ListView list;
    /**
     * Time of the last tap; 0 at start, so the first tap never waits.
     */
    private long lastTap;

    @Before
    public void setUp() {
        TestServer.start();
        TestServer.signIn();
        Constants.isShowYhq = false;
        controller = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("index", 3)).setup();
        activity = controller.get();
        list = activity.findViewById(R.id.listView);
        // Four rows is the first page; a load-more brings the list to five.
        TestServer.waitFor(() -> list.getAdapter().getCount() == 4);
    }

    private BoxOpenGoodsBean item(int i) {
        return (BoxOpenGoodsBean) list.getAdapter().getItem(i);
    }

    /**
     * A null view is enough for the item click listener, which gets position and id i.
     */
    private void choose(int i) {
        list.performItemClick(null, i, i);
    }

    // The fragment drops a second click within 1 s
    private void tap(int id) throws InterruptedException {
        // If the last tap was 300 ms ago this sleeps 1010 - 300 = 710 ms; max keeps a first or
        // late tap from sleeping a negative time.
        Thread.sleep(Math.max(0, lastTap + 1010 - System.currentTimeMillis()));
        activity.findViewById(id).performClick();
        lastTap = System.currentTimeMillis();
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /**
     * Reads toastTv from the latest toast's custom view, the layout ToastUtil's image toast
     * inflates.
     */
    private static String imageToast() {
        return text(ShadowToast.getLatestToast().getView().findViewById(R.id.toastTv));
    }

    @Test
    public void eachCheckToastsItsWrongChoice() throws Exception {
        tap(R.id.hsxdBtn);
        assertEquals("请您选择可回收商品后，\n再进行操作哦～", imageToast());
        tap(R.id.ljfhBtn);
        assertEquals("请您选择可提货商品后，\n再进行操作哦～", imageToast());
        choose(3);
        tap(R.id.hsyeBtn);
        assertEquals("商城购买获得的商品，\n不可回收哦～", imageToast());
        tap(R.id.ljfhBtn);
        assertEquals("已过可提货时限的商品， \n不可提货哦～", imageToast());
        // None of the checks may open a dialog or start a screen.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void selectAllChoosesEveryRowAndUnchoosingOneClearsIt() {
        // The choice icon beside the label, reached through their common parent, toggles the same
        // selection.
        TextView allTv = activity.findViewById(R.id.allTv);
        View all = ((View) allTv.getParent()).findViewById(R.id.choiceIv);
        allTv.performClick();
        assertEquals("取消", text(allTv));
        for (int i = 0; i < 4; i++) {
            assertTrue(item(i).isChoice());
        }
        // Unchoosing one row turns the label back to 全选, and choosing it again restores 取消.
        choose(2);
        assertEquals("全选", text(allTv));
        assertFalse(item(2).isChoice());
        choose(2);
        assertEquals("取消", text(allTv));
        all.performClick();
        assertFalse(item(0).isChoice());
        assertEquals("全选", text(allTv));
    }

    @Test
    public void recoveryOfEachKindEndsInItsSuccessDialogAndReloads() throws Exception {
        // Each pass recovers row 0, first to balance and then to 喜豆, expecting totals of 45.00 and
        // 450.
        int[] buttons = {R.id.hsyeBtn, R.id.hsxdBtn};
        String[] done = {"已回收余额：45.00元", "已回收喜豆：450"};
        for (int k = 0; k < 2; k++) {
            choose(0);
            tap(buttons[k]);
            TestServer.waitFor(() -> ShadowDialog.getLatestDialog() instanceof HuiShouDialog);
            Dialog detail = ShadowDialog.getLatestDialog();
            assertEquals("回收后商品将从盒柜移除，不可撤销。", text(detail.findViewById(R.id.describeTv)));
            assertEquals(2, ((ViewGroup) detail.findViewById(R.id.goodsLayout)).getChildCount());
            detail.findViewById(R.id.confirmTv).performClick();
            // The success dialog and the cleared selection of row 0 together show the list
            // reloaded.
            TestServer.waitFor(() -> ShadowDialog.getLatestDialog() instanceof HuiShouSucDialog && !item(0).isChoice());
            assertFalse(detail.isShowing());
            Dialog suc = ShadowDialog.getLatestDialog();
            assertEquals(done[k], text(suc.findViewById(R.id.moneyTv)));
            suc.findViewById(R.id.okTv).performClick();
            assertFalse(suc.isShowing());
        }
    }

    /**
     * Page two is loaded first so the count can fall from five back to four, proving the reload
     * restarted at page one.
     */
    @Test
    public void aFailedRecoveryPreviewUnchoosesZeroStockGoodsAndReloadsFromPageOne() throws Exception {
        ((SmartRefreshLayout) list.getParent()).autoLoadMore();
        TestServer.waitFor(() -> list.getAdapter().getCount() == 5);
        choose(2);
        tap(R.id.hsyeBtn);
        TestServer.waitFor(() -> "零库存商品暂不可回收".equals(ShadowToast.getTextOfLatestToast()));
        // The zero-stock item is unchosen as part of handling the failed preview.
        assertFalse(item(2).isChoice());
        TestServer.waitFor(() -> list.getAdapter().getCount() == 4);
    }

    @Test
    public void closingTheAppEndsTheTipRotation() throws Exception {
        // The pending fragment sits in a child fragment manager of one of the activity's
        // fragments, so both levels are searched.
        Fragment pending = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                if (child instanceof DaiTiHuoFragment) pending = child;
            }
        }
        // The private thread field is read by reflection to watch the rotation thread itself.
        Field field = DaiTiHuoFragment.class.getDeclaredField("thread");
        field.setAccessible(true);
        Thread tips = (Thread) field.get(pending);
        assertTrue(tips.isAlive());
        controller.pause().stop().destroy();
        // Allows up to 3 s for the thread to end after destroy.
        tips.join(3000);
        assertFalse(tips.isAlive());
    }

    @Test
    public void shipmentConfirmsThroughTheOrderScreenThenReloads() throws Exception {
        choose(0);
        choose(1);
        tap(R.id.ljfhBtn);
        // peek leaves the intent queued for getNextStartedActivity below; the start follows a
        // server reply, hence the wait.
        TestServer.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The chosen rows' ids, 1 and 2, joined with a comma.
        assertEquals("1,2", next.getStringExtra("order_id_string"));

        // Robolectric records started activities without running them, so the order screen is
        // built from the captured intent.
        OrderComfirmOrderActivity confirm = Robolectric.buildActivity(OrderComfirmOrderActivity.class, next).setup().get();
        assertEquals("浙江省杭州市西湖区文三路100号", text(confirm.findViewById(R.id.addressTv)));
        assertEquals(2, ((ViewGroup) confirm.findViewById(R.id.goodsLayout)).getChildCount());
        assertEquals("运费：¥10.00", text(confirm.findViewById(R.id.freightTv)));
        confirm.findViewById(R.id.confirmTv).performClick();
        TestServer.waitFor(confirm::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // RESULT_OK is the result that is handed back to MainActivity below.
        assertEquals(Activity.RESULT_OK, shadowOf(confirm).getResultCode());

        // Delivers that result by hand, as no real activity stack runs here.
        shadowOf(activity).receiveResult(next, Activity.RESULT_OK, null);
        TestServer.waitFor(() -> !item(0).isChoice());
    }

    @Test
    public void recoveredTabListsItsRowsAndShowingEitherPageAgainReloadsIt() {
        ((SmartRefreshLayout) list.getParent()).autoLoadMore();
        TestServer.waitFor(() -> list.getAdapter().getCount() == 5);
        // yhsTv switches viewPager to its second page, whose list is found in the pager's second
        // child.
        activity.findViewById(R.id.yhsTv).performClick();
        ViewGroup pager = activity.findViewById(R.id.viewPager);
        ListView recovered = pager.getChildAt(1).findViewById(R.id.listView);
        TestServer.waitFor(() -> recovered.getChildCount() == 2);
        assertEquals("订单编号：HG20240520011", text(recovered.getChildAt(0).findViewById(R.id.orderNoTv)));
        // Each recovered row splits its label and amount across tipTv and tipTv2.
        assertEquals("已回收余额：", text(recovered.getChildAt(0).findViewById(R.id.tipTv)));
        assertEquals("45.00", text(recovered.getChildAt(0).findViewById(R.id.tipTv2)));
        assertEquals("已回收喜豆：", text(recovered.getChildAt(1).findViewById(R.id.tipTv)));

        choose(0);
        // Returning to the first page must reload it: selection cleared and the count back from
        // five to four.
        activity.findViewById(R.id.dthTv).performClick();
        TestServer.waitFor(() -> !item(0).isChoice() && list.getAdapter().getCount() == 4);

        choose(0);
        ViewGroup tabBar = activity.findViewById(R.id.tabBar);
        // Leaving through tab 4 and returning through tab 3 should reload the page as well.
        tabBar.getChildAt(4).performClick();
        tabBar.getChildAt(3).performClick();
        TestServer.waitFor(() -> !item(0).isChoice());
    }

    @Test
    public void refreshBroadcastReloadsThePendingList() {
        choose(0);
        Intent intent = new Intent("isRefreshHeGui");
        // setPackage limits delivery to the app's own receivers; the action must match the one the
        // screen listens for.
        intent.setPackage(activity.getPackageName());
        activity.sendBroadcast(intent);
        TestServer.waitFor(() -> !item(0).isChoice());
    }
}
