// Stand-in for the Tencent open SDK (com.tencent.tauth): the privacy-permission switch; nothing else here.
package com.tencent.tauth;

public class Tencent {

    public static void setIsPermissionGranted(boolean granted) {
    }
}
