package tj.somon.somontj.ui.settings.presentation.selectlanguage;

import tj.somon.somontj.ui.settings.presentation.selectlanguage.SelectLanguageViewModel.Factory;

/**
 * Static setters that fill SelectLanguageFragment's injected fields, one field each.
 */
public final class SelectLanguageFragment_MembersInjector {
  public static void injectFactory(SelectLanguageFragment instance, Factory factory) {
    instance.factory = factory;
  }
}
