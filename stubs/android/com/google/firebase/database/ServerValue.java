// Stand-in for Firebase Realtime Database (com.google.firebase.database.ServerValue): placeholders the in-process
// database replaces when the value is written (TIMESTAMP = the current time in milliseconds).
package com.google.firebase.database;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ServerValue {

    public static final Map<String, String> TIMESTAMP = timestamp();

    private static Map<String, String> timestamp() {
        Map<String, String> value = new HashMap<>();
        value.put(".sv", "timestamp");
        return Collections.unmodifiableMap(value);
    }

    /** A placeholder that adds delta to the stored number (0 when nothing is stored). */
    public static Object increment(long delta) {
        return Collections.singletonMap(".sv", Collections.singletonMap("increment", delta));
    }

    public static Object increment(double delta) {
        return Collections.singletonMap(".sv", Collections.singletonMap("increment", delta));
    }
}
