/*
 * A Toothpick factory that builds an AuthorPresenter from the scope's FlowRouter, its AuthorData
 * and a String listing id, returning a new presenter on every call.
 */
package tj.somon.somontj.presentation.listing.author;

import tj.somon.somontj.model.system.FlowRouter;
import tj.somon.somontj.ui.listing.AuthorData;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class AuthorPresenter__Factory implements Factory<AuthorPresenter> {

  @Override
  public AuthorPresenter createInstance(Scope scope) {
    scope = getTargetScope(scope);
    FlowRouter flowRouter = scope.getInstance(FlowRouter.class);
    AuthorData authorData = scope.getInstance(AuthorData.class);
    // The id is fetched by the ListingIdentifier qualifier name, so only a String bound under that
    // name matches; an unqualified String binding is not used here.
    String listingId = scope.getInstance(String.class, "tj.somon.somontj.toothpick.qualifier.ListingIdentifier");
    AuthorPresenter authorPresenter = new AuthorPresenter(flowRouter, authorData, listingId);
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
