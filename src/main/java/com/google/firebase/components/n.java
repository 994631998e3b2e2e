/*
 * Routes events to the handlers registered for their type, and each handler runs on the executor
 * it was registered with. Events published before a() is called wait in pendingEvents. a() hands
 * them out in arrival order and sets the queue to null, after which events go out directly.
 * Registration and the queue state are guarded by this object's lock, but dispatch iterates a
 * ConcurrentHashMap view outside it, so a handler added during dispatch may or may not receive
 * that event.
 */
package com.google.firebase.components;

import com.google.android.gms.common.internal.aa;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

class n implements com.google.firebase.a.c, com.google.firebase.a.d {
    /**
     * The outer map changes only under the lock. Each inner map maps a handler to its executor, so
     * a handler registered twice for one type keeps only the last executor.
     */
    private final Map<Class<?>, ConcurrentHashMap<com.google.firebase.a.b_2<Object>, Executor>> handlersByType = new HashMap<>();
    private Queue<com.google.firebase.a.a_2<?>> pendingEvents = new ArrayDeque<>();
    private final Executor defaultExecutor;

    n(Executor defaultExecutor) {
        this.defaultExecutor = defaultExecutor;
    }

    private synchronized Set<Map.Entry<com.google.firebase.a.b_2<Object>, Executor>> getHandlers(com.google.firebase.a.a_2<?> event) {
        ConcurrentHashMap<com.google.firebase.a.b_2<Object>, Executor> handlers = this.handlersByType.get(event.a());
        // A type with no handlers yields an empty set, so its events go nowhere.
        return handlers == null ? Collections.emptySet() : handlers.entrySet();
    }

    // Hands out the events queued so far; from here on events go out directly
    final void a() {
        Queue<com.google.firebase.a.a_2<?>> events = null;
        // Swap the queue out under the lock and dispatch outside it. With pendingEvents already
        // null, each event goes out directly instead of being queued again.
        synchronized(this) {
            if (this.pendingEvents != null) {
                events = this.pendingEvents;
                this.pendingEvents = null;
            }
        }

        if (events != null) {
            Iterator<com.google.firebase.a.a_2<?>> it = events.iterator();

            while(it.hasNext()) {
                com.google.firebase.a.a_2<?> event = it.next();
                this.a(event);
            }
        }

    }

    public void a(com.google.firebase.a.a_2<?> event) {
        aa.a(event);
        synchronized(this) {
            if (this.pendingEvents != null) {
                this.pendingEvents.add(event);
                return;
            }
        }

        Iterator<Map.Entry<com.google.firebase.a.b_2<Object>, Executor>> it = this.getHandlers(event).iterator();

        while(it.hasNext()) {
            Map.Entry<com.google.firebase.a.b_2<Object>, Executor> entry = it.next();
            // Each handler is submitted separately. An inline executor such as Runnable::run runs
            // it on the publishing thread before the next handler starts.
            entry.getValue().execute(() -> {
                ((com.google.firebase.a.b_2)entry.getKey()).a(event);
            });
        }

    }

    @Override
    public <T> void a(Class<T> type, com.google.firebase.a.b_2<? super T> handler) {
        // Uses the executor given to the constructor.
        this.a(type, this.defaultExecutor, handler);
    }

    @Override
    public synchronized <T> void a(Class<T> type, Executor executor, com.google.firebase.a.b_2<? super T> handler) {
        aa.a(type);
        aa.a(handler);
        aa.a(executor);
        if (!this.handlersByType.containsKey(type)) {
            this.handlersByType.put(type, new ConcurrentHashMap<>());
        }

        ((ConcurrentHashMap)this.handlersByType.get(type)).put(handler, executor);
    }
}
