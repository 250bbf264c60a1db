/*
 * Shows or hides the on-screen keyboard for a given view through the system input method service.
 */
package tj.somon.somontj.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;

public final class DeviceUtil {

    private DeviceUtil() {
    }

    public static void hideKeyboard(@NonNull final Context aContext, @NonNull final View aView) {
        final InputMethodManager manager = (InputMethodManager) aContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            // Any view attached to the window works here, because only its window token is passed
            // along.
            manager.hideSoftInputFromWindow(aView.getWindowToken(), 0);
        }
    }

    public static void showKeyboard(@NonNull final Context aContext, @NonNull final View aView) {
        // The keyboard is shown only when the view takes focus. A keyboard that is already
        // visible stays visible.
        if (aView.requestFocus()) {
            final InputMethodManager manager = (InputMethodManager) aContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (manager != null) {
                // SHOW_FORCED keeps the keyboard open until it is hidden explicitly, for example
                // through hideKeyboard.
                manager.showSoftInput(aView, InputMethodManager.SHOW_FORCED);
            }
        }
    }
}
