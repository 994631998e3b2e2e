// Stand-in for Play services' measurement service, under its renamed name: one per process, it
// hands out the AppMeasurement that the analytics connector logs to.
package com.google.android.gms.measurement.a;

import android.content.Context;

import com.google.android.gms.measurement.AppMeasurement;

public class av {
    private static av instance;
    private final AppMeasurement measurement;

    private av(l startup) {
        measurement = new AppMeasurement(startup.params.getBoolean("dataCollectionDefaultEnabled", true));
    }

    /** The measurement service of the process; the first call's parameters start it. */
    public static synchronized av a(Context context, l startup) {
        if (instance == null) {
            instance = new av(startup);
        }
        return instance;
    }

    public AppMeasurement i() {
        return measurement;
    }
}
