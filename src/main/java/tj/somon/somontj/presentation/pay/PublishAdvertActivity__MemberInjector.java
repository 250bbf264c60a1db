package tj.somon.somontj.presentation.pay;

import ru.terrakok.cicerone.NavigatorHolder;
import ru.terrakok.cicerone.Router;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Sets the activity's router and navigationHolder fields from the Router and NavigatorHolder
 * bindings in the given scope.
 */
public final class PublishAdvertActivity__MemberInjector implements MemberInjector<PublishAdvertActivity> {
  @Override 
  public void inject(PublishAdvertActivity target, Scope scope) {
    target.router = scope.getInstance(Router.class);
    target.navigationHolder = scope.getInstance(NavigatorHolder.class);
  }
}
