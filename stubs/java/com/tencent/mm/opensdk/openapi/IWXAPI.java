// Stand-in for WeChat's SDK (com.tencent.mm.opensdk): the app handle; WeChat is never installed here.
package com.tencent.mm.opensdk.openapi;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean isWXAppInstalled();
}
