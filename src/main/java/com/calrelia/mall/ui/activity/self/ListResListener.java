/*
 * Lets a list screen hand its own ArrayList to the request. The rows its adapter already holds are
 * replaced in place, so onList() only needs to refresh the views.
 */
package com.calrelia.mall.ui.activity.self;

import android.view.View;

import com.calrelia.mall.common.Constants;
import com.calrelia.mall.utils.AppUtils;
import com.calrelia.mall.utils.GsonUtil;
import com.calrelia.mall.utils.http.MyOnHttpResListener;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * 答复是一个整页列表时用：code 200 时把它换进 beans，列表为空就显示空页面，然后 onList()
 * 刷新界面；其他 code 只提示 msg。listType 是 List<某个 bean> 的 TypeToken 类型。
 */
public abstract class ListResListener<T> implements MyOnHttpResListener {

    private ArrayList<T> beans;
    private Type listType;
    private View noData;

    public ListResListener(ArrayList<T> beans, Type listType, View noData) {
        this.beans = beans;
        this.listType = listType;
        this.noData = noData;
    }

    @Override
    public void onComplete(String path, int code, String msg, String data) {
        if (code == Constants.SUCCESS_CODE) {
            ArrayList<T> list = GsonUtil.getInstance().json2List(data, listType);
            // Cleared and refilled instead of reassigned, because the caller's adapter keeps a
            // reference to this exact list.
            beans.clear();
            beans.addAll(list);
            noData.setVisibility(beans.size() == 0 ? View.VISIBLE : View.GONE);
            onList();
        } else {
            AppUtils.showToast(msg);
        }
    }

    /**
     * Transport errors are ignored, leaving the current list and the empty view unchanged.
     */
    @Override
    public void onError(String msg) {
    }

    protected abstract void onList();
}
