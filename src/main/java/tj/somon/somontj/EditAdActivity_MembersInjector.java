/*
 * Puts dependencies into an EditAdActivity by plain field assignment, with one static method per
 * field. Each method writes only its own field, so calling them in any order gives the same
 * result. No value is checked, so a null argument is stored as given. Because the writes are
 * direct, the target fields cannot be private; this class lives in the same package as the
 * activity.
 */
package tj.somon.somontj;

import tj.somon.somontj.domain.my.advert.interactor.AdvertInteractor;
import tj.somon.somontj.domain.profile.ProfileInteractor;
import tj.somon.somontj.domain.settings.interactor.SettingsInteractor;
import tj.somon.somontj.model.interactor.category.CategoryInteractor;
import tj.somon.somontj.model.interactor.city.CityInteractor;
import tj.somon.somontj.model.repository.CommonRepository;
import tj.somon.somontj.model.system.SchedulersProvider;
import tj.somon.somontj.statistic.EventTracker;

public final class EditAdActivity_MembersInjector  {
    /**
     * Overwrites any value already in the field. Nothing else about the instance is read or
     * changed.
     */
    public static void injectProfileInteractor(EditAdActivity instance, ProfileInteractor profileInteractor) {
        instance.profileInteractor = profileInteractor;
    }
    public static void injectMCategoryInteractor(EditAdActivity instance, CategoryInteractor mCategoryInteractor) {
        instance.mCategoryInteractor = mCategoryInteractor;
    }
    public static void injectSettingsInteractor(EditAdActivity instance, SettingsInteractor settingsInteractor) {
        instance.settingsInteractor = settingsInteractor;
    }
    public static void injectAdvertInteractor(EditAdActivity instance, AdvertInteractor advertInteractor) {
        instance.advertInteractor = advertInteractor;
    }
    public static void injectCityInteractor(EditAdActivity instance, CityInteractor cityInteractor) {
        instance.cityInteractor = cityInteractor;
    }
    public static void injectSchedulers(EditAdActivity instance, SchedulersProvider schedulers) {
        instance.schedulers = schedulers;
    }
    public static void injectCommonRepository(EditAdActivity instance, CommonRepository commonRepository) {
        instance.commonRepository = commonRepository;
    }
    public static void injectEventTracker(EditAdActivity instance, EventTracker eventTracker) {
        instance.eventTracker = eventTracker;
    }
}
