/*
 * Runs the wallet screens against TestServer under Robolectric and checks what they render from
 * its data. Each test builds one screen and waits for its list or grid to reach an expected row
 * count. It then pages with load-more, reloads with refresh and applies the inTv filter from a
 * dialog, checking counts and row texts after each step. Rows are read straight from the list
 * adapter, so their text can be checked without a layout pass. The beans and cheer screens are
 * also checked for the activities they start and for an explanation panel that one tap shows and a
 * tap on the root layout hides.
 */
package com.calrelia.mall.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.calrelia.mall.R;
import com.calrelia.mall.TestServer;
import com.calrelia.mall.ui.activity.MainActivity;
import com.calrelia.mall.ui.activity.self.MyYuanLiActivity;
import com.calrelia.mall.ui.activity.self.MyYuanQiActivity;
import com.calrelia.mall.ui.activity.self.MyYuanQiListActivity;
import com.calrelia.mall.ui.activity.self.MyYuanShiActivity;
import com.calrelia.mall.utils.http.HttpUrl;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import androidx.recyclerview.widget.RecyclerView;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    /**
     * Each test starts TestServer and calls signIn before any screen is built, because every
     * screen requests its first page during setup().
     */
    @Before
    public void setUp() {
        TestServer.start();
        TestServer.signIn();
    }

    /**
     * Activity and View share no type that declares findViewById, hence the two overloads.
     */
    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** 第 i 条记录画出来的行 */
    private static View row(ListView list, int i) {
        // Passing null as convertView makes the adapter build a fresh row, so it can be read even
        // if the ListView never laid it out.
        return list.getAdapter().getView(i, null, list);
    }

    /** 点筛选里的一项，弹框随之关闭 */
    private static void choose(int id) {
        // The filter dialog is taken to be the latest dialog shown, and picking an item must also
        // close it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void balancePagesUpReloadsDownAndFiltersByDataType() {
        MyYuanLiActivity activity = Robolectric.buildActivity(MyYuanLiActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.listView);
        SmartRefreshLayout refresh = activity.findViewById(R.id.refreshLayout);
        // The first page holds three records, and the balance text is checked only once it has
        // arrived.
        TestServer.waitFor(() -> list.getCount() == 3);
        assertEquals("128.50", text(activity, R.id.numTv));
        View first = row(list, 0);
        assertEquals("回收商品", text(first, R.id.titleTv));
        assertEquals("2024-06-01 10:00", text(first, R.id.timeTv));
        assertEquals("+45.00", text(first, R.id.numTv));

        // Load-more appends one record, so the count goes from 3 to 4.
        refresh.autoLoadMore();
        TestServer.waitFor(() -> list.getCount() == 4);
        assertEquals("+10.00", text(row(list, 3), R.id.numTv));
        // Refresh replaces the list with the first page instead of adding to it, which brings the
        // count back to 3.
        refresh.autoRefresh();
        TestServer.waitFor(() -> list.getCount() == 3);
        // A second load-more after the refresh gives 4 again, showing the page number was reset
        // rather than moved on past the pages already fetched.
        refresh.autoLoadMore();
        TestServer.waitFor(() -> list.getCount() == 4);

        activity.findViewById(R.id.shaixuanIv).performClick();
        // Picking inTv reloads the list under that filter, and two records remain.
        choose(R.id.inTv);
        TestServer.waitFor(() -> list.getCount() == 2);
        assertEquals("+20.00", text(row(list, 1), R.id.numTv));
    }

    @Test
    public void beansPageUpSwapOpensTheMallTabAndFilterAndTheTipShowsTheExplanation() throws Exception {
        MyYuanShiActivity activity = Robolectric.buildActivity(MyYuanShiActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.listView);
        SmartRefreshLayout refresh = activity.findViewById(R.id.refreshLayout);
        TestServer.waitFor(() -> list.getCount() == 2);
        assertEquals("2400", text(activity, R.id.numTv));
        assertEquals("兑换陶瓷马克杯", text(row(list, 1), R.id.titleTv));

        // a load-more that cannot reach the server leaves its page for the next one
        HttpUrl.host = "http://127.0.0.1:1";
        refresh.autoLoadMore();
        TestServer.start();
        TestServer.waitFor(() -> {
            if (list.getCount() == 3) return true;
            // Each failed check asks for the next page again, so the wait also retries until the
            // restarted server answers.
            refresh.autoLoadMore();
            return false;
        });
        assertEquals("+120", text(row(list, 2), R.id.numTv));

        activity.findViewById(R.id.zhizhuanBtn).performClick();
        // getNextStartedActivity also removes the intent from the queue, so later checks see only
        // newer starts.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("index", -1));
        // Returning RESULT_OK to the screen makes it reload from the first page, so the count
        // drops back to 2.
        shadowOf(activity).receiveResult(next, Activity.RESULT_OK, null);
        TestServer.waitFor(() -> list.getCount() == 2);

        // Loading the second page again means the filter below starts from a list of three.
        refresh.autoLoadMore();
        TestServer.waitFor(() -> list.getCount() == 3);
        Thread.sleep(1001); // the screen drops a second tap within 1 s
        activity.findViewById(R.id.shaixuanIv).performClick();
        choose(R.id.inTv);
        // With the filter applied, only one record is left.
        TestServer.waitFor(() -> list.getCount() == 1);

        View jieshao = activity.findViewById(R.id.jieshaoTv);
        // Tapping the tip shows the explanation text, and tapping the root layout hides it again.
        activity.findViewById(R.id.tipLayout).performClick();
        assertEquals(View.VISIBLE, jieshao.getVisibility());
        assertEquals("喜豆来自回收商品，可在置换商城兑换商品。", text(activity, R.id.jieshaoTv));
        activity.findViewById(R.id.layout).performClick();
        assertEquals(View.GONE, jieshao.getVisibility());
    }

    @Test
    public void cheerGridPagesAndItsRecordListFiltersFromTheTitleIcon() {
        MyYuanQiActivity activity = Robolectric.buildActivity(MyYuanQiActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        SmartRefreshLayout refresh = activity.findViewById(R.id.refreshLayout);
        // The grid children and the balance text are awaited together so that no assertion below
        // runs before both are filled.
        TestServer.waitFor(() -> grid.getChildCount() == 3 && text(activity, R.id.numTv).length() > 0);
        assertEquals("860", text(activity, R.id.numTv));
        assertEquals("喜气可兑换好礼", text(activity, R.id.tipTv));
        // getChildAt(i) is item i here because the RecyclerView used in tests keeps one bound
        // child per item.
        assertEquals("喜气抱枕", text(grid.getChildAt(0), R.id.nameTv));
        assertEquals("500", text(grid.getChildAt(0), R.id.priceTv));

        refresh.autoLoadMore();
        // Load-more adds one item to the grid, and the refresh below brings it back to the three
        // items of the first page.
        TestServer.waitFor(() -> grid.getChildCount() == 4);
        assertEquals("喜气贴纸", text(grid.getChildAt(3), R.id.nameTv));
        refresh.autoRefresh();
        TestServer.waitFor(() -> grid.getChildCount() == 3);

        activity.findViewById(R.id.yuanqiIv).performClick();
        // The intent is kept to build MyYuanQiListActivity further down, so the list screen gets
        // the same extras.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyYuanQiListActivity.class.getName(), next.getComponent().getClassName());

        View jieshao = activity.findViewById(R.id.jieshaoTv);
        activity.findViewById(R.id.yuanqiLayout).performClick();
        assertEquals(View.VISIBLE, jieshao.getVisibility());
        assertEquals("喜气来自开盒，可兑换下方商品。", text(activity, R.id.jieshaoTv));
        activity.findViewById(R.id.layout).performClick();
        assertEquals(View.GONE, jieshao.getVisibility());

        Activity records = Robolectric.buildActivity(MyYuanQiListActivity.class, next).setup().get();
        ListView list = records.findViewById(R.id.listView);
        TestServer.waitFor(() -> list.getCount() == 3);
        assertEquals("兑换喜气抱枕", text(row(list, 1), R.id.titleTv));
        // rightIv in the title bar opens the filter dialog that choose() acts on.
        records.findViewById(R.id.rightIv).performClick();
        choose(R.id.inTv);
        TestServer.waitFor(() -> list.getCount() == 2);
        assertEquals("签到获得", text(row(list, 1), R.id.titleTv));
    }
}
