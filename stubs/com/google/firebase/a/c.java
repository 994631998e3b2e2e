// Stand-in for Firebase's event publisher, under its renamed name.
package com.google.firebase.a;

public interface c {
    void a(a_2<?> event);
}
