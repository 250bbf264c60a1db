/*
 * Stores a Router and an AdSuggestPresenter straight into an existing AdSuggestFragment's fields,
 * one static method each, with no checks on the values.
 */
package tj.somon.somontj.presentation.createadvert.suggest;

import ru.terrakok.cicerone.Router;

public final class AdSuggestFragment_MembersInjector {
  public static void injectRouter(AdSuggestFragment instance, Router router) {
    instance.router = router;
  }

  public static void injectIgnoredPresenter(AdSuggestFragment instance, AdSuggestPresenter ignoredPresenter) {
    instance.ignoredPresenter = ignoredPresenter;
  }
}
