/*
 * Seven static helpers each write one dependency straight into a matching MenuFragment field. None
 * reads another field or returns a value, so they can be called in any order. A field whose helper
 * is never called keeps whatever value the fragment already held.
 */
package tj.somon.somontj.ui.menu;

import tj.somon.somontj.domain.settings.interactor.SettingsInteractor;
import tj.somon.somontj.model.interactor.ads.LiteAdInteractor;
import tj.somon.somontj.model.interactor.launch.DeviceInteractor;
import tj.somon.somontj.model.system.PrefManager;
import tj.somon.somontj.model.system.SchedulersProvider;
import tj.somon.somontj.statistic.EventTracker;
import tj.somon.somontj.ui.error.ErrorHandler;

public final class MenuFragment_MembersInjector {
  /**
   * Assigns without a null check, so passing null leaves the fragment's field null. A second call
   * overwrites the first value. The direct write only works because the field is visible from this
   * package.
   */
  public static void injectSchedulers(MenuFragment instance, SchedulersProvider schedulers) {
    instance.schedulers = schedulers;
  }

  public static void injectSettingsInteractor(
      MenuFragment instance, SettingsInteractor settingsInteractor) {
    instance.settingsInteractor = settingsInteractor;
  }

  public static void injectDeviceInteractor(
      MenuFragment instance, DeviceInteractor deviceInteractor) {
    instance.deviceInteractor = deviceInteractor;
  }

  public static void injectLiteAdInteractor(
      MenuFragment instance, LiteAdInteractor liteAdInteractor) {
    instance.liteAdInteractor = liteAdInteractor;
  }

  public static void injectPrefManager(MenuFragment instance, PrefManager prefManager) {
    instance.prefManager = prefManager;
  }

  public static void injectEventTracker(MenuFragment instance, EventTracker eventTracker) {
    instance.eventTracker = eventTracker;
  }

  public static void injectErrorHandler(MenuFragment instance, ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }
}
