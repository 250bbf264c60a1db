/*
 * A Toothpick factory that builds a FavoriteListPresenter from four instances looked up by type in
 * the given scope: a Context, the ApiService, a FlowRouter and the CategoryInteractor. It passes
 * the same constructor the same arguments as the Dagger factory beside it.
 */
package tj.somon.somontj.presentation.favorites.list;

import android.content.Context;

import tj.somon.somontj.model.interactor.category.CategoryInteractor;
import tj.somon.somontj.model.system.FlowRouter;
import tj.somon.somontj.retrofit.ApiService;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class FavoriteListPresenter__Factory implements Factory<FavoriteListPresenter> {

  @Override
  public FavoriteListPresenter createInstance(Scope scope) {
    // getTargetScope returns its argument unchanged, so every lookup runs against the scope the
    // caller passed in.
    scope = getTargetScope(scope);
    Context context = scope.getInstance(Context.class);
    ApiService apiService = scope.getInstance(ApiService.class);
    FlowRouter flowRouter = scope.getInstance(FlowRouter.class);
    CategoryInteractor categoryInteractor = scope.getInstance(CategoryInteractor.class);
    FavoriteListPresenter favoriteListPresenter = new FavoriteListPresenter(context, apiService, flowRouter, categoryInteractor);
    return favoriteListPresenter;
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

}
