/*
 * Supplies SystemProviderImpl instances to Dagger from a Context provider: create or the
 * constructor stores the provider, get resolves the Context on each call, and newInstance builds a
 * new SystemProviderImpl from it.
 */
package tj.somon.somontj.newproject.core.providers;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SystemProviderImpl_Factory implements Factory<SystemProviderImpl> {
  private Provider<Context> contextProvider;

  public SystemProviderImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static SystemProviderImpl_Factory create(Provider<Context> contextProvider) {
    return new SystemProviderImpl_Factory(contextProvider);
  }

  @Override
  public SystemProviderImpl get() {
    return newInstance(contextProvider.get());
  }

  public static SystemProviderImpl newInstance(Context context) {
    return new SystemProviderImpl(context);
  }
}
