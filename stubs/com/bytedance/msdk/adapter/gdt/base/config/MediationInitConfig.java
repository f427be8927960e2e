// Stands in for the base classes of GroMore's GDT adapter (com.bytedance.msdk.adapter.gdt), not served:
// what the host passes to start the network.
package com.bytedance.msdk.adapter.gdt.base.config;

import android.content.Context;

public class MediationInitConfig {
    private final Context context;
    private final String appId;

    public MediationInitConfig(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    public Context getContext() {
        return context;
    }

    public String getAppId() {
        return appId;
    }
}
