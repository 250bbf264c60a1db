// Stand-in for DeepLinkDispatch 5's com.airbnb.deeplinkdispatch.base.Utils: turns the match index,
// generated as strings of 8-bit chars, back into bytes.
package com.airbnb.deeplinkdispatch.base;

public final class Utils {

    private Utils() {
    }

    public static byte[] readMatchIndexFromStrings(String[] strings) {
        StringBuilder joined = new StringBuilder();
        for (String part : strings) {
            joined.append(part);
        }
        byte[] bytes = new byte[joined.length()];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) joined.charAt(i);
        }
        return bytes;
    }
}
