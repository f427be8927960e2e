/*
 * Callable that asks the GDT ad manager to show its open-or-install-app dialog and returns the int
 * it gives back.
 */
package app.mediation;

import com.qq.e.comm.managers.GDTAdSdk;

import java.util.concurrent.Callable;

public final class OpenOrInstallDialogCallable implements Callable {
    public final GdtSdkAdapter sdkAdapter;

    public OpenOrInstallDialogCallable(GdtSdkAdapter sdkAdapter) {
        this.sdkAdapter = sdkAdapter;
    }

    @Override
    public final Object call() {
        int n = 0;
        // Any Throwable is printed and swallowed, and the call then returns 0. The lambda passed
        // as the callback does nothing with the choice it receives.
        try {
            n = GDTAdSdk.getGDTAdManger().showOpenOrInstallAppDialog(which -> { });
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return n;
    }
}
