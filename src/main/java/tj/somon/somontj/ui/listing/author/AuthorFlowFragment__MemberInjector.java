/*
 * Injects AuthorFlowFragment in two steps. FlowFragment__MemberInjector first fills the fields it
 * handles, and then the fragment's own router is set from the same scope.
 */
package tj.somon.somontj.ui.listing.author;

import ru.terrakok.cicerone.Router;

import tj.somon.somontj.ui.global.FlowFragment__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class AuthorFlowFragment__MemberInjector implements MemberInjector<AuthorFlowFragment> {
  private MemberInjector superMemberInjector = new FlowFragment__MemberInjector();

  @Override public void inject(AuthorFlowFragment target, Scope scope) {
    // Runs first, so the inherited fields are set before router.
    superMemberInjector.inject(target, scope);
    target.router = scope.getInstance(Router.class);
  }
}
