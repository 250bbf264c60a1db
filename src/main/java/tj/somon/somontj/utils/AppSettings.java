/*
 * Reads and writes app settings in four SharedPreferences files. application_settings holds
 * filter, paging and other app choices, login holds session and phone data, domain holds the
 * antiblock server, and server holds the chosen host, API version and port. Structured values are
 * stored as JSON through Gson, and the city selection is converted between a multimap and a list
 * of AdCity. Most writes use apply, which returns before the disk write; the token, profile id,
 * chat token, server, domain and chucker writers and clearSettings use commit, so the value is on
 * disk when the call returns. Methods without a Context parameter use the Application singleton.
 */
package tj.somon.somontj.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.common.collect.HashMultimap;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import tj.somon.somontj.Application;
import tj.somon.somontj.BuildConfig;
import tj.somon.somontj.retrofit.response.LocationArea;
import tj.somon.somontj.retrofit.response.MapPolygon;
import tj.somon.somontj.ui.filter.AdCity;

public final class AppSettings {

    private AppSettings() { }

    /**
     * Saves the city filter as a Gson list of AdCity, with city ids as keys and district ids as
     * values. Passing null removes the stored entry.
     */
    public static void setSelectedCity(
        @NonNull final Context aContext, @Nullable final HashMultimap<Integer, Integer> aSelectedCity
    ) {
        // Each call fetches the preferences file by name. The framework keeps one instance per
        // name, so all methods here see each other's writes at once.
        final SharedPreferences sharedPreferences = aContext.getSharedPreferences(
            "tj.somon.somontj.application_settings", Context.MODE_PRIVATE
        );
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        if (aSelectedCity != null) {
            final Gson gson = new Gson();
            // asMap groups the multimap by city, so each city becomes exactly one AdCity.
            final Map<Integer, Collection<Integer>> favourite = aSelectedCity.asMap();
            final List<AdCity> citiesToDistricts = new ArrayList<>();
            for (Map.Entry<Integer, Collection<Integer>> mapTuple : favourite.entrySet()) {
                final AdCity adCity = new AdCity(mapTuple.getKey());
                final Collection<Integer> districts = mapTuple.getValue();
                // -1 marks a city selected without specific districts
                if (districts != null) for (int i : districts) {
                    // The marker is dropped on write. Example: {5: [-1]} is saved as city 5 with
                    // no districts, while {5: [-1, 7]} is saved as city 5 with district 7 only, so
                    // the -1 is lost on the round trip.
                    if (i != -1)
                        adCity.addDistrict(i);
                }
                citiesToDistricts.add(adCity);
            }
            // This is the same key that setCities and getCities use, so each pair overwrites the
            // other's data.
            final String json = gson.toJson(citiesToDistricts);
            editor.putString("tj.somon.somontj.key_selected_city", json);
        } else {
            // Removing the key makes getSelectedCity and getCities return empty results.
            editor.remove("tj.somon.somontj.key_selected_city");
        }
        editor.apply();
    }

    @NonNull
    public static HashMultimap<Integer, Integer> getSelectedCity(@NonNull final Context aContext) {
        final SharedPreferences sharedPreferences = aContext.getSharedPreferences(
                "tj.somon.somontj.application_settings", Context.MODE_PRIVATE
        );
        final String json = sharedPreferences.getString("tj.somon.somontj.key_selected_city", null);
        // HashMultimap keeps each district once per city, so duplicates in the stored data
        // collapse.
        final HashMultimap<Integer, Integer> cityToDistricts = HashMultimap.create();

        // Missing or empty text gives an empty multimap, never null.
        if(TextUtils.isEmpty(json)) return cityToDistricts;

        final Gson gson = new Gson();
        final Type listType = new TypeToken<ArrayList<AdCity>>(){}.getType();
        // The stored literal null, which Gson writes for setCities(null), parses to null and is
        // handled below.
        final ArrayList<AdCity> adCity = gson.fromJson(json, listType);
        if (adCity == null) return cityToDistricts;

        for (AdCity city : adCity) {
            // A city with no districts is restored with the -1 marker, which undoes the conversion
            // in setSelectedCity.
            if (city.getDistricts().length == 0)
                cityToDistricts.put(city.getCityId(), -1);
            else {
                for (int i : city.getDistricts())
                    cityToDistricts.put(city.getCityId(), i);
            }
        }
        return cityToDistricts;
    }

    /**
     * Saves the area as Gson JSON. Passing null removes the key, so getLocationArea then returns
     * null.
     */
    public static void setLocationArea(
            @NonNull final Context aContext, @Nullable final LocationArea locationArea
    ) {
        final SharedPreferences sharedPreferences = aContext.getSharedPreferences(
                "tj.somon.somontj.application_settings", Context.MODE_PRIVATE
        );
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        if (locationArea != null) {
            Gson gson = new Gson();
            String json = gson.toJson(locationArea);
            editor.putString("tj.somon.somontj.key_location_area", json);
        } else {
            editor.remove("tj.somon.somontj.key_location_area");
        }
        editor.apply();
    }

    @Nullable
    public static LocationArea getLocationArea(
            @NonNull final Context aContext
    ) {
        final SharedPreferences sharedPreferences = aContext.getSharedPreferences(
                "tj.somon.somontj.application_settings", Context.MODE_PRIVATE
        );
        // The empty default stands for a missing key, which gives null instead of a parse.
        String json = sharedPreferences.getString("tj.somon.somontj.key_location_area", "");
        if (!json.isEmpty()) {
            Gson gson = new Gson();
            return gson.fromJson(json, LocationArea.class);
        }
        return null;
    }

    public static void setMapPolygon(
        @NonNull final Context aContext, @Nullable final MapPolygon mapPolygon
    ) {
        final SharedPreferences sharedPreferences = aContext.getSharedPreferences(
                "tj.somon.somontj.application_settings", Context.MODE_PRIVATE
        );
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        if (mapPolygon != null) {
            // The polygon string is stored as it is, not wrapped in JSON.
            editor.putString("tj.somon.somontj.key_draw_area", mapPolygon.getPolygon());
        } else {
            editor.remove("tj.somon.somontj.key_draw_area");
        }
        editor.apply();
    }

    @Nullable
    public static MapPolygon getMapPolygon(
        @NonNull final Context aContext
    ) {
        final SharedPreferences sharedPreferences = aContext.getSharedPreferences(
                "tj.somon.somontj.application_settings", Context.MODE_PRIVATE
        );
        // Rebuilds MapPolygon from the raw string. An empty stored value yields null, just like a
        // missing one.
        String json = sharedPreferences.getString("tj.somon.somontj.key_draw_area", "");
        if (!json.isEmpty()) {
            return new MapPolygon(json);
        }
        return null;
    }

    /**
     * Unlike setSelectedCity, a null list is not removed. Gson serializes it as the text null,
     * which getCities reads back as an empty list.
     */
    public static void setCities(
        @NonNull final Context aContext, @Nullable final List<AdCity> cityIds
    ) {
        final SharedPreferences sharedPreferences = aContext.getSharedPreferences(
            "tj.somon.somontj.application_settings", Context.MODE_PRIVATE
        );
        Gson gson = new Gson();
        String json = gson.toJson(cityIds);
        sharedPreferences.edit()
            .putString("tj.somon.somontj.key_selected_city", json)
            .apply();
    }

    @NonNull
    public static List<AdCity> getCities(
        @NonNull final Context aContext
    ) {
        final SharedPreferences sharedPreferences = aContext.getSharedPreferences(
                "tj.somon.somontj.application_settings", Context.MODE_PRIVATE
        );
        final String json = sharedPreferences.getString("tj.somon.somontj.key_selected_city", null);

        // Missing text gives Collections.emptyList, which is immutable, so callers cannot add to
        // the result.
        if (TextUtils.isEmpty(json)) return Collections.emptyList();

        Gson gson = new Gson();
        Type listType = new TypeToken<ArrayList<AdCity>>(){}.getType();
        final List<AdCity> cities = gson.fromJson(json, listType);
        return cities != null ? cities : Collections.<AdCity>emptyList();
    }

    public static void setTopsPerPage(
        @NonNull final Context aContext, final int aTopsPerPage
    ) {
        final SharedPreferences sharedPreferences = aContext.getSharedPreferences(
                "tj.somon.somontj.application_settings", Context.MODE_PRIVATE
        );
        sharedPreferences.edit()
                .putInt("tj.somon.somontj.key_top_page", aTopsPerPage).apply();
    }

    public static int getTopsPerPage(
        @NonNull final Context aContext
    ) {
        final SharedPreferences sharedPreferences = aContext.getSharedPreferences(
                "tj.somon.somontj.application_settings", Context.MODE_PRIVATE
        );
        // The count is four per page until setTopsPerPage stores another value.
        return sharedPreferences.getInt("tj.somon.somontj.key_top_page", 4);
    }

    public static void setPremiumsPerPage(@NonNull Context context, int count){
        final SharedPreferences sharedPreferences = context.getSharedPreferences(
                "tj.somon.somontj.application_settings", Context.MODE_PRIVATE
        );
        sharedPreferences.edit()
                .putInt("tj.somon.somontj.key_premium_page", count).apply();
    }

    public static int getPremiumsPerPage(@NonNull Context context){
        final SharedPreferences sharedPreferences = context.getSharedPreferences(
                "tj.somon.somontj.application_settings", Context.MODE_PRIVATE
        );
        // Uses the same default of 4 as the top count, but is stored under its own key.
        return sharedPreferences.getInt("tj.somon.somontj.key_premium_page", 4);
    }

    public static void setPaidService(
            @NonNull final Context aContext, final boolean aEnabled
    ) {
        final SharedPreferences sharedPreferences = aContext.getSharedPreferences(
                "tj.somon.somontj.application_settings", Context.MODE_PRIVATE
        );
        sharedPreferences.edit()
                .putBoolean("tj.somon.somontj.paid_service_enabled", aEnabled)
                .apply();
    }

    public static boolean isPaidServiceEnabled(
            @NonNull final Context aContext
    ) {
        final SharedPreferences sharedPreferences = aContext.getSharedPreferences(
                "tj.somon.somontj.application_settings", Context.MODE_PRIVATE
        );
        // Paid services count as off until they are enabled.
        return sharedPreferences.getBoolean("tj.somon.somontj.paid_service_enabled", false);
    }

    public static void setPushToken(
            @NonNull final Context aContext, @Nullable final String aPushToken
    ) {
        final SharedPreferences sharedPreferences = aContext.getSharedPreferences(
                "tj.somon.somontj.application_settings", Context.MODE_PRIVATE
        );
        sharedPreferences.edit()
                .putString("tj.somon.somontj.push_token", aPushToken)
                .apply();
    }

    public static String getPushToken(
            @NonNull final Context aContext
    ) {
        final SharedPreferences sharedPreferences = aContext.getSharedPreferences(
                "tj.somon.somontj.application_settings", Context.MODE_PRIVATE
        );
        // The push token and timezone read as null when never stored. Passing null to their
        // setters acts as a removal, which also reads back as null.
        return sharedPreferences.getString("tj.somon.somontj.push_token", null);
    }

    public static void setTimezone(
            @NonNull final Context aContext, @Nullable final String aTimezone
    ) {
        final SharedPreferences sharedPreferences = aContext.getSharedPreferences(
                "tj.somon.somontj.application_settings", Context.MODE_PRIVATE
        );
        sharedPreferences.edit()
                .putString("tj.somon.somontj.timezone", aTimezone)
                .apply();
    }

    public static String getTimezone(
            @NonNull final Context aContext
    ) {
        final SharedPreferences sharedPreferences = aContext.getSharedPreferences(
                "tj.somon.somontj.application_settings", Context.MODE_PRIVATE
        );
        return sharedPreferences.getString("tj.somon.somontj.timezone", null);
    }

    public static void setCarcheckPrice(
            @NonNull final Context aContext, @Nullable final String aCarCheckPrice
    ) {
        final SharedPreferences sharedPreferences = aContext.getSharedPreferences(
                "tj.somon.somontj.application_settings", Context.MODE_PRIVATE
        );
        sharedPreferences.edit()
                .putString("tj.somon.somontj.car_check_price", aCarCheckPrice)
                .apply();
    }

    public static String getCarcheckPrice(@NonNull final Context aContext) {
        final SharedPreferences sharedPreferences = aContext.getSharedPreferences(
                "tj.somon.somontj.application_settings", Context.MODE_PRIVATE
        );
        // Unlike the other strings here, the car check price defaults to an empty string.
        return sharedPreferences.getString("tj.somon.somontj.car_check_price", "");
    }


    /**
     * The phone prefix and login phone live in the login file, so clearLoginPreferences and
     * clearSettings erase them along with the session.
     */
    public static void setPrefixPhone(
            @NonNull final Context aContext, @Nullable final String aPrefix
    ) {
        final SharedPreferences sharedPreferences = aContext.getSharedPreferences(
                "login", Context.MODE_PRIVATE
        );
        sharedPreferences.edit()
                .putString("prefix", aPrefix)
                .apply();
    }

    public static String getPhonePrefix(
            @NonNull final Context aContext
    ) {
        final SharedPreferences sharedPreferences = aContext.getSharedPreferences(
                "login", Context.MODE_PRIVATE
        );
        return sharedPreferences.getString("prefix", null);
    }

    public static void setLoginPhone(
            @NonNull final Context aContext, @Nullable final String aPhone
    ) {
        final SharedPreferences sharedPreferences = aContext.getSharedPreferences(
                "login", Context.MODE_PRIVATE
        );
        sharedPreferences.edit()
                .putString("phone", aPhone)
                .apply();
    }

    public static String getLoginPhone(
            @NonNull final Context aContext
    ) {
        final SharedPreferences sharedPreferences = aContext.getSharedPreferences(
            "login", Context.MODE_PRIVATE
        );
        String phone = sharedPreferences.getString("phone", null);
        // A doubled plus is repaired on read and written back, so the repair persists: ++12
        // becomes +12. replace changes every ++ in the string.
        if (phone != null && phone.contains("++")) {
            phone = phone.replace("++", "+");
            // setLoginPhone writes with apply, so the repaired value is returned at once while the
            // disk write finishes later.
            setLoginPhone(aContext, phone);
        }
        return phone;
    }

    /**
     * commit writes synchronously, so the chat token is on disk before ChatTokenRetriever calls
     * onChatTokenSaved.
     */
    @SuppressLint("ApplySharedPref")
    public static void setChatToken(
        @Nullable final String aChatToken
    ) {
        final Application app = Application.getInstance();
        final SharedPreferences sharedPreferences = app.getSharedPreferences(
            "login", Context.MODE_PRIVATE
        );
        sharedPreferences.edit()
            .putString("chat_token", aChatToken)
            .commit();
    }

    /**
     * The antiblock domain uses its own file, and only clearSettings clears it.
     */
    @SuppressLint("ApplySharedPref")
    public static void storeAntiblockServer(final String aDomain) {
        Application.getInstance()
                .getSharedPreferences("domain", Context.MODE_PRIVATE)
                .edit()
                .putString("domain", aDomain)
                .commit();
    }

    /**
     * Returns null until a domain is stored, and again after clearSettings.
     */
    public static String getAntiblockServer() {
        return Application.getInstance()
                .getSharedPreferences("domain", Context.MODE_PRIVATE)
                .getString("domain", null);
    }

    /**
     * Clears the domain, login and server files and leaves application_settings untouched, so
     * city, area and paging choices survive. The domain file is reached through the Application
     * singleton, the other two through aContext.
     */
    @SuppressLint("ApplySharedPref")
    public static void clearSettings(
        @NonNull final Context aContext
    ) {
        Application.getInstance()
                .getSharedPreferences("domain", Context.MODE_PRIVATE)
                .edit()
                .clear()
                .commit();

        aContext.getSharedPreferences("login", Context.MODE_PRIVATE)
                        .edit()
                        .clear()
                        .commit();
        // The server file holds the host, API version and port, so after clearing, getChosenServer
        // falls back to its default.
        aContext.getSharedPreferences("server", Context.MODE_PRIVATE)
                .edit()
                .clear()
                .commit();
    }

    /**
     * Empties only the login file, using apply. This drops the token, so isLogged turns false at
     * once.
     */
    public static void clearLoginPreferences(
            @NonNull final Context aContext
    ) {
        final SharedPreferences sharedPreferences = aContext.getSharedPreferences(
                "login", Context.MODE_PRIVATE
        );
        sharedPreferences.edit()
                .clear()
                .apply();
    }

    @SuppressLint("ApplySharedPref")
    public static void storeServer(
            @NonNull final Context aContext, final String aServer, final String apiVersion
    ) {
        // The host and API version are written in one commit, so they change together.
        aContext.getSharedPreferences("server", Context.MODE_PRIVATE)
                .edit()
                .putString("server", aServer)
                .putString("api_version", apiVersion)
                .commit();
    }

    @SuppressLint("ApplySharedPref")
    public static void setChuckerEnable(
            @NonNull final Context aContext,  final boolean isEnable
    ) {
        // This flag is stored in application_settings, not in the server file, so clearSettings
        // keeps it.
        aContext.getSharedPreferences("tj.somon.somontj.application_settings", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("chucker", isEnable)
                .commit();
    }

    @NonNull
    public static String getChosenServer(
        @NonNull final Context aContext
    ) {
        // Falls back to a fixed default host when no server has been stored.
        return aContext.getSharedPreferences("server", Context.MODE_PRIVATE)
                .getString("server", "https://classifieds.example");
    }

    public static String getChosenApiVersion(
            @NonNull final Context aContext
    ) {
        // The API version and port have no built-in default: they read as null and as an empty
        // string respectively.
        return aContext.getSharedPreferences("server", Context.MODE_PRIVATE)
                .getString("api_version", null);
    }

    public static String getChosenPort(@NonNull final Context aContext) {
        return aContext.getSharedPreferences("server", Context.MODE_PRIVATE)
                .getString("port", "");
    }

    public static void setChosenPort(@NonNull final Context context, final String port) {
        // The port is written with apply, unlike storeServer, but it sits in the same file as the
        // host and API version, so clearSettings also resets it.
        context.getSharedPreferences("server", Context.MODE_PRIVATE)
                .edit()
                .putString("port", port)
                .apply();
    }

    @Nullable
    public static String getProfileIdAsString() {
        final SharedPreferences sharedPreferences = Application.getInstance()
                .getSharedPreferences("login", Context.MODE_PRIVATE);
        // The contains check lets a missing id yield null, while a stored -1 yields the text -1.
        if (sharedPreferences.contains("tj.somon.somontj.profile_id")) {
            int profileId = sharedPreferences.getInt("tj.somon.somontj.profile_id", -1);
            return String.valueOf(profileId);
        }
        return null;
    }

    public static boolean hasProfileId() {
        final SharedPreferences sharedPreferences = Application.getInstance()
                .getSharedPreferences("login", Context.MODE_PRIVATE);
        // Returns false both when no id is stored and when -1 is stored, which is the same value
        // getProfileId returns for a missing id.
        return sharedPreferences.contains("tj.somon.somontj.profile_id")
                && sharedPreferences.getInt("tj.somon.somontj.profile_id", -1) != -1;
    }

    public static int getProfileId() {
        final Application app = Application.getInstance();
        final SharedPreferences sharedPreferences = app.getSharedPreferences("login", Context.MODE_PRIVATE);
        // Returns -1 when no id is stored, so callers cannot tell that case from a stored -1.
        return sharedPreferences.getInt("tj.somon.somontj.profile_id", -1);
    }

    @SuppressLint("ApplySharedPref")
    public static void setProfileId(final int aProfileId) {
        final Application app = Application.getInstance();
        final SharedPreferences sharedPreferences = app.getSharedPreferences("login", Context.MODE_PRIVATE);
        sharedPreferences.edit()
                .putInt("tj.somon.somontj.profile_id", aProfileId)
                .commit();
    }

    @Nullable
    public static String getToken() {
        final Application app = Application.getInstance();
        final SharedPreferences sharedPreferences = app.getSharedPreferences("login", Context.MODE_PRIVATE);
        // Returns null when the token was never stored or after the login file is cleared.
        return sharedPreferences.getString("tj.somon.somontj.token", null);
    }

    /**
     * The argument is stored as the session token that getToken and isLogged read. It is written
     * with commit, so it is on disk when the call returns.
     */
    @SuppressLint("ApplySharedPref")
    public static void setToken(
            @Nullable final String aChatToken
    ) {
        final Application app = Application.getInstance();
        final SharedPreferences sharedPreferences = app.getSharedPreferences("login", Context.MODE_PRIVATE);
        sharedPreferences.edit()
                .putString("tj.somon.somontj.token", aChatToken)
                .commit();
    }

    public static boolean isLogged() {
        // Signed in means a non-empty token in the login file; a null or empty token counts as
        // signed out.
        return !TextUtils.isEmpty(getToken());
    }

    @NotNull
    public static int getAdvertPeriod(@NotNull Context context) {
        final SharedPreferences sharedPreferences = context.getSharedPreferences(
                "tj.somon.somontj.application_settings", Context.MODE_PRIVATE
        );
        // A stored value wins; otherwise the period fixed at build time in BuildConfig is used.
        return sharedPreferences.getInt("advert_period", BuildConfig.ADVERT_PERIOD);
    }
}
