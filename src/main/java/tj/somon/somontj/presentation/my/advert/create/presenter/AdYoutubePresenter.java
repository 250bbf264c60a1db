/*
 * Presenter for the video step: on attach it fills the view with the draft's video link and
 * article.
 */
package tj.somon.somontj.presentation.my.advert.create.presenter;

import tj.somon.somontj.presentation.my.advert.create.contracts.AdYoutubeContract;

public class AdYoutubePresenter extends BaseAdPresenter<AdYoutubeContract.View> implements AdYoutubeContract.Presenter {

    public AdYoutubePresenter(AdYoutubeContract.View view) {
        super(view);
    }

    @Override
    public void onAttach() {
        getView().bindContent(draftItem.getVideo_link(), draftItem.getArticle());
    }

}
