/*
 * Writes four dependencies straight into fields of an already created
 * CategorySupportListingFragment, with one static method per field. The fragment's code can rely
 * on them only after these methods have run.
 */
package tj.somon.somontj.ui.listing;

import tj.somon.somontj.domain.favorites.searches.SavedSearchInteractor;
import tj.somon.somontj.helper.YandexAdQueue;
import tj.somon.somontj.model.interactor.ads.AdsInteractor;
import tj.somon.somontj.statistic.EventTracker;

public final class CategorySupportListingFragment_MembersInjector {
  /**
   * Stores the argument as given, with no null check. A second call replaces the earlier value.
   * The field is assigned directly from this class, so it cannot be private.
   */
  public static void injectYandexAdManager(CategorySupportListingFragment instance,
      YandexAdQueue yandexAdManager) {
    instance.yandexAdManager = yandexAdManager;
  }

  public static void injectAdsInteractor(CategorySupportListingFragment instance,
      AdsInteractor adsInteractor) {
    instance.adsInteractor = adsInteractor;
  }

  public static void injectSavedSearchInteractor(CategorySupportListingFragment instance,
      SavedSearchInteractor savedSearchInteractor) {
    instance.savedSearchInteractor = savedSearchInteractor;
  }

  public static void injectEventTracker(CategorySupportListingFragment instance,
      EventTracker eventTracker) {
    instance.eventTracker = eventTracker;
  }
}
