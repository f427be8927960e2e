package app.device;

import com.bytedance.bdtracker.e;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * A packed batch of monitor events with the header they are sent under.
 */
public final class Payload {
    public JSONObject header;
    public String appId;
    public ArrayList<e> traces;
}
