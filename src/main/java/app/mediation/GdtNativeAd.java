/*
 * Bridges one NativeExpressADView into the mediation layer by answering numeric function codes.
 * call takes a ValueSet and applyFunction takes a SparseArray, but both send the same codes to the
 * same actions: render, hand back the view, destroy, report destroyed state, send win or loss
 * results, and give the request id. The onMainThread flag decides whether view calls go through
 * AdThreadUtil or run on the caller's thread. Destruction sets a volatile flag, drops the view
 * from the loader's shared expressAdViews and destroys the view on the main looper.
 */
package app.mediation;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.msdk.adapter.gdt.base.MediationAdLoaderBaseFunction;
import com.bytedance.msdk.adapter.gdt.base.ad.MediationNativeAd;
import com.bytedance.msdk.adapter.gdt.base.utils.MediationValueUtil;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.qq.e.ads.nativ.NativeExpressADView;

import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

public final class GdtNativeAd extends MediationNativeAd {

  /**
   * When true, view calls are handed to AdThreadUtil instead of being made directly, and
   * getRequestId waits on a background task.
   */
  public boolean onMainThread;
  /**
   * The wrapped view; most branches check it for null first, and the destroy code removes it from
   * the loader's shared collection.
   */
  public NativeExpressADView expressView;
  public MediationAdLoader loader;
  /**
   * Volatile, so a read of code 8120 on any thread sees a destroy done on another.
   */
  public volatile boolean destroyed;

  public GdtNativeAd() {
    super(null, null);
    throw null;
  }

  public GdtNativeAd(MediationAdLoaderBaseFunction baseFunction,
      Function function) {
    super(baseFunction, function);
  }

  @Override
  public final ValueSet values() {
    return null;
  }

  @Override
  public final <T> T call(int function, ValueSet valueSet, Class<T> cls) {
    // With onMainThread the render is posted and the null check runs inside the runnable, so a
    // view that is null by the time it runs is skipped.
    if (function == 6083) {
      // 主动渲染
      if (onMainThread) {
        AdThreadUtil.postOnMainThread(new Runnable() {
          public void run() {
            if (expressView != null) {
              expressView.render();
            }
          }
        });
      } else if (expressView != null) {
        expressView.render();
      }
    } else if (function == 6081) {
      // 广告对象
      if (isServerBidding()) {
        // Under server bidding, the view's own eCPM is fed back as its bid eCPM before the view is
        // returned.
        expressView.setBidECPM(expressView.getECPM());
      }
      return (T) this.expressView;
    } else if (function == 8135) {
      return (T) Boolean.TRUE;
    } else if (function == 8109) {
      // The flag is set first, so 8120 reports destroyed at once, even though destroy() runs later
      // on the main looper whatever onMainThread says.
      this.destroyed = true;
      loader.getClass();
      // The view is dropped from the loader's static expressAdViews only when that collection
      // exists.
      if (MediationAdLoader.expressAdViews != null) {
        loader.getClass();
        MediationAdLoader.expressAdViews.remove(expressView);
      }
      new Handler(Looper.getMainLooper()).post(new Runnable() {
        public void run() {
          if (expressView != null) {
            expressView.destroy();
          }
        }
      });
    } else if (function == 8120) {
      // 是否已销毁
      return (T) Boolean.valueOf(this.destroyed);
    } else if (function == 8142) {
      // 竞胜通知
      if (expressView != null) {
        // Any Exception thrown inside this try is ignored, so a failed notification returns like a
        // normal one.
        try {
          if (onMainThread) {
            AdThreadUtil.runOnMainThread(new Runnable() {
              public void run() {
                // getCpm() is truncated to int, so a CPM of 12.9 is reported as 12.
                expressView.sendWinNotification((int) getCpm());
              }
            });
          } else {
            expressView.sendWinNotification((int) getCpm());
          }
        } catch (Exception ignored) {
        }
      }
    } else if (function == 8144) {
      // 竞败通知
      Map<String, Object> map = valueSet.objectValue(8006, Map.class);
      // Nothing is sent unless a map was supplied under 8006 and the view exists; the reason must
      // be a BiddingLossReason, which BiddingLossMapper turns into the int passed second, with 0
      // and null filling the other arguments.
      if (!(map == null || expressView == null)) {
        try {
          Object o = map.get("bidding_lose_reason");
          if (o instanceof MediationConstant.BiddingLossReason) {
            final int reason = BiddingLossMapper.map((MediationConstant.BiddingLossReason) o);
            if (onMainThread) {
              AdThreadUtil.runOnMainThread(new Runnable() {
                public void run() {
                  expressView.sendLossNotification(0, reason, null);
                }
              });
            } else {
              expressView.sendLossNotification(0, reason, null);
            }
          }
        } catch (Exception ignored) {
        }
      }
    } else if (function == 8147) {
      // 广告请求id
      return (T) getRequestId();
    }
    // Every branch that does not return earlier, and any unknown code, ends here with
    // checkClassType's value for cls.
    return MediationValueUtil.checkClassType(cls);
  }

  @Override
  public final <T> T applyFunction(int function, SparseArray<Object> valueSet, Class<T> cls) {
    // Same dispatch as call; the loss branch reads entry 8006 of the SparseArray through
    // MediationValueUtil.objectValue instead of ValueSet.objectValue.
    if (function == 6083) {
      // 主动渲染
      if (onMainThread) {
        AdThreadUtil.postOnMainThread(new Runnable() {
          public void run() {
            if (expressView != null) {
              expressView.render();
            }
          }
        });
      } else if (expressView != null) {
        expressView.render();
      }
    } else if (function == 6081) {
      // 广告对象
      if (isServerBidding()) {
        expressView.setBidECPM(expressView.getECPM());
      }
      return (T) this.expressView;
    } else if (function == 8135) {
      return (T) Boolean.TRUE;
    } else if (function == 8109) {
      this.destroyed = true;
      loader.getClass();
      if (MediationAdLoader.expressAdViews != null) {
        loader.getClass();
        MediationAdLoader.expressAdViews.remove(expressView);
      }
      new Handler(Looper.getMainLooper()).post(new Runnable() {
        public void run() {
          if (expressView != null) {
            expressView.destroy();
          }
        }
      });
    } else if (function == 8120) {
      // 是否已销毁
      return (T) Boolean.valueOf(this.destroyed);
    } else if (function == 8142) {
      // 竞胜通知
      if (expressView != null) {
        try {
          if (onMainThread) {
            AdThreadUtil.runOnMainThread(new Runnable() {
              public void run() {
                expressView.sendWinNotification((int) getCpm());
              }
            });
          } else {
            expressView.sendWinNotification((int) getCpm());
          }
        } catch (Exception ignored) {
        }
      }
    } else if (function == 8144) {
      // 竞败通知
      Map<String, Object> map = MediationValueUtil.objectValue(valueSet.get(8006), Map.class, null);
      if (!(map == null || expressView == null)) {
        try {
          Object o = map.get("bidding_lose_reason");
          if (o instanceof MediationConstant.BiddingLossReason) {
            final int reason = BiddingLossMapper.map((MediationConstant.BiddingLossReason) o);
            if (onMainThread) {
              AdThreadUtil.runOnMainThread(new Runnable() {
                public void run() {
                  expressView.sendLossNotification(0, reason, null);
                }
              });
            } else {
              expressView.sendLossNotification(0, reason, null);
            }
          }
        } catch (Exception ignored) {
        }
      }
    } else if (function == 8147) {
      // 广告请求id
      return (T) getRequestId();
    }
    return MediationValueUtil.checkClassType(cls);
  }

  public final String getRequestId() {
    // In main-thread mode the id comes from RequestIdTask on AdThreadUtil's executor, waiting at
    // most 500 ms; a timeout, interruption or task failure prints the stack trace and yields null.
    if (onMainThread) {
      String requestId;
      Future future = AdThreadUtil.submit(new RequestIdTask(this));
      try {
        requestId = (String) future.get(500L, TimeUnit.MILLISECONDS);
      } catch (Throwable th) {
        th.printStackTrace();
        requestId = null;
      }
      return requestId;
    }
    // Otherwise the id is read directly on the calling thread.
    return getExtraRequestId();
  }

  public final String getExtraRequestId() {
    String extraId;
    String missingId = null;
    try {
      if (expressView != null) {
        // Gives the string form of the "request_id" extra; a null view, a missing key or any
        // Throwable, such as a null extra-info map, gives null.
        Object obj = expressView.getExtraInfo().get("request_id");
        if (obj != null) {
          extraId = obj.toString();
          return extraId;
        }
      }
      extraId = missingId;
    } catch (Throwable th) {
      extraId = missingId;
    }
    return extraId;
  }
}
