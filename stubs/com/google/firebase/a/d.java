// Stand-in for Firebase's event subscriber, under its renamed name.
package com.google.firebase.a;

import java.util.concurrent.Executor;

public interface d {
    /** Subscribes a handler that runs on the subscriber's default executor. */
    <T> void a(Class<T> type, b_2<? super T> handler);

    <T> void a(Class<T> type, Executor executor, b_2<? super T> handler);
}
