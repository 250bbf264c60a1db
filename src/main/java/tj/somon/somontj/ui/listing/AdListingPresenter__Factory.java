/*
 * Builds an AdListingPresenter for Toothpick by constructor injection, taking a qualified
 * category-id wrapper and an unqualified FlowRouter from the scope passed in.
 */
package tj.somon.somontj.ui.listing;

import tj.somon.somontj.model.system.FlowRouter;
import tj.somon.somontj.toothpick.PrimitiveWrapper;

import toothpick.Factory;
import toothpick.Scope;

// Generated code from Toothpick. Do not modify!
public final class AdListingPresenter__Factory implements Factory<AdListingPresenter> {
  @Override public AdListingPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The scope is queried by the raw PrimitiveWrapper class plus the CategoryId qualifier name,
    // so the Integer type argument is an unchecked cast that this line does not verify.
    PrimitiveWrapper<Integer> categoryIdWrapper = (PrimitiveWrapper<Integer>) targetScope.getInstance(PrimitiveWrapper.class, "tj.somon.somontj.toothpick.qualifier.CategoryId");
    FlowRouter flowRouter = targetScope.getInstance(FlowRouter.class);
    AdListingPresenter adListingPresenter = new AdListingPresenter(categoryIdWrapper, flowRouter);
    return adListingPresenter;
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
