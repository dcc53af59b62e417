// Stand-in for Umeng one-tap login's custom-layout registration: a layout and the delegate that wires it.
package com.umeng.umverify.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public class UMAuthRegisterXmlConfig {

    private int layoutId;
    private UMAbstractPnsViewDelegate delegate;

    /**
     * 加载自定义布局并交给 delegate。
     */
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(layoutId, null);
        delegate.rootView = view;
        delegate.onViewCreated(view);
        return view;
    }

    public static class Builder {
        private final UMAuthRegisterXmlConfig config = new UMAuthRegisterXmlConfig();

        public Builder setLayout(int layoutId, UMAbstractPnsViewDelegate delegate) {
            config.layoutId = layoutId;
            config.delegate = delegate;
            return this;
        }

        public UMAuthRegisterXmlConfig build() {
            return config;
        }
    }
}
