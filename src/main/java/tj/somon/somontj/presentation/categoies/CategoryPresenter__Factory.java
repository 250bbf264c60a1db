package tj.somon.somontj.presentation.categoies;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Creates a CategoryPresenter from eight dependencies of the calling scope; each lookup builds a
 * new presenter and none is kept.
 */
public final class CategoryPresenter__Factory implements Factory<CategoryPresenter> {
  @Override
  @SuppressWarnings("unchecked")
  public CategoryPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // FlowRouter is requested here, not the plain Router the launchers use, so the scope must bind
    // FlowRouter.
    tj.somon.somontj.model.system.FlowRouter router = targetScope.getInstance(tj.somon.somontj.model.system.FlowRouter.class);
    tj.somon.somontj.model.interactor.category.CategoryInteractor interactor = targetScope.getInstance(tj.somon.somontj.model.interactor.category.CategoryInteractor.class);
    tj.somon.somontj.model.interactor.settings.SettingsInteractor settingsInteractor = targetScope.getInstance(tj.somon.somontj.model.interactor.settings.SettingsInteractor.class);
    tj.somon.somontj.model.system.SchedulersProvider schedulersProvider = targetScope.getInstance(tj.somon.somontj.model.system.SchedulersProvider.class);
    tj.somon.somontj.model.system.PrefManager prefManager = targetScope.getInstance(tj.somon.somontj.model.system.PrefManager.class);
    tj.somon.somontj.model.system.ResourceManager resourceManager = targetScope.getInstance(tj.somon.somontj.model.system.ResourceManager.class);
    tj.somon.somontj.model.interactor.currency.CurrencyInteractor currencyInteractor = targetScope.getInstance(tj.somon.somontj.model.interactor.currency.CurrencyInteractor.class);
    ru.terrakok.gitlabclient.model.system.message.SystemMessageNotifier systemMessageNotifier = targetScope.getInstance(ru.terrakok.gitlabclient.model.system.message.SystemMessageNotifier.class);
    // Arguments follow the constructor's parameter order exactly.
    return new CategoryPresenter(router, interactor, settingsInteractor, schedulersProvider, prefManager, resourceManager, currencyInteractor, systemMessageNotifier);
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
    // False, so the presenter is not tied to a scope and is created in whichever scope requests
    // it.
    return false;
  }

}
