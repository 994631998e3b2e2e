// Stand-in for Play services' AppMeasurement: no analytics service is reached; while collection is
// on, events and user properties are written to the Android log under TAG, and while it is off
// they are dropped.
package com.google.android.gms.measurement;

import android.os.Bundle;
import android.util.Log;

public class AppMeasurement {
    public static final String TAG = "AppMeasurement";

    private volatile boolean collectionEnabled;

    public AppMeasurement(boolean collectionEnabled) {
        this.collectionEnabled = collectionEnabled;
    }

    /** Turns data collection on or off. */
    public void a(boolean enabled) {
        collectionEnabled = enabled;
    }

    public void logEventInternal(String origin, String name, Bundle params) {
        if (collectionEnabled) {
            Log.i(TAG, "event " + origin + " " + name + " " + params);
        }
    }

    /** Sets a user property. */
    public void a(String origin, String name, Object value) {
        if (collectionEnabled) {
            Log.i(TAG, "user property " + origin + " " + name + "=" + value);
        }
    }
}
