/*
 * Sets the three injected dependencies of GeneralAdDetailFragment, one static method per field, by
 * direct assignment to its package-visible fields. The fragment reads mPresenter, ciceroneHolder
 * and eventTracker only after the inject call in its onCreate.
 */
package tj.somon.somontj.ui.personal.detail;

import tj.somon.somontj.di.LocalCiceroneHolder;
import tj.somon.somontj.presentation.createadvert.base.CommonAdDetailPresenter;
import tj.somon.somontj.statistic.EventTracker;

public final class GeneralAdDetailFragment_MembersInjector {
  public static void injectMPresenter(GeneralAdDetailFragment instance,
      CommonAdDetailPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectCiceroneHolder(GeneralAdDetailFragment instance,
      LocalCiceroneHolder ciceroneHolder) {
    instance.ciceroneHolder = ciceroneHolder;
  }

  public static void injectEventTracker(GeneralAdDetailFragment instance,
      EventTracker eventTracker) {
    instance.eventTracker = eventTracker;
  }
}
