// Stands in for ByteDance AppLog (com.bytedance.applog), which is not served: its (obfuscated) engine as app/device/EventHandler uses it: the instance d, the monitor
// switch e_3, the trace filler n, the header i, the event store g() (kept in memory here) and the sender l that b wakes.
package com.bytedance.bdtracker;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import com.bytedance.applog.IAppLogInstance;

public class f {
    public final IAppLogInstance d;
    public final Switch e_3 = new Switch();
    public final Filler n = new Filler();
    public final Header i = new Header();
    public final Object l = new Object();
    private final Store store = new Store();

    public f(IAppLogInstance d) {
        this.d = d;
    }

    public Store g() {
        return store;
    }

    public void b(Object sender) {
    }

    public static class Switch {
        public boolean isEnabled() {
            return true;
        }
    }

    public static class Filler {
        public void b(IAppLogInstance instance, e trace) {
        }
    }

    public static class Header {
        public JSONObject getHeader() {
            return new JSONObject();
        }
    }

    public static class Store {
        public final Helper helper = new Helper();
        public final List<Object> payloads = new ArrayList<>();
        private final ArrayList<e> traces = new ArrayList<>();

        public synchronized void insert(List<e> batch) {
            traces.addAll(batch);
        }

        public synchronized ArrayList<e> queryTraces(Object db, String appId) {
            ArrayList<e> result = new ArrayList<>(traces);
            traces.clear();
            return result;
        }

        public synchronized void savePayload(Object db, Object payload) {
            payloads.add(payload);
        }
    }

    public static class Helper {
        public Object getWritableDatabase() {
            return null;
        }

        public void onError(Throwable t) {
        }
    }
}
