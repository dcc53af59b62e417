package com.calrelia.mall.ui.activity.login;

import android.content.Intent;

import com.umeng.umverify.UMVerifyHelper;
import com.calrelia.mall.R;
import com.calrelia.mall.ui.base.BaseActivity;
import com.calrelia.mall.utils.umeng.CustomXmlConfig;

/**
 * One-tap login: shows CustomXmlConfig's page, whose buttons lead to the other login screens
 * (request 1003). A sign-in coming back from them closes this screen too.
 */
public class OnekeyLoginActivity extends BaseActivity {

    @Override
    public int initLayout() {
        return R.layout.activity_onekey_login;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        UMVerifyHelper umVerifyHelper = UMVerifyHelper.getInstance(this);
        new CustomXmlConfig(this, umVerifyHelper).configAuthPage();
        umVerifyHelper.getLoginToken(this, 5000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1003 && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    public String getPageName() {
        return "一键登录";
    }
}
