/*
 * Fills the DetailPresenter field of an existing DetailFragment with an instance taken from the
 * given Toothpick scope.
 */
package tj.somon.somontj.ui.personal.detail;

import tj.somon.somontj.presentation.my.advert.detail.DetailPresenter;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class DetailFragment__MemberInjector implements MemberInjector<DetailFragment> {

  @Override
  public void inject(DetailFragment target, Scope scope) {
    target.mDetailPresenter = scope.getInstance(DetailPresenter.class);
  }
}
