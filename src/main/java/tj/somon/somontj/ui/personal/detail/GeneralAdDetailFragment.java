/*
 * Shows the header of a MyAdvert and routes its actions through CommonAdDetailPresenter, with
 * nested screens placed inside pnlAdDetail by a Cicerone navigator. Arguments packed by
 * newInstance are read in onCreate to build and inject the detail component. They are read again
 * in onCreateView to give the presenter its slug, tariff and router. The navigator is attached to
 * the "PERSONAL_AD_DETAIL" Cicerone only between onResume and onPause, and the presenter observes
 * the lifecycle from onCreateView to onDestroyView. Progress appears after a 200 ms delay and
 * blocks window touches until it is hidden.
 */
package tj.somon.somontj.ui.personal.detail;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import ru.terrakok.cicerone.Cicerone;
import ru.terrakok.cicerone.Router;
import ru.terrakok.cicerone.android.support.SupportAppNavigator;
import ru.terrakok.cicerone.commands.Command;
import ru.terrakok.cicerone.commands.Forward;

import tj.somon.somontj.AlertDialogFactory;
import tj.somon.somontj.AppActivity;
import tj.somon.somontj.Application;
import tj.somon.somontj.EditAdActivity;
import tj.somon.somontj.FreeRiseAdActivity;
import tj.somon.somontj.PaidRiseAdvertActivity;
import tj.somon.somontj.R;
import tj.somon.somontj.databinding.ContentPersonalAdBinding;
import tj.somon.somontj.di.LocalCiceroneHolder;
import tj.somon.somontj.domain.entity.MyAdvert;
import tj.somon.somontj.domain.entity.TariffEntity;
import tj.somon.somontj.helper.GlideLarixon;
import tj.somon.somontj.helper.VigoCategory;
import tj.somon.somontj.model.helpers.AdItemHelper;
import tj.somon.somontj.presentation.createadvert.base.CommonAdDetailPresenter;
import tj.somon.somontj.presentation.my.advert.detail.GeneralAdDetailView;
import tj.somon.somontj.presentation.pay.PublishAdvertActivity;
import tj.somon.somontj.presentation.pay.PublishScreenOpenSource;
import tj.somon.somontj.statistic.AnalyticsType;
import tj.somon.somontj.statistic.Event;
import tj.somon.somontj.statistic.EventTracker;
import tj.somon.somontj.ui.BaseActivity;
import tj.somon.somontj.ui.common.RouterProvider;
import tj.somon.somontj.ui.detail.AdActivity;

public class GeneralAdDetailFragment extends Fragment implements GeneralAdDetailView, RouterProvider {

    /**
     * These three fields are filled by the inject call in onCreate, so they are usable only from
     * onCreate onward.
     */
    @Inject CommonAdDetailPresenter mPresenter;
    @Inject LocalCiceroneHolder ciceroneHolder;
    @Inject EventTracker eventTracker;

    /**
     * Created once in getNavigator and reused on every resume.
     */
    private ru.terrakok.cicerone.Navigator navigator;

    /**
     * Assigned in onCreateView; the view methods that touch binding need that to have run first.
     */
    private ContentPersonalAdBinding binding;
    /**
     * Holds the pending delayed progress from showProgress(), so hideProgress and onDestroyView
     * can cancel it.
     */
    private Disposable mSubscribe;

    /**
     * Tariff and slug are stored only when present. onCreateView reads a missing tariff as null
     * and a missing slug as null, so an empty slug reaches the presenter as null.
     */
    public static GeneralAdDetailFragment newInstance(int aAdId, boolean aShowHistory,
                                                      TariffEntity tariff, String slug) {
        Bundle args = new Bundle();
        GeneralAdDetailFragment fragment = new GeneralAdDetailFragment();
        args.putInt("tj.somon.somontj.advert_id", aAdId);
        args.putBoolean("tj.somon.somontj.history", aShowHistory);
        if (tariff != null) {
            args.putSerializable("tj.somon.somontj.tariff", tariff);
        }
        if (!TextUtils.isEmpty(slug)) {
            args.putString("tj.somon.somontj.slug", slug);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);

        Bundle args = getArguments();
        // Defaults of -1 and false apply when the arguments lack these keys; getArguments() must
        // be non-null, as newInstance ensures.
        int advertId = args.getInt("tj.somon.somontj.advert_id", -1);
        boolean showHistory = args.getBoolean("tj.somon.somontj.history", false);
        // Injection has to finish here, before eventTracker is used just below and before
        // onCreateView uses mPresenter.
        Application.getInstance()
                   .getComponentHolder()
                   .getAppComponent()
                   .commonAdComponentBuilder()
                   .view(this)
                   .owner(this)
                   .advertId(advertId)
                   .history(showHistory)
                   .build()
                   .inject(this);

        eventTracker.logEvent(Event.MyAdScreenView.INSTANCE, AnalyticsType.DEFAULT);
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        // Inflates with the fragment's own layout inflater instead of the inflater argument, and
        // attaches nothing to container.
        binding = ContentPersonalAdBinding.inflate(getLayoutInflater());
        View v = binding.getRoot();

        // The presenter follows this fragment's lifecycle from here until onDestroyView removes
        // it.
        getLifecycle().addObserver(mPresenter);

        String slug = getArguments().getString("tj.somon.somontj.slug");
        TariffEntity tariff = getArguments().containsKey("tj.somon.somontj.tariff")
                ? (TariffEntity) getArguments().getSerializable("tj.somon.somontj.tariff")
                : null;
        mPresenter.setSlug(slug);
        mPresenter.setTariff(tariff);
        // The router comes from the same Cicerone that onResume binds the navigator to, so the
        // presenter's navigation commands land in pnlAdDetail.
        mPresenter.setRouter(getRouter());

        binding.pnlAdDetail.setOnClickListener(view -> mPresenter.onShowAdvert());

        return v;
    }


    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        final BaseActivity activity = (BaseActivity) requireActivity();
        activity.enableToolbarWithHomeAsUp();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Clears any touch block left by showProgressDialog before the screen becomes interactive
        // again.
        requireActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        // The navigator is set here and removed in onPause, so router commands reach this
        // navigator only while the fragment is resumed.
        getCicerone().getNavigatorHolder().setNavigator(getNavigator());
    }


    @Override
    public void onPause() {
        getCicerone().getNavigatorHolder().removeNavigator();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Cancels a progress overlay that is still waiting on its 200 ms delay, so it cannot touch
        // binding after the view is gone.
        if (mSubscribe != null) mSubscribe.dispose();
        getLifecycle().removeObserver(mPresenter);
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            // Toolbar home uses the same push-aware back path as the activity's back button.
            case android.R.id.home:
                backAfterPush();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    // Opened from a push: go to the main screen instead of the normal back navigation
    private void backAfterPush() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            Intent intent = getActivity().getIntent();
            // Example: an intent from getStartIntent(ctx, id, "1") goes to AppActivity. One whose
            // fromPush is null or "" falls back to the presenter, because getString returns the
            // default "" for a null value.
            if (intent != null && intent.getExtras() != null && !intent.getExtras()
                                                                        .getString("extra_from_push_key",
                                                                                   "")
                                                                        .isEmpty()) {
                startActivity(AppActivity.startIntent(activity));
                // finish() ends this screen through BaseActivity.finishOrLogout after the main
                // screen has been started.
                finish();
            } else {
                mPresenter.onBackPressed();
            }
        } else {
            mPresenter.onBackPressed();
        }
    }

    @Override
    public void showProgress() {
        // The overlay appears only if hideProgress is not called within 200 ms. A load that ends
        // after 150 ms disposes this before showProgressView runs, so nothing flashes.
        mSubscribe = Single.just(true).delay(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((b) -> showProgressView());
    }

    @Override
    public void hideProgress() {
        // Cancels the pending delay first, then hides the overlay and clears the touch block in
        // case it was already shown.
        if (mSubscribe != null) mSubscribe.dispose();
        hideProgressDialog();
    }

    @Override
    public void showProgress(boolean isShow) {
        // Toggles the separate loader view; unlike showProgress() it has no delay and does not
        // block touches.
        binding.viewLoader.loader.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showHeader(@NonNull final MyAdvert aMyAdvert) {
        binding.tvTitle.setText(aMyAdvert.getTitle());

        // An empty or null image URL hides the photo view instead of loading anything.
        if (TextUtils.isEmpty(aMyAdvert.getAdImage())) {
            binding.ivPhoto.setVisibility(View.GONE);
        } else {
            binding.ivPhoto.setVisibility(View.VISIBLE);
            GlideLarixon.Companion.with(requireActivity()).load(
                    aMyAdvert.getAdImage(), VigoCategory.IMAGE).into(binding.ivPhoto);
        }

        // AdItemHelper.formatPrice combines the price, price description and currency id into one
        // display string.
        binding.tvPrice.setText(AdItemHelper.formatPrice(getContext(), aMyAdvert.getPrice(),
                aMyAdvert.getPriceDescription(), aMyAdvert.getCurrencyId()));
    }

    @Override
    public void showAdNotFound(final int aAdId) {
        showLoadingErrorDialog(getString(R.string.error_ad_not_found, String.valueOf(aAdId)));
    }

    @Override
    public void showError(final String aMessage) {
        // The message argument is not displayed; passing "" selects the connection-error title and
        // the retry text in showLoadingErrorDialog.
        showLoadingErrorDialog("");
    }

    /**
     * An empty errorMessage means a connection error shown with fixed texts. Any other text is
     * shown under the loading-error title; for example, showAdNotFound(42) passes the formatted
     * not-found message.
     */
    private void showLoadingErrorDialog(String errorMessage) {
        AlertDialog.Builder alert = new AlertDialog.Builder(requireContext());

        if (errorMessage.isEmpty()) {
            alert.setTitle(R.string.dialog_title_connection_error);
            alert.setMessage(R.string.network_error_try_again);
        } else {
            alert.setTitle(R.string.dialog_title_loading_error);
            alert.setMessage(errorMessage);
        }

        // Finish closes the screen via finishOrLogout; any dismiss exception is swallowed, so that
        // step still runs.
        alert.setNegativeButton(R.string.dialog_button_finish, (di, i) -> {
            try {
                di.dismiss();
            } catch (Exception e) {
            }
            final BaseActivity activity = (BaseActivity) requireActivity();
            activity.finishOrLogout();
        });

        // Retry reloads the advert through the presenter.
        alert.setPositiveButton(R.string.dialog_button_retry, (di, i) -> {
            try {
                di.dismiss();
            } catch (Exception e) {
            }
            mPresenter.loadAdvert();
        });
        // Not cancelable, so back presses and outside taps do not close it; the user must pick
        // finish or retry.
        alert.setCancelable(false);
        alert.show();
    }

    @Override
    public void showAd(final int aAdId) {
        final Context context = requireActivity();
        context.startActivity(AdActivity.getStartIntent(context, aAdId, true));
    }

    @Override
    public void showTopView(final int advertId, final boolean aExtendTop) {
        // Opens the publish screen tagged with DETAIL_AD as its source, without requesting a
        // result.
        Intent intent = PublishAdvertActivity.createIntent(requireContext(), advertId, PublishScreenOpenSource.DETAIL_AD);
        requireActivity().startActivity(intent);
    }

    @Override
    public void editAd(final int aAdId, final boolean aActivateAd) {
        final FragmentActivity activity = requireActivity();
        // Started from the activity with request code 1234, so the result goes to the activity's
        // onActivityResult, not to this fragment's.
        activity.startActivityForResult(new Intent(activity, EditAdActivity.class).putExtra("tj.somon.somontj.EXTRA_AD_ITEM_ID", aAdId)
                                                                                  .putExtra("tj.somon.somontj.EXTRA_ACTIVATE_AD",
                                                                                            aActivateAd),
                                        1234);
    }

    @Override
    public void showPaid(final int advertId) {
        // Unlike editAd and the rise screens, this is started from the fragment, so the 1234
        // result is delivered to the fragment.
        startActivityForResult(PublishAdvertActivity.createIntent(requireContext(), advertId, PublishScreenOpenSource.DETAIL_AD), 1234);
    }

    @Override
    public void showFreeRiseActivity(final int aAdId) {
        final FragmentActivity activity = requireActivity();
        activity.startActivityForResult(new Intent(activity, FreeRiseAdActivity.class).putExtra("tj.somon.somontj.EXTRA_AD_ITEM_ID", aAdId),
                                        1234);
    }

    @Override
    public void showRestoreError(final String aMessage) {
        AlertDialogFactory.createDialog(requireActivity(), aMessage,
                                        getString(R.string.dialog_button_ok), null);
    }

    @Override
    public void showMessageConfirmationDialog(final String aMessage, final Callback aCallback) {
        // Yes runs the presenter's callback; cancel only dismisses the dialog.
        AlertDialogFactory.createDialog(requireActivity(), aMessage,
                                        getString(android.R.string.yes),
                                        (dialog, which) -> aCallback.invoke(),
                                        getString(android.R.string.cancel),
                                        (dialog, which) -> dialog.dismiss(),
                                        (dialog)->{});
    }

    @Override
    public void startPaidRiseIntent(final int advertId) {
        final FragmentActivity activity = requireActivity();
        activity.startActivityForResult(PaidRiseAdvertActivity.getStartIntent(activity, advertId),
                1234);
    }

    public void finish() {
        BaseActivity activity = (BaseActivity) requireActivity();
        activity.finishOrLogout();
    }

    /**
     * Uses the router of the "PERSONAL_AD_DETAIL" Cicerone, the same one that getNavigator's
     * navigator is attached to.
     */
    public Router getRouter() {
        return getCicerone().getRouter();
    }


    public void showProgressView() {
        showProgressDialog();
    }

    /**
     * Called by PersonalAdvertActivity for the system back button.
     */
    public void onBackPressed() {
        backAfterPush();
    }

    private void hideProgressDialog() {
        binding.progress.setVisibility(View.GONE);
        // Clearing the flag restores the touches blocked by showProgressDialog.
        requireActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    // Blocks touches on the window while the progress is shown
    private void showProgressDialog() {
        requireActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                                               WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        binding.progress.setVisibility(View.VISIBLE);
    }

    private Cicerone<Router> getCicerone() {
        // The router and the navigator holder both come from this key, which ties the presenter's
        // commands to this fragment's navigator.
        return ciceroneHolder.getCicerone("PERSONAL_AD_DETAIL");
    }

    private ru.terrakok.cicerone.Navigator getNavigator() {
        // Built lazily on first resume and kept, so each onResume after onPause reattaches the
        // same navigator over the child fragment manager and pnlAdDetail.
        if (navigator == null) {
            navigator = new SupportAppNavigator(requireActivity(),
                    getChildFragmentManager(), R.id.pnlAdDetail) {
                @Override
                protected void setupFragmentTransaction(Command command, Fragment currentFragment, Fragment nextFragment, FragmentTransaction fragmentTransaction) {
                    super.setupFragmentTransaction(command, currentFragment, nextFragment, fragmentTransaction);
                    // Only Forward commands get the custom page animations; other commands keep
                    // the transaction that the base navigator set up.
                    if (command instanceof Forward) {
                        fragmentTransaction.setCustomAnimations(R.anim.page_new_open_enter,
                                R.anim.page_exit_without_alpha, R.anim.page_open_exit,
                                R.anim.page_new_close_enter);
                    }
                }
            };
        }
        return navigator;
    }
}
