// Stand-in for Firebase's analytics connector interface, under its renamed name.
package com.google.firebase.analytics.connector;

import android.os.Bundle;

public interface a_2 {
    /** Logs an event. */
    void a(String origin, String name, Bundle params);

    /** Sets a user property. */
    void a(String origin, String name, Object value);
}
