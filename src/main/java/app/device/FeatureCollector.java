package app.device;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One part of the tracker's header. collect writes its keys and says whether it succeeded.
 */
public abstract class FeatureCollector {
    public final boolean required;
    public final boolean refresh;

    public FeatureCollector(boolean required, boolean refresh) {
        this.required = required;
        this.refresh = refresh;
    }

    public abstract boolean collect(JSONObject header) throws JSONException;
}
