// Stand-in for Yandex Mobile Ads (com.yandex.mobile.ads.common.AdRequestError): why an ad request failed (here
// always "no fill", as no ad is ever served).
package com.yandex.mobile.ads.common;

import androidx.annotation.NonNull;

public class AdRequestError {

    public static final class Code {
        public static final int INTERNAL_ERROR = 1;
        public static final int INVALID_REQUEST = 2;
        public static final int NETWORK_ERROR = 3;
        public static final int NO_FILL = 4;

        private Code() {
        }
    }

    private final int code;
    private final String description;

    public AdRequestError(int code, @NonNull String description) {
        this.code = code;
        this.description = description;
    }

    public int getCode() {
        return code;
    }

    @NonNull
    public String getDescription() {
        return description;
    }

    @NonNull
    @Override
    public String toString() {
        return "AdRequestError (code: " + code + ", description: " + description + ")";
    }
}
