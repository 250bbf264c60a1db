/*
 * Builds a ListingPresenter for Toothpick by constructor injection, looking up nine values in the
 * scope passed in, which getTargetScope returns unchanged. Four of them are found by qualifier
 * name as well as type: the saved-search flag and id, the listing identifier string and the
 * new-ads list.
 */
package tj.somon.somontj.ui.listing;

import android.content.Context;
import android.content.res.Resources;

import java.util.ArrayList;

import tj.somon.somontj.model.ViewType;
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
    FlowRouter flowRouter = targetScope.getInstance(FlowRouter.class);
    AdFilter filter = targetScope.getInstance(AdFilter.class);
    // The casts to PrimitiveWrapper<Boolean> here and PrimitiveWrapper<Integer> below are
    // unchecked, because the scope is queried by raw class and qualifier name.
    PrimitiveWrapper<Boolean> savedSearch = (PrimitiveWrapper<Boolean>) targetScope.getInstance(PrimitiveWrapper.class, "tj.somon.somontj.toothpick.qualifier.SavedSearch");
    PrimitiveWrapper<Integer> savedSearchId = (PrimitiveWrapper<Integer>) targetScope.getInstance(PrimitiveWrapper.class, "tj.somon.somontj.toothpick.qualifier.SavedSearchId");
    String listingIdentifier = targetScope.getInstance(String.class, "tj.somon.somontj.toothpick.qualifier.ListingIdentifier");
    ViewType viewType = targetScope.getInstance(ViewType.class);
    ArrayList<Integer> newAds = (ArrayList<Integer>) targetScope.getInstance(ArrayList.class, "tj.somon.somontj.toothpick.qualifier.NewAds");
    Resources resources = targetScope.getInstance(Resources.class);
    // Unlike the Dagger factory, which gets a Boolean and an Integer directly, this one unwraps
    // both values from their wrappers with getValue.
    ListingPresenter listingPresenter = new ListingPresenter(context, flowRouter, filter, savedSearch.getValue(), savedSearchId.getValue(), listingIdentifier, viewType, newAds, resources);
    return listingPresenter;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }
}
