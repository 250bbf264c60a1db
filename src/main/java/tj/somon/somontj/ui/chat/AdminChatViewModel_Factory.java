/*
 * Holds four Providers and builds an AdminChatViewModel from them. get() asks each provider for a
 * value in constructor order (preferences, message factory, settings repository, schedulers) and
 * passes the results to newInstance, which calls the constructor. Unlike
 * MainSearchViewModel_Factory, it implements no interface itself. AdminChatViewModel_Factory_Impl
 * wraps it so it can be handed out as an AdminChatViewModel.Factory.
 */
package tj.somon.somontj.ui.chat;

import javax.inject.Provider;

import tj.somon.somontj.domain.settings.repository.SettingsRepository;
import tj.somon.somontj.model.system.PrefManager;
import tj.somon.somontj.model.system.SchedulersProvider;
import tj.somon.somontj.ui.chat.common.ChatMessageFactory;

public final class AdminChatViewModel_Factory {
  private final Provider<PrefManager> preferencesProvider;

  private final Provider<ChatMessageFactory> messageFactoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<SchedulersProvider> schedulersProvider;

  public AdminChatViewModel_Factory(Provider<PrefManager> preferencesProvider,
      Provider<ChatMessageFactory> messageFactoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<SchedulersProvider> schedulersProvider) {
    this.preferencesProvider = preferencesProvider;
    this.messageFactoryProvider = messageFactoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.schedulersProvider = schedulersProvider;
  }

  /**
   * Every call builds a new view model. Whether the four dependencies are shared between view
   * models depends only on what each Provider returns.
   */
  public AdminChatViewModel get() {
    return newInstance(preferencesProvider.get(), messageFactoryProvider.get(), settingsRepositoryProvider.get(), schedulersProvider.get());
  }

  public static AdminChatViewModel_Factory create(
      Provider<PrefManager> preferencesProvider,
      Provider<ChatMessageFactory> messageFactoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<SchedulersProvider> schedulersProvider) {
    return new AdminChatViewModel_Factory(preferencesProvider, messageFactoryProvider, settingsRepositoryProvider, schedulersProvider);
  }

  /**
   * Builds directly from already-resolved values and skips the providers.
   */
  public static AdminChatViewModel newInstance(PrefManager preferences,
      ChatMessageFactory messageFactory, SettingsRepository settingsRepository,
      SchedulersProvider schedulers) {
    return new AdminChatViewModel(preferences, messageFactory, settingsRepository, schedulers);
  }
}
