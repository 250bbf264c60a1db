/*
 * Supplies FlowRouter instances to Dagger by taking a cicerone Router from its provider on each
 * get call and wrapping it in a new FlowRouter through newInstance.
 */
package tj.somon.somontj.model.system;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.terrakok.cicerone.Router;

public final class FlowRouter_Factory implements Factory<FlowRouter> {
  private Provider<Router> appRouterProvider;

  public FlowRouter_Factory(Provider<Router> appRouterProvider) {
    this.appRouterProvider = appRouterProvider;
  }

  @Override
  public FlowRouter get() {
    return newInstance(appRouterProvider.get());
  }

  public static FlowRouter newInstance(Router appRouter) {
    return new FlowRouter(appRouter);
  }
}
