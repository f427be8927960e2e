/*
 * Callable whose result depends on kind. Kind 0 returns the integration SDK version, and any other
 * value returns the owner's fetch() result.
 */
package app.mediation;

import com.qq.e.comm.managers.status.SDKStatus;

import java.util.concurrent.Callable;

public final class SdkInfoCallable implements Callable {
    public final int kind;
    public final Object owner;

    public SdkInfoCallable(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0: 
                // For kind 0 the owner must be a GdtSdkAdapter; getClass makes a null owner throw
                // NullPointerException.
                GdtSdkAdapter gdtAdapter = (GdtSdkAdapter) this.owner;
                gdtAdapter.getClass();
                return SDKStatus.getIntegrationSDKVersion();
        }
        // Every non-zero kind, such as 1, falls through to here and needs the owner to be an
        // AdFetcher, or the cast throws ClassCastException.
        AdFetcher adFetcher = (AdFetcher) this.owner;
        return adFetcher.fetch();
    }
}
