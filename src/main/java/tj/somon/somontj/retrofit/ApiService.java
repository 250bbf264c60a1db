package tj.somon.somontj.retrofit;

import java.util.List;
import java.util.Map;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import tj.somon.somontj.domain.favorites.searches.PostSearchModel;
import tj.somon.somontj.domain.favorites.searches.PushActive;
import tj.somon.somontj.domain.favorites.searches.SavedSearchResponse;
import tj.somon.somontj.domain.remote.BaseResponseRemote;
import tj.somon.somontj.domain.remote.ClaimRemote;
import tj.somon.somontj.domain.remote.HistoryModel;
import tj.somon.somontj.domain.remote.MyAdModel;
import tj.somon.somontj.domain.remote.ProfileRemote;
import tj.somon.somontj.domain.remote.RecommendationPage;
import tj.somon.somontj.model.AllTypeLiteAdsPage;
import tj.somon.somontj.model.LiteAdsPage;
import tj.somon.somontj.model.Suggested;
import tj.somon.somontj.model.advert.AdType;
import tj.somon.somontj.model.advert.AdTypeInfo;
import tj.somon.somontj.model.data.server.DeviceInfo;
import tj.somon.somontj.model.data.server.request.AdminChatTranslateRequest;
import tj.somon.somontj.model.data.server.request.ChatTranslateRequest;
import tj.somon.somontj.model.data.server.request.DeletePhoneRequest;
import tj.somon.somontj.model.data.server.request.ManagerPhoneRequest;
import tj.somon.somontj.model.data.server.response.AdvertsCountRemote;
import tj.somon.somontj.model.data.server.response.CategoryLiteResponse;
import tj.somon.somontj.model.data.server.response.CategoryResponse;
import tj.somon.somontj.model.data.server.response.ChatScamRemote;
import tj.somon.somontj.model.data.server.response.ChatSuggestRemote;
import tj.somon.somontj.model.data.server.response.CityRemote;
import tj.somon.somontj.model.data.server.response.CountResponse;
import tj.somon.somontj.model.data.server.response.CustomGalleryRemote;
import tj.somon.somontj.model.data.server.response.DeleteAccountCodeResponse;
import tj.somon.somontj.model.data.server.response.ManagerPhoneResponse;
import tj.somon.somontj.model.data.server.response.RecentSearchesRemote;
import tj.somon.somontj.model.data.server.response.RecommendationRemote;
import tj.somon.somontj.model.data.server.response.SendDeleteAccountCodeResponse;
import tj.somon.somontj.model.data.server.response.SuggestCategoryRemote;
import tj.somon.somontj.model.data.server.response.SuggestedRemote;
import tj.somon.somontj.model.data.server.response.UserSettingsRemote;
import tj.somon.somontj.retrofit.request.AdCounter;
import tj.somon.somontj.retrofit.request.CarCheckBuyRequest;
import tj.somon.somontj.retrofit.request.CarCheckRequestBody;
import tj.somon.somontj.retrofit.request.Claim;
import tj.somon.somontj.retrofit.request.ClaimRequest;
import tj.somon.somontj.retrofit.request.FavoriteList;
import tj.somon.somontj.retrofit.request.FindCategoryIdRequest;
import tj.somon.somontj.retrofit.request.LogEvent;
import tj.somon.somontj.retrofit.request.PhoneRemote;
import tj.somon.somontj.retrofit.request.RemoveReason;
import tj.somon.somontj.retrofit.request.Token;
import tj.somon.somontj.retrofit.response.AccessToken;
import tj.somon.somontj.retrofit.response.ApiSetting;
import tj.somon.somontj.retrofit.response.CarCheckBuyResponse;
import tj.somon.somontj.retrofit.response.CollectionResponse;
import tj.somon.somontj.retrofit.response.DeleteResponse;
import tj.somon.somontj.retrofit.response.FavoriteEntity;
import tj.somon.somontj.retrofit.response.FindCategoryIdResponse;
import tj.somon.somontj.retrofit.response.RestoreResponse;
import tj.somon.somontj.retrofit.response.UploadedImage;
import tj.somon.somontj.retrofit.response.UserSettings;
import tj.somon.somontj.ui.detail.TranslationDescriptionRemote;
import tj.somon.somontj.ui.personal.detail.FeedbackModel;

/**
 * The main API, resolved against the versioned base URL (AppCustomization.getBaseUrl). Paths are
 * relative, so they keep the base URL's path. Where one endpoint is read in two ways (raw body and
 * parsed model, Call and Rx), both methods name the same verb and path.
 * Advert bodies built by AdItemHelper are passed as ready JSON strings; the scalars converter sends
 * them as they are and the static header marks them as JSON.
 */
public interface ApiService {

    // ---------------------------------------------------------------- settings, device, events

    /**
     * App-wide settings. Kotlin callers may also read it as the property apiSettingsRx.
     */
    @GET("settings/")
    Single<ApiSetting> getAPISettingsRx();

    /**
     * Registers this device (identified by the device-api-key header when it has one) and returns
     * its record with the server id.
     */
    @GET("device/")
    Observable<DeviceInfo> getDeviceInfo();

    @PUT("device/{id}/")
    Observable<DeviceInfo> updateDeviceInfoRx(@Path("id") String id, @Body DeviceInfo deviceInfo);

    @POST("push-token/")
    Single<Response<ResponseBody>> sendPushToken(@Body Token token);

    /**
     * The same endpoint as sendPushToken, as a Call for the legacy job service.
     */
    @POST("push-token/")
    Call<ResponseBody> sendToken(@Body Token token);

    @HTTP(method = "DELETE", path = "push-token/", hasBody = true)
    Single<ResponseBody> deleteToken(@Body Token token);

    @POST("events/")
    Completable logEvent(@Body LogEvent event);

    @POST("counters/")
    Call<ResponseBody> viewCounters(@Body AdCounter counter);

    // ---------------------------------------------------------------- categories

    /**
     * The full category tree. The path holds "tree_v2", so ServerTimeInterceptor adds
     * If-Modified-Since; a 304 reply comes back as an unsuccessful Response with no body.
     */
    @GET("rubrics/tree_v2/")
    Single<Response<List<CategoryResponse>>> getFullTree();

    /**
     * The light category tree ("tree_light", conditional like getFullTree).
     */
    @GET("rubrics/tree_light/")
    Single<Response<List<CategoryLiteResponse>>> getLiteTree();

    /**
     * The categories of one advert type, flat.
     */
    @GET("rubrics/tree_type/{type}/")
    Single<List<Suggested>> getSimpleItemsTreeByType(@Path("type") int type);

    /**
     * Advert counts per category; cities and dates are comma-separated filters, left out when null.
     */
    @GET("rubrics/counts/")
    Single<List<CountResponse>> itemsCount(@Query("cities") String cities, @Query("dates") String dates);

    @POST("rubrics/find-by-url/")
    Single<FindCategoryIdResponse> getCategoryIdByLink(@Body FindCategoryIdRequest request);

    @GET("rubrics/types/")
    Single<List<AdType>> rubricTypes();

    @GET("rubrics/types/{rubric_id}/")
    Single<AdTypeInfo> rubricTypeInfo(@Path("rubric_id") int rubricId);

    @GET("permissions/rubrics/{rubric_id}/")
    Single<UserPermissionsRemote> getCategoryPermissions(@Path("rubric_id") int rubricId);

    // ---------------------------------------------------------------- cities

    @GET("cities/")
    Observable<List<CityRemote>> getAllCities();

    /**
     * The same endpoint as getAllCities, as a raw Call for the legacy screens.
     */
    @GET("cities/")
    Call<ResponseBody> cities();

    @GET("cities/with-districts/")
    Observable<CollectionResponse<CityRemote>> requestCityWithDistricts();

    /**
     * The cities (with the matching districts) around a map point.
     */
    @GET("cities/by-point/")
    Single<List<CityRemote>> pointName(@Query("lat") double latitude, @Query("lng") double longitude);

    // ---------------------------------------------------------------- listing, search, recommendations

    /**
     * The first page of a listing; params are the filter's query parameters (a multi-valued
     * parameter is joined with commas).
     */
    @GET("listing/")
    Single<AllTypeLiteAdsPage> allTypeAdverts(@QueryMap Map<String, String> params);

    /**
     * A further listing page, by the absolute "next" URL of the previous page.
     */
    @GET
    Single<AllTypeLiteAdsPage> allTypeAdverts(@Url String nextPageUrl);

    @GET("listing/count/")
    Single<AdvertsCountRemote> advertCount(@QueryMap Map<String, String> params);

    /**
     * The custom galleries of a category (all categories when rubric is null).
     */
    @GET("listing/galleries/")
    Single<List<CustomGalleryRemote>> customGallery(@Query("rubric") Integer rubric);

    /**
     * Adverts by id; ids is a comma-separated id list.
     */
    @GET("listing/by-ids/")
    Single<LiteAdsPage> getAdvertsRx(@Query("ids") String ids,
                                     @Query("page_size") int perPage,
                                     @Query("format") String format);

    /**
     * The recommendation blocks of the home screen.
     */
    @GET("recommendations/")
    Single<List<RecommendationRemote>> recommendations();

    /**
     * Adverts recommended for one advert.
     */
    @GET("items/{id}/recommendations/")
    Single<RecommendationPage> recommendations(@Path("id") int advertId);

    @GET("suggest/")
    Single<SuggestCategoryRemote> querySuggested(@Query("q") String query);

    @GET("suggest/rubrics/")
    Single<SuggestCategoryRemote> suggestedByText(@Query("q") String query, @Query("rubric") int rubricId);

    /**
     * Categories suggested for an uploaded photo; params may hold rubric_type.
     */
    @GET("images/{id}/suggest/")
    Single<List<SuggestedRemote>> suggestedByImage(@Path("id") int photoId, @QueryMap Map<String, String> params);

    @GET("searches/recent/")
    Single<List<RecentSearchesRemote>> recentSearches();

    // ---------------------------------------------------------------- one advert

    /**
     * One published advert as raw JSON (read as an AdItem).
     */
    @GET("items/{id}/")
    Single<ResponseBody> getAdvertRx(@Path("id") int id);

    /**
     * 200 when the advert can be opened in the app, 302 when it is only shown on the web.
     * Redirects are not followed, so the code reaches the caller.
     */
    @GET("items/{id}/check/")
    Single<Response<ResponseBody>> checkAdvert(@Path("id") int id);

    @GET("items/{id}/phone/")
    Single<PhoneRemote> getPhone(@Path("id") int id);

    @GET("items/{id}/whatsapp/")
    Single<PhoneRemote> getWhatsAppPhone(@Path("id") int id);

    @GET("items/{id}/translate/")
    Single<TranslationDescriptionRemote> translateDescription(@Path("id") int id, @Query("lang") String lang);

    @GET("claims/")
    Single<List<ClaimRemote>> getClaims();

    @POST("items/{id}/claim/")
    Single<BaseResponseRemote> sendClaim(@Path("id") int id, @Body ClaimRequest request);

    /** The older report form: free text only. */
    @POST("items/{id}/claim/")
    Call<ResponseBody> claim(@Path("id") int id, @Body Claim claim);

    /**
     * A reply to a vacancy. Null parts are left out.
     */
    @Multipart
    @POST("items/{id}/cv/")
    Single<ResponseBody> sendCV(@Path("id") int id,
                                @Part("sender_email") String senderEmail,
                                @Part("sender_phone") String senderPhone,
                                @Part("text") String text,
                                @Part MultipartBody.Part cvFile);

    /**
     * Starts a car history check; the reply is read as plain text.
     */
    @POST("carcheck/request/")
    Single<String> requestCarCheck(@Body CarCheckRequestBody body);

    @POST("carcheck/buy/")
    Single<CarCheckBuyResponse> buyCarCheckReport(@Body CarCheckBuyRequest request);

    // ---------------------------------------------------------------- post and edit

    @Headers("Content-Type: application/json")
    @POST("items/")
    Single<ResponseBody> createAdItemRx(@Body String advertJson);

    /**
     * Checks an advert body without saving it.
     */
    @Headers("Content-Type: application/json")
    @POST("items/validate/")
    Single<ResponseBody> validateAdItem(@Body String advertJson);

    @Headers("Content-Type: application/json")
    @PUT("items/{id}/")
    Single<ResponseBody> editAdItem(@Path("id") int id, @Body String advertJson);

    /**
     * Uploads an advert photo (multipart part "image").
     */
    @Multipart
    @POST("images/")
    Single<UploadedImage> uploadImageRx(@Part("image\"; filename=\"image.jpg") RequestBody image);

    @Multipart
    @POST("images/floor-plan/")
    Single<UploadedImage> uploadFloorPlanImage(@Part("image\"; filename=\"image.jpg") RequestBody image,
                                               @Part("is_main") boolean isMain);

    @Multipart
    @POST("chat/images/")
    Single<UploadedImage> uploadChatImageRx(@Part("image\"; filename=\"image.jpg") RequestBody image,
                                            @Part("chat_id") String chatId);

    // ---------------------------------------------------------------- own adverts

    /**
     * A page of the user's adverts as raw JSON; rubric and status are left out when null.
     */
    @GET("my/items/")
    Call<ResponseBody> myAdvertises(@Query("page") int page,
                                    @Query("page_size") int perPage,
                                    @Query("rubric") Integer categoryId,
                                    @Query("format") String format,
                                    @Query("status") Integer status);

    @GET("my/items/{id}/")
    Single<MyAdModel> getMyAd(@Path("id") int id);

    /**
     * The same endpoint as getMyAd, as raw JSON.
     */
    @GET("my/items/{id}/")
    Single<ResponseBody> myAdvertRx(@Path("id") int id);

    @GET("my/items/{id}/history/")
    Single<List<HistoryModel>> history(@Path("id") int id);

    /**
     * The number of the user's adverts per status ("1": 3, ...).
     */
    @GET("my/counts/")
    Single<Map<String, Integer>> countsByStatusRx();

    /**
     * Publishes (activates) an advert again; the reply is the advert.
     */
    @POST("my/items/{id}/activate/")
    Single<MyAdModel> activateAd(@Path("id") int id, @Body RemoveReason reason);

    /**
     * The same endpoint as activateAd, as raw JSON.
     */
    @POST("my/items/{id}/activate/")
    Single<ResponseBody> activateRx(@Path("id") int id, @Body RemoveReason reason);

    @POST("my/items/{id}/remove/")
    Single<DeleteResponse> removeAdRx(@Path("id") int id, @Body RemoveReason reason);

    @POST("my/items/{id}/cancel-remove/")
    Single<RestoreResponse> cancelRemovingAdRx(@Path("id") int id);

    /**
     * The free raise of an advert to the top of its listing.
     */
    @POST("my/items/{id}/raise/")
    Single<ResponseBody> pickUpAd(@Path("id") int id);

    @POST("feedback/")
    Single<FeedbackModel> sendFeedbackRx(@Body FeedbackModel feedback);

    // ---------------------------------------------------------------- favourites and saved searches

    @GET("favorites/")
    Single<LiteAdsPage> favorites(@Query("page") int page,
                                  @Query("page_size") int perPage,
                                  @Query("format") String format);

    @GET("favorites/ids/")
    Single<List<Integer>> favoriteIds();

    /**
     * Adds adverts to the favourites; the reply lists every favourite id.
     */
    @POST("favorites/add/")
    Single<Response<FavoriteEntity>> addToFavorites(@Body FavoriteList list);

    @POST("favorites/remove/")
    Single<Response<FavoriteEntity>> removeFavorites(@Body FavoriteList list);

    @GET("saved-searches/")
    Single<SavedSearchResponse> favoriteSearch(@Query("page_size") int perPage);

    @POST("saved-searches/")
    Completable saveSearches(@Body PostSearchModel search);

    /**
     * Turns the push notifications of a saved search on or off; the reply is the saved search.
     */
    @PATCH("saved-searches/{id}/")
    Single<ResponseBody> switchNotification(@Path("id") int id, @Body PushActive pushActive);

    @DELETE("saved-searches/{id}/")
    Completable deleteFavoriteSearch(@Path("id") int id);

    @POST("saved-searches/{id}/reset-new/")
    Completable cleanFavoriteSearchNewAds(@Path("id") int id);

    // ---------------------------------------------------------------- chat

    /**
     * The custom token for the chat backend.
     */
    @GET("chat/token/")
    Call<AccessToken> chatToken();

    @GET("chat/suggestions/{advert_id}/")
    Single<List<ChatSuggestRemote>> getChatSuggestedList(@Path("advert_id") int advertId);

    @POST("chat/complain/")
    Single<BaseResponseRemote> sendChatComplain(@Body ChatScamRemote scam);

    @POST("chat/translate/")
    Single<TranslationDescriptionRemote> translateChatMessage(@Query("lang") String lang,
                                                              @Body ChatTranslateRequest request);

    @POST("chat/admin/translate/")
    Single<TranslationDescriptionRemote> translateAdminChatMessage(@Query("lang") String lang,
                                                                   @Body AdminChatTranslateRequest request);

    // ---------------------------------------------------------------- profile and account

    @GET("user/profile/")
    Single<ProfileRemote> profile();

    @FormUrlEncoded
    @PATCH("user/profile/")
    Single<Response<ResponseBody>> saveUserName(@Field("name") String name);

    @GET("user/settings/")
    Single<UserSettingsRemote> userSettings();

    /**
     * Saves the account settings; city and district are left out when null, and so is the logo
     * part.
     */
    @Multipart
    @PATCH("user/settings/")
    Single<UserSettingsRemote> saveSettings(@Part("name") String name,
                                            @Part("email") String email,
                                            @Part("company_name") String companyName,
                                            @Part("legal_name") String legalName,
                                            @Part("website") String website,
                                            @Part("show_price_changing") boolean showPriceChanging,
                                            @Part("credit_allowed") boolean creditAllowed,
                                            @Part("contact_phone") String contactPhone,
                                            @Part("disabled_notifications") int[] disabledNotifications,
                                            @Part("city") Integer city,
                                            @Part("city_district") Integer districtId,
                                            @Part MultipartBody.Part logo);

    @Multipart
    @PUT("user/logo/")
    Single<UserSettings> updateLogo(@Part MultipartBody.Part logo);

    /**
     * Removes the logo; the part carries an empty file.
     */
    @Multipart
    @HTTP(method = "DELETE", path = "user/logo/", hasBody = true)
    Single<UserSettings> deleteLogo(@Part MultipartBody.Part logo);

    /**
     * Sends a confirmation code to a phone the user wants to add to the account.
     */
    @FormUrlEncoded
    @POST("user/phones/code/")
    Single<ManagerPhoneResponse> getCode(@Field("phone") String phone);

    /**
     * The same as getCode with an explicit confirmation flag (1 asks for a new code).
     */
    @FormUrlEncoded
    @POST("user/phones/code/")
    Single<ManagerPhoneResponse> getConfirmCode(@Field("phone") String phone, @Field("confirm") int confirm);

    @POST("user/phones/verify/")
    Single<ManagerPhoneResponse> sendConfirmCode(@Body ManagerPhoneRequest request);

    @HTTP(method = "DELETE", path = "user/phones/", hasBody = true)
    Single<ManagerPhoneResponse> removeUserPhone(@Body DeletePhoneRequest request);

    @POST("user/delete/code/")
    Single<SendDeleteAccountCodeResponse> sendDeleteAccountCode();

    @FormUrlEncoded
    @POST("user/delete/")
    Single<DeleteAccountCodeResponse> deleteUserAccount(@Field("code") String code);
}
