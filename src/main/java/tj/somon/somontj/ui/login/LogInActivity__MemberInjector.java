/*
 * Sets LogInActivity's only injected field, preference, to the PrefManager instance resolved from
 * the given Toothpick scope.
 */
package tj.somon.somontj.ui.login;

import tj.somon.somontj.model.system.PrefManager;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class LogInActivity__MemberInjector implements MemberInjector<LogInActivity> {
  @Override public void inject(LogInActivity target, Scope scope) {
    target.preference = scope.getInstance(PrefManager.class);
  }
}
