package tj.somon.somontj.presentation.pay;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Sets the fragment's ignoredPresenter field from the PublishAdvertPresenter binding in the scope.
 */
public final class PublishAdvertFragment__MemberInjector implements MemberInjector<PublishAdvertFragment> {
  @Override 
  public void inject(PublishAdvertFragment target, Scope scope) {
    target.ignoredPresenter = scope.getInstance(PublishAdvertPresenter.class);
  }
}
