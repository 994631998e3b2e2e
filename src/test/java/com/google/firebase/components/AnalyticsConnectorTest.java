/*
 * Checks what the connector from b_2.a writes under AppMeasurement.TAG. The tests expect one
 * connector per process whatever app is passed, and for the [DEFAULT] app events and user
 * properties logged only while the last published data-collection flag is true. For another app a
 * published flag has no effect, and calls with an empty origin, name or parameter key, or an
 * overlong property name, log nothing.
 */
package com.google.firebase.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.measurement.AppMeasurement;
import com.google.android.gms.measurement.a.av;
import com.google.firebase.analytics.connector.a_2;
import com.google.firebase.analytics.connector.b_2;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

/** The analytics connector as Firebase's start-up joins it: with a real event bus as its subscriber. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsConnectorTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Runnable::run as the executor makes every publish take effect before the next connector
     * call.
     */
    private final n bus = new n(Runnable::run);

    @Before
    public void newProcess() {
        // The connector and the measurement service are one per process: start each test afresh.
        ReflectionHelpers.setStaticField(b_2.class, "instance", null);
        ReflectionHelpers.setStaticField(av.class, "instance", null);
        // The no-argument a() starts the bus so published flags are delivered at once rather than
        // held.
        bus.a();
    }

    private static List<String> logged() {
        return ShadowLog.getLogsForTag(AppMeasurement.TAG).stream().map(item -> item.msg)
                .collect(Collectors.toList());
    }

    private static Bundle params(String key) {
        Bundle params = new Bundle();
        params.putString(key, "value");
        return params;
    }

    private void publishDataCollection(boolean enabled) {
        // Wraps the flag in the event type that the connector is expected to subscribe to on the
        // bus.
        bus.a(new com.google.firebase.a.a_2<>(com.google.firebase.a_2.class, new com.google.firebase.a_2(enabled)));
    }

    @Test
    public void oneConnectorFollowsTheDefaultAppsDataCollection() {
        a_2 connector = b_2.a(new com.google.firebase.b_2("[DEFAULT]", true), context, bus);
        // A second call with another app, flag and bus returns the same object: the first creation
        // holds for the process.
        assertSame(connector, b_2.a(new com.google.firebase.b_2("other", false), context, new n(Runnable::run)));

        // Of these five calls only the event before collection is turned off and the property set
        // after it is back on are logged; the null-bundle event and the beginner property fall in
        // the off window.
        connector.a("app", "lesson_done", params("topic"));
        publishDataCollection(false);
        connector.a("app", "lesson_again", (Bundle) null);
        connector.a("app", "level", "beginner");
        publishDataCollection(true);
        connector.a("app", "level", "advanced");

        assertEquals(List.of("event app lesson_done Bundle[{topic=value}]", "user property app level=advanced"), logged());
    }

    @Test
    public void anotherAppLeavesCollectionOnAndIgnoresTheBus() {
        a_2 connector = b_2.a(new com.google.firebase.b_2("other", false), context, bus);
        // A non-default app keeps collecting after a false flag is published, so its property is
        // still logged.
        publishDataCollection(false);
        connector.a("app", "level", "beginner");
        assertEquals(List.of("user property app level=beginner"), logged());
    }

    @Test
    public void eventsAndUserPropertiesThatFailTheChecksAreDropped() {
        a_2 connector = b_2.a(new com.google.firebase.b_2("[DEFAULT]", true), context, bus);
        // Each call breaks one check: empty origin, empty event name, empty parameter key, and a
        // 28-character property name.
        connector.a("", "lesson_done", params("topic"));
        connector.a("app", "", params("topic"));
        connector.a("app", "lesson_done", params(""));
        connector.a("app", "a_user_property_name_over_24", "x");
        assertEquals(List.of(), logged());
    }
}
