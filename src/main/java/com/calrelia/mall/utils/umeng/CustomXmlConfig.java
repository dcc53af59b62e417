/*
 * Customises the Umeng verify SDK's one-tap phone-number login page. It swaps in a full-screen
 * layout with its own buttons, then sets the page's text, colours, logo, privacy links and
 * orientation. configAuthPage does all the work on mAuthHelper and mActivity, which are not
 * declared here and so come from BaseUIConfig. This class keeps its own copy of the activity only
 * for the back button. Alternative login buttons hand control to the app's login screens through
 * startActivityForResult with request code 1003, so the calling activity must handle that code.
 */
package com.calrelia.mall.utils.umeng;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.view.View;

import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.view.UMAbstractPnsViewDelegate;
import com.umeng.umverify.view.UMAuthRegisterXmlConfig;
import com.umeng.umverify.view.UMAuthUIConfig;
import com.calrelia.mall.R;
import com.calrelia.mall.ui.activity.login.CodeLoginActivity;
import com.calrelia.mall.ui.activity.login.LoginActivity;

public class CustomXmlConfig extends BaseUIConfig{

    /**
     * Set from the same constructor argument passed to the base class; only the back button uses
     * it, to finish that activity.
     */
    Activity activity;
    //需传入mAuthHelper对象和当期的Activity对象
    public CustomXmlConfig(Activity activity, UMVerifyHelper mAuthHelper) {
        super(activity, mAuthHelper);
        this.activity = activity;
    }

    @Override
    public void configAuthPage() {
        // Clears XML and view registrations left on the shared helper by an earlier call or
        // another config, so this layout is not added on top of them.
        mAuthHelper.removeAuthRegisterXmlConfig();
        mAuthHelper.removeAuthRegisterViewConfig();
        // On API 26 only, the page takes the orientation of the activity beneath it; on every
        // other level it is locked to portrait, either way up by sensor. setScreenOrientation
        // applies the value at the end.
        int sreenOrientation = Build.VERSION.SDK_INT == Build.VERSION_CODES.O ?
                ActivityInfo.SCREEN_ORIENTATION_BEHIND : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        mAuthHelper.addAuthRegisterXmlConfig(new UMAuthRegisterXmlConfig.Builder()
                .setLayout(R.layout.custom_full_port, new UMAbstractPnsViewDelegate(){
                    @Override
                    public void onViewCreated(View view) {
                        //自定义控件可通过addAuthRegisterXmlConfig获取view对象，自定义view的事件回调和view事件。
                        View skipBtn = findViewById(R.id.tv_switch);//跳转到验证码登录页
                        skipBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(mActivity, CodeLoginActivity.class);
                                // All three alternative buttons use request code 1003, so the
                                // result handler cannot tell from the code alone which button was
                                // pressed.
                                mActivity.startActivityForResult(intent,1003);
                            }
                        });

                        View wxLogin = findViewById(R.id.wxLogin);//微信登录跳转至登录页
                        wxLogin.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The only button that opens LoginActivity; the other two both
                                // open CodeLoginActivity.
                                Intent intent = new Intent(mActivity, LoginActivity.class);
                                mActivity.startActivityForResult(intent,1003);
                            }
                        });

                        View codeLogin = findViewById(R.id.codeLogin);//其他方式登录
                        codeLogin.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(mActivity, CodeLoginActivity.class);
                                mActivity.startActivityForResult(intent,1003);
                            }
                        });

                        View backIv = findViewById(R.id.backIv);
                        backIv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Finishes the activity passed to the constructor, not the SDK's
                                // auth page directly.
                                activity.finish();
                            }
                        });
                    }
                })
                .build());

        mAuthHelper.setAuthUIConfig(new UMAuthUIConfig.Builder()
                .setPrivacyBefore("您已阅读并同意")//协议勾选框前的文字
                .setAppPrivacyOne("《隐私政策》","https://api.mall-h5.example/api_v1/h5/yinsi")
                .setAppPrivacyTwo("《买家须知》","https://api.mall-h5.example/api_v1/h5/buyers")
                .setAppPrivacyColor(Color.GRAY,Color.parseColor("#FFCF0B"))//隐私条款文字颜色
                .setNavHidden(true)//隐藏导航栏
                .setLogoHidden(false)//隐藏logo
                .setLogoHeight(90)//logo高
                .setLogoWidth(90)//logo宽
                .setLogoImgDrawable(mActivity.getDrawable(R.mipmap.logologin))
                .setLogoOffsetY(90)//相对于屏幕顶部偏移
                .setSloganHidden(true)//是否隐藏这个文本
                .setSwitchAccHidden(true)//隐藏其他方式登录
                .setPrivacyState(false)
                .setCheckboxHidden(false)
                .setUncheckedImgDrawable(mActivity.getResources().getDrawable(R.mipmap.nochoice))
                .setCheckedImgDrawable(mActivity.getResources().getDrawable(R.mipmap.choice))

                .setLightColor(true)//状态栏是否为亮色 true黑色，false白色
                .setStatusBarColor(Color.TRANSPARENT)//设置状态栏颜色（Activity全屏显示，布局在状态栏之下
                .setStatusBarUIFlag(View.SYSTEM_UI_FLAG_IMMERSIVE)
                .setWebNavTextSizeDp(20)
                .setNumberSizeDp(20)//设置手机号码字体大小
                .setNumberColor(Color.BLACK)//设置手机号码字体颜色
                .setAuthPageActIn("in_activity","out_activity")
                .setAuthPageActOut("in_activity","out_activity")
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setWebNavTextColor(mActivity.getResources().getColor(R.color.text_color_333))
                .setWebNavColor(mActivity.getResources().getColor(R.color.white))
                .setWebNavReturnImgDrawable(mActivity.getResources().getDrawable(R.mipmap.icon_left))
                .setLogBtnHeight(50)
                .setLogBtnText("本机号码一键登录/注册")
                .setLogBtnToastHidden(false)//与checkbox选择框有关系。
                .setLogBtnTextColor(mActivity.getResources().getColor(R.color.black))
                .setLogBtnBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.bg_yellowbtn_120))
                .setScreenOrientation(sreenOrientation)
                .create());
    }
}
