/*
 * Fills a ProfileEditFragment's dependencies: each static method takes the fragment and one value
 * and writes that value straight into the matching field, with no check and no return value. The
 * methods share no state and each writes a different field, so they can run in any order, and
 * calling one again overwrites the earlier value.
 */
package tj.somon.somontj.ui.settings;

import tj.somon.somontj.domain.profile.ProfileInteractor;
import tj.somon.somontj.domain.settings.interactor.SettingsInteractor;
import tj.somon.somontj.domain.settings.repository.SettingsRepository;
import tj.somon.somontj.model.interactor.city.CityInteractor;
import tj.somon.somontj.model.system.SchedulersProvider;
import tj.somon.somontj.statistic.EventTracker;
import tj.somon.somontj.ui.error.ErrorHandler;

/**
 * Static setters that fill ProfileEditFragment's injected fields, one field each.
 */
public final class ProfileEditFragment_MembersInjector {
  public static void injectProfileInteractor(ProfileEditFragment instance, ProfileInteractor profileInteractor) {
    instance.profileInteractor = profileInteractor;
  }

  public static void injectSchedulers(ProfileEditFragment instance, SchedulersProvider schedulers) {
    instance.schedulers = schedulers;
  }

  public static void injectCityInteractor(ProfileEditFragment instance, CityInteractor cityInteractor) {
    instance.cityInteractor = cityInteractor;
  }

  public static void injectSettingsInteractor(ProfileEditFragment instance, SettingsInteractor settingsInteractor) {
    instance.settingsInteractor = settingsInteractor;
  }

  /**
   * This is the one setter here with no counterpart in ProfileFragment_MembersInjector, because
   * the edit screen also holds a SettingsRepository.
   */
  public static void injectSettingsRepository(ProfileEditFragment instance, SettingsRepository settingsRepository) {
    instance.settingsRepository = settingsRepository;
  }

  public static void injectErrorHandler(ProfileEditFragment instance, ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectEventTracker(ProfileEditFragment instance, EventTracker eventTracker) {
    instance.eventTracker = eventTracker;
  }
}
