/*
 * Assigns the router, prefManager and schedulers fields of a DebugFragment by looking each type up
 * in the given Toothpick scope; the fields are written directly, so they cannot be private.
 */
package tj.somon.somontj.ui.launch;

import ru.terrakok.cicerone.Router;

import tj.somon.somontj.model.system.PrefManager;
import tj.somon.somontj.model.system.SchedulersProvider;

import toothpick.MemberInjector;
import toothpick.Scope;

// Generated code from Toothpick. Do not modify!
public final class DebugFragment__MemberInjector implements MemberInjector<DebugFragment> {
  @Override public void inject(DebugFragment target, Scope scope) {
    target.router = scope.getInstance(Router.class);
    target.prefManager = scope.getInstance(PrefManager.class);
    target.schedulers = scope.getInstance(SchedulersProvider.class);
  }
}
