package app.device;

import v2.TrackerConfig;

public final class ConfigStore {
    public TrackerConfig trackerConfig;
}
