// Stands in for the GDT (Tencent Youlianghui) ad SDK, which is not served: a banner view; loadAD receives a plain banner at once.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.util.Log;
import android.widget.FrameLayout;

public class UnifiedBannerView extends FrameLayout {
    private final UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.listener = listener;
    }

    public void loadAD() {
        listener.onADReceive();
    }

    public boolean isValid() {
        return true;
    }

    public int getECPM() {
        return -1;
    }

    public String getECPMLevel() {
        return null;
    }

    public void sendWinNotification(int price) {
        Log.i("GDT", "win price=" + price);
    }

    public void sendLossNotification(int price, int reason, String adnId) {
        Log.i("GDT", "loss reason=" + reason);
    }
}
