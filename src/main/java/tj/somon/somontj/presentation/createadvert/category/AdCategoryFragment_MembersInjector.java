package tj.somon.somontj.presentation.createadvert.category;

/**
 * Writes the presenter straight into the fragment field, so that field cannot be private. The
 * base fields are set through BaseCategoryFragment_MembersInjector.
 */
public final class AdCategoryFragment_MembersInjector {
  public static void injectIgnorePresenter(AdCategoryFragment instance,
      AdCategoryPresenter ignorePresenter) {
    instance.ignorePresenter = ignorePresenter;
  }
}
