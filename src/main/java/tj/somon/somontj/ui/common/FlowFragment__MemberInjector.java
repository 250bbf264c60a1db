/*
 * Sets a FlowFragment's mNavigatorHolder to whatever the given Toothpick scope returns for
 * LocalCiceroneHolder, assigning the field directly, so it must stay visible in this package.
 */
package tj.somon.somontj.ui.common;

import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class FlowFragment__MemberInjector implements MemberInjector<FlowFragment> {
  @Override public void inject(FlowFragment target, Scope scope) {
    target.mNavigatorHolder = (tj.somon.somontj.di.LocalCiceroneHolder) scope.getInstance(tj.somon.somontj.di.LocalCiceroneHolder.class);
  }
}
