// Stand-in for Firebase Realtime Database (com.google.firebase.database): push() keys. 8 characters of the
// millisecond time and 12 random characters, in an alphabet whose order is the string order, so keys sort by
// creation time; keys made in the same millisecond count up from the previous random part.
package com.google.firebase.database;

import java.security.SecureRandom;

final class PushIdGenerator {

    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static final SecureRandom RANDOM = new SecureRandom();
    private static long lastPushTime;
    private static final int[] lastRandChars = new int[12];

    private PushIdGenerator() {
    }

    static synchronized String generatePushChildName(long now) {
        boolean duplicateTime = now == lastPushTime;
        lastPushTime = now;
        char[] timeStampChars = new char[8];
        long time = now;
        for (int i = 7; i >= 0; i--) {
            timeStampChars[i] = PUSH_CHARS.charAt((int) (time % 64));
            time = time / 64;
        }
        StringBuilder result = new StringBuilder(20).append(timeStampChars);
        if (!duplicateTime) {
            for (int i = 0; i < 12; i++) {
                lastRandChars[i] = RANDOM.nextInt(64);
            }
        } else {
            int i;
            for (i = 11; i >= 0 && lastRandChars[i] == 63; i--) {
                lastRandChars[i] = 0;
            }
            if (i >= 0) {
                lastRandChars[i]++;
            }
        }
        for (int i = 0; i < 12; i++) {
            result.append(PUSH_CHARS.charAt(lastRandChars[i]));
        }
        return result.toString();
    }
}
