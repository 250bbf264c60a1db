package tj.somon.somontj.ui.main;

import ru.terrakok.gitlabclient.model.system.message.SystemMessageNotifier;

import tj.somon.somontj.domain.profile.ProfileInteractor;
import tj.somon.somontj.model.system.PrefManager;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class MainFlowFragment__MemberInjector implements MemberInjector<MainFlowFragment> {
  @Override public void inject(MainFlowFragment target, Scope scope) {
    // prefManager and prefs are both resolved as PrefManager. Whether they receive the same object
    // depends on how the scope binds it.
    target.prefManager = scope.getInstance(PrefManager.class);
    target.profileInteractor = scope.getInstance(ProfileInteractor.class);
    target.prefs = scope.getInstance(PrefManager.class);
    target.systemMessageNotifier = scope.getInstance(SystemMessageNotifier.class);
  }
}
