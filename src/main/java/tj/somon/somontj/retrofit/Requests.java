package tj.somon.somontj.retrofit;

import java.util.List;
import java.util.Map;

import io.reactivex.Single;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

import tj.somon.somontj.di.TokenProvider;
import tj.somon.somontj.domain.MappersKt;
import tj.somon.somontj.retrofit.request.AdCounter;
import tj.somon.somontj.retrofit.request.FavoriteList;
import tj.somon.somontj.retrofit.request.RemoveReason;
import tj.somon.somontj.retrofit.request.Token;
import tj.somon.somontj.retrofit.response.ApiSetting;
import tj.somon.somontj.retrofit.response.FavoriteEntity;
import tj.somon.somontj.retrofit.response.UserSettings;
import tj.somon.somontj.utils.AppSettings;

/**
 * Static access to the API for the screens and jobs that are not wired by Dagger. Every call
 * builds its service through RetrofitApiClient, so it uses the server chosen in the app's settings
 * at that moment, and the token stored when the request is sent.
 */
public final class Requests {

    /**
     * The stored user token, read for every request, so signing in or out applies to the next
     * call.
     */
    private static final TokenProvider STORED_TOKEN = new TokenProvider() {
        @Override
        public String getToken() {
            return AppSettings.getToken();
        }
    };

    private Requests() {
    }

    /**
     * The main API with the stored user token.
     */
    public static ApiService getApiService() {
        return new RetrofitApiClient().createService(ApiService.class, STORED_TOKEN);
    }

    /**
     * The payments API with the stored user token.
     */
    public static PaymentApiService paymentService() {
        return new RetrofitApiClient().createService(PaymentApiService.class, STORED_TOKEN);
    }

    public static Single<ApiSetting> apiSettingsRx() {
        return getApiService().getAPISettingsRx();
    }

    public static Single<UserSettings> userSettings() {
        return getApiService().userSettings().map(MappersKt::toDomain);
    }

    /**
     * Posts a new advert given as its JSON text; the reply is the created advert.
     */
    public static Single<ResponseBody> createAdRx(final String advertJson) {
        return getApiService().createAdItemRx(advertJson);
    }

    public static Single<ResponseBody> validateAdItem(final String advertJson) {
        return getApiService().validateAdItem(advertJson);
    }

    public static Single<ResponseBody> editAdvert(final int id, final String advertJson) {
        return getApiService().editAdItem(id, advertJson);
    }

    /**
     * One of the user's adverts as raw JSON.
     */
    public static Single<ResponseBody> myAdvertiseRx(final int id) {
        return getApiService().myAdvertRx(id);
    }

    /**
     * Publishes an advert again; the reply is the advert as raw JSON.
     */
    public static Single<ResponseBody> activateRx(final int id, final Integer reasonId, final String reasonText) {
        return getApiService().activateRx(id, new RemoveReason(reasonId, reasonText));
    }

    public static Single<Map<String, Integer>> countsByStatusRx() {
        return getApiService().countsByStatusRx();
    }

    public static Call<ResponseBody> cities() {
        return getApiService().cities();
    }

    public static Call<ResponseBody> payments() {
        return paymentService().payments();
    }

    public static Call<ResponseBody> cancelPayment(final long paymentId) {
        return paymentService().cancelPayment(paymentId);
    }

    /**
     * Sends the view and other event counters of adverts.
     */
    public static Call<ResponseBody> viewCounters(final AdCounter counter) {
        return getApiService().viewCounters(counter);
    }

    /**
     * Sends this device's push token.
     */
    public static Call<ResponseBody> sendToken(final String pushToken) {
        return getApiService().sendToken(new Token(pushToken));
    }

    public static Single<List<Integer>> favoriteIds() {
        return getApiService().favoriteIds();
    }

    public static Single<Response<FavoriteEntity>> addFavorite(final int... ids) {
        return getApiService().addToFavorites(new FavoriteList(ids));
    }

    public static Single<Response<FavoriteEntity>> removeFavorite(final int... ids) {
        return getApiService().removeFavorites(new FavoriteList(ids));
    }
}
