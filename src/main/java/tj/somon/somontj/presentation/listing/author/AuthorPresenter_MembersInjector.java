/*
 * Sets five dependencies on an existing AuthorPresenter by direct field assignment:
 * CategoryInteractor, AdvertInteractor, LiteAdInteractor, the API service and a context. Nothing
 * here constructs the presenter or checks its arguments, so the caller must pass these values in
 * after construction and before the presenter uses them. Calling a method again simply replaces
 * that field.
 */
package tj.somon.somontj.presentation.listing.author;

import android.content.Context;

import tj.somon.somontj.domain.my.advert.interactor.AdvertInteractor;
import tj.somon.somontj.model.interactor.ads.LiteAdInteractor;
import tj.somon.somontj.model.interactor.category.CategoryInteractor;
import tj.somon.somontj.retrofit.ApiService;

public final class AuthorPresenter_MembersInjector {
  public static void injectMCategoryInteractor(
      AuthorPresenter instance, CategoryInteractor mCategoryInteractor) {
    instance.mCategoryInteractor = mCategoryInteractor;
  }

  public static void injectAdvertInteractor(
      AuthorPresenter instance, AdvertInteractor advertInteractor) {
    instance.advertInteractor = advertInteractor;
  }

  public static void injectLiteAdInteractor(
      AuthorPresenter instance, LiteAdInteractor liteAdInteractor) {
    instance.liteAdInteractor = liteAdInteractor;
  }

  public static void injectApiService(AuthorPresenter instance, ApiService apiService) {
    instance.apiService = apiService;
  }

  public static void injectAContext(AuthorPresenter instance, Context aContext) {
    instance.aContext = aContext;
  }
}
