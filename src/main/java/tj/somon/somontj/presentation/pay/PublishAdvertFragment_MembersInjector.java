/*
 * Writes the given PublishAdvertPresenter into the fragment's ignoredPresenter field as is.
 */
package tj.somon.somontj.presentation.pay;

public final class PublishAdvertFragment_MembersInjector {
  public static void injectIgnoredPresenter(PublishAdvertFragment instance,
      PublishAdvertPresenter ignoredPresenter) {
    instance.ignoredPresenter = ignoredPresenter;
  }
}
