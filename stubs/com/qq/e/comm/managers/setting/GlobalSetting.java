// Stands in for the GDT (Tencent Youlianghui) ad SDK, which is not served: its process-wide settings (no ad server here reads them).
package com.qq.e.comm.managers.setting;

import java.util.Map;

public class GlobalSetting {
    public static void setExtraUserData(Map<String, String> data) {
    }
}
