/*
 * Turns the results of a unified native ad request into mediation ads. Each NativeUnifiedADData
 * becomes a GdtDrawAd with its own bridge function from the loader's drawLoader, and its fields
 * are copied into a SparseArray of numbered values. Each bridge is collected, and the list is
 * reported through notifyAdSuccess. An empty result or an onNoAD callback goes to notifyAdFailed
 * instead.
 */
package app.mediation;

import android.content.Context;
import android.util.SparseArray;

import com.bytedance.msdk.adapter.gdt.base.config.MediationAdSlotValueSet;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedADAppMiitInfo;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public final class GdtNativeAdListener implements NativeADUnifiedListener {

  public final Context context;
  public final MediationAdLoader loader;
  public final MediationAdSlotValueSet slotValues;

  public GdtNativeAdListener(Context context, MediationAdSlotValueSet slotValues,
      MediationAdLoader loader) {
    this.loader = loader;
    this.slotValues = slotValues;
    this.context = context;
  }

  @Override
  public final void onADLoaded(List<NativeUnifiedADData> list) {
    // A null or empty list counts as a failure with code 80001, so notifyAdSuccess is reached only
    // with at least one ad.
    if (list == null || list.size() <= 0) {
      loader.drawLoader.notifyAdFailed(80001, "请求成功，但无广告可用");
      return;
    }

    ArrayList<Function<SparseArray<Object>, Object>> loadedBridges = new ArrayList<>();
    for (NativeUnifiedADData data : list) {
      final Function<SparseArray<Object>, Object> function = loader.drawLoader
          .getGMBridge();

      VideoOption videoOption = new VideoOption.Builder().build();
      // Each ad uses the slot's video option when it is a VideoOption, and a builder-default
      // option otherwise.
      if (slotValues.getGdtVideoOption() instanceof VideoOption) {
        videoOption = (VideoOption) slotValues.getGdtVideoOption();
      }

      final GdtDrawAd drawAd = new GdtDrawAd(loader.drawLoader, function);

      drawAd.destroyed = false;
      drawAd.stateListener = new GdtDrawAd.AdStateListener(drawAd);
      drawAd.context = context;
      drawAd.adData = data;
      drawAd.videoOption = videoOption;
      // The draw ad inherits the loader's threading mode and starts out not destroyed.
      drawAd.onMainThread = loader.onMainThread;

      SparseArray<Object> adValues = new SparseArray();
      NativeUnifiedADAppMiitInfo appMiitInfo = data.getAppMiitInfo();
      if (appMiitInfo != null) {
        adValues.put(8056, appMiitInfo.getAppName());
        adValues.put(8057, appMiitInfo.getAuthorName());
        adValues.put(8078, appMiitInfo.getPackageSizeBytes());
        adValues.put(8079, appMiitInfo.getPermissionsUrl());
        adValues.put(8080, appMiitInfo.getPrivacyAgreement());
        adValues.put(8081, appMiitInfo.getVersionName());
        // Any Throwable from getDescriptionUrl is dropped, so the other app details still reach
        // the values.
        try {
          adValues.put(8551, appMiitInfo.getDescriptionUrl());
        } catch (Throwable ignore) {
        }
      }
      adValues.put(8045, data.getTitle());
      adValues.put(8046, data.getDesc());
      adValues.put(8061, data.getCTAText());
      adValues.put(8048, data.getIconUrl());
      adValues.put(8050, data.getImgUrl());
      adValues.put(8052, data.getPictureWidth());
      adValues.put(8051, data.getPictureHeight());
      adValues.put(8053, data.getImgList());
      adValues.put(8082, (double) data.getAppScore());
      adValues.put(8049, data.getTitle());
      adValues.put(8055, data.isAppAd());
      // Client bidding is checked first, so at most one of 8016 and 8058 is set; a negative eCPM
      // such as -1 is clamped to 0.0.
      if (drawAd.isClientBidding()) {
        adValues.put(8016, Math.max(data.getECPM(), 0.0));
      } else if (drawAd.isMultiBidding()) {
        adValues.put(8058, data.getECPMLevel());
      }
      // Pattern types map 2 to 5, 1 or 4 to 3, and 3 to 4; any other type leaves 8060 unset.
      if (data.getAdPatternType() == 2) {
        adValues.put(8060, 5);
      } else if (data.getAdPatternType() == 4 || data.getAdPatternType() == 1) {
        adValues.put(8060, 3);
      } else if (data.getAdPatternType() == 3) {
        adValues.put(8060, 4);
      }
      adValues.put(8059, data.isAppAd() ? 4 : 3);
      adValues.put(8033, Boolean.FALSE);
      drawAd.notifyNativeValue(adValues);

      loadedBridges.add(function);
    }
    // Bridges are reported in the order the ads arrived.
    loader.drawLoader.notifyAdSuccess(loadedBridges);
  }

  @Override
  public final void onNoAD(AdError adError) {
    if (adError != null) {
      // A null error still produces a failure, with code 80001.
      loader.drawLoader.notifyAdFailed(adError.getErrorCode(), adError.getErrorMsg());
    } else {
      loader.drawLoader.notifyAdFailed(80001, "error is null");
    }
  }
}
