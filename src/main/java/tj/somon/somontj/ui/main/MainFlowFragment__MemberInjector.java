/*
 * Fills MainFlowFragment's injected fields from a Toothpick scope. Six fields get instances
 * resolved during this call, and featureApiCreateAd gets a provider instead.
 */
package tj.somon.somontj.ui.main;

import ru.terrakok.cicerone.Router;
import ru.terrakok.gitlabclient.model.system.message.SystemMessageNotifier;

import tj.somon.somontj.domain.profile.ProfileInteractor;
import tj.somon.somontj.model.repository.CommonRepository;
import tj.somon.somontj.model.system.PrefManager;
import tj.somon.somontj.presentation.createadvert.di.FeatureApiCreateAd;
import tj.somon.somontj.utils.ChatFactory;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class MainFlowFragment__MemberInjector implements MemberInjector<MainFlowFragment> {
  @Override public void inject(MainFlowFragment target, Scope scope) {
    // Fields are assigned in this order, so if a lookup throws, every field after it stays unset.
    target.prefManager = scope.getInstance(PrefManager.class);
    target.profileInteractor = scope.getInstance(ProfileInteractor.class);
    target.systemMessageNotifier = scope.getInstance(SystemMessageNotifier.class);
    target.commonRepository = scope.getInstance(CommonRepository.class);
    target.router = scope.getInstance(Router.class);
    target.chatFactory = scope.getInstance(ChatFactory.class);
    // A provider field gets a provider from the scope; FeatureApiCreateAd is built on its get().
    target.featureApiCreateAd = scope.getProvider(FeatureApiCreateAd.class);
  }
}
