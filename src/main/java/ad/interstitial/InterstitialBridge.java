/*
 * Drives a UnifiedInterstitialAD for a mediation layer that sends integer operation codes. The
 * codes arrive either as a ValueSet through call or as a SparseArray through applyFunction, and
 * both entry points dispatch the same codes to the same methods. Operation 40017 has to come first
 * because it creates the ad, and every setter and loadAd does nothing while ad is null. The inner
 * listener shares the outer fields. It answers the load callback with a lazily built
 * InterstitialHolder that wraps the ad, and forwards later display events to that holder's own
 * callback.
 */
package ad.interstitial;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.msdk.adapter.gdt.base.proto.BaseFunction;
import com.bytedance.msdk.adapter.gdt.base.proto.BridgeWrapper;
import com.bytedance.msdk.adapter.gdt.base.utils.MediationValueUtil;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.qq.e.comm.util.AdError;

import java.util.Map;
import java.util.function.Function;

import logging.GdtAdapterLog;
import app.mediation.AdThreadUtil;

public final class InterstitialBridge extends BaseFunction implements Bridge {
    /**
     * Built on the first onADReceive that finds a load callback, then reused on every later
     * receive; its ad field is assigned only when it is created.
     */
    public InterstitialHolder adData; // 缓存广告数据
    /**
     * Set by loadAd and used only for load outcomes (onADReceive and onNoAD), never for display
     * events.
     */
    public Function<SparseArray<Object>, Object> callback;
    public UnifiedInterstitialAD ad;
    /**
     * This one listener instance is passed to every ad that createAd builds, so all of them report
     * into the same outer fields.
     */
    public final InterstitialListener listener;

    public InterstitialBridge() {
        super();
        listener = new InterstitialListener();
    }

    @Override
    public final <T> T call(int i, ValueSet valueSet, Class<T> aClass) {
        // Values are read by key: 50000 for the adn id, 10000 for the context, 50010 for the
        // option map and 10004 for the load callback bridge; unknown codes fall through to return
        // null.
        if (i == 40017) {
            String adnId = valueSet.objectValue(50000, String.class);
            Context context = valueSet.objectValue(10000, Context.class);
            createAd(context, adnId);
        } else if (i == 40018) {
            setVideoOption(valueSet.objectValue(50010, Map.class));
        } else if (i == 40019) {
            setMaxVideoDuration(valueSet.objectValue(50010, Map.class));
        } else if (i == 40020) {
            setMinVideoDuration(valueSet.objectValue(50010, Map.class));
        } else if (i == 40002) {
            loadAd(valueSet.objectValue(10004, Bridge.class));
        } else if (i == 40025) { // 设置广告透传数据
            // The map cast is unchecked, and a null map is skipped, so passing null never clears
            // earlier data; GlobalSetting is static, so this applies across the SDK rather than to
            // this one ad.
            Map<String, String> config = valueSet.objectValue(50010, Map.class);
            GdtAdapterLog.log("setExtraUserData map = " + config);
            if (config != null) {
                GlobalSetting.setExtraUserData(config);
            }
        }
        // Every path returns null; results reach the caller only through the stored callback.
        return null;
    }

    public final void loadAd(Object callback) {
        GdtAdapterLog.log("load ad bridge = " + callback);
        // Without an ad, both the load and the callback are dropped, so loadAd before createAd
        // leaves callback unchanged and nothing reports back.
        if (ad != null) {
            this.callback = BridgeWrapper.covertToFunction(callback);
            ad.loadAD();
        }
    }

    @Override
    public final ValueSet values() {
        // No value set is exposed.
        return null;
    }

    @Override
    public final <T> T applyFunction(int funcType, SparseArray<Object> input, Class<T> returnType) {
        // Mirrors call for callers that pass a SparseArray, and each lookup passes null as its
        // default.
        if (funcType == 40017) {
            String adnId = MediationValueUtil.objectValue(input.get(50000), String.class, null);
            Context context = MediationValueUtil.objectValue(input.get(10000), Context.class, null);
            createAd(context, adnId);
        } else if (funcType == 40018) {
            setVideoOption(MediationValueUtil.objectValue(input.get(50010), Map.class, null));
        } else if (funcType == 40019) {
            setMaxVideoDuration(MediationValueUtil.objectValue(input.get(50010), Map.class, null));
        } else if (funcType == 40020) {
            setMinVideoDuration(MediationValueUtil.objectValue(input.get(50010), Map.class, null));
        } else if (funcType == 40002) {
            // Unlike call, the callback is fetched as a plain Object and BridgeWrapper does the
            // conversion.
            Object callback = MediationValueUtil.objectValue(input.get(10004), Object.class, null);
            loadAd(callback);
        } else if (funcType == 40025) { // 设置广告透传数据
            Map<String, String> config = MediationValueUtil.objectValue(input.get(50010), Map.class, null);
            GdtAdapterLog.log("setExtraUserData map = " + config);
            if (config != null) {
                GlobalSetting.setExtraUserData(config);
            }
        }
        return null;
    }

    public final void createAd(Context context, String adnId) {
        GdtAdapterLog.log("createUnifiedInterstitialAD context = " + context + " adnId = " + adnId);
        // A context that is not an Activity creates nothing and leaves any previous ad in place.
        if (context instanceof Activity) {
            ad = new UnifiedInterstitialAD((Activity)context, adnId, listener);
            // 非主线程
            if (!Thread.currentThread().getName().equals("gm_t_main")) {
                AdThreadUtil.ensureMainThread(context, InterstitialBridge.class.getName());
            }
        }
    }

    public final void setVideoOption(Map<String, Object> map) {
        GdtAdapterLog.log("setVideoOption map = " + map);
        // Starts from a default built option, so a null map or a non-VideoOption entry still
        // applies one: for example, a map holding key_gdt_video_option mapped to a String applies
        // the default.
        VideoOption videoOption = new VideoOption.Builder().build();
        if (map != null) {
            Object option = map.get("key_gdt_video_option");
            if (option instanceof VideoOption) {
                videoOption = (VideoOption) option;
            }
        }
        if (ad != null) {
            ad.setVideoOption(videoOption);
        }
    }

    public final void setMaxVideoDuration(Map<String, Object> map) {
        GdtAdapterLog.log("setMaxVideoDuration map = " + map);
        if (map != null) {
            Object duration = map.get("key_gdt_max_video_duration");
            // Only a positive Integer is applied: 30 sets 30, while 0, -5 or a Long 30L are
            // ignored, as is any value while ad is null.
            if (duration instanceof Integer) {
                int min = (Integer) duration;
                if (min > 0 && ad != null) {
                    ad.setMaxVideoDuration(min);
                }
            }
        }
    }

    public final void setMinVideoDuration(Map<String, Object> map) {
        GdtAdapterLog.log("setMinVideoDuration map = " + map);
        if (map != null) {
            Object duration = map.get("key_gdt_min_video_duration");
            // Same rules as the maximum: a positive Integer under key_gdt_min_video_duration,
            // applied only once an ad exists.
            if (duration instanceof Integer) {
                int min = (Integer) duration;
                if (min > 0 && ad != null) {
                    ad.setMinVideoDuration(min);
                }
            }
        }
    }

    /**
     * Non-static, so every event reads the current outer callback, ad and adData.
     */
    public final class InterstitialListener implements UnifiedInterstitialADListener {
        @Override
        public void onADReceive() {
            GdtAdapterLog.log("adn onADReceive");
            // Without a load callback, the receive is only logged and no holder is built.
            if (callback != null) {
                if (adData == null) {
                    adData = new InterstitialHolder();
                    adData.ad = ad;
                }
                SparseArray<Object> result = new SparseArray<>();
                // Sends 60008 under -99999987, null under -99999985 and the holder under 50005;
                // the same holder instance is sent on every later receive.
                result.put(-99999987, 60008);
                result.put(-99999985, null);
                result.put(50005, adData);
                callback.apply(result);
            }
        }

        @Override
        public void onADExposure() {
            GdtAdapterLog.log("onADExposure");
            // Display events use the holder's callback, not the load callback, and are dropped
            // before a holder exists or while its callback is null; copying adData into a local
            // keeps the null check and the call on the same object.
            InterstitialHolder holder = adData;
            if (holder != null && holder.callback != null) {
                SparseArray<Object> result = new SparseArray<>();
                // The display events differ only in code (60009 here, 60004 clicked, 60012 left
                // application, 60011 opened, 60006 closed) and send Void.class under -99999985,
                // where load results send null.
                result.put(-99999987, 60009);
                result.put(-99999985, Void.class);
                holder.callback.apply(result);
            }
        }

        @Override
        public void onADClicked() {
            GdtAdapterLog.log("onADClicked");
            InterstitialHolder holder = adData;
            if (holder != null && holder.callback != null) {
                SparseArray<Object> result = new SparseArray<>();
                result.put(-99999987, 60004);
                result.put(-99999985, Void.class);
                holder.callback.apply(result);
            }
        }

        @Override
        public void onADLeftApplication() {
            GdtAdapterLog.log("onADLeftApplication");
            InterstitialHolder holder = adData;
            if (holder != null && holder.callback != null) {
                SparseArray<Object> result = new SparseArray<>();
                result.put(-99999987, 60012);
                result.put(-99999985, Void.class);
                holder.callback.apply(result);
            }
        }

        @Override
        public void onADOpened() {
            GdtAdapterLog.log("onADOpened");
            InterstitialHolder holder = adData;
            if (holder != null && holder.callback != null) {
                SparseArray<Object> result = new SparseArray<>();
                result.put(-99999987, 60011);
                result.put(-99999985, Void.class);
                holder.callback.apply(result);
            }
        }

        @Override
        public void onADClosed() {
            GdtAdapterLog.log("onADClose");
            InterstitialHolder holder = adData;
            if (holder != null && holder.callback != null) {
                SparseArray<Object> result = new SparseArray<>();
                result.put(-99999987, 60006);
                result.put(-99999985, Void.class);
                holder.callback.apply(result);
            }
        }

        /**
         * Cache and render outcomes are not forwarded to either callback.
         */
        @Override
        public void onVideoCached() {
        }

        @Override
        public void onRenderSuccess() {
        }

        @Override
        public void onRenderFail() {
        }

        @Override
        public void onNoAD(AdError adError) {
            GdtAdapterLog.log("adnOnError adError = " + adError);
            // A failure goes to the load callback with 60001 and the SDK error wrapped in
            // AdErrorWrapper under 50006; no holder is built or used.
            if (callback != null) {
                SparseArray<Object> result = new SparseArray<>();
                result.put(-99999987, 60001);
                result.put(-99999985, null);
                result.put(50006, new AdErrorWrapper(adError));
                callback.apply(result);
            }
        }
    }
}
