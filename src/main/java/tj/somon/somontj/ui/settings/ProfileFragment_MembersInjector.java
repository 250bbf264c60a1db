/*
 * Writes each of ProfileFragment's six injected dependencies through its own static method,
 * straight into the field. Java can assign these directly because a Kotlin lateinit property
 * exposes its backing field with the property's visibility. No setter checks for null, and a field
 * left null throws UninitializedPropertyAccessException in the fragment when it is read.
 */
package tj.somon.somontj.ui.settings;

import tj.somon.somontj.domain.profile.ProfileInteractor;
import tj.somon.somontj.domain.settings.interactor.SettingsInteractor;
import tj.somon.somontj.model.interactor.city.CityInteractor;
import tj.somon.somontj.model.system.SchedulersProvider;
import tj.somon.somontj.statistic.EventTracker;
import tj.somon.somontj.ui.error.ErrorHandler;

/**
 * Static setters that fill ProfileFragment's injected fields, one field each.
 */
public final class ProfileFragment_MembersInjector {
  public static void injectProfileInteractor(ProfileFragment instance, ProfileInteractor profileInteractor) {
    instance.profileInteractor = profileInteractor;
  }

  public static void injectSchedulers(ProfileFragment instance, SchedulersProvider schedulers) {
    instance.schedulers = schedulers;
  }

  public static void injectCityInteractor(ProfileFragment instance, CityInteractor cityInteractor) {
    instance.cityInteractor = cityInteractor;
  }

  public static void injectSettingsInteractor(ProfileFragment instance, SettingsInteractor settingsInteractor) {
    instance.settingsInteractor = settingsInteractor;
  }

  public static void injectErrorHandler(ProfileFragment instance, ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectEventTracker(ProfileFragment instance, EventTracker eventTracker) {
    instance.eventTracker = eventTracker;
  }
}
