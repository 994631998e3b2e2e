// Stand-in for Play services measurement's start-up parameters, under their renamed name.
package com.google.android.gms.measurement.a;

import android.os.Bundle;

public class l {
    final Bundle params;

    private l(Bundle params) {
        this.params = params;
    }

    public static l a(Bundle params) {
        return new l(params);
    }
}
