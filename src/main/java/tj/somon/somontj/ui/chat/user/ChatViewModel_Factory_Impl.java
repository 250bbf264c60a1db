package tj.somon.somontj.ui.chat.user;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import tj.somon.somontj.ui.chat.common.ChatInfo;

/**
 * Adapts the delegate to ChatViewModel.Factory, so callers supply only the ChatInfo of the conversation; every
 * create builds a new view model.
 */
public final class ChatViewModel_Factory_Impl implements ChatViewModel.Factory {
  private final ChatViewModel_Factory delegateFactory;

  ChatViewModel_Factory_Impl(ChatViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ChatViewModel create(ChatInfo data) {
    return delegateFactory.get(data);
  }

  /**
   * The provider always hands out this one wrapper.
   */
  public static Provider<ChatViewModel.Factory> create(ChatViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new ChatViewModel_Factory_Impl(delegateFactory));
  }
}
