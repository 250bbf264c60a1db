/*
 * Holds app-wide constants and chooses which runtime permissions to ask for, based on the device's
 * Android version. The two builder methods return permission-name arrays, which can be passed to
 * getNotGrantedPermissions. That method filters out permissions already granted, so only the
 * missing ones are requested.
 */
package tj.somon.somontj;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class Environment {

    /**
     * 10 × 1024 × 1024 = 10,485,760 bytes. The L suffixes keep the multiplication in long
     * arithmetic.
     */
    public static final Long CACHE_SIZE_BYTES = 10L * 1024L * 1024L;

    /**
     * The non-short-circuit | on the two build flags is true when either ad flag is set. The
     * result is then autoboxed to Boolean.
     */
    public static final Boolean ADS_ENABLED = BuildConfig.GOOGLE_ADS | BuildConfig.YANDEX_ADS;

    /**
     * From API 33 (TIRAMISU) on, exactly one media permission is added, chosen by isForVideo.
     * Below that level both storage permissions are added and the flag is ignored. CAMERA is
     * always added last. Example: API 33 with isForVideo true gives [READ_MEDIA_VIDEO, CAMERA],
     * and API 30 gives [READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, CAMERA].
     */
    public static String[] getCameraPermissions(boolean isForVideo) {
        List<String> permissions = new ArrayList<>();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (isForVideo) {
                permissions.add(Manifest.permission.READ_MEDIA_VIDEO);
            }
            else {
                permissions.add(Manifest.permission.READ_MEDIA_IMAGES);
            }
        }
        else {
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        permissions.add(Manifest.permission.CAMERA);

        return permissions.toArray(new String[0]);
    }

    /**
     * Same version split as getCameraPermissions, but without CAMERA and with images as the only
     * media type on API 33 and later.
     */
    public static String[] getReadPermissions() {
        List<String> permissions = new ArrayList<>();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions.add(Manifest.permission.READ_MEDIA_IMAGES);
        }
        else {
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        return permissions.toArray(new String[0]);
    }

    /**
     * Keeps the input order and returns an empty array when everything is already granted. A null
     * array throws NullPointerException in the for-each loop.
     */
    public static String[] getNotGrantedPermissions(Context context, String[] permissions) {
        List<String> notGrantedPermissions = new ArrayList<>();

        for (String permission : permissions) {
           if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
               notGrantedPermissions.add(permission);
           }
        }
        return notGrantedPermissions.toArray(new String[0]);
    }
}
