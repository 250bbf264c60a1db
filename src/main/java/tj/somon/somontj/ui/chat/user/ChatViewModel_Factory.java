package tj.somon.somontj.ui.chat.user;

import javax.inject.Provider;

import tj.somon.somontj.domain.settings.repository.SettingsRepository;
import tj.somon.somontj.model.repository.categories.CategoryRepository;
import tj.somon.somontj.model.repository.chat.ChatRepository;
import tj.somon.somontj.model.system.PrefManager;
import tj.somon.somontj.model.system.SchedulersProvider;
import tj.somon.somontj.statistic.EventTracker;
import tj.somon.somontj.ui.chat.common.ChatInfo;
import tj.somon.somontj.ui.chat.common.ChatMessageFactory;

/**
 * Builds ChatViewModel from seven injected dependencies plus a ChatInfo supplied per call. Unlike
 * the other dependencies, ChatInfo comes from the caller of get(), not from a provider, so each
 * chat screen can pass its own room details. Every get() resolves all seven providers afresh and
 * constructs a new view model. No instance is cached, so two calls with the same ChatInfo still
 * give two separate view models.
 */
public final class ChatViewModel_Factory {
  private final Provider<PrefManager> preferencesProvider;

  private final Provider<ChatMessageFactory> messageFactoryProvider;

  private final Provider<ChatRepository> chatRepositoryProvider;

  private final Provider<CategoryRepository> categoryRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<EventTracker> eventTrackerProvider;

  private final Provider<SchedulersProvider> schedulersProvider;

  /**
   * The providers are kept unresolved. None of them is queried until get() runs, so creating this
   * factory touches no repository.
   */
  public ChatViewModel_Factory(Provider<PrefManager> preferencesProvider,
      Provider<ChatMessageFactory> messageFactoryProvider,
      Provider<ChatRepository> chatRepositoryProvider,
      Provider<CategoryRepository> categoryRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<EventTracker> eventTrackerProvider,
      Provider<SchedulersProvider> schedulersProvider) {
    this.preferencesProvider = preferencesProvider;
    this.messageFactoryProvider = messageFactoryProvider;
    this.chatRepositoryProvider = chatRepositoryProvider;
    this.categoryRepositoryProvider = categoryRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.eventTrackerProvider = eventTrackerProvider;
    this.schedulersProvider = schedulersProvider;
  }

  /**
   * ChatInfo is the one runtime argument; it is placed last, after the seven provider values.
   */
  public ChatViewModel get(ChatInfo info) {
    return newInstance(preferencesProvider.get(), messageFactoryProvider.get(), chatRepositoryProvider.get(), categoryRepositoryProvider.get(), settingsRepositoryProvider.get(), eventTrackerProvider.get(), schedulersProvider.get(), info);
  }

  /**
   * The static builder takes only the seven providers, since ChatInfo is not known until get() is
   * called.
   */
  public static ChatViewModel_Factory create(Provider<PrefManager> preferencesProvider,
      Provider<ChatMessageFactory> messageFactoryProvider,
      Provider<ChatRepository> chatRepositoryProvider,
      Provider<CategoryRepository> categoryRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<EventTracker> eventTrackerProvider,
      Provider<SchedulersProvider> schedulersProvider) {
    return new ChatViewModel_Factory(preferencesProvider, messageFactoryProvider, chatRepositoryProvider, categoryRepositoryProvider, settingsRepositoryProvider, eventTrackerProvider, schedulersProvider);
  }

  /**
   * The argument order matches the ChatViewModel constructor: preferences, message factory, chat,
   * category and settings repositories, event tracker, schedulers, then info.
   */
  public static ChatViewModel newInstance(PrefManager preferences, ChatMessageFactory messageFactory,
      ChatRepository chatRepository, CategoryRepository categoryRepository,
      SettingsRepository settingsRepository, EventTracker eventTracker,
      SchedulersProvider schedulers, ChatInfo info) {
    return new ChatViewModel(preferences, messageFactory, chatRepository, categoryRepository, settingsRepository, eventTracker, schedulers, info);
  }
}
