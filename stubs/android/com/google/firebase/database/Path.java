// Stand-in for Firebase Realtime Database (com.google.firebase.database): splits and checks database paths.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;

final class Path {
    private Path() {
    }

    /** "a/b//c" -> [a, b, c]; each segment must be a valid key. */
    static List<String> parse(String path) {
        if (path == null) {
            throw new NullPointerException("Can't pass null for argument 'pathString' in child()");
        }
        List<String> segments = new ArrayList<>();
        for (String s : path.split("/")) {
            if (!s.isEmpty()) {
                ValueMapper.validateKey(s);
                segments.add(s);
            }
        }
        return segments;
    }

    static String join(List<String> path) {
        return path.isEmpty() ? "/" : "/" + String.join("/", path);
    }
}
