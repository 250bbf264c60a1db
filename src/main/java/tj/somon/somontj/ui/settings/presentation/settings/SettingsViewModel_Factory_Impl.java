/*
 * Serves the SettingsViewModel.Factory interface by forwarding to the delegate factory. The theme
 * code known only when the screen asks for its view model travels through create into the
 * delegate's get.
 */
package tj.somon.somontj.ui.settings.presentation.settings;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

/**
 * Adapts the delegate to the SettingsViewModel.Factory interface that callers request.
 */
public final class SettingsViewModel_Factory_Impl implements SettingsViewModel.Factory {
  private final SettingsViewModel_Factory delegateFactory;

  SettingsViewModel_Factory_Impl(SettingsViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SettingsViewModel create(int currentThemeCode) {
    // currentThemeCode is handed over as it is, with no check of its value.
    return delegateFactory.get(currentThemeCode);
  }

  public static Provider<SettingsViewModel.Factory> create(SettingsViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new SettingsViewModel_Factory_Impl(delegateFactory));
  }
}
