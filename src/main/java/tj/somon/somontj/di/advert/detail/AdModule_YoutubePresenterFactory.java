/*
 * Dagger factory that supplies the YouTube presenter by calling youtubePresenter on the held
 * AdModule on every get. The result passes through a null check that throws with the non-@Nullable
 * @Provides message. The module therefore must never return null here.
 */
package tj.somon.somontj.di.advert.detail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tj.somon.somontj.presentation.my.advert.create.contracts.AdYoutubeContract;

public final class AdModule_YoutubePresenterFactory implements Factory<AdYoutubeContract.Presenter> {
  private  AdModule module;

  public AdModule_YoutubePresenterFactory(AdModule module) {
    this.module = module;
  }

  @Override
  public  AdYoutubeContract.Presenter get() {
    return provideInstance(module);
  }

  public static  AdYoutubeContract.Presenter provideInstance( AdModule module) {
    return proxyYoutubePresenter( module);
  }

  public static  AdYoutubeContract.Presenter proxyYoutubePresenter( AdModule instance) {
    return Preconditions.checkNotNull(
        instance.youtubePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
