package app.device;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import v2.TrackerConfig;

/**
 * A tracker instance; every one made is in trackers. Events it takes wait in events for sending.
 */
public class Tracker {
    public static final List<Tracker> trackers = new CopyOnWriteArrayList<>();

    public final String name;
    public final TrackerConfig config;
    public final Set<String> blockedTypes = new HashSet<>();
    public final List<EventPayload> events = new ArrayList<>();

    public Tracker(String name, TrackerConfig config) {
        this.name = name;
        this.config = config;
        trackers.add(this);
    }

    public TrackerConfig getConfig() {
        return config;
    }

    public boolean isBlocked(String type) {
        return blockedTypes.contains(type);
    }

    public synchronized void track(EventPayload payload) {
        events.add(payload);
    }

    public void track(String type) {
        track(new EventPayload(type));
    }
}
