package tj.somon.somontj.ui.categories.select;

import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class SelectCategoryActivity__MemberInjector implements MemberInjector<SelectCategoryActivity> {
  // Every dependency comes from the same scope, so it must hold bindings for all three types. The
  // fields must stay non-private for this direct assignment to compile.
  @Override public void inject(SelectCategoryActivity target, Scope scope) {
    target.navigationHolder = (ru.terrakok.cicerone.NavigatorHolder) scope.getInstance(ru.terrakok.cicerone.NavigatorHolder.class);
    target.categoryFlowLauncher = (tj.somon.somontj.presentation.categoies.CategoryFlowLauncher) scope.getInstance(tj.somon.somontj.presentation.categoies.CategoryFlowLauncher.class);
    target.systemMessageNotifier = (ru.terrakok.gitlabclient.model.system.message.SystemMessageNotifier) scope.getInstance(ru.terrakok.gitlabclient.model.system.message.SystemMessageNotifier.class);
  }
}
