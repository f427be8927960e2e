// Stands in for the GDT (Tencent Youlianghui) ad SDK, which is not served: the base of its full-screen ads; a loaded ad is valid, and a bidding notice goes to the log.
package com.qq.e.ads;

import android.util.Log;

public class LiteAbstractAD {
    public boolean isValid() {
        return true;
    }

    public void sendWinNotification(int price) {
        Log.i("GDT", "win price=" + price);
    }

    public void sendLossNotification(int price, int reason, String adnId) {
        Log.i("GDT", "loss reason=" + reason);
    }
}
