/*
 * Shows a page in a WebView: initView sets the title from the "title" extra, and initData loads
 * the "url" extra with JavaScript enabled.
 */
package com.calrelia.mall.ui.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calrelia.mall.R;
import com.calrelia.mall.ui.base.BaseActivity;

/**
 * 网页：标题取 "title"，加载 "url"
 */
public class WebViewActivity extends BaseActivity {

    @Override
    public int initLayout() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initView() {
        setTitle(getIntent().getStringExtra("title"));
    }

    @Override
    protected void initData() {
        WebView webView = findViewById(R.id.webView);
        // 页面内的链接留在本页打开
        webView.setWebViewClient(new WebViewClient());
        // JavaScript is switched on before loadUrl so that scripts can run on the very first page.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public String getPageName() {
        return "网页";
    }
}
