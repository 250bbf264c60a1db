package tj.somon.somontj.statistic;

import android.content.Context;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Static event logging of the older screens, which have no injected EventTracker. An event goes by
 * name to the trackers that need nothing injected (Firebase Analytics and AppMetrica). The optional
 * int picks the trackers as an AnalyticsType ordinal (2 = DEFAULT: Firebase and AppMetrica,
 * 3 = Firebase only, 4 = AppMetrica only); without it both are used. Parameters may be a map, a
 * JSONObject, or any other value, which is sent as "category".
 * The Type enum names the kinds of advert view events queued for upload.
 */
@Deprecated
public class EventLogger {
    @Deprecated
    public enum Type {
        AD_VIEW,
        PHONE_VIEW,
    }

    private static final String CATEGORY = "category";
    private static final String PRICE = "price";

    private static final FirebaseAnalytics FIREBASE = new FirebaseAnalytics();
    private static final YandexAnalytics YANDEX = new YandexAnalytics();

    private EventLogger() {
    }

    public static void logEvent(String event) {
        logEvent(event, null, AnalyticsType.DEFAULT.ordinal());
    }

    public static void logEvent(String event, int analyticsType) {
        logEvent(event, null, analyticsType);
    }

    public static void logEvent(String event, Object params) {
        logEvent(event, params, AnalyticsType.DEFAULT.ordinal());
    }

    public static void logEvent(String event, Object params, int analyticsType) {
        send(new Event.Named(event, toParams(params)), analyticsType);
    }

    /**
     * Sends the event to AppMetrica only, with the advert's top-level category.
     */
    public static void logYandexEvent(String event, String category) {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put(CATEGORY, category);
        send(new Event.Named(event, params), AnalyticsType.YANDEX.ordinal());
    }

    /**
     * A paid service bought: the event is named after the category ("PaidService") and carries
     * the price.
     */
    public static void logPriceRevenue(Context context, Object price, String category) {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put(PRICE, price == null ? null : String.valueOf(price));
        params.put(CATEGORY, category);
        send(new Event.Named(category + "Revenue", params), AnalyticsType.DEFAULT.ordinal());
    }

    private static void send(Event event, int analyticsType) {
        AnalyticsType[] types = AnalyticsType.values();
        AnalyticsType type = analyticsType >= 0 && analyticsType < types.length
                ? types[analyticsType] : AnalyticsType.DEFAULT;
        switch (type) {
            case FIREBASE:
                log(FIREBASE, event);
                break;
            case YANDEX:
                log(YANDEX, event);
                break;
            case FLYER:
            case INNER:
                // Those trackers need injected services; the older screens have none to hand.
                break;
            default:
                log(FIREBASE, event);
                log(YANDEX, event);
                break;
        }
    }

    private static void log(AnalyticsTracker tracker, Event event) {
        if (tracker.canLog(event)) {
            tracker.logEvent(event);
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> toParams(Object params) {
        Map<String, Object> result = new LinkedHashMap<>();
        if (params == null) {
            return result;
        }
        if (params instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) params).entrySet()) {
                result.put(String.valueOf(entry.getKey()), entry.getValue());
            }
        } else if (params instanceof JSONObject) {
            JSONObject json = (JSONObject) params;
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                result.put(key, json.opt(key));
            }
        } else {
            result.put(CATEGORY, params);
        }
        return result;
    }
}
