/*
 * Dagger Factory for PaymentSuccessPresenter, which needs a Cicerone Router plus advert, city and
 * category interactors. The constructor only stores the four providers, and get resolves them in
 * that order before delegating to newInstance. newInstance forwards the values unchanged to the
 * presenter constructor, so every get call builds a new presenter.
 */
package tj.somon.somontj.ui.payment.success;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.terrakok.cicerone.Router;

import tj.somon.somontj.domain.my.advert.interactor.AdvertInteractor;
import tj.somon.somontj.model.interactor.category.CategoryInteractor;
import tj.somon.somontj.model.interactor.city.CityInteractor;

public final class PaymentSuccessPresenter_Factory implements Factory<PaymentSuccessPresenter> {
  private Provider<Router> routerProvider;

  private Provider<AdvertInteractor> advertInteractorProvider;

  private Provider<CityInteractor> cityInteractorProvider;

  private Provider<CategoryInteractor> categoryInteractorProvider;

  public PaymentSuccessPresenter_Factory(
      Provider<Router> routerProvider,
      Provider<AdvertInteractor> advertInteractorProvider,
      Provider<CityInteractor> cityInteractorProvider,
      Provider<CategoryInteractor> categoryInteractorProvider) {
    this.routerProvider = routerProvider;
    this.advertInteractorProvider = advertInteractorProvider;
    this.cityInteractorProvider = cityInteractorProvider;
    this.categoryInteractorProvider = categoryInteractorProvider;
  }

  @Override
  public PaymentSuccessPresenter get() {
    // The Router comes from its provider just like the interactors, so which navigation stack the
    // presenter drives is decided by that provider's binding.
    return newInstance(
        routerProvider.get(),
        advertInteractorProvider.get(),
        cityInteractorProvider.get(),
        categoryInteractorProvider.get());
  }

  public static PaymentSuccessPresenter newInstance(
      Router router,
      AdvertInteractor advertInteractor,
      CityInteractor cityInteractor,
      CategoryInteractor categoryInteractor) {
    // No argument is checked, so a null from any provider reaches the presenter constructor as
    // null.
    return new PaymentSuccessPresenter(router, advertInteractor, cityInteractor, categoryInteractor);
  }
}
