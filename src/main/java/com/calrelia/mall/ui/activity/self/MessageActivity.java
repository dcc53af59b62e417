/*
 * Supplies SimpleListActivity with the system-message request, made with no parameters, and the
 * two strings that each MessageBean row shows.
 */
package com.calrelia.mall.ui.activity.self;

import com.google.gson.reflect.TypeToken;
import com.calrelia.mall.bean.MessageBean;

import java.util.HashMap;
import java.util.List;

/**
 * 系统消息（/Personal/systemMessage）：每行标题和内容。
 */
public class MessageActivity extends SimpleListActivity<MessageBean> {

    @Override
    public String getPageName() {
        return "系统消息";
    }

    @Override
    protected void initData() {
        getListData("/Personal/systemMessage", new HashMap<String, String>(), new TypeToken<List<MessageBean>>(){}.getType());
    }

    @Override
    protected String[] getTexts(MessageBean bean) {
        // The title comes first and the content second in the returned pair.
        return new String[]{bean.getTitle(), bean.getContent()};
    }
}
