/*
 * Writes eight dependencies directly into fields of a given ListingPresenter, with one static
 * method per field. The presenter gets interactors for saved searches, categories, adverts, ads,
 * lite ads and cities, plus schedulers and event tracking. No setter checks for null or depends on
 * another.
 */
package tj.somon.somontj.ui.listing;

import tj.somon.somontj.domain.favorites.searches.SavedSearchInteractor;
import tj.somon.somontj.domain.my.advert.interactor.AdvertInteractor;
import tj.somon.somontj.model.interactor.ads.AdsInteractor;
import tj.somon.somontj.model.interactor.ads.LiteAdInteractor;
import tj.somon.somontj.model.interactor.category.CategoryInteractor;
import tj.somon.somontj.model.interactor.city.CityInteractor;
import tj.somon.somontj.model.system.SchedulersProvider;
import tj.somon.somontj.statistic.EventTracker;

public final class ListingPresenter_MembersInjector {
  public static void injectSavedSearchInteractor(ListingPresenter instance,
      SavedSearchInteractor savedSearchInteractor) {
    instance.savedSearchInteractor = savedSearchInteractor;
  }

  /**
   * The method name follows the field mCategoryInteractor, which keeps an m prefix that the other
   * presenter fields lack.
   */
  public static void injectMCategoryInteractor(ListingPresenter instance,
      CategoryInteractor mCategoryInteractor) {
    instance.mCategoryInteractor = mCategoryInteractor;
  }

  public static void injectAdvertInteractor(ListingPresenter instance,
      AdvertInteractor advertInteractor) {
    instance.advertInteractor = advertInteractor;
  }

  /**
   * AdsInteractor and LiteAdInteractor are separate types held in separate fields, so each needs
   * its own call.
   */
  public static void injectAdsInteractor(ListingPresenter instance, AdsInteractor adsInteractor) {
    instance.adsInteractor = adsInteractor;
  }

  public static void injectLiteAdInteractor(ListingPresenter instance,
      LiteAdInteractor liteAdInteractor) {
    instance.liteAdInteractor = liteAdInteractor;
  }

  public static void injectCityInteractor(ListingPresenter instance, CityInteractor cityInteractor) {
    instance.cityInteractor = cityInteractor;
  }

  /**
   * Stored as given; the presenter, not this class, decides how it uses the SchedulersProvider.
   */
  public static void injectSchedulers(ListingPresenter instance, SchedulersProvider schedulers) {
    instance.schedulers = schedulers;
  }

  public static void injectEventTracker(ListingPresenter instance, EventTracker eventTracker) {
    instance.eventTracker = eventTracker;
  }
}
