package app.mediation;

import android.content.Context;

import com.qq.e.ads.LiteAbstractAD;

/**
 * A full-screen ad that initialize makes for a context.
 */
public abstract class LiteAdBridge {
    public LiteAbstractAD liteAd;

    public abstract void initialize(Context context);
}
