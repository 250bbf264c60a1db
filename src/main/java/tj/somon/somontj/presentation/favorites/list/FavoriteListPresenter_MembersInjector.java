/*
 * Sets five fields on an existing FavoriteListPresenter, one per static method: an Android
 * Context, the ApiService, a CategoryInteractor, a LiteAdInteractor and an EventTracker. Each
 * method only assigns its argument, so nothing is checked and the presenter must already exist.
 * Calling a method again simply overwrites that field.
 */
package tj.somon.somontj.presentation.favorites.list;

import android.content.Context;

import tj.somon.somontj.model.interactor.ads.LiteAdInteractor;
import tj.somon.somontj.model.interactor.category.CategoryInteractor;
import tj.somon.somontj.retrofit.ApiService;
import tj.somon.somontj.statistic.EventTracker;

public final class FavoriteListPresenter_MembersInjector {
  public static void injectContext(FavoriteListPresenter instance, Context context) {
    instance.context = context;
  }

  public static void injectApiService(FavoriteListPresenter instance, ApiService apiService) {
    instance.apiService = apiService;
  }

  public static void injectACategoryInteractor(FavoriteListPresenter instance,
      CategoryInteractor aCategoryInteractor) {
    instance.aCategoryInteractor = aCategoryInteractor;
  }

  public static void injectLiteAdInteractor(FavoriteListPresenter instance,
      LiteAdInteractor liteAdInteractor) {
    instance.liteAdInteractor = liteAdInteractor;
  }

  public static void injectEventTracker(FavoriteListPresenter instance,
      EventTracker eventTracker) {
    instance.eventTracker = eventTracker;
  }
}
