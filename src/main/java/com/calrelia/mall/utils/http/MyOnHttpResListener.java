package com.calrelia.mall.utils.http;

/**
 * 网络请求回调，都在主线程执行
 */
public interface MyOnHttpResListener {

    /**
     * 服务器有应答：code、msg 取自返回体，data 是返回体里 data 的 JSON 文本
     */
    void onComplete(String path, int code, String msg, String data);

    /**
     * 网络不通或返回体无法解析
     */
    void onError(String msg);
}
