/*
 * Builds a SelectCategoryPresenter for Toothpick by fetching each of its eight constructor
 * arguments from the given scope and passing them in order. Three of them are PrimitiveWrapper
 * values, told apart only by the qualifier name given to getInstance. The other five are looked up
 * by type alone. Each call returns a new presenter, and the flag methods report no scope or
 * singleton annotation.
 */
package tj.somon.somontj.presentation.categoies.select;

import ru.terrakok.gitlabclient.model.system.message.SystemMessageNotifier;

import tj.somon.somontj.model.interactor.category.CategoryInteractor;
import tj.somon.somontj.model.system.FlowRouter;
import tj.somon.somontj.model.system.ResourceManager;
import tj.somon.somontj.model.system.SchedulersProvider;
import tj.somon.somontj.toothpick.PrimitiveWrapper;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class SelectCategoryPresenter__Factory implements Factory<SelectCategoryPresenter> {

  @Override
  public SelectCategoryPresenter createInstance(Scope scope) {
    scope = getTargetScope(scope);
    FlowRouter router = scope.getInstance(FlowRouter.class);
    CategoryInteractor categoryInteractor = scope.getInstance(CategoryInteractor.class);
    SchedulersProvider schedulersProvider = scope.getInstance(SchedulersProvider.class);
    ResourceManager resourceManager = scope.getInstance(ResourceManager.class);
    // The qualifier strings are full annotation class names, so a binding made under any other
    // name will not match these lookups.
    PrimitiveWrapper categoryIdPrimitive_ = scope.getInstance(PrimitiveWrapper.class, "tj.somon.somontj.toothpick.qualifier.CategoryId");
    PrimitiveWrapper showAllCategoryPrimitive_ = scope.getInstance(PrimitiveWrapper.class, "tj.somon.somontj.toothpick.qualifier.ShowAllCategory");
    PrimitiveWrapper showEmptyCategoryPrimitive_ = scope.getInstance(PrimitiveWrapper.class, "tj.somon.somontj.toothpick.qualifier.ShowEmptyCategory");
    ru.terrakok.gitlabclient.model.system.message.SystemMessageNotifier messageNotifier = scope.getInstance(ru.terrakok.gitlabclient.model.system.message.SystemMessageNotifier.class);
    // Arguments follow the constructor's parameter order. The three PrimitiveWrapper values share
    // one type, so swapping any two of them would still compile but would hand the presenter the
    // wrong id or flag.
    SelectCategoryPresenter selectCategoryPresenter = new SelectCategoryPresenter(router, categoryInteractor, schedulersProvider, resourceManager, categoryIdPrimitive_, showAllCategoryPrimitive_, showEmptyCategoryPrimitive_, messageNotifier);
    return selectCategoryPresenter;
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

}
