/*
 * Screen that opens RemoveActivity in remove mode for the presenter's loaded advert and the given
 * control. The presenter and aTag fields must be set, and a load must have finished.
 */
package tj.somon.somontj.presentation.createadvert.base;

import android.content.Context;
import android.content.Intent;

import ru.terrakok.cicerone.android.support.SupportAppScreen;

import tj.somon.somontj.domain.entity.Control;
import tj.somon.somontj.ui.personal.detail.RemoveActivity;
import tj.somon.somontj.ui.personal.detail.RemoveType;

class RemoveAdvertScreen extends SupportAppScreen {

    CommonAdDetailPresenter presenter;
    Control aTag;

    @Override
    public Intent getActivityIntent(Context context) {
        return RemoveActivity.getStartIntent(context, presenter.mAdvertModel.mMyAdvert, aTag, RemoveType.TYPE_REMOVE);
    }
}
