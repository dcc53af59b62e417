/*
 * Covers the self tab signed out and signed in, the settings page's logout, account cancellation
 * and push switch, and the code, main and one-tap login pages. The self-tab tests host the
 * SelfFragment field in a new FragmentActivity through self(), which also stores that activity for
 * next and tap. tap calls the fragment's onNoDoubleClick directly, so rows can be pressed one
 * after another; it returns the next started Intent, or null when the row opened a dialog instead.
 * After each flow, the session state is checked through SpUtils and the static Constants fields.
 */
package com.calrelia.mall.ui;

import static com.calrelia.mall.ui.MallTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import cn.jpush.android.api.JPushInterface;

import com.calrelia.mall.R;
import com.calrelia.mall.TestServer;
import com.calrelia.mall.common.Constants;
import com.calrelia.mall.ui.activity.WebViewActivity;
import com.calrelia.mall.ui.activity.box.BoxKuActivity;
import com.calrelia.mall.ui.activity.login.CodeLoginActivity;
import com.calrelia.mall.ui.activity.login.LoginActivity;
import com.calrelia.mall.ui.activity.login.OnekeyLoginActivity;
import com.calrelia.mall.ui.activity.self.MyOrderActivity;
import com.calrelia.mall.ui.activity.self.SettingActivity;
import com.calrelia.mall.ui.fragment.SelfFragment;
import com.calrelia.mall.ui.view.dialog.DelTipDialog;
import com.calrelia.mall.ui.view.dialog.KeFuDialog;
import com.calrelia.mall.utils.SpUtils;
import com.suke.widget.SwitchButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class MeTest {

    private FragmentActivity activity;
    /**
     * JUnit 4 creates a new test instance for each test method, so each test gets a fresh
     * fragment.
     */
    private SelfFragment fragment = new SelfFragment();

    @Before
    public void setUp() {
        TestServer.start();
    }

    /**
     * Must run before tap or next(activity), because it is what sets the activity field.
     */
    private View self() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        return fragment.getView();
    }

    private static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /** 点击（不经防连点），返回打开的页面 */
    private Intent tap(View root, int id) {
        // The result is null when the row starts no activity; for example, ll3 opens the service
        // dialog.
        fragment.onNoDoubleClick(root.findViewById(id));
        return next(activity);
    }

    @Test
    public void signedOutRowsOpenTheLogin() {
        View root = self();
        assertEquals("登录/注册", text(root, R.id.nameTv));
        assertEquals(View.VISIBLE, root.findViewById(R.id.noLogin).getVisibility());
        // While signed out, a row such as ll5 sends the user to OnekeyLoginActivity.
        root.findViewById(R.id.ll5).performClick();
        assertEquals(OnekeyLoginActivity.class.getName(),
                next(activity).getComponent().getClassName());
    }

    @Test
    public void signedInShowsBalancesBadgesAndOpensEachRow() {
        TestServer.signIn();
        View root = self();
        // Waits until yuanliTv no longer shows "__", which means the account reply has been
        // applied to the page.
        TestServer.waitFor(() -> !text(root, R.id.yuanliTv).equals("__"));
        assertEquals("138****5678", text(root, R.id.nameTv));
        assertEquals(View.VISIBLE, root.findViewById(R.id.wdwp).getVisibility());
        assertEquals("1", text(root, R.id.dfkNum));
        assertEquals(View.GONE, root.findViewById(R.id.dshNum).getVisibility());

        // Each order row opens MyOrderActivity at its own tab index, dfh at 2 and wdhg at 3, while
        // wdmh opens BoxKuActivity with "type" 1.
        Intent order = tap(root, R.id.dfh);
        assertEquals(MyOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(2, order.getIntExtra("index", -1));
        Intent box = tap(root, R.id.wdmh);
        assertEquals(BoxKuActivity.class.getName(), box.getComponent().getClassName());
        assertEquals(1, box.getIntExtra("type", 0));
        assertEquals(3, tap(root, R.id.wdhg).getIntExtra("index", -1));
        assertEquals("https://biz.mall.example/join", tap(root, R.id.grsj).getStringExtra("url"));

        // ll3 starts no activity. It opens KeFuDialog once its list has arrived, and the second
        // entry (position 1) opens WebViewActivity with that entry's url.
        assertNull(tap(root, R.id.ll3));
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() instanceof KeFuDialog);
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        assertEquals(2, list.getCount());
        list.performItemClick(null, 1, 1);
        Intent web = next(activity);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://kefu.mall.example/after", web.getStringExtra("url"));
    }

    /**
     * Signs in first so the settings page has a session to end. Each call builds a new
     * SettingActivity.
     */
    private SettingActivity settings() {
        TestServer.signIn();
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    /**
     * Describes the signed-out state: the page finishes with result code 1, Constants.user_id is
     * null, and oauthToken is stored as an empty string, since the "x" default would make the
     * check fail if the key were missing.
     */
    private static void assertSignedOut(SettingActivity s) {
        assertTrue(s.isFinishing());
        assertEquals(1, shadowOf(s).getResultCode());
        assertEquals("", SpUtils.getInstance().getString("oauthToken", "x"));
        assertNull(Constants.user_id);
    }

    @Test
    public void logoutAndCancellationEndTheSession() {
        SettingActivity s = settings();
        s.findViewById(R.id.logout).performClick();
        assertSignedOut(s);

        SettingActivity c = settings();
        // layout6 asks for confirmation through DelTipDialog first. Only its okTv sends the
        // cancellation, and the page finishes after the server replies.
        c.findViewById(R.id.layout6).performClick();
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip instanceof DelTipDialog);
        tip.findViewById(R.id.okTv).performClick();
        TestServer.waitFor(c::isFinishing);
        assertSignedOut(c);
    }

    @Test
    public void pushSwitchSetsAndDeletesTheAlias() throws Exception {
        SwitchButton push = settings().findViewById(R.id.iv_kaiguan);
        // Reads the static "alias" field of JPushInterface by reflection. The field is null after
        // the switch turns push off and "user_1" after it turns push back on, and the "ts"
        // preference records the on state.
        Field alias = JPushInterface.class.getDeclaredField("alias");
        alias.setAccessible(true);
        // The switch starts checked for the signed-in user, so the first click turns push off.
        assertTrue(push.isChecked());
        push.performClick();
        assertNull(alias.get(null));
        push.performClick();
        assertEquals("user_1", alias.get(null));
        assertTrue(SpUtils.getInstance().getBoolean("ts", false));
    }

    @Test
    public void codeLoginAsksForAPhoneThenStoresTheSession() {
        CodeLoginActivity a = Robolectric.buildActivity(CodeLoginActivity.class).setup().get();
        // A login tap with an empty phone field only shows a toast. This first tap goes through
        // performClick, while the later steps call onNoDoubleClick directly.
        a.findViewById(R.id.loginBtn).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        ((EditText) a.findViewById(R.id.phoneEt)).setText("13800000000");
        a.onNoDoubleClick(a.findViewById(R.id.getCodeTv));
        TestServer.waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // Sending the code must not close the page; only the login reply does.
        assertFalse(a.isFinishing());

        ((EditText) a.findViewById(R.id.codeEt)).setText("1234");
        a.onNoDoubleClick(a.findViewById(R.id.loginBtn));
        TestServer.waitFor(a::isFinishing);
        // A successful login finishes with RESULT_OK, stores user_id and the token secret through
        // SpUtils, and sets the token pair in Constants.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("1", SpUtils.getInstance().getString("user_id", ""));
        assertEquals("secret1", SpUtils.getInstance().getString("oauthTokenSecret", ""));
        assertEquals("token1", Constants.oauthToken);
        assertEquals("secret1", Constants.oauthTokenSecret);
    }

    @Test
    public void weChatIsMissingAndThePhoneLoginResultIsPassedBack() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // wxLoginBtn only shows a toast here, because no client app is installed in the test
        // environment.
        a.findViewById(R.id.wxLoginBtn).performClick();
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());

        a.onNoDoubleClick(a.findViewById(R.id.phoneLoginBtn));
        Intent code = next(a);
        assertEquals(CodeLoginActivity.class.getName(), code.getComponent().getClassName());
        // Passing RESULT_OK back from the code login must finish this page with the same result,
        // which carries the sign-in up the chain.
        shadowOf(a).receiveResult(code, Activity.RESULT_OK, null);
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    @Test
    public void oneTapPageButtonsOpenTheOtherLoginsAndASignInClosesIt() {
        OnekeyLoginActivity a = Robolectric.buildActivity(OnekeyLoginActivity.class).setup().get();
        // wxLogin opens LoginActivity, while codeLogin and tv_switch both open CodeLoginActivity.
        a.findViewById(R.id.wxLogin).performClick();
        assertEquals(LoginActivity.class.getName(), next(a).getComponent().getClassName());
        a.findViewById(R.id.codeLogin).performClick();
        assertEquals(CodeLoginActivity.class.getName(), next(a).getComponent().getClassName());
        a.findViewById(R.id.tv_switch).performClick();
        Intent code = next(a);
        assertEquals(CodeLoginActivity.class.getName(), code.getComponent().getClassName());
        // A cancelled result keeps the page open; only RESULT_OK from the code login closes it.
        shadowOf(a).receiveResult(code, Activity.RESULT_CANCELED, null);
        assertFalse(a.isFinishing());
        shadowOf(a).receiveResult(code, Activity.RESULT_OK, null);
        assertTrue(a.isFinishing());

        OnekeyLoginActivity b = Robolectric.buildActivity(OnekeyLoginActivity.class).setup().get();
        // A fresh page is used so that the back button is checked apart from the results above.
        b.findViewById(R.id.backIv).performClick();
        assertTrue(b.isFinishing());
    }
}
