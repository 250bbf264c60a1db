/*
 * Builds ComplainViewModel instances by pairing two dependencies, pulled from their providers on
 * each call, with a ChatScam value that the caller supplies at creation time. The static create
 * and newInstance methods let callers build the factory, or the view model itself, directly from
 * plain values.
 */
package tj.somon.somontj.ui.chat.user.complain;

import javax.inject.Provider;

import tj.somon.somontj.model.chat.ChatScam;
import tj.somon.somontj.model.repository.chat.ChatRepository;
import tj.somon.somontj.model.system.ResourceManager;

public final class ComplainViewModel_Factory {
  private final Provider<ChatRepository> chatRepositoryProvider;

  private final Provider<ResourceManager> resourcesProvider;

  public ComplainViewModel_Factory(Provider<ChatRepository> chatRepositoryProvider,
      Provider<ResourceManager> resourcesProvider) {
    this.chatRepositoryProvider = chatRepositoryProvider;
    this.resourcesProvider = resourcesProvider;
  }

  /**
   * Both providers are asked again on every call, so whether two view models share a repository or
   * resource manager depends on how those providers are scoped.
   */
  public ComplainViewModel get(ChatScam data) {
    return newInstance(chatRepositoryProvider.get(), resourcesProvider.get(), data);
  }

  public static ComplainViewModel_Factory create(
      Provider<ChatRepository> chatRepositoryProvider,
      Provider<ResourceManager> resourcesProvider) {
    return new ComplainViewModel_Factory(chatRepositoryProvider, resourcesProvider);
  }

  public static ComplainViewModel newInstance(ChatRepository chatRepository,
      ResourceManager resources, ChatScam data) {
    return new ComplainViewModel(chatRepository, resources, data);
  }
}
