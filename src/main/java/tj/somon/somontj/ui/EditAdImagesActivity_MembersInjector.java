/*
 * Three static setters, one for each injected dependency of EditAdImagesActivity: the schedulers,
 * the settings interactor and the advert interactor. Each setter only stores its argument in the
 * matching field. The setters do not depend on one another, so they may run in any order.
 */
package tj.somon.somontj.ui;

import tj.somon.somontj.domain.my.advert.interactor.AdvertInteractor;
import tj.somon.somontj.domain.settings.interactor.SettingsInteractor;
import tj.somon.somontj.model.system.SchedulersProvider;

/**
 * Assigns EditAdImagesActivity's own injected fields directly, so they must stay non-private and
 * keep these names.
 */
public final class EditAdImagesActivity_MembersInjector {
  public static void injectSchedulers(EditAdImagesActivity instance, SchedulersProvider schedulers) {
    instance.schedulers = schedulers;
  }

  public static void injectSettingsInteractor(EditAdImagesActivity instance,
      SettingsInteractor settingsInteractor) {
    instance.settingsInteractor = settingsInteractor;
  }

  public static void injectAdvertInteractor(EditAdImagesActivity instance,
      AdvertInteractor advertInteractor) {
    instance.advertInteractor = advertInteractor;
  }
}
