/*
 * Puts five dependencies into a FreeRiseAdActivity, one static method per field, each making a
 * single unchecked assignment. The methods write separate fields, so they can be called in any
 * order. Assigning directly requires the target fields to be reachable from this package.
 */
package tj.somon.somontj;

import tj.somon.somontj.domain.my.advert.interactor.AdvertInteractor;
import tj.somon.somontj.domain.profile.ProfileInteractor;
import tj.somon.somontj.domain.settings.interactor.SettingsInteractor;
import tj.somon.somontj.model.system.SchedulersProvider;
import tj.somon.somontj.statistic.EventTracker;

public final class FreeRiseAdActivity_MembersInjector  {
    public static void injectProfileInteractor(FreeRiseAdActivity instance, ProfileInteractor profileInteractor) {
        instance.profileInteractor = profileInteractor;
    }
    public static void injectSettingsInteractor(FreeRiseAdActivity instance, SettingsInteractor settingsInteractor) {
        instance.settingsInteractor = settingsInteractor;
    }
    public static void injectAdvertInteractor(FreeRiseAdActivity instance, AdvertInteractor advertInteractor) {
        instance.advertInteractor = advertInteractor;
    }
    /**
     * Stores the schedulers provider exactly as given; a null argument is not rejected.
     */
    public static void injectSchedulers(FreeRiseAdActivity instance, SchedulersProvider schedulers) {
        instance.schedulers = schedulers;
    }
    public static void injectEventTracker(FreeRiseAdActivity instance, EventTracker eventTracker) {
        instance.eventTracker = eventTracker;
    }
}
