/*
 * Static setters that put AppActivity's dependencies into its fields: navigation holder, app
 * launcher, system message notifier, preferences, push and deep link processors, settings
 * interactor and repository, and schedulers. Each method writes exactly one field of the given
 * instance and does nothing else, so they can run in any order. All of them must have run before
 * the activity reads those fields.
 */
package tj.somon.somontj;

import ru.terrakok.cicerone.NavigatorHolder;

import tj.somon.somontj.deeplink.DeepLinkProcessor;
import tj.somon.somontj.domain.settings.interactor.SettingsInteractor;
import tj.somon.somontj.domain.settings.repository.remote.RemoteSettingsRepository;
import tj.somon.somontj.model.system.PrefManager;
import tj.somon.somontj.model.system.SchedulersProvider;
import tj.somon.somontj.model.system.message.SystemMessageNotifier;
import tj.somon.somontj.presentation.AppLauncher;
import tj.somon.somontj.push.PushProcessor;

public final class AppActivity_MembersInjector {
  /**
   * Plain assignment with no null check: passing null leaves the field null, and a second call
   * overwrites the first value.
   */
  public static void injectNavigationHolder(AppActivity instance,
      NavigatorHolder navigationHolder) {
    instance.navigationHolder = navigationHolder;
  }

  public static void injectAppLauncher(AppActivity instance, AppLauncher appLauncher) {
    instance.appLauncher = appLauncher;
  }

  public static void injectSystemMessageNotifier(AppActivity instance,
      SystemMessageNotifier systemMessageNotifier) {
    instance.systemMessageNotifier = systemMessageNotifier;
  }

  public static void injectPrefManager(AppActivity instance, PrefManager prefManager) {
    instance.prefManager = prefManager;
  }

  public static void injectPushProcessor(AppActivity instance, PushProcessor pushProcessor) {
    instance.pushProcessor = pushProcessor;
  }

  public static void injectDeepLinkProcessor(AppActivity instance,
      DeepLinkProcessor deepLinkProcessor) {
    instance.deepLinkProcessor = deepLinkProcessor;
  }

  public static void injectSettingsInteractor(AppActivity instance,
      SettingsInteractor settingsInteractor) {
    instance.settingsInteractor = settingsInteractor;
  }

  public static void injectSchedulers(AppActivity instance, SchedulersProvider schedulers) {
    instance.schedulers = schedulers;
  }

  public static void injectSettingsRepository(AppActivity instance,
      RemoteSettingsRepository settingsRepository) {
    instance.settingsRepository = settingsRepository;
  }
}
