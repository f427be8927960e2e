// Stands in for the GDT (Tencent Youlianghui) ad SDK, which is not served: the interface of a loaded ad that takes bidding notices.
package com.qq.e.comm.pi;

public interface LADI {
    boolean isValid();

    void sendWinNotification(int price);

    void sendLossNotification(int price, int reason, String adnId);
}
