/*
 * Holds the tracker's InitConfig in one mutable field, null until assigned.
 */
package app.device;

import com.bytedance.applog.InitConfig;

public final class ConfigStore {
    public InitConfig trackerConfig;
}
