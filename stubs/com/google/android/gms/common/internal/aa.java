// Stand-in for Play services' precondition helper, under the renamed name the bundled Firebase classes use.
package com.google.android.gms.common.internal;

public final class aa {
    /** Returns the reference, or throws NullPointerException when it is null. */
    public static <T> T a(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }
}
