/*
 * Drives a cold start under Robolectric: the package manager's launch intent builds the first
 * activity, the consent dialog is clicked by button text, any requested permissions are answered
 * as granted, and the next app activity is built by hand. Between steps the main looper is idled
 * in real time so replies that worker threads post to it can land. The final screen's visible
 * texts are printed depth-first and its decor view is drawn into a PNG.
 */
package com.calrelia.mall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.calrelia.mall.utils.http.HttpUrl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as a first-time user would, with Robolectric as its host: the launcher activity,
 * the consent dialog, the permission prompt, then the screen it opens. Prints the texts shown and
 * saves a screenshot under target/. The backend address comes from -Dmall.host.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        // Without the property the host already set in HttpUrl is used.
        if (System.getProperty("mall.host") != null) {
            HttpUrl.host = System.getProperty("mall.host");
        }
        android.content.Context app = RuntimeEnvironment.getApplication();
        // The launch intent names the launcher activity's component, which start needs.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = start(intent);

        Dialog consent = ShadowDialog.getLatestDialog();
        if (consent != null && consent.isShowing()) {
            System.out.println("== dialog ==");
            print(consent.getWindow().getDecorView());
            // Clicks the first TextView in tree order whose text is exactly 同意; if none matches
            // the flow continues without a click.
            click(consent.getWindow().getDecorView(), "同意");
        }
        // Robolectric records the last permission request; null means the app asked for none.
        String[] asked = shadowOf(activity).getLastRequestedPermission() == null ? null
                : shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        if (asked != null) {
            shadowOf(activity.getApplication()).grantPermissions(asked);
            // A new int array is all zeros, which equals PackageManager.PERMISSION_GRANTED, so
            // every permission is reported as granted.
            int[] granted = new int[asked.length];
            activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode, asked, granted);
        }
        // the permission prompt is itself a started (system) activity: follow the app's own screen
        Intent next = null;
        // Polls for up to 5 s, idling each round; intents without a component are dropped and
        // polling continues.
        for (long end = System.currentTimeMillis() + 5000; next == null && System.currentTimeMillis() < end; ) {
            idle(100);
            next = shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() == null) {
                next = null;
            }
        }
        // If nothing arrives within 5 s the launcher activity itself is printed and captured.
        if (next != null) {
            activity = start(next);
        }
        // 4 s of idling gives network replies time to fill the screen before capture.
        idle(4000);
        System.out.println("== " + activity.getClass().getSimpleName() + " ==");
        View root = activity.getWindow().getDecorView();
        print(root);
        // Sized from the decor view's layout; the @Config qualifier gives 360x640 dp at xhdpi,
        // which is 720x1280 px.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // target must already exist, since FileOutputStream does not create directories.
        File out = new File("target/" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("screenshot: " + out.getAbsolutePath());
    }

    /**
     * Loads the activity class named in the intent's component and runs it through create, start
     * and resume with setup; an intent without a component cannot be used here.
     */
    private static Activity start(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Runs queued main-looper tasks every 20 ms of real time, so tasks posted from worker threads
     * in between are run too.
     */
    private static void idle(long millis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * A view that is not VISIBLE is skipped along with its whole subtree.
     */
    private static void print(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println(((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                print(((ViewGroup) v).getChildAt(i));
            }
        }
    }

    /**
     * Depth-first search for a TextView with exactly this text; performClick returns false when no
     * click listener ran, and then the search goes on.
     */
    private static boolean click(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v.performClick();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (click(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
