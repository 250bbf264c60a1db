/*
 * Pushes the current user and device details to two analytics services. Sentry receives a user
 * record whose data map holds device, package and screen facts, plus the phone and join date when
 * someone is signed in. Yandex Metrica receives a user profile with id, business flag, balance and
 * an auth flag, or a profile with those values reset when there is no user. readDeviceData builds
 * the map fresh on every call.
 */
package tj.somon.somontj.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TimingLogger;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.profile.Attribute;
import com.yandex.metrica.profile.UserProfile;

import io.sentry.Sentry;
import io.sentry.protocol.User;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

import tj.somon.somontj.Application;
import tj.somon.somontj.domain.entity.Profile;

public final class AnalyticsUtils {

    public static void updateUserLogData(Profile aUser, String aToken) {
        // Device data goes to Sentry whether or not anyone is signed in.
        final Map<String, String> deviceMap = readDeviceData(Application.getInstance());
        final User user = new User();
        // Identity fields are set only when both a non-empty token and a profile are given.
        // Otherwise Sentry gets an anonymous user that carries device data alone.
        if (!TextUtils.isEmpty(aToken)) {
            if (aUser != null) {
                user.setUsername(aUser.getName());
                user.setId(String.valueOf(aUser.getId()));
                user.setEmail(aUser.getEmail());
                deviceMap.put("phone", aUser.getPhone());
                if (aUser.getJoined() != null) {
                    deviceMap.put("joined", aUser.getJoined().toString());
                }
            }
        }
        user.setData(deviceMap);
        Sentry.setUser(user);

        // This branch looks only at aUser, so a profile passed with an empty token is still
        // reported to Metrica with auth set to true.
        if (aUser != null) {
            UserProfile.Builder builder = UserProfile.newBuilder();
            builder.apply(Attribute.customNumber("userId").withValue(aUser.getId()));
            builder.apply(Attribute.customBoolean("business").withValue(aUser.isBusinessUser()));
            builder.apply(Attribute.customNumber("balance").withValue(aUser.getBalance()));
            builder.apply(Attribute.customBoolean("auth").withValue(true));
            YandexMetrica.setUserProfileID(String.valueOf(aUser.getId()));
            YandexMetrica.reportUserProfile(builder.build());
        } else {
            UserProfile.Builder builder = UserProfile.newBuilder();
            builder.apply(Attribute.customNumber("userId").withValueReset());
            builder.apply(Attribute.customBoolean("business").withValueReset());
            builder.apply(Attribute.customNumber("balance").withValueReset());
            // Unlike the other attributes, auth is set to an explicit false rather than reset.
            builder.apply(Attribute.customBoolean("auth").withValue(false));
            YandexMetrica.setUserProfileID(null);
            YandexMetrica.reportUserProfile(builder.build());
        }
    }

    private static Map<String, String> readDeviceData(@NonNull Context context) {
        // The splits are written to the log by dumpToLog only when the DeviceData tag is loggable
        // at verbose level.
        TimingLogger timings = new TimingLogger("DeviceData", "readDeviceData");
        Map<String, String> deviceMap = new HashMap<>();
        // Any exception, such as a missing package record, stops the filling and returns the keys
        // gathered so far.
        try {
            deviceMap.put("Device", Build.DEVICE);
            deviceMap.put("Brand", Build.BRAND);
            deviceMap.put("Model", Build.MODEL);
            deviceMap.put("Android Version", Build.VERSION.RELEASE);
            deviceMap.put("Android SDK", Integer.toString(Build.VERSION.SDK_INT));
            deviceMap.put("Manufacturer", Build.MANUFACTURER);
            // This entry always records false.
            deviceMap.put("Debug", String.valueOf(false));
            timings.addSplit("BaseInfo");

            String packageName = context.getPackageName();
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            deviceMap.put("Package Name", packageName);
            deviceMap.put("Package Version Name", pInfo.versionName);
            deviceMap.put("Package Version Code", Integer.toString(pInfo.versionCode));
            timings.addSplit("Read package information");

            Object service = context.getSystemService(Context.WINDOW_SERVICE);
            if (service instanceof WindowManager) {
                DisplayMetrics metrics = new DisplayMetrics();
                WindowManager windowManager = (WindowManager) service;
                windowManager.getDefaultDisplay().getMetrics(metrics);

                int displayWidth = metrics.widthPixels;
                int displayHeight = metrics.heightPixels;
                // The larger side comes first whatever the orientation: a display 1080 wide and
                // 2400 high gives 2400x1080.
                deviceMap.put("ScreenResolution",
                        String.format("%sx%s", Math.max(displayWidth, displayHeight), Math.min(displayWidth, displayHeight)));
            }
            timings.addSplit("Read screen resolution");
            timings.dumpToLog();
        } catch (Exception e) {
            Timber.d("Error reading device data %s", e.getMessage());
        }
        return deviceMap;
    }
}
