/*
 * Holds one shared connector over AppMeasurement, created on the first call to the static a and
 * returned on every later call. Creation takes the class lock and checks instance again, so two
 * threads racing on first use build only one. The field is volatile, so other threads see the
 * finished object. When firebaseApp.f() is true, creation also subscribes to
 * com.google.firebase.a_2 events and puts the value of e() into the creation bundle. Both instance
 * methods forward only after the checks in internal.b_2 return true.
 */
package com.google.firebase.analytics.connector;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.internal.aa;
import com.google.android.gms.measurement.AppMeasurement;
import com.google.android.gms.measurement.a.av;
import com.google.android.gms.measurement.a.l;
import com.google.firebase.a.d;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class b_2 implements a_2 {
    private static volatile a_2 instance;
    private final AppMeasurement appMeasurement;
    final Map<String, Object> a;

    private b_2(AppMeasurement measurement) {
        aa.a(measurement);
        this.appMeasurement = measurement;
        this.a = new ConcurrentHashMap<>();
    }

    public static a_2 a(com.google.firebase.b_2 firebaseApp, Context context, d subscriber) {
        aa.a(firebaseApp);
        aa.a(context);
        aa.a(subscriber);
        aa.a(context.getApplicationContext());
        if (instance == null) {
            synchronized(b_2.class) {
                if (instance == null) {
                    // Capacity one, since the bundle holds at most the single
                    // dataCollectionDefaultEnabled flag.
                    Bundle params = new Bundle(1);
                    if (firebaseApp.f()) {
                        // Later changes of the data collection default are passed on to the measurement instance
                        subscriber.a(com.google.firebase.a_2.class, Runnable::run, event -> {
                            boolean isEnabled = event.b().a;
                            // The handler reads instance, which is assigned only after this
                            // subscription. Taking the class lock makes a handler that fires during
                            // creation wait until instance is set.
                            synchronized(b_2.class) {
                                ((b_2)instance).appMeasurement.a(isEnabled);
                            }

                        });
                        params.putBoolean("dataCollectionDefaultEnabled", firebaseApp.e());
                    }

                    // When f() is false, params stays empty here.
                    instance = new b_2(av.a(context, l.a(params)).i());
                }
            }
        }

        return instance;
    }

    @Override
    public void a(String origin, String name, Bundle bundle) {
        // A null bundle becomes an empty one, so the checks and the logging call always receive a
        // Bundle.
        if (bundle == null) {
            bundle = new Bundle();
        }

        // The event is logged only if all three checks return true; otherwise it is dropped
        // without notice.
        if (com.google.firebase.analytics.connector.internal.b_2.a(origin)) {
            if (com.google.firebase.analytics.connector.internal.b_2.a(name, bundle)) {
                if (com.google.firebase.analytics.connector.internal.b_2.a(origin, name, bundle)) {
                    this.appMeasurement.logEventInternal(origin, name, bundle);
                }
            }
        }
    }

    @Override
    public void a(String origin, String name, Object value) {
        if (com.google.firebase.analytics.connector.internal.b_2.a(origin)) {
            if (com.google.firebase.analytics.connector.internal.b_2.a(origin, name)) {
                this.appMeasurement.a(origin, name, value);
            }
        }
    }
}
