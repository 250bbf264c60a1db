/*
 * A Toothpick factory for SearchPresenter that fetches seven constructor arguments from the given
 * scope and builds a new presenter on each call. Two of them are PrimitiveWrapper values picked
 * out by the qualifier names SavedSearchData and ShowSavedSearch; the rest resolve by type.
 */
package tj.somon.somontj.presentation.favorites.search;

import android.content.Context;

import tj.somon.somontj.domain.favorites.searches.SavedSearchInteractor;
import tj.somon.somontj.model.system.FlowRouter;
import tj.somon.somontj.model.system.PrefManager;
import tj.somon.somontj.model.system.SchedulersProvider;
import tj.somon.somontj.toothpick.PrimitiveWrapper;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class SearchPresenter__Factory implements Factory<SearchPresenter> {

  @Override
  public SearchPresenter createInstance(Scope scope) {
    scope = getTargetScope(scope);
    SchedulersProvider schedulersProvider = scope.getInstance(SchedulersProvider.class);
    PrefManager prefManager = scope.getInstance(PrefManager.class);
    FlowRouter flowRouter = scope.getInstance(FlowRouter.class);
    Context context = scope.getInstance(Context.class);
    // The local name does not echo the qualifier: the SavedSearchData binding is what the
    // presenter receives as its isNewSavedSearch argument, so a change on either side must keep
    // this pairing.
    PrimitiveWrapper isNewSavedSearchPrimitive_ = scope.getInstance(PrimitiveWrapper.class, "tj.somon.somontj.toothpick.qualifier.SavedSearchData");
    PrimitiveWrapper showSavedSearchPrimitive_ = scope.getInstance(PrimitiveWrapper.class, "tj.somon.somontj.toothpick.qualifier.ShowSavedSearch");
    SavedSearchInteractor favoritesInteractor = scope.getInstance(SavedSearchInteractor.class);
    // Arguments follow the constructor's order. The two wrappers share a type, so a swap between
    // them would compile unnoticed.
    SearchPresenter searchPresenter = new SearchPresenter(schedulersProvider, prefManager, flowRouter, context, isNewSavedSearchPrimitive_, showSavedSearchPrimitive_, favoritesInteractor);
    return searchPresenter;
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
