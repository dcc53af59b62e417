/*
 * Loads the FAQ list into the shared two-line list, with each row showing a title and its content.
 */
package com.calrelia.mall.ui.activity.self;

import com.google.gson.reflect.TypeToken;
import com.calrelia.mall.bean.MessageBean;

import java.util.HashMap;
import java.util.List;

/**
 * 常见问题（/Personal/problem）：首页的投诉建议传 "type" 1，我的页面不传（发 ""）。
 * 问题和回答也是标题和内容，与消息共用 MessageBean。
 */
public class QuestionActivity extends SimpleListActivity<MessageBean> {

    @Override
    public String getPageName() {
        return "常见问题";
    }

    @Override
    protected void initData() {
        HashMap<String, String> map = new HashMap<>();
        // When a "type" extra is present it is sent as text, so 1 becomes "1". When it is absent,
        // "" is sent. The default 0 is used only if the extra holds no int.
        map.put("type", getIntent().hasExtra("type") ? getIntent().getIntExtra("type", 0) + "" : "");
        getListData("/Personal/problem", map, new TypeToken<List<MessageBean>>(){}.getType());
    }

    @Override
    protected String[] getTexts(MessageBean bean) {
        return new String[]{bean.getTitle(), bean.getContent()};
    }
}
