// Stands in for the GDT (Tencent Youlianghui) ad SDK, which is not served: an express ad view; render puts a plain view in it.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Collections;
import java.util.Map;

public class NativeExpressADView extends FrameLayout {
    public NativeExpressADView(Context context) {
        super(context);
    }

    public void render() {
        TextView text = new TextView(getContext());
        text.setText("AD");
        addView(text);
    }

    public void destroy() {
        removeAllViews();
    }

    public int getECPM() {
        return -1;
    }

    public void setBidECPM(int price) {
    }

    public Map<String, Object> getExtraInfo() {
        return Collections.singletonMap("request_id", (Object) String.valueOf(hashCode()));
    }

    public void sendWinNotification(int price) {
        Log.i("GDT", "win price=" + price);
    }

    public void sendLossNotification(int price, int reason, String adnId) {
        Log.i("GDT", "loss reason=" + reason);
    }
}
