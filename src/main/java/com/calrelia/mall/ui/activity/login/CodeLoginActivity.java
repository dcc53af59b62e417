/*
 * Signs in with a phone number and an SMS code. Both buttons go through one click handler, which
 * first requires a phone number. send() then posts either the code request or the login request,
 * and its listener branches on which path was used. A successful login parses LoginBean and writes
 * the user id and both OAuth values to SpUtils and to the Constants fields before closing.
 */
package com.calrelia.mall.ui.activity.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.calrelia.mall.R;
import com.calrelia.mall.bean.LoginBean;
import com.calrelia.mall.common.Constants;
import com.calrelia.mall.ui.base.BaseActivity;
import com.calrelia.mall.utils.AppUtils;
import com.calrelia.mall.utils.GsonUtil;
import com.calrelia.mall.utils.SpUtils;
import com.calrelia.mall.utils.http.HttpSender;
import com.calrelia.mall.utils.http.HttpUrl;
import com.calrelia.mall.utils.http.MyOnHttpResListener;

import java.util.HashMap;

/**
 * Phone and verification-code login. A sign-in stores the session in SpUtils and Constants and
 * returns RESULT_OK.
 */
public class CodeLoginActivity extends BaseActivity {

    private EditText phoneEt;
    private EditText codeEt;

    @Override
    public int initLayout() {
        return R.layout.activity_code_login;
    }

    @Override
    protected void initView() {
        setTitle("手机号登录");
        phoneEt = findViewById(R.id.phoneEt);
        codeEt = findViewById(R.id.codeEt);
        findViewById(R.id.getCodeTv).setOnClickListener(this);
        findViewById(R.id.loginBtn).setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onNoDoubleClick(View v) {
        // Checked before either action, so an empty phone blocks both getting a code and logging
        // in.
        String phone = phoneEt.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            AppUtils.showToast("请输入手机号");
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        if (v.getId() == R.id.getCodeTv) {
            send(HttpUrl.getCode, "获取验证码", map);
        } else if (v.getId() == R.id.loginBtn) {
            // The code is sent as typed, even when empty; only the phone is validated on this
            // side.
            map.put("code", codeEt.getText().toString().trim());
            send(HttpUrl.codeLogin, "验证码登录", map);
        }
    }

    private void send(String path, String name, HashMap<String, Object> map) {
        HttpSender httpSender = new HttpSender(path, name, map, new MyOnHttpResListener() {
            @Override
            public void onComplete(String url, int code, String msg, String response) {
                if (code != Constants.SUCCESS_CODE) {
                    AppUtils.showToast(msg);
                } else if (path.equals(HttpUrl.getCode)) {
                    AppUtils.showToast("验证码已发送");
                } else {
                    LoginBean bean = GsonUtil.getInstance().json2Bean(response, LoginBean.class);
                    // Written both to SpUtils and to the Constants fields, so readers of either
                    // source see the same session.
                    SpUtils.getInstance().save("user_id", bean.getUser_id());
                    SpUtils.getInstance().save("oauthToken", bean.getOauthToken());
                    SpUtils.getInstance().save("oauthTokenSecret", bean.getOauthTokenSecret());
                    Constants.user_id = bean.getUser_id();
                    Constants.oauthToken = bean.getOauthToken();
                    Constants.oauthTokenSecret = bean.getOauthTokenSecret();
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onError(String msg) {
                // Transport failures are reported with their message as well.
                AppUtils.showToast(msg);
            }
        }, false);
        httpSender.setContext(this);
        httpSender.sendPost();
    }

    @Override
    public String getPageName() {
        return "验证码登录";
    }
}
