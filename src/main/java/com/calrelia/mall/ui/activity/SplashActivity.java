/*
 * Start-up screen that holds back all SDK initialisation until a privacy consent has been stored,
 * and then opens MainActivity. initData reads the "PrivacyAgreement" preference: unless it is "1",
 * a dialog appears whose confirm stores "1" and continues and whose cancel closes this screen;
 * otherwise it continues at once. JumpToOtherAc then initialises the push, analytics, crash and
 * device-id libraries, fills shared values in Constants, and asks for phone-state permission on
 * the first run only. It finally calls toMain, which waits 500 ms on a background thread before
 * launching MainActivity.
 */
package com.calrelia.mall.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;

import androidx.annotation.NonNull;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;

import com.github.gzuliyujiang.oaid.DeviceID;
import com.github.gzuliyujiang.oaid.DeviceIdentifier;
import com.github.gzuliyujiang.oaid.IGetter;
import com.gyf.barlibrary.ImmersionBar;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.tauth.Tencent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.calrelia.mall.R;
import com.calrelia.mall.common.Constants;
import com.calrelia.mall.ui.base.BaseActivity;
import com.calrelia.mall.ui.view.dialog.PrivacyAgreementDialog;
import com.calrelia.mall.utils.AppUtils;
import com.calrelia.mall.utils.SpUtils;

public class SplashActivity extends BaseActivity {

    @Override
    public int initLayout() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

        // These shared flags are reset to true on every launch, whatever a previous session left
        // in them.
        Constants.isShowAct = true;
        Constants.isUpdate = true;
        AppUtils.showLog("onResume1111="+Constants.isShowAct+"====="+Constants.isShowYhq);
        // Any stored value other than "1", including the default "0" on first run, shows the
        // dialog, so consent is asked for until it has been confirmed once.
        if(!SpUtils.getInstance().getString("PrivacyAgreement","0").equals("1")){
            PrivacyAgreementDialog ad = new PrivacyAgreementDialog(this, "隐私政策",
                    "欢迎您使用多喜盒子App！我们将通过《隐私政策》和《用户协议》帮助您了解我们收集、使用、存储和共享个人信息的情况，特别是我们所采集的个人信息类型与用途的对应关系。此外，您还能了解到您所享有的相关权力及实现途径。\n" +
                            "\n如您同意，请点击下方按钮开始接受我们的服务。",
                    "取消", "同意",
                    new PrivacyAgreementDialog.OperationIF() {
                        @Override
                        public void comfirm() {
                            // Saved before continuing so the next launch skips the dialog; nothing
                            // is saved on cancel, so the dialog returns next time.
                            SpUtils.getInstance().save("PrivacyAgreement","1");
                            JumpToOtherAc();
                        }

                        @Override
                        public void cancal() {
                            // Closes the splash without initialising any SDK or opening
                            // MainActivity.
                            finish();
                        }
                    });
            ad.show();
        }else{
            JumpToOtherAc();
        }
    }

    @Override
    protected void setStatusBar() {
        // Content draws behind a transparent status bar with dark icons, because fitsSystemWindows
        // is off.
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(true)
                .init();
    }

    /**
     * 隐私说明弹框同意后跳转
     */
    private void JumpToOtherAc() {
        // This method is only reached after consent, so every SDK call below runs only once the
        // user has agreed; collection auth is granted before JPush is initialised.
        JCollectionAuth.setAuth(this, true);//是否上报
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);  // 初始化
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL);
        DeviceIdentifier.register(getApplication());
        Tencent.setIsPermissionGranted(true);
        UMConfigure.init(this, Constants.UmAppKey
                , "xcc"
                , UMConfigure.DEVICE_TYPE_PHONE, "null");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);//页面自动统计 非友盟规定的 activity
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);//Bugly异常处理
        Constants.USER_AGENT = getUserAgent(getApplicationContext());
        getChannal();
        // A cached OAID is used when present, and only an empty cache starts the asynchronous
        // lookup, whose result is stored for later launches. An error stores nothing, so the next
        // launch tries again; the callback may finish after toMain has already run.
        Constants.oaid = SpUtils.getInstance().getString("oaid", "");
        if (TextUtils.isEmpty(Constants.oaid)) {
            if (DeviceID.supportedOAID(this)) {
                DeviceID.getOAID(this, new IGetter() {
                    @Override
                    public void onOAIDGetComplete(@NonNull String result) {
                        Constants.oaid = result;
                        SpUtils.getInstance().save("oaid", result);
                    }

                    @Override
                    public void onOAIDGetError(@NonNull Exception error) {

                    }
                });
            }
        }
        // The flag is saved before the request, so the prompt appears on the first run only,
        // whatever the user answers. Both branches reach toMain with the same 500 ms delay.
        if (!SpUtils.getInstance().getBoolean("quanxian", false)) {
            SpUtils.getInstance().save("quanxian", true);
            verifyStoragePermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, new PermissionResultIF() {
                @Override
                public void permissionResult(boolean quanxian) {
                    AppUtils.showLog("权限1：" + quanxian);
                    toMain(500);
                }
            });
        } else {
            toMain(500);
        }
    }

    /**
     * The delay runs on a new thread so the UI thread is not blocked. If the sleep throws, the
     * catch only prints the trace and MainActivity is not started.
     */
    private void toMain(final long time) {
        new Thread() {
            public void run() {
                try {
                    sleep(time);
                    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                    startActivity(intent);
                    // Finishing removes the splash, so back navigation from MainActivity does not
                    // return here.
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Reads CHANNEL from this app's manifest meta-data; toString also accepts non-String values
     * such as an integer. A missing package or meta-data block is only logged and leaves
     * Constants.CHANNEL as it was.
     */
    private void getChannal() {
        PackageManager packageManager = getPackageManager();//PackageManager对象
        ApplicationInfo applicationInfo;
        try {
            applicationInfo = packageManager.getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = applicationInfo.metaData;
            if (metaData != null) {
                // A non-empty value replaces the default "1"; missing meta-data or CHANNEL keeps it.
                String channel = metaData.get("CHANNEL") == null ? "" : metaData.get("CHANNEL").toString();
                if (!TextUtils.isEmpty(channel)) {
                    Constants.CHANNEL = channel;
                    AppUtils.showLog("aaa Constants.CHANNEL=" + Constants.CHANNEL);
                }

            } else {
                System.out.println("metaData is null.");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Prefers WebView's default agent. It falls back to the http.agent system property when
     * WebView throws or when the API level is below 17.
     */
    public static String getUserAgent(Context context) {
        String userAgent = "";
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                try {
                    userAgent = WebSettings.getDefaultUserAgent(context);
                } catch (Exception e) {
                    // WebView not available: fall back to the system agent
                    userAgent = System.getProperty("http.agent");
                }
            } else {
                userAgent = System.getProperty("http.agent");
            }
            StringBuffer sb = new StringBuffer();
            // If both sources give null, length() throws here and the outer catch returns that
            // null unchanged.
            for (int i = 0, length = userAgent.length(); i < length; i++) {
                char c = userAgent.charAt(i);
                if (c <= '\u001f' || c >= '\u007f') {
                    sb.append(String.format("\\u%04x", (int) c));
                } else {
                    sb.append(c);
                }
            }
            return sb.toString();
        } catch (Exception e) {
            return userAgent;
        }

    }

    @Override
    public String getPageName() {
        // A fixed name for this screen, returned in place of the base class method.
        return "启动页";
    }
}
