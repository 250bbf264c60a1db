package tj.somon.somontj.presentation.listing.author;

import android.content.Context;

import tj.somon.somontj.domain.my.advert.interactor.AdvertInteractor;
import tj.somon.somontj.model.interactor.category.CategoryInteractor;
import tj.somon.somontj.model.system.FlowRouter;
import tj.somon.somontj.retrofit.ApiService;
import tj.somon.somontj.ui.listing.AuthorData;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class AuthorPresenter__Factory implements Factory<AuthorPresenter> {

  @Override
  public AuthorPresenter createInstance(Scope scope) {
    scope = getTargetScope(scope);
    CategoryInteractor categoryInteractor = scope.getInstance(CategoryInteractor.class);
    // Resolved by the type AdvertInteractor, whatever the local name says.
    AdvertInteractor authorInteractor = scope.getInstance(AdvertInteractor.class);
    AuthorData authorData = scope.getInstance(AuthorData.class);
    Context context = scope.getInstance(Context.class);
    // A bare String binding would be ambiguous, so the listing id is looked up under the
    // ListingIdentifier qualifier name. The scope must bind a String under exactly that name.
    String listingId = scope.getInstance(String.class, "tj.somon.somontj.toothpick.qualifier.ListingIdentifier");
    FlowRouter flowRouter = scope.getInstance(FlowRouter.class);
    ApiService apiService = scope.getInstance(ApiService.class);
    AuthorPresenter authorPresenter = new AuthorPresenter(categoryInteractor, authorInteractor, authorData, context, listingId, flowRouter, apiService);
    return authorPresenter;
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
