package app.mediation;

import com.bytedance.msdk.adapter.gdt.GdtAdapterConfiguration;
import com.bytedance.msdk.adapter.gdt.base.config.MediationInitConfig;
import com.qq.e.comm.managers.GDTAdSdk;

import java.util.HashMap;
import java.util.Map;

/**
 * The adapter's network side: starts the GDT SDK for the host, which learns the outcome through
 * notifyInitTime.
 */
public class GdtSdkAdapter extends GdtAdapterConfiguration {

    public void initialize(MediationInitConfig config) {
        GDTAdSdk.initWithoutStart(config.getContext(), config.getAppId());
        GDTAdSdk.start(new GdtStartListener(this, System.currentTimeMillis()));
    }

    /**
     * GDT takes string values only; null values are left out.
     */
    public static Map<String, String> convertParams(Map<?, ?> params) {
        Map<String, String> result = new HashMap<>();
        if (params != null) {
            for (Map.Entry<?, ?> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    result.put(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
                }
            }
        }
        return result;
    }
}
