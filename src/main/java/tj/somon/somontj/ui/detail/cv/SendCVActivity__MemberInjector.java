/*
 * Sets the activity's presenter field from the CvPresenter instance that the given scope supplies.
 */
package tj.somon.somontj.ui.detail.cv;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SendCVActivity__MemberInjector implements MemberInjector<SendCVActivity> {
  @Override public void inject(SendCVActivity target, Scope scope) {
    target.mCvPresenter = scope.getInstance(CvPresenter.class);
  }
}
