package tj.somon.somontj.ui.listing;

import android.content.Context;

import java.util.ArrayList;

import tj.somon.somontj.domain.favorites.searches.SavedSearchInteractor;
import tj.somon.somontj.domain.my.advert.interactor.AdvertInteractor;
import tj.somon.somontj.model.ViewType;
import tj.somon.somontj.model.interactor.category.CategoryInteractor;
import tj.somon.somontj.model.system.FlowRouter;
import tj.somon.somontj.toothpick.PrimitiveWrapper;
import tj.somon.somontj.ui.filter.AdFilter;

import toothpick.Factory;
import toothpick.Scope;

// Generated code from Toothpick. Do not modify!
public final class ListingPresenter__Factory implements Factory<ListingPresenter> {
  @Override public ListingPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Context context = targetScope.getInstance(Context.class);
    AdFilter filter = targetScope.getInstance(AdFilter.class);
    // Two PrimitiveWrapper bindings are told apart only by the SavedSearch and SavedSearchId
    // qualifier names. The casts are unchecked because generics are erased.
    PrimitiveWrapper<Boolean> savedSearch = (PrimitiveWrapper<Boolean>) targetScope.getInstance(PrimitiveWrapper.class, "tj.somon.somontj.toothpick.qualifier.SavedSearch");
    PrimitiveWrapper<Integer> savedSearchId = (PrimitiveWrapper<Integer>) targetScope.getInstance(PrimitiveWrapper.class, "tj.somon.somontj.toothpick.qualifier.SavedSearchId");
    String listingIdentifier = targetScope.getInstance(String.class, "tj.somon.somontj.toothpick.qualifier.ListingIdentifier");
    SavedSearchInteractor savedSearchInteractor = targetScope.getInstance(SavedSearchInteractor.class);
    CategoryInteractor categoryInteractor = targetScope.getInstance(CategoryInteractor.class);
    AdvertInteractor advertInteractor = targetScope.getInstance(AdvertInteractor.class);
    FlowRouter flowRouter = targetScope.getInstance(FlowRouter.class);
    ViewType viewType = targetScope.getInstance(ViewType.class);
    // The NewAds list is fetched by the raw ArrayList class and cast without checking that its
    // elements are Integers.
    ArrayList<Integer> newAds = (ArrayList<Integer>) targetScope.getInstance(ArrayList.class, "tj.somon.somontj.toothpick.qualifier.NewAds");
    ListingPresenter listingPresenter = new ListingPresenter(context, filter, savedSearch, savedSearchId, listingIdentifier, savedSearchInteractor, categoryInteractor, advertInteractor, flowRouter, viewType, newAds);
    return listingPresenter;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * There is no scope annotation, so every request builds a new presenter in the caller's scope.
   */
  @Override public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }
}
