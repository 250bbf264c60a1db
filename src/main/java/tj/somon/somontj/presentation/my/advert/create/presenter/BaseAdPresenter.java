/*
 * Provides the shared presenter logic for the ad-creation steps: it keeps the draft AdItem looked
 * up in Realm, the ad type, the edit-mode flag and a cached user profile. The view sets the draft
 * id, type and mode before any action, because onNextActionClicked and openNextScreen read the
 * draft. onNextActionClicked writes the draft in a Realm transaction, then sends it for server
 * validation. The reply reaches the view through checkErrors, and failures go to processError.
 * createDraftSingle builds a new unsaved draft from the profile, and createAdItem posts an ad and
 * stores the server reply. Subscriptions added with addToDisposable are disposed in onDetach.
 */
package tj.somon.somontj.presentation.my.advert.create.presenter;

import android.text.TextUtils;
import android.util.Pair;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

import timber.log.Timber;

import tj.somon.somontj.domain.entity.Profile;
import tj.somon.somontj.domain.profile.ProfileInteractor;
import tj.somon.somontj.model.AdItem;
import tj.somon.somontj.model.Author;
import tj.somon.somontj.model.advert.AdType;
import tj.somon.somontj.model.advert.Slug;
import tj.somon.somontj.model.helpers.AdItemHelper;
import tj.somon.somontj.model.interactor.category.CategoryInteractor;
import tj.somon.somontj.model.system.SchedulersProvider;
import tj.somon.somontj.presentation.categoies.Category;
import tj.somon.somontj.presentation.common.BaseMVPRXPresenter;
import tj.somon.somontj.presentation.my.advert.create.IAdBasePresenter;
import tj.somon.somontj.presentation.my.advert.create.IBaseAdView;
import tj.somon.somontj.realm.Advertises;
import tj.somon.somontj.realm.SafeRealm;
import tj.somon.somontj.retrofit.Requests;
import tj.somon.somontj.retrofit.response.UserSettings;
import tj.somon.somontj.statistic.EventLogger;
import tj.somon.somontj.util.CustomFormats;
import tj.somon.somontj.utils.Networks;

abstract class BaseAdPresenter<VIEW extends IBaseAdView> extends BaseMVPRXPresenter<VIEW> implements IAdBasePresenter {

    /**
     * Set by setAdType; isJobStep and openNextScreen read it, so it must be set before they run.
     */
    protected AdType type;
    protected boolean isEditMode;
    /**
     * Realm-managed draft found by setDraftId; it is null when no stored AdItem has the requested
     * id.
     */
    protected AdItem draftItem;
    protected Realm realm = SafeRealm.get().realm();

    private ProfileInteractor profileInteractor;
    private CategoryInteractor categoryInteractor;
    private SchedulersProvider schedulers;
    /**
     * Cached profile; getProfileSingle returns it without a request once it is non-null.
     */
    private Profile profile;

    BaseAdPresenter(VIEW view) {
        super(view);
    }

    /**
     * Only this constructor sets profileInteractor and schedulers, which loadProfile,
     * loadLocalProfile and getSettingsSingle need unless setSchedulers is called later.
     */
    BaseAdPresenter(VIEW view, ProfileInteractor profileInteractor, CategoryInteractor categoryInteractor,
                    SchedulersProvider schedulers) {
        this(view);
        this.profileInteractor = profileInteractor;
        this.categoryInteractor = categoryInteractor;
        setSchedulers(schedulers);
    }

    BaseAdPresenter(VIEW view, CategoryInteractor categoryInteractor) {
        this(view);
        this.categoryInteractor = categoryInteractor;
    }

    void setSchedulers(SchedulersProvider schedulers) {
        this.schedulers = schedulers;
    }

    public SchedulersProvider getSchedulers() {
        return schedulers;
    }

    /**
     * Errors are passed to processError. The profile then stays null and isBusinessAccount() returns false.
     */
    void loadProfile() {
        addToDisposable(getProfileSingle()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe(profile -> BaseAdPresenter.this.profile = profile,
                        this::processError)
        );
    }

    /**
     * Asks the interactor with false and drops any error, so profile keeps its previous value on
     * failure.
     */
    void loadLocalProfile() {
        addToDisposable(profileInteractor.getProfile(false)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe(profile -> this.profile = profile,
                        throwable -> {
                        })
        );
    }

    @Override
    public void onAttach() {

    }

    /**
     * Uses getSchedulers, so schedulers must be set or this throws on a null provider.
     */
    Single<UserSettings> getSettingsSingle() {
        return Requests.userSettings()
                .subscribeOn(getSchedulers().io())
                .observeOn(getSchedulers().ui());
    }

    @Override
    public void setDraftId(int draftId) {
        // findFirst yields null when nothing matches, which leaves draftItem null.
        draftItem = realm.where(AdItem.class).equalTo("id", draftId).findFirst();
    }

    @Override
    public void setAdType(AdType type) {
        this.type = type;
    }

    @Override
    public void setEditMode(boolean isEditMode) {
        this.isEditMode = isEditMode;
    }

    @Override
    public void onNextActionClicked() {
        // The draft is copied or updated inside the transaction, and validation is subscribed from
        // within it. Only the JSON building runs on this thread; the request moves to the io
        // scheduler.
        realm.executeTransaction(realm -> {
            AdItem adItem = realm.copyToRealmOrUpdate(draftItem);
            addToDisposable(validateAd(adItem)
                    .subscribe(this::processValidation, this::processError));
        });
    }

    Category getCategoryById(int id) {
        // blockingGet blocks the calling thread until the category arrives, and rethrows if the
        // lookup fails.
        return categoryInteractor.getCategory(id).blockingGet();
    }

    public CategoryInteractor getCategoryInteractor() {
        return categoryInteractor;
    }

    void openNextScreen() {
        // Needs a non-null draftItem; the view receives its id together with type, business flag
        // and edit mode.
        getView().openNextScreen(draftItem.getId(), type, isBusinessAccount(), isEditMode);
    }

    Single<Profile> getProfileSingle() {
        if (profile != null) {
            return Single.fromCallable(() -> profile);
        }
        // No observeOn here, so callers pick the thread where the profile is delivered.
        return profileInteractor.getProfile(true)
                .subscribeOn(schedulers.io());
    }

    Single<AdItem> createDraftSingle(Single<Profile> profileSingle) {
        // Zips a fresh local id with the profile; the draft is only built in memory and not
        // written to Realm.
        return Single.just(generateLocalId())
                .zipWith(profileSingle, Pair::create)
                .map(pair -> createNewDraftAd(pair.first, pair.second));
    }

    private int generateLocalId() {
        // The result is never positive: 12345 becomes -12345, and Integer.MIN_VALUE stays
        // MIN_VALUE because Math.abs and the negation both overflow back to it.
        return Math.abs(new SecureRandom().nextInt()) * -1;
    }

    private AdItem createNewDraftAd(int newId, Profile profile) {
        AdItem adItem = new AdItem(newId);
        // A new draft starts with originalId equal to its local id.
        adItem.setOriginalId(newId);
        Author author = new Author();
        // Reads profile fields directly, so the zipped profile must be non-null.
        author.setId(profile.getId());
        author.setName(profile.getName());
        author.setEmail(profile.getEmail());
        author.setPhone(profile.getPhone());
        adItem.setAuthor(author);
        return adItem;
    }

    @Override
    public void onDetach() {
        dispose();
    }

    boolean isBusinessAccount() {
        // Returns false until a profile has been loaded.
        return profile != null && profile.isBusinessUser();
    }

    /**
     * Returns null for null or empty input and for any parse failure, so callers must handle null.
     */
    BigDecimal parsePrice(String priceString) {
        BigDecimal price = null;
        try {
            if (!TextUtils.isEmpty(priceString)) {
                // A trailing locale decimal separator, as in "12," while typing, is dropped so
                // that parsing still succeeds.
                if (priceString.endsWith(Character.toString(CustomFormats.getDecimalSeparator()))) {
                    priceString = priceString.substring(0, priceString.length() - 1);
                }
                BigDecimal value = new BigDecimal(CustomFormats.parse(priceString));
                // Rounds half-even to two places and strips zeros: "2.125" gives 2.12, and "100"
                // gives 100.00, then 1E+2.
                price = value.setScale(2, RoundingMode.HALF_EVEN).stripTrailingZeros();
                String s = price.toPlainString();
                // Rebuilding from the plain string turns 1E+2 back into 100 with scale 0, so no
                // exponent form is returned.
                price = new BigDecimal(s);
            }
        } catch (Exception e) {
            return null;
        }
        return price;
    }

    Single<AdItem> createAdItem(AdItem adItem) {
        // Serialization happens on the caller's thread, while the request and body read run on io.
        // The rest runs on the main thread.
        return Single.just(adItem)
                .map(AdItemHelper::toJsonObject)
                .map(JSONObject::toString)
                .observeOn(Schedulers.io())
                .flatMap(Requests::createAdRx)
                .map(ResponseBody::string)
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterSuccess(s -> {
                    // doAfterSuccess fires after the downstream map and subscriber get the value,
                    // so createOrUpdateAd runs before this transaction. This marks draftItem, not
                    // the adItem argument.
                    realm.beginTransaction();
                    EventLogger.logEvent("PostAd", null, 4);
                    draftItem.setOriginalId(draftItem.getId());
                    realm.commitTransaction();
                })
                .map(Advertises::createOrUpdateAd);
    }

    Single<String> validateAd(AdItem adItem) {
        // The true flag is passed to AdItemHelper.toJsonObject only for validation; the body is
        // read on io before returning to the main thread.
        return Single.just(adItem)
                .map(item -> AdItemHelper.toJsonObject(item, true))
                .map(JSONObject::toString)
                .observeOn(Schedulers.io())
                .flatMap(Requests::validateAdItem)
                .map(ResponseBody::string)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> getView().showLoadingProgress(false))
                .doOnSubscribe(disposable -> getView().showLoadingProgress(true));
    }

    /**
     * Hands a JSON reply to checkErrors; a reply that is not JSON is ignored without telling the
     * view.
     */
    private void processValidation(String response) {
        try {
            JSONObject json = new JSONObject(response);
            getView().checkErrors(json);
        } catch (JSONException ignored) {
        }
    }

    /**
     * Connection errors show the offline message, and HTTP errors with a JSON body go to
     * checkErrors. Other throwables are only logged.
     */
    void processError(Throwable throwable) {
        Timber.e(throwable);
        if (Networks.isConnectionException(throwable)) {
            getView().showNoConnectionError();
        } else if (throwable instanceof HttpException) {
            HttpException exception = (HttpException) throwable;
            try {
                ResponseBody body = exception.response().errorBody();
                // With a null error body, nothing is shown to the user.
                String response = body == null ? null : body.string();
                if (response != null) {
                    JSONObject json = new JSONObject(response);
                    getView().checkErrors(json);
                }
            } catch (Exception e) {
                // Reached when the body can't be read or isn't JSON; the dialog then shows the
                // HTTP status message.
                Timber.d("Json parse error");
                getView().showErrorDialog(exception.message());
            }
        }
    }

    boolean isJobStep() {
        // Needs type to be set, and compares the slug by identity with JOBS.
        return type.getSlug() == Slug.JOBS;
    }

    @Override
    public void goToNextScreen() {
        // Same as openNextScreen, exposed through the presenter interface.
        openNextScreen();
    }
}
