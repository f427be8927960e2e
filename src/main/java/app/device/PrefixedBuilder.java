package app.device;

import org.json.JSONObject;

/**
 * Builds one monitor event's JSON.
 */
public interface PrefixedBuilder {
    JSONObject build();
}
