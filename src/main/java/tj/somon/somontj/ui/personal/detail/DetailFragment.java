/*
 * Shows the details of one of the user's adverts, such as status, date, counters and contacts,
 * together with the action buttons the advert's controls allow. newInstance packs the advert,
 * category and profile, plus an optional tariff and slug. onCreateView injects a DetailPresenter
 * through Dagger, passes it the tariff and slug once, links it to the presenter of the parent
 * GeneralAdDetailFragment, and attaches it. The presenter then drives the screen through the
 * AdDetailView methods. Each action button carries its Control as a tag, and its click handler
 * passes that Control back to the presenter. Teardown in onDestroyView detaches the presenter
 * before the views are unbound.
 */
package tj.somon.somontj.ui.personal.detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleObserver;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import tj.somon.somontj.AlertDialogFactory;
import tj.somon.somontj.Application;
import tj.somon.somontj.R;
import tj.somon.somontj.domain.entity.Control;
import tj.somon.somontj.domain.entity.MyAdvert;
import tj.somon.somontj.domain.entity.Profile;
import tj.somon.somontj.domain.entity.TariffEntity;
import tj.somon.somontj.model.helpers.AdItemHelper;
import tj.somon.somontj.model.helpers.FormatHelper;
import tj.somon.somontj.model.interactor.ExtensionsKt;
import tj.somon.somontj.presentation.categoies.Category;
import tj.somon.somontj.presentation.my.advert.detail.AdDetailView;
import tj.somon.somontj.presentation.my.advert.detail.DetailPresenter;

public class DetailFragment extends Fragment implements AdDetailView, LifecycleObserver {

    private static final String ARG_PROFILE = "tj.somon.somontj.getProfile";
    private static final String ARG_CATEGORY = "tj.somon.somontj.category";
    private static final String ARG_ADVERT = "tj.somon.somontj.advert";
    /**
     * The tariff and slug arguments are optional. They are stored only when present and are read
     * in onCreateView only while the tariff is present.
     */
    private static final String ARG_TARIFF = "tj.somon.somontj.tariff";
    private static final String ARG_SLUG = "tj.somon.somontj.slug";

    @BindView(R.id.tvStatusDate) TextView mTvStatusDate;
    @BindView(R.id.tvStatusAdditional) TextView mTvStatusAdditional;
    @BindView(R.id.tvDateTime) TextView mTvDateTime;
    @BindView(R.id.tvCategory) TextView mTvCategory;
    @BindView(R.id.tvAdNumber) TextView mTvAdNumber;
    @BindView(R.id.tvViews) TextView mTvViews;
    @BindView(R.id.tvViewsPhone) TextView mTvViewsPhone;
    @BindView(R.id.tvPhone) TextView mTvPhone;
    @BindView(R.id.tvEmail) TextView mTvEmail;
    @BindView(R.id.btnRefresh) Button mBtnRefresh;
    @BindView(R.id.btnView) Button mBtnView;
    @BindView(R.id.btnEdit) Button mBtnEdit;
    @BindView(R.id.btnTop) Button mBtnTop;
    @BindView(R.id.btnHide) Button mBtnHide;
    @BindView(R.id.pnlInfo) LinearLayout mPnlInfo;
    @BindView(R.id.pnlContent) View pnlContent;
    @BindView(R.id.btnPostponedDelete) Button mBtnPostponedDelete;
    @BindView(R.id.btnPublish) Button mBtnPublish;
    @BindView(R.id.btnRestore) Button mBtnRestore;
    @BindView(R.id.btnPay) Button mBtnPay;
    @Inject DetailPresenter mDetailPresenter;
    private Unbinder mUnbinder;

    public static DetailFragment newInstance(
            final MyAdvert aMyAdvert,
            final Category aCategory,
            final Profile aProfile,
            final TariffEntity tariff,
            final String slug
    ) {

        final Bundle args = new Bundle();
        args.putSerializable(ARG_ADVERT, aMyAdvert);
        args.putParcelable(ARG_CATEGORY, aCategory);
        args.putParcelable(ARG_PROFILE, aProfile);

        // A null tariff or an empty slug is left out of the arguments, so onCreateView's
        // containsKey check treats it as absent.
        if (tariff != null) {
            args.putSerializable(ARG_TARIFF, tariff);
        }
        if (!TextUtils.isEmpty(slug)) {
            args.putString(ARG_SLUG, slug);
        }

        final DetailFragment fragment = new DetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.layout_my_ad_detail, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        final Bundle args = getArguments();

        if (args != null) {
            final MyAdvert advert = (MyAdvert) args.getSerializable(ARG_ADVERT);
            final Category category = args.getParcelable(ARG_CATEGORY);
            final Profile profile = args.getParcelable(ARG_PROFILE);
            Application.getInstance()
                    .getComponentHolder()
                    .getAppComponent()
                    .adDetailComponentBuilder()
                    .view(this)
                    .owner(this)
                    .advert(advert)
                    .category(category)
                    .profile(profile)
                    .build()
                    .inject(this);

            // The tariff and slug reach the presenter only once. They are removed from the
            // arguments afterwards, so a later onCreateView on the same fragment does not pass
            // them again. A slug stored without a tariff is never read. A tariff stored without a
            // slug gives setSlug a null.
            if (args.containsKey(ARG_TARIFF)) {
                final TariffEntity tariff = (TariffEntity) args.getSerializable(ARG_TARIFF);
                mDetailPresenter.setTariff(tariff);
                mDetailPresenter.setSlug(args.getString(ARG_SLUG));
                args.remove(ARG_TARIFF);
                args.remove(ARG_SLUG);
            }
        }

        // The fragment must be hosted as a child of GeneralAdDetailFragment. With any other parent
        // the cast fails, and with no parent reading mPresenter throws NullPointerException.
        mDetailPresenter.setCommonAdDetailPresenter(((GeneralAdDetailFragment) getParentFragment()).mPresenter);
        // The fragment registers itself as an observer of its own lifecycle, and onDestroyView
        // removes it again.
        getLifecycle().addObserver(this);

        attachView();
        return view;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // setSingleOnClickListener takes a Kotlin function, so each Java lambda must return a
        // value; it returns null, which is ignored. The tag is the Control stored by initButton.
        // If showButtons has not tagged a button, the presenter receives null.
        ExtensionsKt.setSingleOnClickListener(mBtnTop, view1 -> {
            mDetailPresenter.onTop((Control) view1.getTag());
            return null;
        });

        ExtensionsKt.setSingleOnClickListener(mBtnRefresh, view1 -> {
            mDetailPresenter.onRefresh((Control) view1.getTag());
            return null;
        });

        ExtensionsKt.setSingleOnClickListener(mBtnEdit, view1 -> {
            mDetailPresenter.onEdit((Control) view1.getTag());
            return null;
        });

        // mBtnView never gets a Control tag, so onView takes no argument.
        ExtensionsKt.setSingleOnClickListener(mBtnView, view1 -> {
            mDetailPresenter.onView();
            return null;
        });

        ExtensionsKt.setSingleOnClickListener(mBtnHide, view1 -> {
            mDetailPresenter.onHide((Control) view1.getTag());
            return null;
        });

        ExtensionsKt.setSingleOnClickListener(mBtnRestore, view1 -> {
            mDetailPresenter.onRestore((Control) view1.getTag());
            return null;
        });

        ExtensionsKt.setSingleOnClickListener(mBtnPostponedDelete, view1 -> {
            mDetailPresenter.onDelete((Control) view1.getTag());
            return null;
        });

        ExtensionsKt.setSingleOnClickListener(mBtnPay, view1 -> {
            mDetailPresenter.onPay((Control) view1.getTag());
            return null;
        });

        ExtensionsKt.setSingleOnClickListener(mBtnPublish, view1 -> {
            mDetailPresenter.onPublish((Control) view1.getTag());
            return null;
        });
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is detached before unbind clears the views, so it does not call into views
        // that are already released.
        detachView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        getLifecycle().removeObserver(this);
    }

    @Override
    public void setActionsEnabled(final boolean aEnabled) {
        setAllButtonsEnabled(aEnabled);
    }

    @Override
    public void showPaymentSuccessDialog(final TariffEntity tariff, final String slug) {
        // The text starts as the regular success message. A slug of "premium_top", "top" or
        // "update", matched without regard to case, selects a different string. Any other slug,
        // including null, keeps the regular text. A non-empty tariff error replaces the message
        // entirely. The dialog has only an OK button.
        String positiveText = getString(R.string.success_dialog_regular_title, tariff.getDaysStr());

        if ("premium_top".equalsIgnoreCase(slug)) {
            positiveText = getString(R.string.success_dialog_premium_title, tariff.getDaysStr());
        } else if ("top".equalsIgnoreCase(slug)) {
            positiveText = getString(R.string.success_dialog_top_title, tariff.getDaysStr());
        } else if ("update".equalsIgnoreCase(slug)) {
            positiveText = getString(R.string.success_dialog_update_title);
        }

        String message = positiveText;

        if (!tariff.getError().isEmpty()) {
            message = tariff.getError();
        }

        AlertDialogFactory.createDialog(requireActivity(), message,
                getString(R.string.alertOKButton), null).show();
    }

    @Override
    public void showCategory(final Category aCategory) {
        // A null category shows empty text.
        mTvCategory.setText(aCategory != null ? aCategory.getName() : "");
    }

    @Override
    public void showEmail(final String aEmail) {
        mTvEmail.setText(aEmail);
    }

    @Override
    public void showButtons(final MyAdvert aMyAdvert) {
        // Each control's action string selects the button it configures, and unknown actions are
        // ignored. If the same action appears twice, the later control wins. A button with no
        // matching control keeps its previous visibility, text and tag. The action must be
        // non-null, because a switch on a null String throws NullPointerException.
        final List<Control> controls = aMyAdvert.getControls();
        for (final Control control : controls) {
            switch (control.getAction()) {
                case "update":
                    initButton(control, mBtnRefresh);
                    break;
                case "top":
                    initButton(control, mBtnTop);
                    break;
                case "edit":
                    initButton(control, mBtnEdit);
                    break;
                case "deactivate":
                    initButton(control, mBtnHide);
                    break;
                case "cancel_remove":
                    initButton(control, mBtnRestore);
                    break;
                case "deferred_remove":
                    initButton(control, mBtnPostponedDelete);
                    break;
                case "activate":
                    initButton(control, mBtnPublish);
                    break;
                case "pay":
                    initButton(control, mBtnPay);
                    break;
            }
        }
    }

    @Override
    public void showDetail(final MyAdvert aMyAdvert) {
        initUI(aMyAdvert);
    }

    @Override
    public void hide() {
        pnlContent.setVisibility(View.INVISIBLE);
    }

    @Override
    public void show() {
        pnlContent.setVisibility(View.VISIBLE);
    }

    /**
     * The server's Control decides the button's visibility and label. The Control is stored as the
     * tag so the click handler can hand it back to the presenter.
     */
    public void initButton(final Control control, final Button aButton) {

        aButton.setVisibility(control.isShow() ? View.VISIBLE : View.GONE);
        aButton.setText(control.getName());
        aButton.setTag(control);
    }

    /**
     * This changes only the eight action buttons; mBtnView and the history button stay as they
     * are.
     */
    public void setAllButtonsEnabled(final boolean aEnable) {
        mBtnTop.setEnabled(aEnable);
        mBtnRefresh.setEnabled(aEnable);
        mBtnPay.setEnabled(aEnable);
        mBtnEdit.setEnabled(aEnable);
        mBtnHide.setEnabled(aEnable);
        mBtnPublish.setEnabled(aEnable);
        mBtnPostponedDelete.setEnabled(aEnable);
        mBtnRestore.setEnabled(aEnable);
    }

    /**
     * ButterKnife's binding wires this method to the btnHistory click; nothing else in the class
     * calls it.
     */
    @SuppressWarnings("UnusedDeclaration")
    @OnClick(R.id.btnHistory)
    void showHistory() {
        mDetailPresenter.onShowHistory();
    }

    void attachView() {
        mDetailPresenter.onAttach();
    }

    void detachView() {
        mDetailPresenter.onDetach();
    }

    private void initUI(MyAdvert advert) {
        // The advert's status is used as an index into R.array.advert_statuses. A status outside
        // the array's range throws ArrayIndexOutOfBoundsException.
        final String status = getResources().getStringArray(R.array.advert_statuses)[advert.getStatus()];

        // Status parts are joined with ". " through addDot. For example, an unpaid advert in top
        // gives "" → "A" → addDot("A") + "B" = "A. B", where A is the waiting-for-payment text and
        // B is the top-until text.
        String additionalStatus = "";

        if (advert.isNotPaid()) {
            additionalStatus = additionalStatus + requireContext().getString(R.string.status_wait_payment);
        }

        if (advert.isInPremium() && !TextUtils.isEmpty(advert.getPremiumPostingBefore())) {
            additionalStatus = addDot(additionalStatus) +
                    requireContext().getString(R.string.personal_advert_days_in_premium_until, advert.getPremiumPostingBefore());
        }

        if (advert.isInTop() && !TextUtils.isEmpty(advert.getTopPostingBefore())) {
            additionalStatus = addDot(additionalStatus) +
                    requireContext().getString(R.string.personal_advert_days_in_top_until, advert.getTopPostingBefore());
        }

        if (advert.isPayedInPaymentRubric()) {
            additionalStatus = addDot(additionalStatus) +
                    requireContext().getString(R.string.personal_advert_days_in_payment, advert.getPaidPostingBefore());
        }

        if (!TextUtils.isEmpty(advert.getDeferredRemoveInfo())) {
            // The deferred-remove info is passed through addDot itself, so when present it always
            // ends with ". ".
            additionalStatus = addDot(additionalStatus) + addDot(advert.getDeferredRemoveInfo());
        }

        // If no extra status applies, the line is removed from the layout with GONE instead of
        // leaving an empty gap.
        if (TextUtils.isEmpty(additionalStatus)) {
            mTvStatusAdditional.setVisibility(View.GONE);
        } else {
            mTvStatusAdditional.setVisibility(View.VISIBLE);
            mTvStatusAdditional.setText(additionalStatus);
        }

        mTvStatusDate.setText(status);
        // The status colour depends on both the deleted flag and the status code.
        mTvStatusDate.setTextColor(AdItemHelper.getStatusColor(requireContext(), advert.isDeleted(), advert.getStatus()));

        Date publicationDate = advert.getPublicationDate();
        // If the publication date is null, mTvDateTime keeps whatever text it had before.
        if (publicationDate != null) {
            mTvDateTime.setText(FormatHelper.formatDateTime(requireContext(), publicationDate.getTime()));
        }

        mTvAdNumber.setText(String.valueOf(advert.getId()));
        mTvViews.setText(String.valueOf(advert.getHitCount()));
        mTvViewsPhone.setText(String.valueOf(advert.getPhoneHitCount()));
        mTvPhone.setText(FormatHelper.formatPhoneNumber(advert.getPhone()));
    }

    /**
     * Null or empty text is returned unchanged, so the first part added gets no leading separator.
     * Any other text gets ". " appended.
     */
    private String addDot(String text) {
        return TextUtils.isEmpty(text) ? text : text + ". ";
    }
}
