// Stand-in for Firebase's data-collection-default change, under its renamed name: the payload
// published when the app's data-collection default changes.
package com.google.firebase;

public class a_2 {
    public final boolean a;

    public a_2(boolean enabled) {
        this.a = enabled;
    }
}
