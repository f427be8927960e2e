// Stands in for the GDT (Tencent Youlianghui) ad SDK, which is not served: the data of a self-rendered native ad.
package com.qq.e.ads.nativ;

import java.util.List;

public interface NativeUnifiedADData {
    String getTitle();

    String getDesc();

    String getCTAText();

    String getIconUrl();

    String getImgUrl();

    int getPictureWidth();

    int getPictureHeight();

    List<String> getImgList();

    int getAppScore();

    boolean isAppAd();

    int getECPM();

    String getECPMLevel();

    int getAdPatternType();

    NativeUnifiedADAppMiitInfo getAppMiitInfo();
}
