/*
 * Holds the logic shared by the presenters for the steps of creating or editing an ad. The view
 * sets the draft AdItem (read from Realm), the ad type and the edit flag; a Profile may be cached
 * alongside them. Subclasses use this state to offer price options, parse prices, validate the
 * draft and create the ad. Validation and creation turn the draft into JSON, send it through
 * CommonRepository on the io scheduler and return to the main thread, where the view is updated or
 * Realm is written. Every subscription is added to one CompositeDisposable, which onDetach clears.
 */
package tj.somon.somontj.presentation.createadvert.base;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

import timber.log.Timber;

import tj.somon.somontj.R;
import tj.somon.somontj.domain.entity.Profile;
import tj.somon.somontj.domain.profile.ProfileInteractor;
import tj.somon.somontj.model.AdItem;
import tj.somon.somontj.model.Author;
import tj.somon.somontj.model.PriceAttributeType;
import tj.somon.somontj.model.advert.AdType;
import tj.somon.somontj.model.advert.Slug;
import tj.somon.somontj.model.helpers.AdItemHelper;
import tj.somon.somontj.model.interactor.category.CategoryInteractor;
import tj.somon.somontj.model.repository.CommonRepository;
import tj.somon.somontj.model.system.SchedulersProvider;
import tj.somon.somontj.presentation.categoies.Category;
import tj.somon.somontj.realm.Advertises;
import tj.somon.somontj.realm.SafeRealm;
import tj.somon.somontj.retrofit.response.UserSettings;
import tj.somon.somontj.statistic.EventTracker;
import tj.somon.somontj.util.CustomFormats;
import tj.somon.somontj.utils.ImageUtil;
import tj.somon.somontj.utils.Networks;

public abstract class BaseAdPresenter<VIEW extends IBaseAdView> extends MvpPresenter<VIEW>
    implements IAdBasePresenter {

  protected CommonRepository commonRepository;
  protected EventTracker eventTracker;
  protected AdItem draftItem;
  protected AdType type;
  protected boolean isEditMode;

  protected UserSettings userSettings = null;

  private ProfileInteractor profileInteractor;
  private CategoryInteractor categoryInteractor;
  private SchedulersProvider schedulers;

  /**
   * Obtained in the constructor from SafeRealm. Draft lookups and transactions all run on this
   * instance, so code that touches draftItem must run on the thread that built the presenter, as
   * Realm requires.
   */
  protected Realm realm;
  private CompositeDisposable compositeDisposable = new CompositeDisposable();
  /**
   * Filled by loadProfile or setProfile. While it is null, isBusinessAccount and isNewCarsAccount
   * return false and getProfileSingle fetches the profile.
   */
  private Profile profile;

  public BaseAdPresenter(CommonRepository commonRepository, EventTracker eventTracker) {
    this.commonRepository = commonRepository;
    this.eventTracker = eventTracker;
    initRealm();
  }

  /**
   * Only this constructor sets the interactors and schedulers. After the two-argument constructor
   * they stay null, so loadProfile throws unless setSchedulers has been called first.
   */
  public BaseAdPresenter(
      ProfileInteractor profileInteractor,
      CategoryInteractor categoryInteractor,
      SchedulersProvider schedulers,
      CommonRepository commonRepository,
      EventTracker eventTracker) {
    this(commonRepository, eventTracker);
    this.profileInteractor = profileInteractor;
    this.categoryInteractor = categoryInteractor;
    setSchedulers(schedulers);
  }

  private void initRealm() {
    realm = SafeRealm.get().realm();
  }

  protected void setSchedulers(SchedulersProvider schedulers) {
    this.schedulers = schedulers;
  }

  public SchedulersProvider getSchedulers() {
    return schedulers;
  }

  /**
   * Fetch errors are swallowed and profile stays null, so the account-type checks fall back to
   * false.
   */
  protected void loadProfile() {
    addToDisposable(
        getProfileSingle()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe(profile -> this.profile = profile, error -> {}));
  }

  @Override
  public void setDraftId(int id) {
    // Looks the draft up by id. findFirst returns null when no row matches, and then draftItem is
    // null for every later call.
    draftItem = realm.where(AdItem.class).equalTo("id", id).findFirst();
  }

  @Override
  public void setAdType(AdType type) {
    this.type = type;
  }

  @Override
  public void setEditMode(boolean editMode) {
    isEditMode = editMode;
  }

  public void onAttach() {}

  public void onNextActionClicked() {
    validateAdvert();
  }

  @Override
  public void sendPostAdStepEvent(AdType type, String name) {}

  public void sendPostAdValidationErrorEvent(String name) {}

  /**
   * copyToRealmOrUpdate writes the current draft back before validation. The JSON conversion runs
   * synchronously on subscription, inside this transaction; the network request continues on io
   * after the transaction ends.
   */
  protected void validateAdvert() {
    realm.executeTransaction(
        realm ->
            addToDisposable(
                validateAd(realm.copyToRealmOrUpdate(draftItem))
                    .subscribe(this::processValidation, this::processError)));
  }

  protected CategoryInteractor getCategoryInteractor() {
    return categoryInteractor;
  }

  protected ProfileInteractor getProfileInteractor() {
    return profileInteractor;
  }

  protected void openNextScreen() {
    getViewState().openNextScreen(draftItem.getId(), type, isEditMode);
  }

  /**
   * A cached profile is reused without a request. Otherwise getProfile(true) runs on io, and its
   * result is not cached here.
   */
  protected Single<Profile> getProfileSingle() {
    return (profile != null)
        ? Single.fromCallable(() -> profile)
        : profileInteractor.getProfile(true).subscribeOn(schedulers.io());
  }

  /**
   * The local id is generated when this method is called, not on subscription, because Single.just
   * takes an already computed value.
   */
  protected Single<AdItem> createDraftSingle(Single<Profile> userSingle) {
    return Single.just(generateLocalId())
        .zipWith(userSingle, Pair::create)
        .map(pair -> createNewDraftAd(pair.first, pair.second));
  }

  /**
   * Always returns a value of zero or less. A draw of 42 gives -42 and a draw of -7 gives -7.
   * Math.abs(Integer.MIN_VALUE) stays MIN_VALUE, and multiplying by -1 overflows back to
   * MIN_VALUE, which is still negative.
   */
  private int generateLocalId() {
    return Math.abs(new SecureRandom().nextInt()) * -1;
  }

  /**
   * The draft starts with originalId equal to its local id. Its author is copied from the
   * profile's id, name, email and phone.
   */
  private AdItem createNewDraftAd(final int localId, @NonNull Profile profile) {
    AdItem draft = new AdItem(localId);
    draft.setOriginalId(localId);
    Author author = new Author();
    author.setId(profile.getId());
    author.setName(profile.getName());
    author.setEmail(profile.getEmail());
    author.setPhone(profile.getPhone());
    draft.setAuthor(author);
    return draft;
  }

  /**
   * Returns the price toggles in this order: Free, Negotiable, Exchange, From. A null category
   * leaves out Free and Exchange. A free draft can show only Free. A non-free draft in a category
   * that allows both free stuff and exchange, for a new-cars profile, yields all four toggles.
   */
  protected List<PriceAttributeType> getPriceAttributes(Category category, boolean isJobStep) {
    List<PriceAttributeType> priceAttributes = new ArrayList<>();
    if (category != null && category.getAllowFreeStuff()) {
      priceAttributes.add(new PriceAttributeType.Free(draftItem.isFreeStuff()));
    }
    if (!draftItem.isFreeStuff()) {
      int negotiableResId =
          isJobStep ? R.string.create_ad_negotiable_price_job : R.string.create_ad_negotiable_price;
      priceAttributes.add(
          new PriceAttributeType.Negotiable(draftItem.isNegotiablePrice(), negotiableResId));
    }

    if (category != null && category.isExchangePossible() && !draftItem.isFreeStuff()) {
      priceAttributes.add(new PriceAttributeType.Exchange(draftItem.isExchange()));
    }

    if (isNewCarsAccount() && !draftItem.isFreeStuff()) {
      priceAttributes.add(new PriceAttributeType.From(draftItem.isPriceFrom));
    }

    return priceAttributes;
  }

  /**
   * Free is always included. From follows the same rule as in getPriceAttributes.
   */
  protected List<PriceAttributeType> getFreePriceAttributes(boolean isJobStep) {
    List<PriceAttributeType> priceAttributes = new ArrayList<>();
    priceAttributes.add(new PriceAttributeType.Free(draftItem.isFreeStuff()));

    if (isNewCarsAccount() && !draftItem.isFreeStuff()) {
      priceAttributes.add(new PriceAttributeType.From(draftItem.isPriceFrom));
    }
    return priceAttributes;
  }

  public void onDetach() {
    dispose();
  }

  protected boolean isBusinessAccount() {
    return profile != null && profile.isBusinessUser();
  }

  protected boolean isNewCarsAccount() {
    return profile != null && profile.isNewCarsUser();
  }

  public Profile getProfile() {
    return profile;
  }

  public void setProfile(Profile profile) {
    this.profile = profile;
  }

  /**
   * Returns null for empty input, and for any input that throws while parsing. A trailing decimal
   * separator is removed first. The parsed value is rounded to two places (half-even) and trailing
   * zeros are stripped: a parsed 12.345 becomes 12.34 and 10.50 becomes 10.5. toPlainString turns
   * 1E+2 (from 100.00) back into 100.
   */
  protected BigDecimal parsePrice(String priceString) {
    BigDecimal price = null;
    try {
      if (!TextUtils.isEmpty(priceString)) {
        if (priceString.endsWith(Character.toString(CustomFormats.getDecimalSeparator()))) {
          priceString = priceString.substring(0, priceString.length() - 1);
        }
        final BigDecimal valueToFormat =
            new BigDecimal(CustomFormats.parse(priceString))
                .setScale(2, RoundingMode.HALF_EVEN)
                .stripTrailingZeros();
        price = new BigDecimal(valueToFormat.toPlainString());
      }
    } catch (Exception e) {
      // Ignore
    }
    return price;
  }

  /**
   * JSON building and the request both run on io, and the server's response string is turned into
   * the emitted AdItem by Advertises.createOrUpdateAd on the main thread. doAfterSuccess fires
   * only after onSuccess has passed through the later map and reached the subscriber, so the
   * originalId update comes last.
   */
  protected Single<AdItem> createAdItem(final AdItem adItem) {
    return Single.just(adItem)
        .map(AdItemHelper::toJsonObject)
        .map(JSONObject::toString)
        .observeOn(Schedulers.io())
        .flatMap(commonRepository::createAdRx)
        .map(ResponseBody::string)
        .observeOn(AndroidSchedulers.mainThread())
        .doAfterSuccess(
            s -> {
              realm.beginTransaction();
              draftItem.setOriginalId(draftItem.getId());
              realm.commitTransaction();
            })
        .map(Advertises::createOrUpdateAd);
  }

  /**
   * The progress indicator appears on subscription. doFinally hides it after success, error or
   * disposal.
   */
  protected Single<String> validateAd(final AdItem adItem) {
    return Single.just(adItem)
        .map(item -> AdItemHelper.toJsonObject(item, true))
        .map(JSONObject::toString)
        .observeOn(Schedulers.io())
        .flatMap(commonRepository::validateAdItem)
        .map(ResponseBody::string)
        .observeOn(AndroidSchedulers.mainThread())
        .doFinally(() -> getViewState().showLoadingProgress(false))
        .doOnSubscribe(d -> getViewState().showLoadingProgress(true));
  }

  /**
   * Passes the parsed JSON to the view's checkErrors. A response that is not JSON is dropped with
   * no view update.
   */
  private void processValidation(String response) {
    try {
      JSONObject json = new JSONObject(response);
      getViewState().checkErrors(json);
    } catch (JSONException ignore) {
      // do nothing
    }
  }

  /**
   * Connection errors show the no-connection message. An HTTP error with a JSON body goes to
   * checkErrors. An unreadable or non-JSON body shows a dialog with the HTTP message, while an
   * HTTP error with no body updates nothing. Any other error is only logged.
   */
  protected void processError(final Throwable throwable) {
    Timber.e(throwable);
    if (Networks.isConnectionException(throwable)) {
      getViewState().showNoConnectionError();
    } else if (throwable instanceof HttpException) {
      HttpException exception = (HttpException) throwable;
      try {
        ResponseBody body = exception.response().errorBody();
        String errorBody = body != null ? body.string() : null;
        if (errorBody != null) {
          JSONObject jsonObject = new JSONObject(errorBody);
          getViewState().checkErrors(jsonObject);
        }
      } catch (Exception e) {
        Timber.d("Json parse error");
        getViewState().showErrorDialog(exception.message());
      }
    }
  }

  protected Single<String> createTempFileSingle(Context context, Uri uri, int itemId) {
    return ImageUtil.createTempFileSingle(context, uri, itemId).map(File::getAbsolutePath);
  }

  protected boolean isJobStep() {
    // type must already be set by setAdType, or this throws a NullPointerException.
    return type.getSlug() == Slug.JOBS;
  }

  public void goToNextScreen(String eventName) {
    openNextScreen();
  }

  protected void addToDisposable(Disposable disposable) {
    compositeDisposable.add(disposable);
  }

  /**
   * clear, unlike dispose, leaves the container usable, so subscriptions added after onDetach are
   * still tracked.
   */
  protected void dispose() {
    compositeDisposable.clear();
  }
}
