// Stands in for the GDT (Tencent Youlianghui) ad SDK, which is not served: the listener of its open-or-install dialog.
package com.qq.e.ads.dfa;

public interface GDTAppDialogClickListener {
    void onButtonClick(int which);
}
