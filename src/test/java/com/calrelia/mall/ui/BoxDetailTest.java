/*
 * Robolectric tests of the box detail screen against the stub server. Each test opens the activity
 * for a box id, waits until the name and two recommended rows are bound, then checks prices,
 * counts, links and the buy, coupon and redraw-card dialog flows. Dialogs are handled by waiting
 * until the latest shown dialog is of a given class, then reading or clicking views in its decor
 * view. Expected texts and amounts are those the server returns for boxes 201 and 202.
 */
package com.calrelia.mall.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrelia.mall.R;
import com.calrelia.mall.TestServer;
import com.calrelia.mall.common.Constants;
import com.calrelia.mall.ui.activity.WebViewActivity;
import com.calrelia.mall.ui.activity.box.BoxDetailActivity;
import com.calrelia.mall.ui.view.dialog.CCKSucDialog;
import com.calrelia.mall.ui.view.dialog.ChoiceBoxDialog;
import com.calrelia.mall.ui.view.dialog.ChongChouKaDialog;
import com.calrelia.mall.ui.view.dialog.ConfirmPayDialog;
import com.calrelia.mall.ui.view.dialog.GetYhqDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BoxDetailTest {

    /**
     * Each test needs the server address and a session, since the screen's requests send user_id
     * and oauthToken.
     */
    @Before
    public void setUp() {
        TestServer.start();
        TestServer.signIn();
    }

    /**
     * Throws if the id is missing or not a TextView.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static View root(Dialog dialog) {
        return dialog.getWindow().getDecorView();
    }

    /**
     * Waits until the most recent dialog has this type, so an earlier dialog still on screen does
     * not satisfy it.
     */
    private static Dialog waitDialog(Class<?> type) {
        TestServer.waitFor(() -> type.isInstance(ShadowDialog.getLatestDialog()));
        return ShadowDialog.getLatestDialog();
    }

    private BoxDetailActivity open() {
        return open("201");
    }

    private BoxDetailActivity open(String id) {
        // Cleared first so the later assertion proves loading the page set it.
        Constants.mfchurl = "";
        BoxDetailActivity activity = Robolectric.buildActivity(BoxDetailActivity.class,
                new Intent().putExtra("id", id)).setup().get();
        RecyclerView tjRv = activity.findViewById(R.id.tjRv);
        // Waiting on both means the detail and the recommended list have each been bound before
        // the test goes on.
        TestServer.waitFor(() -> "星空手办盒".equals(text(activity.getWindow().getDecorView(), R.id.nameTv))
                && tjRv.getChildCount() == 2);
        return activity;
    }

    @Test
    public void showsBoxIconsLinksAndRecommendedBoxes() {
        BoxDetailActivity activity = open();
        View page = activity.getWindow().getDecorView();
        // Amounts show two decimals after a ¥ sign; counts show with an x prefix.
        assertEquals("¥39.00", text(page, R.id.priceTv));
        assertEquals("x2", text(page, R.id.yhqNumTv));
        assertEquals("x1", text(page, R.id.cckNumTv));
        assertEquals("https://api.mall-h5.example/api_v1/h5/mianfei", Constants.mfchurl);

        // The rules link should start WebViewActivity carrying the rules title and URL.
        page.findViewById(R.id.ckgzTv).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("抽卡规则", web.getStringExtra("title"));
        assertEquals("https://api.mall-h5.example/api_v1/h5/chouka", web.getStringExtra("url"));

        // getChildAt returns a laid-out row, which exists because open waited for two children.
        View row = ((RecyclerView) activity.findViewById(R.id.tjRv)).getChildAt(0);
        assertEquals("热卖", text(row, R.id.hotTv));
        row.findViewById(R.id.ll_layout).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BoxDetailActivity.class.getName(), next.getComponent().getClassName());
        // Tapping a recommended box opens another detail screen with that box's id.
        assertEquals("202", next.getStringExtra("id"));
    }

    @Test
    public void buyChoosesOptionUsesCouponAndPayNeedsTickThenShowsUnpaid() {
        BoxDetailActivity activity = open();
        activity.findViewById(R.id.buyBtn).performClick();
        Dialog choice = waitDialog(ChoiceBoxDialog.class);
        // Box 201 is expected to leave its fourth option row hidden.
        assertEquals(View.GONE, root(choice).findViewById(R.id.layout4).getVisibility());
        root(choice).findViewById(R.id.layout1).performClick();

        Dialog pay = waitDialog(ConfirmPayDialog.class);
        // ¥37.00 is the chosen option's amount; the ¥5 coupon brings it to 37 - 5 = 32, checked
        // below.
        assertEquals("¥37.00", text(root(pay), R.id.payMoneyTv));
        root(pay).findViewById(R.id.yhqLayout).performClick();
        Dialog yhq = waitDialog(GetYhqDialog.class);
        ListView coupons = root(yhq).findViewById(R.id.listView);
        // Coupons load after the dialog opens, so both rows are awaited before the first is
        // chosen.
        TestServer.waitFor(() -> coupons.getChildCount() == 2);
        coupons.getChildAt(0).findViewById(R.id.btn).performClick();
        TestServer.waitFor(() -> "-¥5".equals(text(root(pay), R.id.yhqMoneyTv)));
        assertEquals("¥32.00", text(root(pay), R.id.payMoneyTv));
        // Choosing a coupon closes only the coupon dialog; the pay dialog stays.
        assertFalse(yhq.isShowing());

        root(pay).findViewById(R.id.btn).performClick();
        // Without the agreement ticked the pay button only toasts and leaves the dialog open.
        assertEquals("勾选协议才可以购买哦", ShadowToast.getTextOfLatestToast());
        assertTrue(pay.isShowing());
        root(pay).findViewById(R.id.xieyiIv).performClick();
        root(pay).findViewById(R.id.btn).performClick();
        // After ticking, the expected end is this toast and a closed pay dialog.
        TestServer.waitFor(() -> "支付服务不可用：订单未支付".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pay.isShowing());

        // a box with no options opens the choice with no rows
        open("202").findViewById(R.id.buyBtn).performClick();
        Dialog none = waitDialog(ChoiceBoxDialog.class);
        assertTrue(none.isShowing());
        // All four option rows hidden shows the dialog opens on an empty option list.
        for (int id : new int[]{R.id.layout1, R.id.layout2, R.id.layout3, R.id.layout4}) {
            assertEquals(View.GONE, root(none).findViewById(id).getVisibility());
        }
    }

    @Test
    public void redrawCardClaimShowsTheCardAndReloadsCounts() {
        BoxDetailActivity activity = open();
        TextView cckNum = activity.findViewById(R.id.cckNumTv);
        activity.findViewById(R.id.cckLayout).performClick();
        Dialog cck = waitDialog(ChongChouKaDialog.class);
        // The tip states the remaining redraw cards, 3 here.
        assertEquals("剩余充抽卡3张", text(root(cck), R.id.cckTip));
        ListView cards = root(cck).findViewById(R.id.listView);
        TestServer.waitFor(() -> cards.getChildCount() == 2);
        // Cleared so that x1 reappearing can only come from a reload after the claim, not from the
        // first load.
        cckNum.setText("");
        cards.getChildAt(0).findViewById(R.id.btn).performClick();

        Dialog suc = waitDialog(CCKSucDialog.class);
        assertEquals("潮玩手办盒充抽卡", text(root(suc), R.id.nameTv));
        // Claiming a card reloads the page's counts while the success dialog is up.
        TestServer.waitFor(() -> "x1".equals(cckNum.getText().toString()));
        root(suc).findViewById(R.id.closeIv).performClick();
        assertFalse(suc.isShowing());
    }
}
