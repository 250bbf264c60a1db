package tj.somon.somontj.ui.filter;

import tj.somon.somontj.model.repository.categories.CategoryRepository;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class FiltersActivity__MemberInjector implements MemberInjector<FiltersActivity> {
  @Override public void inject(FiltersActivity target, Scope scope) {
    // The repository is set after construction, so the constructor cannot use it.
    target.mCategoryRepository = scope.getInstance(CategoryRepository.class);
  }

}
