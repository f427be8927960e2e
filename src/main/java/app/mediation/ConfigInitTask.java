/*
 * Runnable that defers initialising the adapter with a given mediation config, so the call happens
 * on whichever thread or executor runs this task.
 */
package app.mediation;

import com.bytedance.msdk.adapter.gdt.base.config.MediationInitConfig;

public final class ConfigInitTask implements Runnable {
    public final GdtSdkAdapter initializer;
    public final MediationInitConfig config;

    public ConfigInitTask(GdtSdkAdapter initializer, MediationInitConfig config) {
        this.initializer = initializer;
        this.config = config;
    }

    @Override
    public final void run() {
        this.initializer.initialize(this.config);
    }
}
