/*
 * Drives SplashActivity under Robolectric to check its privacy consent dialog and what follows it.
 * Accepting must save consent and open MainActivity only after the permission answer arrives, even
 * a denial, and a second launch must show no dialog. Cancelling must finish the screen with
 * nothing saved. With consent preset and meta-data holding no channel entry, Constants.CHANNEL
 * must keep its value.
 */
package com.calrelia.mall.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.calrelia.mall.R;
import com.calrelia.mall.TestServer;
import com.calrelia.mall.common.Constants;
import com.calrelia.mall.ui.activity.MainActivity;
import com.calrelia.mall.ui.activity.SplashActivity;
import com.calrelia.mall.ui.activity.WebViewActivity;
import com.calrelia.mall.utils.SpUtils;
import com.calrelia.mall.utils.http.HttpUrl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void agreeingSavesConsentAndOpensMainOnlyAfterThePermissionAnswer() {
        // setup() runs the activity through create, start and resume, by which point the consent
        // dialog is already the latest dialog shown.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        Spanned text = (Spanned) ((TextView) dialog.findViewById(R.id.contentTv)).getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        // Spans come back in text order, and clicking the second, with a null view, must open
        // WebViewActivity with HttpUrl.yhxy as its url extra.
        links[1].onClick(null);
        Intent web = shadowOf(splash).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(HttpUrl.yhxy, web.getStringExtra("url"));

        dialog.findViewById(R.id.okTv).performClick();
        // "0" is only the lookup default, so reading "1" proves the OK click wrote the key.
        assertEquals("1", SpUtils.getInstance().getString("PrivacyAgreement", "0"));
        ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        shadowOf(splash).getNextStartedActivity(); // 权限申请
        // Nothing else has been started at this point, so MainActivity waits for the permission
        // answer.
        assertNull(shadowOf(splash).peekNextStartedActivity());
        // The result is fed in by hand as a denial, and the splash must still go on to
        // MainActivity.
        splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        TestServer.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        // 再次启动不再弹框，直接进首页
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The shown-dialog list covers the whole test, so a size of one means the second launch
        // added none.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        TestServer.waitFor(() -> shadowOf(again).peekNextStartedActivity() != null);
    }

    @Test
    public void cancellingClosesTheSplashWithoutConsent() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.cancelTv).performClick();
        // Cancelling finishes the splash, and the flag reads back as the default, so nothing was
        // saved.
        assertTrue(splash.isFinishing());
        assertEquals("0", SpUtils.getInstance().getString("PrivacyAgreement", "0"));
    }

    @Test
    public void metaDataWithoutAChannelKeepsTheDefaultChannel() {
        String app = RuntimeEnvironment.getApplication().getPackageName();
        Bundle metaData = new Bundle();
        metaData.putString("OTHER_SDK_KEY", "x");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(app).applicationInfo.metaData = metaData;
        SpUtils.getInstance().save("PrivacyAgreement", "1");
        // Both flags are stored first, so the splash goes on to MainActivity with no dialog click
        // or permission answer from the test.
        SpUtils.getInstance().save("quanxian", true);
        Constants.CHANNEL = "1";
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals("1", Constants.CHANNEL);
        TestServer.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
