/*
 * Fills six dependencies of FiltersActivity: the ads, category, settings and city interactors, a
 * schedulers provider and an event tracker. Each one is looked up by type in the given scope.
 */
package tj.somon.somontj.ui.filter;

import tj.somon.somontj.domain.settings.interactor.SettingsInteractor;
import tj.somon.somontj.model.interactor.ads.AdsInteractor;
import tj.somon.somontj.model.interactor.category.CategoryInteractor;
import tj.somon.somontj.model.interactor.city.CityInteractor;
import tj.somon.somontj.model.system.SchedulersProvider;
import tj.somon.somontj.statistic.EventTracker;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class FiltersActivity__MemberInjector implements MemberInjector<FiltersActivity> {
  @Override public void inject(FiltersActivity target, Scope scope) {
    // The fields are set after construction, so the constructor cannot use them.
    target.adsInteractor = scope.getInstance(AdsInteractor.class);
    // The assignments run in sequence, so if a lookup throws, the fields after it stay unset while
    // the earlier ones already hold values.
    target.categoryInteractor = scope.getInstance(CategoryInteractor.class);
    target.settingsInteractor = scope.getInstance(SettingsInteractor.class);
    target.cityInteractor = scope.getInstance(CityInteractor.class);
    target.schedulers = scope.getInstance(SchedulersProvider.class);
    target.eventTracker = scope.getInstance(EventTracker.class);
  }

}
