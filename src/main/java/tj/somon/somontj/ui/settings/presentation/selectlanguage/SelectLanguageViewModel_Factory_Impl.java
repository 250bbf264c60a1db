/*
 * Serves the SelectLanguageViewModel.Factory interface by forwarding to the delegate factory. The
 * language string the caller gives at create time is passed to the delegate along with whatever
 * the delegate's providers supply.
 */
package tj.somon.somontj.ui.settings.presentation.selectlanguage;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

/**
 * Adapts the delegate to the SelectLanguageViewModel.Factory interface that callers request.
 */
public final class SelectLanguageViewModel_Factory_Impl implements SelectLanguageViewModel.Factory {
  private final SelectLanguageViewModel_Factory delegateFactory;

  SelectLanguageViewModel_Factory_Impl(SelectLanguageViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SelectLanguageViewModel create(String language) {
    // The language is passed through unchanged; the delegate's get receives exactly the caller's
    // value.
    return delegateFactory.get(language);
  }

  public static Provider<SelectLanguageViewModel.Factory> create(SelectLanguageViewModel_Factory delegateFactory) {
    // The Provider wraps this single adapter and returns that same Factory on every get().
    return InstanceFactory.create(new SelectLanguageViewModel_Factory_Impl(delegateFactory));
  }
}
