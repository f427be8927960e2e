/*
 * Reads the ad's extra request id only when called, as a Callable that AdThreadUtil.submit
 * accepts.
 */
package app.mediation;

import java.util.concurrent.Callable;

public final class RequestIdTask implements Callable<String> {
    public final GdtNativeAd ad;

    public RequestIdTask(GdtNativeAd ad) {
        this.ad = ad;
    }

    @Override
    public final String call() {
        return ad.getExtraRequestId();
    }
}
