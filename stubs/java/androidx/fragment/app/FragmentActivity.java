// Stand-in for androidx FragmentActivity: hosts fragments, forwards resume/pause/destroy and routes fragment results.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

/**
 * This stub extends android.app.Activity directly, while the androidx class extends
 * ComponentActivity, so lifecycle-owner and result-registry APIs are absent here.
 */
public class FragmentActivity extends Activity {
    private final FragmentManager fragmentManager = new FragmentManager(this, null);
    // 请求码 -> 发起 startActivityForResult 的 Fragment
    private final Map<Integer, Fragment> resultFragments = new HashMap<>();

    public FragmentManager getSupportFragmentManager() {
        return fragmentManager;
    }

    void startActivityFromFragment(Fragment fragment, Intent intent, int requestCode) {
        resultFragments.put(requestCode, fragment);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment f = resultFragments.remove(requestCode);
        if (f != null) {
            f.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        fragmentManager.dispatchResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        fragmentManager.dispatchPause();
    }

    @Override
    protected void onDestroy() {
        fragmentManager.dispatchDestroy();
        super.onDestroy();
    }
}
