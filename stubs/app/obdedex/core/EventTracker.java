/*
 * Stand-in for the analytics service: events are written to Logcat and sent nowhere.
 */
package app.obdedex.core;

import android.util.Log;

import java.util.Map;

public class EventTracker {

    public void track(String eventId) {
        Log.i("EventTracker", eventId);
    }

    public void trackWithParams(String eventId, Map<String, Object> params) {
        Log.i("EventTracker", eventId + " " + params);
    }
}
