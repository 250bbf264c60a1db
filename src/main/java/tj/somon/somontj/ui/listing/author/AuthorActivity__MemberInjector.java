/*
 * Sets AuthorActivity's injected fields from a Toothpick scope. Each field gets the scope's
 * instance of its declared type.
 */
package tj.somon.somontj.ui.listing.author;

import ru.terrakok.cicerone.NavigatorHolder;
import ru.terrakok.gitlabclient.model.system.message.SystemMessageNotifier;

import tj.somon.somontj.model.data.room.AppDatabase;
import tj.somon.somontj.model.system.PrefManager;
import tj.somon.somontj.presentation.listing.author.AuthorFlowLauncher;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class AuthorActivity__MemberInjector implements MemberInjector<AuthorActivity> {
  @Override public void inject(AuthorActivity target, Scope scope) {
    // The five lookups run in this order, so if one throws, every field after it stays unset.
    target.authorFlowLauncher = scope.getInstance(AuthorFlowLauncher.class);
    target.navigationHolder = scope.getInstance(NavigatorHolder.class);
    target.systemMessageNotifier = scope.getInstance(SystemMessageNotifier.class);
    target.roomDatabase = scope.getInstance(AppDatabase.class);
    target.prefManager = scope.getInstance(PrefManager.class);
  }
}
