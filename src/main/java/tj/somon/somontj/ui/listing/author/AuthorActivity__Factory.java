/*
 * Builds AuthorActivity objects for Toothpick. createInstance takes the target scope, calls the
 * no-argument constructor, and then sets the activity's injected fields through
 * AuthorActivity__MemberInjector before it returns the activity.
 */
package tj.somon.somontj.ui.listing.author;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class AuthorActivity__Factory implements Factory<AuthorActivity> {
  private MemberInjector<AuthorActivity> memberInjector =
      new AuthorActivity__MemberInjector();

  @Override public AuthorActivity createInstance(Scope scope) {
    // getTargetScope returns its argument, so injection uses the caller's scope unchanged.
    scope = getTargetScope(scope);
    AuthorActivity activity = new AuthorActivity();
    memberInjector.inject(activity, scope);
    return activity;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    // Both annotation flags are false, so no scope binding is declared for the created activity.
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
