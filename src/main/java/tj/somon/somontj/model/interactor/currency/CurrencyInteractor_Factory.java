/*
 * Builds CurrencyInteractor objects through Dagger's Factory interface. The factory holds three
 * providers, one each for schedulers, the currency repository and preferences. Each get asks every
 * provider for a value and passes the three to the constructor through newInstance. create only
 * wraps the providers and calls none of them, so no dependency is obtained until get runs.
 */
package tj.somon.somontj.model.interactor.currency;

import dagger.internal.Factory;
import javax.inject.Provider;
import tj.somon.somontj.model.repository.currency.CurrencyRepository;
import tj.somon.somontj.model.system.PrefManager;
import tj.somon.somontj.model.system.SchedulersProvider;

public final class CurrencyInteractor_Factory implements Factory<CurrencyInteractor> {
  private final Provider<SchedulersProvider> schedulersProvider;

  private final Provider<CurrencyRepository> currencyRepositoryProvider;

  private final Provider<PrefManager> prefManagerProvider;

  public CurrencyInteractor_Factory(Provider<SchedulersProvider> schedulersProvider, Provider<CurrencyRepository> currencyRepositoryProvider, Provider<PrefManager> prefManagerProvider) {
    this.schedulersProvider = schedulersProvider;
    this.currencyRepositoryProvider = currencyRepositoryProvider;
    this.prefManagerProvider = prefManagerProvider;
  }

  @Override
  public CurrencyInteractor get() {
    // The factory keeps no instance of its own, so every call builds a fresh interactor from
    // whatever the providers return at that moment.
    return newInstance(schedulersProvider.get(), currencyRepositoryProvider.get(), prefManagerProvider.get());
  }

  public static CurrencyInteractor_Factory create(Provider<SchedulersProvider> schedulersProvider, Provider<CurrencyRepository> currencyRepositoryProvider, Provider<PrefManager> prefManagerProvider) {
    return new CurrencyInteractor_Factory(schedulersProvider, currencyRepositoryProvider, prefManagerProvider);
  }

  public static CurrencyInteractor newInstance(SchedulersProvider schedulers, CurrencyRepository currencyRepository, PrefManager prefManager) {
    return new CurrencyInteractor(schedulers, currencyRepository, prefManager);
  }
}
