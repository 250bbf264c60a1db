/*
 * Hands TranslateBottomSheetFragment its view-model factory and translation repository, so both
 * fields must stay non-private under these names.
 */
package tj.somon.somontj.ui.chat.translate;

import androidx.lifecycle.ViewModelProvider;

import dagger.Lazy;

import tj.somon.somontj.model.repository.translate.TranslateRepository;

/**
 * Each method assigns one field of TranslateBottomSheetFragment directly.
 */
public final class TranslateBottomSheetFragment_MembersInjector {
  /**
   * The factory arrives wrapped in Lazy, so it is only built when the fragment first calls get on
   * it.
   */
  public static void injectFactory(TranslateBottomSheetFragment instance,
      Lazy<ViewModelProvider.Factory> factory) {
    instance.factory = factory;
  }

  public static void injectTranslateRepository(TranslateBottomSheetFragment instance,
      TranslateRepository translateRepository) {
    instance.translateRepository = translateRepository;
  }
}
