package ad.interstitial;

import com.qq.e.comm.util.AdError;

/**
 * A GDT load error as handed to the host.
 */
public final class AdErrorWrapper {
    public final int code;
    public final String message;

    public AdErrorWrapper(AdError error) {
        this.code = error != null ? error.getErrorCode() : -1;
        this.message = error != null ? error.getErrorMsg() : null;
    }
}
