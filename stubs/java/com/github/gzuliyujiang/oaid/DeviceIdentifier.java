// Stand-in for DeviceIdentifier (com.github.gzuliyujiang.oaid): registration; no vendor service here.
package com.github.gzuliyujiang.oaid;

import android.app.Application;

public class DeviceIdentifier {

    public static void register(Application application) {
    }
}
