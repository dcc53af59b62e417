/*
 * Collects feedback tied to a server-defined category. initData fetches the categories, stores
 * them in cates and builds one radio button per entry in the same order, so a button's position in
 * the group doubles as its index into cates. Submitting looks up that position and posts the
 * category id with the trimmed text. The screen closes once the server accepts the feedback.
 */
package com.calrelia.mall.ui.activity.self;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.google.gson.reflect.TypeToken;
import com.calrelia.mall.R;
import com.calrelia.mall.bean.FeedbackCateBean;
import com.calrelia.mall.common.Constants;
import com.calrelia.mall.ui.base.BaseActivity;
import com.calrelia.mall.utils.AppUtils;
import com.calrelia.mall.utils.GsonUtil;
import com.calrelia.mall.utils.http.HttpSender;
import com.calrelia.mall.utils.http.MyOnHttpResListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 意见反馈：类型来自 /Personal/feedbackCate（默认选第一个），提交把类型 id 和内容发到
 * /Personal/feedback；内容为空只提示，不发送。
 */
public class FeedbackActivity extends BaseActivity {

    private RadioGroup cateGroup;
    private EditText contentEt;
    /**
     * Filled from the category response; its order must match the order of the radio buttons.
     */
    private ArrayList<FeedbackCateBean> cates = new ArrayList<>();

    @Override
    public int initLayout() {
        return R.layout.activity_feedback;
    }

    @Override
    public String getPageName() {
        return "意见反馈";
    }

    @Override
    protected void initView() {
        setTitle("意见反馈");
        cateGroup = findViewById(R.id.cateGroup);
        contentEt = findViewById(R.id.contentEt);
        findViewById(R.id.submitTv).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        HttpSender sender = new HttpSender("/Personal/feedbackCate", "反馈类型", new HashMap<String, String>(), new MyOnHttpResListener() {
            @Override
            public void onComplete(String url, int code, String msg, String data) {
                if (code == Constants.SUCCESS_CODE) {
                    ArrayList<FeedbackCateBean> list = GsonUtil.getInstance()
                            .json2List(data, new TypeToken<List<FeedbackCateBean>>(){}.getType());
                    cates.addAll(list);
                    for (FeedbackCateBean cate : cates) {
                        RadioButton rb = new RadioButton(FeedbackActivity.this);
                        // A generated id gives each button a unique id, which the RadioGroup needs
                        // to track the checked button and which getCheckedRadioButtonId returns on
                        // submit.
                        rb.setId(View.generateViewId());
                        rb.setText(cate.getName());
                        cateGroup.addView(rb);
                    }
                    // Guarded so an empty category list leaves nothing checked instead of failing
                    // on getChildAt(0).
                    if (cates.size() > 0) {
                        ((RadioButton) cateGroup.getChildAt(0)).setChecked(true);
                    }
                } else {
                    AppUtils.showToast(msg);
                }
            }

            @Override
            public void onError(String msg) {
            }
        }, false);
        sender.setContext(this);
        sender.sendPost();
    }

    @Override
    public void onNoDoubleClick(View v) {
        if (v.getId() == R.id.submitTv) {
            String content = contentEt.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                AppUtils.showToast("请输入反馈内容");
                return;
            }
            // With nothing checked the id is -1, findViewById finds no view and indexOfChild
            // returns -1. With three categories and the second one checked, index is 1 and
            // cates.get(1) supplies cate_id.
            int index = cateGroup.indexOfChild(cateGroup.findViewById(cateGroup.getCheckedRadioButtonId()));
            HashMap<String, String> map = new HashMap<>();
            // A negative index sends an empty cate_id rather than leaving the field out.
            map.put("cate_id", index < 0 ? "" : cates.get(index).getId());
            map.put("content", content);
            HttpSender sender = new HttpSender("/Personal/feedback", "意见反馈", map, new MyOnHttpResListener() {
                @Override
                public void onComplete(String url, int code, String msg, String data) {
                    // The server message is shown whatever the code; only success closes the
                    // screen.
                    AppUtils.showToast(msg);
                    if (code == Constants.SUCCESS_CODE) {
                        finish();
                    }
                }

                @Override
                public void onError(String msg) {
                }
            }, false);
            sender.setContext(this);
            sender.sendPost();
        }
        // Every click, including submit, is also passed on to the base class handler.
        super.onNoDoubleClick(v);
    }
}
