/*
 * Supplies CVModule's CvMVP.View to Dagger, asking the module again on every get call.
 */
package tj.somon.somontj.di.advert.detail.cv;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tj.somon.somontj.ui.detail.cv.CvMVP;

public final class CVModule_GetViewFactory implements Factory<CvMVP.View> {
  private CVModule module;

  public CVModule_GetViewFactory(CVModule module) {
    this.module = module;
  }

  @Override
  public CvMVP.View get() {
    return getView(module);
  }

  public static CvMVP.View getView(CVModule instance) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.getView());
  }
}
