/*
 * Resolves the presenter's interactors, system helpers and Android Resources from the scope
 * Toothpick passes in, then hands them to the CategoryPresenter constructor. The interactors for
 * lite ads, ads, settings, currency, categories and cities are fetched first, followed by event
 * tracking, messaging, schedulers, preferences and resources.
 */
package tj.somon.somontj.presentation.categoies;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Creates a CategoryPresenter from eleven dependencies of the calling scope; each lookup builds a
 * new presenter and none is kept.
 */
public final class CategoryPresenter__Factory implements Factory<CategoryPresenter> {
  @Override
  @SuppressWarnings("unchecked")
  public CategoryPresenter createInstance(Scope scope) {
    // getTargetScope returns the incoming scope, so every dependency below is looked up from the
    // scope passed to createInstance itself.
    Scope targetScope = getTargetScope(scope);
    tj.somon.somontj.model.interactor.ads.LiteAdInteractor liteAdInteractor = targetScope.getInstance(tj.somon.somontj.model.interactor.ads.LiteAdInteractor.class);
    tj.somon.somontj.model.interactor.ads.AdsInteractor adsInteractor = targetScope.getInstance(tj.somon.somontj.model.interactor.ads.AdsInteractor.class);
    tj.somon.somontj.domain.settings.interactor.SettingsInteractor settingsInteractor = targetScope.getInstance(tj.somon.somontj.domain.settings.interactor.SettingsInteractor.class);
    tj.somon.somontj.model.interactor.currency.CurrencyInteractor currencyInteractor = targetScope.getInstance(tj.somon.somontj.model.interactor.currency.CurrencyInteractor.class);
    tj.somon.somontj.model.interactor.category.CategoryInteractor categoryInteractor = targetScope.getInstance(tj.somon.somontj.model.interactor.category.CategoryInteractor.class);
    tj.somon.somontj.model.interactor.city.CityInteractor cityInteractor = targetScope.getInstance(tj.somon.somontj.model.interactor.city.CityInteractor.class);
    tj.somon.somontj.statistic.EventTracker eventTracker = targetScope.getInstance(tj.somon.somontj.statistic.EventTracker.class);
    // SystemMessageNotifier here comes from tj.somon.somontj.model.system.message, a different
    // class from the one AppLauncher receives, so the two are separate bindings.
    tj.somon.somontj.model.system.message.SystemMessageNotifier systemMessageNotifier = targetScope.getInstance(tj.somon.somontj.model.system.message.SystemMessageNotifier.class);
    tj.somon.somontj.model.system.SchedulersProvider schedulersProvider = targetScope.getInstance(tj.somon.somontj.model.system.SchedulersProvider.class);
    tj.somon.somontj.model.system.PrefManager prefManager = targetScope.getInstance(tj.somon.somontj.model.system.PrefManager.class);
    android.content.res.Resources resources = targetScope.getInstance(android.content.res.Resources.class);
    // The arguments follow the fetch order above, which matches the constructor's list of eleven
    // parameters.
    return new CategoryPresenter(liteAdInteractor, adsInteractor, settingsInteractor, currencyInteractor, categoryInteractor, cityInteractor, eventTracker, systemMessageNotifier, schedulersProvider, prefManager, resources);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

}
