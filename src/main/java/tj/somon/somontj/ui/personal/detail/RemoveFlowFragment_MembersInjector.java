/*
 * Assigns the RemovePresenter to RemoveFlowFragment's package-private field; child steps later
 * reach the presenter through the flow fragment.
 */
package tj.somon.somontj.ui.personal.detail;

import tj.somon.somontj.presentation.my.advert.delete.RemovePresenter;

public final class RemoveFlowFragment_MembersInjector {
  public static void injectMRemovePresenter(RemoveFlowFragment instance,
      RemovePresenter mRemovePresenter) {
    instance.mRemovePresenter = mRemovePresenter;
  }
}
