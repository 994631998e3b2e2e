/*
 * Checks the bus n against a counting executor. A handler subscribed before start gets a queued
 * event when the no-argument a() runs, only once even if a() runs twice, and later events straight
 * away. Subscribing the same handler twice keeps only its latest executor, and an event type with
 * no handler runs no executor.
 */
package com.google.firebase.components;

import static org.junit.Assert.assertEquals;

import com.google.firebase.a.a_2;
import com.google.firebase.a.b_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import org.junit.Test;

public class EventBusTest {
    /** An executor that counts what it runs. */
    private static class CountingExecutor implements Executor {
        int runs;

        @Override
        public void execute(Runnable command) {
            runs++;
            command.run();
        }
    }

    private final CountingExecutor defaultExecutor = new CountingExecutor();
    private final n bus = new n(defaultExecutor);
    private final List<Object> received = new ArrayList<>();
    /**
     * Records each event's payload from b(), so received lists payloads in delivery order.
     */
    private final b_2<String> handler = event -> received.add(event.b());

    @Test
    public void eventsWaitUntilStartedAndAreHandedOutOnce() {
        bus.a(String.class, handler);
        bus.a(new a_2<>(String.class, "queued"));
        assertEquals(List.of(), received);

        bus.a();
        // The second start must not redeliver the queued event; two runs in all mean one executor
        // call per delivery.
        bus.a();
        assertEquals(List.of("queued"), received);

        bus.a(new a_2<>(String.class, "direct"));
        assertEquals(List.of("queued", "direct"), received);
        assertEquals(2, defaultExecutor.runs);
    }

    @Test
    public void aHandlerSubscribedTwiceRunsOnceOnItsLatestExecutor() {
        CountingExecutor first = new CountingExecutor();
        CountingExecutor latest = new CountingExecutor();
        bus.a(String.class, first, handler);
        bus.a(String.class, latest, handler);
        bus.a();

        bus.a(new a_2<>(String.class, "event"));
        assertEquals(List.of("event"), received);
        assertEquals(0, first.runs);
        assertEquals(1, latest.runs);
    }

    @Test
    public void aTypeWithNoHandlerRunsNothing() {
        bus.a(String.class, handler);
        bus.a();

        bus.a(new a_2<>(Integer.class, 1));
        assertEquals(List.of(), received);
        assertEquals(0, defaultExecutor.runs);
    }
}
