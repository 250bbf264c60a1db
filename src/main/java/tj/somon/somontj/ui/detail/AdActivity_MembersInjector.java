/*
 * Writes AdActivity's thirteen dependency fields, with one static method per field. Each method
 * assigns its argument straight to the field and does no checks, so a null argument leaves the
 * field null. The methods share no state and may be called in any order, but each field stays null
 * until its own method has run, so they must all run before the activity uses those fields.
 */
package tj.somon.somontj.ui.detail;

import androidx.lifecycle.ViewModelProvider;

import dagger.Lazy;

import tj.somon.somontj.domain.my.advert.interactor.AdvertInteractor;
import tj.somon.somontj.domain.profile.ProfileInteractor;
import tj.somon.somontj.domain.settings.interactor.SettingsInteractor;
import tj.somon.somontj.model.interactor.ads.LiteAdInteractor;
import tj.somon.somontj.model.interactor.category.CategoryInteractor;
import tj.somon.somontj.model.interactor.city.CityInteractor;
import tj.somon.somontj.model.repository.ClaimRepository;
import tj.somon.somontj.model.repository.CommonRepository;
import tj.somon.somontj.model.repository.categories.CategoryRepository;
import tj.somon.somontj.model.system.PrefManager;
import tj.somon.somontj.model.system.SchedulersProvider;
import tj.somon.somontj.statistic.EventTracker;

public final class AdActivity_MembersInjector {
  /**
   * The view model factory arrives wrapped in Dagger's Lazy, so it is created only on the first
   * get call and the same instance is returned after that.
   */
  public static void injectFactory(AdActivity instance,
      Lazy<ViewModelProvider.Factory> factory) {
    instance.factory = factory;
  }

  /**
   * The setter's name keeps the field's m prefix as it stands.
   */
  public static void injectMAdvertInteractor(AdActivity instance,
      AdvertInteractor mAdvertInteractor) {
    instance.mAdvertInteractor = mAdvertInteractor;
  }

  public static void injectCategoryRepository(AdActivity instance,
      CategoryRepository categoryRepository) {
    instance.categoryRepository = categoryRepository;
  }

  public static void injectProfileInteractor(AdActivity instance,
      ProfileInteractor profileInteractor) {
    instance.profileInteractor = profileInteractor;
  }

  public static void injectCategoryInteractor(AdActivity instance,
      CategoryInteractor categoryInteractor) {
    instance.categoryInteractor = categoryInteractor;
  }

  public static void injectSettingsInteractor(AdActivity instance,
      SettingsInteractor settingsInteractor) {
    instance.settingsInteractor = settingsInteractor;
  }

  public static void injectCityInteractor(AdActivity instance, CityInteractor cityInteractor) {
    instance.cityInteractor = cityInteractor;
  }

  public static void injectLiteAdInteractor(AdActivity instance,
      LiteAdInteractor liteAdInteractor) {
    instance.liteAdInteractor = liteAdInteractor;
  }

  public static void injectCommonRepository(AdActivity instance,
      CommonRepository commonRepository) {
    instance.commonRepository = commonRepository;
  }

  public static void injectPrefManager(AdActivity instance, PrefManager prefManager) {
    instance.prefManager = prefManager;
  }

  public static void injectSchedulers(AdActivity instance, SchedulersProvider schedulers) {
    instance.schedulers = schedulers;
  }

  public static void injectEventTracker(AdActivity instance, EventTracker eventTracker) {
    instance.eventTracker = eventTracker;
  }

  public static void injectClaimRepository(AdActivity instance,
      ClaimRepository claimRepository) {
    instance.claimRepository = claimRepository;
  }
}
