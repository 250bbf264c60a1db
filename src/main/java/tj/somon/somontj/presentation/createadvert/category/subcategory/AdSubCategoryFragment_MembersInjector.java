package tj.somon.somontj.presentation.createadvert.category.subcategory;

/**
 * Writes the presenter straight into the fragment field, so that field cannot be private. The
 * base fields are set through BaseCategoryFragment_MembersInjector.
 */
public final class AdSubCategoryFragment_MembersInjector {
  public static void injectIgnorePresenter(AdSubCategoryFragment instance,
      AdSubCategoryPresenter ignorePresenter) {
    instance.ignorePresenter = ignorePresenter;
  }
}
