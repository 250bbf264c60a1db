/*
 * Hands the LifecycleOwner held by a CVModule to Dagger, asking the module again on each get call.
 */
package tj.somon.somontj.di.advert.detail.cv;

import androidx.lifecycle.LifecycleOwner;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CVModule_GetLifecycleOwnerFactory implements Factory<LifecycleOwner> {
  private CVModule module;

  public CVModule_GetLifecycleOwnerFactory(CVModule module) {
    this.module = module;
  }

  @Override
  public LifecycleOwner get() {
    return getLifecycleOwner(module);
  }

  public static LifecycleOwner getLifecycleOwner(CVModule instance) {
    // If the module returns null, checkNotNullFromProvides throws a NullPointerException, so a
    // null owner is never handed on.
    return Preconditions.checkNotNullFromProvides(instance.getLifecycleOwner());
  }
}
