/*
 * Runs the settings screen: a push switch that stores its state under "ts" and registers or
 * removes the user's push alias, three rows that open web pages, and account cancellation.
 * Cancellation asks for confirmation in a dialog, posts to "/User/cancellation" and, on success,
 * goes through the same logout path as the logout row. Logout clears the saved credentials and the
 * static session fields in Constants, removes the push alias, returns result code 1 and finishes.
 */
package com.calrelia.mall.ui.activity.self;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.suke.widget.SwitchButton;
import com.calrelia.mall.R;
import com.calrelia.mall.common.BaseApplication;
import com.calrelia.mall.common.Constants;
import com.calrelia.mall.ui.activity.WebViewActivity;
import com.calrelia.mall.ui.base.BaseActivity;
import com.calrelia.mall.ui.view.dialog.DelTipDialog;
import com.calrelia.mall.utils.AppUtils;
import com.calrelia.mall.utils.SpUtils;
import com.calrelia.mall.utils.http.HttpSender;
import com.calrelia.mall.utils.http.MyOnHttpResListener;

import java.util.HashMap;
import java.util.Map;

public class SettingActivity extends BaseActivity {
    private SwitchButton iv_kaiguan;
    private TextView sizeTv;
    private TextView versionTv;

    @Override
    protected void initView() {
        setTitle("设置");
        sizeTv = findViewById(R.id.sizeTv);
        iv_kaiguan = findViewById(R.id.iv_kaiguan);
        versionTv = findViewById(R.id.versionTv);
        findViewById(R.id.layout1).setOnClickListener(this);
        findViewById(R.id.layout2).setOnClickListener(this);
        findViewById(R.id.layout3).setOnClickListener(this);
        findViewById(R.id.layout4).setOnClickListener(this);
        findViewById(R.id.layout5).setOnClickListener(this);
        findViewById(R.id.logout).setOnClickListener(this);
        findViewById(R.id.layout6).setOnClickListener(this);

        // The switch defaults to on when nothing has been saved yet; it is set before the listener
        // is attached, so restoring the stored state does not fire an alias call.
        boolean ts = SpUtils.getInstance().getBoolean("ts",true);
        iv_kaiguan.setChecked(ts);
        iv_kaiguan.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                AppUtils.showLog("user_" + Constants.user_id);
                if (isChecked){
                    // Each alias call takes a new value from Constants.sequence and then
                    // increments it; for user id 42 the alias set here is "user_42".
                    JPushInterface.setAlias(SettingActivity.this, Constants.sequence++, "user_" + Constants.user_id);
                }else {
                    JPushInterface.deleteAlias(BaseApplication.getInstance(), Constants.sequence++);
                }
                // The preference is saved as soon as the switch moves, without waiting for the
                // push alias call to finish.
                SpUtils.getInstance().save("ts",isChecked);
            }
        });

        try {
            sizeTv.setText("0M");

            // The version lookup runs inside the try, so a failure there is only printed and the
            // screen still opens.
            String version = AppUtils.getAppVersionName(this);
            versionTv.setText(version);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    public int initLayout() {
        return R.layout.activity_setting;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.logout){
            logoutAPP();
        }  else if (v.getId() == R.id.layout1) {
            Intent intent = new Intent(SettingActivity.this, WebViewActivity.class);
            intent.putExtra("title", "平台服务协议");
            intent.putExtra("url", "https://api.shop.example/api_v1/h5/platform");
            startActivity(intent);
        } else if (v.getId() == R.id.layout2) {
            Intent intent = new Intent(SettingActivity.this, WebViewActivity.class);
            intent.putExtra("title", "隐私协议");
            intent.putExtra("url", "https://api.shop.example/api_v1/h5/yinsi");
            startActivity(intent);
        } else if (v.getId() == R.id.layout3) {
            Intent intent = new Intent(SettingActivity.this, WebViewActivity.class);
            intent.putExtra("title", "买家须知");
            intent.putExtra("url", "https://api.shop.example/api_v1/h5/buyers");
            startActivity(intent);
        } else if (v.getId() == R.id.layout4) {
            // cache entry: no action
        } else if (v.getId()  ==  R.id.layout6) {
            // The cancellation request is sent with an empty parameter map.
            Map<String,String> baseMap = new HashMap<String, String>();
            new DelTipDialog(SettingActivity.this, "账户注销确认", "账号注销后，您在平台的所有收益也将一并失效，此操作不可恢复，请谨慎操作！",
                    "暂不注销", "确认注销", new DelTipDialog.OperationIF() {
                @Override
                public void comfirm() {
                    // The request is sent only when the user confirms in the dialog; choosing
                    // cancel does nothing.
                    HttpSender sender = new HttpSender("/User/cancellation", "账号注销", baseMap, new MyOnHttpResListener() {
                        @Override
                        public void onError(String msg) {

                        }

                        @Override
                        public void onComplete(String tag, int code, String msg, String data) {
                            // A success code logs out exactly as the logout row does; any other
                            // code shows the server message and leaves the user signed in.
                            if (code == Constants.SUCCESS_CODE) {
                                Log.d("注销成功=====", msg);
                                logoutAPP();
                            } else {
                                AppUtils.showToast(msg);
                            }
                        }
                    }, false);
                    sender.setContext(SettingActivity.this);
                    sender.sendPost();
                }
                @Override
                public void cancal() {

                }
            }).show();
        }
    }

    /**
     * Stored credentials are overwritten with empty strings while the in-memory copies are set to
     * null, so both the saved state and the current session lose the user.
     */
    private void logoutAPP() {
        SpUtils.getInstance().save("oauthToken","");
        SpUtils.getInstance().save("oauthTokenSecret","");
        SpUtils.getInstance().save("user_id","");

        // Removing the alias stops push messages for this user from reaching the device after
        // logout.
        JPushInterface.deleteAlias(BaseApplication.getInstance(), Constants.sequence++);

        Constants.user_id = null;
        Constants.oauthTokenSecret = null;
        Constants.oauthToken = null;
        Constants.selfMessageBean = null;

        // Result code 1 is returned to whichever activity opened this screen for a result, and the
        // screen then closes.
        setResult(1);
        finish();
    }

    @Override
    public String getPageName() {
        return "设置";
    }
}
