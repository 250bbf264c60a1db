/*
 * Injects a RemoveFlowFragment from a Toothpick scope in two stages: the FlowFragment superclass
 * fields first, then the RemovePresenter field.
 */
package tj.somon.somontj.ui.personal.detail;

import tj.somon.somontj.presentation.my.advert.delete.RemovePresenter;
import tj.somon.somontj.ui.common.FlowFragment__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class RemoveFlowFragment__MemberInjector implements MemberInjector<RemoveFlowFragment> {
  private MemberInjector superMemberInjector = new FlowFragment__MemberInjector();

  @Override
  public void inject(RemoveFlowFragment target, Scope scope) {
    // Runs the superclass injector first, so the fields RemoveFlowFragment inherits from
    // FlowFragment are set before its own presenter.
    superMemberInjector.inject(target, scope);
    target.mRemovePresenter = scope.getInstance(RemovePresenter.class);
  }
}
