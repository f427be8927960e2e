// Stands in for the GDT (Tencent Youlianghui) ad SDK, which is not served: video options (defaults only).
package com.qq.e.ads.cfg;

public class VideoOption {
    public static class Builder {
        public VideoOption build() {
            return new VideoOption();
        }
    }
}
