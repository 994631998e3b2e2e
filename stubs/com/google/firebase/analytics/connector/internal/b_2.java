// Stand-in for the analytics connector's checks, under their renamed name: plain rules on what an
// origin, an event and a user property may carry before they reach measurement.
package com.google.firebase.analytics.connector.internal;

import android.os.Bundle;

public final class b_2 {
    static final int MAX_NAME_LENGTH = 40;
    static final int MAX_PARAMS = 25;
    static final int MAX_USER_PROPERTY_NAME_LENGTH = 24;

    private static boolean hasText(String s, int maxLength) {
        return s != null && !s.isEmpty() && s.length() <= maxLength;
    }

    /** An origin names who logs: it must be given. */
    public static boolean a(String origin) {
        return origin != null && !origin.isEmpty();
    }

    /** An event needs a name of at most 40 characters and at most 25 parameters. */
    public static boolean a(String name, Bundle params) {
        return hasText(name, MAX_NAME_LENGTH) && params.size() <= MAX_PARAMS;
    }

    /** Every parameter of the event from this origin needs a key of at most 40 characters. */
    public static boolean a(String origin, String name, Bundle params) {
        for (String key : params.keySet()) {
            if (!hasText(key, MAX_NAME_LENGTH)) {
                return false;
            }
        }
        return true;
    }

    /** A user property needs a name of at most 24 characters. */
    public static boolean a(String origin, String name) {
        return hasText(name, MAX_USER_PROPERTY_NAME_LENGTH);
    }
}
