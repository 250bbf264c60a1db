/*
 * Fills the navigator holder, router and preference manager fields of an already built
 * NewPaymentActivity from the given scope; until then they are unset, so its constructor cannot
 * use them.
 */
package tj.somon.somontj.ui.payment;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class NewPaymentActivity__MemberInjector implements MemberInjector<NewPaymentActivity> {
  @Override
  public void inject(NewPaymentActivity target, Scope scope) {
    target.navigationHolder = scope.getInstance(ru.terrakok.cicerone.NavigatorHolder.class);
    target.router = scope.getInstance(ru.terrakok.cicerone.Router.class);
    target.prefManager = scope.getInstance(tj.somon.somontj.model.system.PrefManager.class);
  }

}
