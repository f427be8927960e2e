// Stands in for the GDT (Tencent Youlianghui) ad SDK, which is not served: its version.
package com.qq.e.comm.managers.status;

public class SDKStatus {
    public static String getIntegrationSDKVersion() {
        return "stand-in";
    }
}
