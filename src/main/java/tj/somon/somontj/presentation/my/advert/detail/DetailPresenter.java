/*
 * Shows one of the user's own adverts on an AdDetailView. updateView pushes the advert, its
 * category, the profile email and the banned state to the view. Every action handler forwards to a
 * CommonAdDetailPresenter, which must be set through setCommonAdDetailPresenter before any of them
 * runs. A tariff set beforehand makes the next updateView show a payment success dialog once.
 */
package tj.somon.somontj.presentation.my.advert.detail;

import javax.inject.Inject;

import tj.somon.somontj.domain.entity.Control;
import tj.somon.somontj.domain.entity.MyAdvert;
import tj.somon.somontj.domain.entity.Profile;
import tj.somon.somontj.domain.entity.TariffEntity;
import tj.somon.somontj.presentation.categoies.Category;
import tj.somon.somontj.presentation.common.BaseMVPRXPresenter;
import tj.somon.somontj.presentation.createadvert.base.CommonAdDetailPresenter;
import tj.somon.somontj.ui.base.BasePresenter;

public class DetailPresenter extends BaseMVPRXPresenter implements BasePresenter {
    private final MyAdvert mAd;
    private final Category mCategory;
    private final Profile mProfile;
    private AdDetailView mView;
    private CommonAdDetailPresenter mCommonAdDetailPresenter;
    private TariffEntity tariff;
    private String slug;

    @Inject
    public DetailPresenter(AdDetailView aView, MyAdvert aAd, Category aCategory, Profile aProfile) {
        mView = aView;
        mAd = aAd;
        mCategory = aCategory;
        mProfile = aProfile;

    }

    /**
     * Pairs with setSlug. A non-null tariff is consumed by the next updateView, so set both before
     * onAttach.
     */
    public void setTariff(TariffEntity tariff) {
        this.tariff = tariff;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    @Override
    public void onAttach() {
        updateView();
    }

    @Override
    public void onDetach() {
        // updateView uses mView without a null check, so it must not run after this.
        mView = null;
    }

    public void onShowHistory() {
        // None of the handlers checks mCommonAdDetailPresenter for null; calling one before the
        // setter throws.
        mCommonAdDetailPresenter.switchToHistory();
    }

    public void onTop(final Control aTag) {
        mCommonAdDetailPresenter.onTop(aTag);
    }

    public void onPublish(final Control aTag) {
        mCommonAdDetailPresenter.onPublish(aTag);
    }

    public void onRefresh(final Control aTag) {
        mCommonAdDetailPresenter.onRefresh(aTag);
    }

    public void onPay(final Control aTag) {
        mCommonAdDetailPresenter.onPay(aTag);
    }

    public void onView() {
        mCommonAdDetailPresenter.onView();
    }

    public void onHide(final Control aTag) {
        mCommonAdDetailPresenter.onHide(aTag);
    }

    public void onDelete(final Control aTag) {
        mCommonAdDetailPresenter.onDelete(aTag);
    }

    public void onRestore(final Control aTag) {
        mCommonAdDetailPresenter.onRestore(aTag);
    }

    public void onEdit(final Control aTag) {
        mCommonAdDetailPresenter.onEdit(aTag);
    }

    public void updateView() {
        mView.showDetail(mAd);
        mView.showButtons(mAd);
        mView.showCategory(mCategory);
        mView.showEmail(mProfile.getEmail());
        // Actions stay enabled only for a profile that is not banned.
        mView.setActionsEnabled(!mProfile.isBanned());
        // The tariff alone decides whether the dialog appears; slug may be null. Clearing both
        // afterwards makes the dialog show once, and later updateView calls skip it.
        if (tariff != null) {
            mView.showPaymentSuccessDialog(tariff, slug);
            tariff = null;
            slug = null;
        }
    }

    public void setCommonAdDetailPresenter(CommonAdDetailPresenter aCommonAdDetailPresenter) {
        mCommonAdDetailPresenter = aCommonAdDetailPresenter;
    }
}
