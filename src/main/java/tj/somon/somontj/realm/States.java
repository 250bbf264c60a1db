/*
 * Static helpers that turn stored state into app objects: getCities builds one AdCity per key of a
 * city-to-districts multimap, and updateFrom copies server settings from an ApiSetting into
 * AppSettings.
 */
package tj.somon.somontj.realm;

import androidx.annotation.NonNull;

import com.google.common.collect.HashMultimap;
import com.google.common.primitives.Ints;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

import tj.somon.somontj.Application;
import tj.somon.somontj.BuildConfig;
import tj.somon.somontj.retrofit.response.ApiSetting;
import tj.somon.somontj.ui.filter.AdCity;
import tj.somon.somontj.utils.AppSettings;

public final class States {
    private States() {
    }

    /**
     * A null map gives an immutable empty list; list order follows the multimap's iteration, which
     * HashMultimap does not define.
     */
    public static List<AdCity> getCities(HashMultimap<Integer, Integer> aHashMap) {
        if (aHashMap != null) {
            Map<Integer, Collection<Integer>> map = aHashMap.asMap();
            List<AdCity> adCityList = new ArrayList<AdCity>();
            for (Map.Entry<Integer, Collection<Integer>> entry : map.entrySet()) {
                Integer key = entry.getKey();
                AdCity adCity = new AdCity(key);
                Collection<Integer> value = entry.getValue();
                int[] ints = new int[0];
                if (value != null) {
                    for (Integer district : value) {
                        // Null and -1 districts are dropped: key 5 with values {3, -1} gives
                        // AdCity 5 with districts [3], and {-1} alone gives an empty array.
                        if (district != null && district != -1) {
                            // Ints.concat returns a new array each time, one element longer than
                            // before.
                            ints = Ints.concat(ints, new int[]{district});
                        }
                    }
                }
                adCity.setDistricts(ints);

                adCityList.add(adCity);
            }
            return adCityList;
        }
        return Collections.emptyList();
    }

    public static void updateFrom(@NonNull final ApiSetting aApiSetting) {
        // Falls back to the build-time flag when the server sends no value; the rotation counts
        // and timezone are written exactly as received.
        boolean paidService = BuildConfig.PAID_SERVICE_ENABLED;
        if (aApiSetting.getPaidServiceEnabled() != null) {
            paidService = aApiSetting.getPaidServiceEnabled();
        }
        AppSettings.setPaidService(Application.getInstance(), paidService);
        AppSettings.setTopsPerPage(Application.getInstance(), aApiSetting.getTopRotation());
        AppSettings.setPremiumsPerPage(Application.getInstance(), aApiSetting.getPremiumRotation());
        Timber.v("setPaidEnabled: %s", paidService);
        AppSettings.setTimezone(Application.getInstance(), aApiSetting.getTimezone());
    }
}
