// Stand-in for Google UMP (com.google.android.ump.ConsentForm): its dismiss callback (a null error = no error).
package com.google.android.ump;

import androidx.annotation.Nullable;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(@Nullable FormError formError);
    }
}
