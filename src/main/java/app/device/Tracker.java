/*
 * Registers each tracker in a static list when it is constructed and queues its events in memory.
 * Blocking is only a lookup in blockedTypes.
 */
package app.device;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import com.bytedance.applog.InitConfig;

/**
 * A tracker instance; every one made is in trackers. Events it takes wait in events for sending.
 */
public class Tracker {
    /**
     * Copy-on-write lets readers iterate this registry while other threads add trackers.
     */
    public static final List<Tracker> trackers = new CopyOnWriteArrayList<>();

    public final String name;
    public final InitConfig config;
    public final Set<String> blockedTypes = new HashSet<>();
    public final List<EventPayload> events = new ArrayList<>();

    public Tracker(String name, InitConfig config) {
        this.name = name;
        this.config = config;
        trackers.add(this);
    }

    public InitConfig getConfig() {
        return config;
    }

    public boolean isBlocked(String type) {
        return blockedTypes.contains(type);
    }

    /**
     * Synchronized on the tracker; the String overload wraps the type in a new EventPayload and
     * comes through here.
     */
    public synchronized void track(EventPayload payload) {
        events.add(payload);
    }

    public void track(String type) {
        track(new EventPayload(type));
    }
}
