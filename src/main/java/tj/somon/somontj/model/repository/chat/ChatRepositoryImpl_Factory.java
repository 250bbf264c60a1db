/*
 * Builds ChatRepositoryImpl objects for Dagger by combining a SchedulersProvider with a
 * RemoteChatRepository. create stores the two providers, get() resolves them, and newInstance
 * calls the constructor.
 */
package tj.somon.somontj.model.repository.chat;

import dagger.internal.Factory;

import javax.inject.Provider;

import tj.somon.somontj.model.repository.chat.remote.RemoteChatRepository;
import tj.somon.somontj.model.system.SchedulersProvider;

/**
 * Dagger factory. Each get() asks both providers again and builds a new ChatRepositoryImpl.
 */
public final class ChatRepositoryImpl_Factory implements Factory<ChatRepositoryImpl> {
  private final Provider<SchedulersProvider> schedulersProvider;

  private final Provider<RemoteChatRepository> remoteRepositoryProvider;

  public ChatRepositoryImpl_Factory(Provider<SchedulersProvider> schedulersProvider,
      Provider<RemoteChatRepository> remoteRepositoryProvider) {
    this.schedulersProvider = schedulersProvider;
    this.remoteRepositoryProvider = remoteRepositoryProvider;
  }

  @Override
  public ChatRepositoryImpl get() {
    // Schedulers are resolved before the remote repository, matching the constructor's parameter
    // order; any exception thrown by a provider propagates out of get() unchanged.
    return newInstance(schedulersProvider.get(), remoteRepositoryProvider.get());
  }

  public static ChatRepositoryImpl_Factory create(Provider<SchedulersProvider> schedulersProvider,
      Provider<RemoteChatRepository> remoteRepositoryProvider) {
    return new ChatRepositoryImpl_Factory(schedulersProvider, remoteRepositoryProvider);
  }

  /**
   * Bypasses the providers entirely, so dependencies that are already built can be passed in
   * directly.
   */
  public static ChatRepositoryImpl newInstance(SchedulersProvider schedulers,
      RemoteChatRepository remoteRepository) {
    return new ChatRepositoryImpl(schedulers, remoteRepository);
  }
}
