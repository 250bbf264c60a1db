/*
 * A Toothpick factory that builds an AuthorFlowLauncher around the Cicerone Router found in the
 * given scope, creating a new launcher on each call.
 */
package tj.somon.somontj.presentation.listing.author;

import ru.terrakok.cicerone.Router;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class AuthorFlowLauncher__Factory implements Factory<AuthorFlowLauncher> {

  @Override
  public AuthorFlowLauncher createInstance(Scope scope) {
    scope = getTargetScope(scope);
    // This asks for the plain Router type, not FlowRouter, so the scope needs a binding for Router
    // itself.
    Router router = scope.getInstance(Router.class);
    AuthorFlowLauncher authorFlowLauncher = new AuthorFlowLauncher(router);
    return authorFlowLauncher;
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
