/*
 * Offers two ways to sign in and relays the phone login's result. The phone button opens
 * CodeLoginActivity for request 1003. onActivityResult forwards its RESULT_OK to this screen's own
 * caller and closes, so both screens leave together.
 */
package com.calrelia.mall.ui.activity.login;

import android.content.Intent;
import android.view.View;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.calrelia.mall.R;
import com.calrelia.mall.common.Constants;
import com.calrelia.mall.ui.base.BaseActivity;
import com.calrelia.mall.utils.AppUtils;

/**
 * Login choices: WeChat, or the phone-code login (request 1003), whose sign-in is passed back.
 */
public class LoginActivity extends BaseActivity {

    @Override
    public int initLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        setTitle("登录");
        findViewById(R.id.wxLoginBtn).setOnClickListener(this);
        findViewById(R.id.phoneLoginBtn).setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onNoDoubleClick(View v) {
        if (v.getId() == R.id.wxLoginBtn) {
            // The WeChat API is created and the app id registered on every tap; the only visible
            // outcome here is the toast when WeChat is missing.
            IWXAPI api = WXAPIFactory.createWXAPI(this, Constants.WX_APP_ID, false);
            api.registerApp(Constants.WX_APP_ID);
            if (!api.isWXAppInstalled()) {
                AppUtils.showToast("您还未安装微信客户端");
            }
        } else if (v.getId() == R.id.phoneLoginBtn) {
            startActivityForResult(new Intent(this, CodeLoginActivity.class), 1003);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request, or a cancelled login, leaves this screen open for another try.
        if (requestCode == 1003 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public String getPageName() {
        return "登录";
    }
}
