/*
 * Builds AuthorFlowFragment objects for Toothpick. createInstance resolves the target scope,
 * constructs the fragment with its no-argument constructor, and lets
 * AuthorFlowFragment__MemberInjector set the fragment's fields from that scope before returning
 * it.
 */
package tj.somon.somontj.ui.listing.author;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class AuthorFlowFragment__Factory implements Factory<AuthorFlowFragment> {
  private MemberInjector<AuthorFlowFragment> memberInjector =
      new AuthorFlowFragment__MemberInjector();

  @Override public AuthorFlowFragment createInstance(Scope scope) {
    scope = getTargetScope(scope);
    AuthorFlowFragment flowFragment = new AuthorFlowFragment();
    memberInjector.inject(flowFragment, scope);
    return flowFragment;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // The scope passed in is used as is, with no redirection to another scope.
    return scope;
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
