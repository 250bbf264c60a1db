/*
 * First step of the remove flow. It shows the reason texts for hiding or deleting and offers four
 * choices. Three of the choices push RemoveSaleFragment onto the flow fragment's navigator with
 * sell type 1, 2 or 4, and the fourth goes straight to the presenter. The first choice shows a
 * feedback dialog instead while feedback has not yet been sent. The presenter and the navigator
 * are both reached through the parent RemoveFlowFragment, so this fragment works only as its
 * child.
 */
package tj.somon.somontj.ui.personal.detail;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import java.util.Locale;

import ru.terrakok.cicerone.Navigator;
import ru.terrakok.cicerone.android.support.SupportAppScreen;
import ru.terrakok.cicerone.commands.Command;
import ru.terrakok.cicerone.commands.Forward;

import tj.somon.somontj.R;
import tj.somon.somontj.databinding.FragmentRemoveAdBinding;
import tj.somon.somontj.domain.entity.Control;
import tj.somon.somontj.domain.entity.MyAdvert;
import tj.somon.somontj.presentation.my.advert.delete.RemoveView;
import tj.somon.somontj.ui.BaseActivity;
import tj.somon.somontj.ui.common.BaseFragment;
import tj.somon.somontj.utils.Networks;

public class RemoveFragment extends BaseFragment implements RemoveView {

    /**
     * Filled from the arguments in onCreateView and passed on to RemoveSaleFragment by each
     * Forward.
     */
    private MyAdvert mAdvert;
    private Control mTag;
    private RemoveType mRemoveType;

    public static Fragment newInstance(MyAdvert aAdvert, Control aTag, RemoveType aRemoveType) {
        Fragment fragment = new RemoveFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("tj.somon.somontj.advert", aAdvert);
        bundle.putSerializable("tj.somon.somontj.tag", aTag);
        bundle.putString("tj.somon.somontj.type", aRemoveType.name());
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentRemoveAdBinding binding = FragmentRemoveAdBinding.inflate(getLayoutInflater());
        ConstraintLayout root = binding.getRoot();
        Bundle bundle = getArguments();
        if (bundle != null) {
            mAdvert = (MyAdvert) bundle.getSerializable("tj.somon.somontj.advert");
            mTag = (Control) bundle.getSerializable("tj.somon.somontj.tag");
            mRemoveType = RemoveType.valueOf(bundle.getString("tj.somon.somontj.type"));
        }

        // A non-empty popup message from the tag replaces the default additional-info text for
        // both remove types.
        String message = mTag.getPopupMessage();

        if (TextUtils.isEmpty(message)) {
            if (mRemoveType == RemoveType.TYPE_HIDE) {
                binding.tvAdditionalInfo.setText(R.string.remove_additional_info_hide);
            } else {
                binding.tvAdditionalInfo.setText(R.string.remove_additional_info_delete);
            }
        } else {
            binding.tvAdditionalInfo.setText(message);
        }

        // Every type other than TYPE_HIDE shows the delete reason text.
        if (mRemoveType == RemoveType.TYPE_HIDE) {
            binding.tvReasonInfo.setText(R.string.remove_reason_info_hide);
        } else {
            binding.tvReasonInfo.setText(R.string.remove_reason_info_delete);
        }
        // cbSell2 opens the sale form with type 2 and cbSell4 with type 4. cbSell1 opens it with
        // type 1 only after feedback has been sent. cbSell3 opens no form and reports a change of
        // mind to the presenter.
        binding.cbSell1.setOnClickListener(v -> onSellOurService());
        binding.cbSell2.setOnClickListener(v -> onSellOtherPlace());
        binding.cbSell3.setOnClickListener(v -> onChangeMidSell());
        binding.cbSell4.setOnClickListener(v -> onSellAnotherVariant());

        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The up arrow enabled next sends its clicks to RemoveActivity, which routes them into its
        // back handling.
        super.onActivityCreated(savedInstanceState);
        ((BaseActivity) requireActivity()).enableToolbarWithHomeAsUp();

    }

    /**
     * The parent must be RemoveFlowFragment; otherwise this cast fails.
     */
    protected RemoveFlowFragment getFlowFragment() {
        return (RemoveFlowFragment) getParentFragment();
    }
    private void launchMarket() {
        // The market scheme opens the store app. If no app handles it, the Google Play web page
        // for the same package id opens instead.
        Uri uri = Uri.parse("market://details?id=" + requireContext().getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY keeps the store out of the back stack, and MULTIPLE_TASK together with
        // NEW_DOCUMENT opens it as a separate task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);

        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + requireContext().getPackageName())
            ));
        }
    }

    void onSellOurService() {
        FeedbackManager feedbackManager = FeedbackManager.INSTANCE;
        // Once feedback has been sent, this choice skips the dialog and opens the sale form with
        // type 1.
        if (!feedbackManager.isFeedbackSended()) {
            // The first callback reports the sale to the presenter with no text. The second turns
            // the dialog's FeedbackData into a FeedbackModel and sends it, passing launchMarket
            // for the presenter to call. Both return null because the callbacks must return a
            // value.
            feedbackManager.showFeedbackDialogIfNeeded(requireActivity(), () -> {
                    getFlowFragment().mRemovePresenter.onSellOurService(null);
                    return null;
                },
                (comment) -> {
                    FeedbackModel feedbackModel = prepareFeedbackRequest(comment);
                    getFlowFragment().mRemovePresenter.onSendFeedback(feedbackModel, RemoveFragment.this::launchMarket);
                    return null;
                }
            );
        } else {
            getNavigator().applyCommands(new Command[]{new Forward(new SupportAppScreen() {
                @Override
                public Fragment getFragment() {
                    return RemoveSaleFragment.newInstance(mAdvert, mTag, mRemoveType, 1);
                }
            })});
        }
    }

    /**
     * Combines the user's star count and text with device details: the default locale's country
     * and language, the local IP address, the device model and the OS release. It also adds fixed
     * platform, app id and build strings.
     */
    private FeedbackModel prepareFeedbackRequest(FeedbackData feedbackData) {
        return new FeedbackModel(
                feedbackData.getCountOfStars(), feedbackData.getFeedbackText(),
                Locale.getDefault().getCountry(),
                Networks.getLocalIpAddress(requireContext()),
                Build.MODEL,
                "Android",
                Build.VERSION.RELEASE,
                Locale.getDefault().getLanguage(),
                "4.5.0",
                "tj.somon.somontj",
                String.valueOf(45000));
    }

    void onSellOtherPlace() {
        getNavigator().applyCommands(new Command[]{new Forward(new SupportAppScreen() {
            @Override
            public Fragment getFragment() {
                return RemoveSaleFragment.newInstance(mAdvert, mTag, mRemoveType, 2);
            }
        })});
    }

    /**
     * This choice shows no form; the presenter handles it directly.
     */
    void onChangeMidSell() {
        getFlowFragment().mRemovePresenter.onChangedMindSell();
    }

    void onSellAnotherVariant() {
        getNavigator().applyCommands(new Command[]{new Forward(new SupportAppScreen() {
            @Override
            public Fragment getFragment() {
                return RemoveSaleFragment.newInstance(mAdvert, mTag, mRemoveType, 4);
            }
        })});
    }

    /**
     * Uses the flow fragment's navigator, so each Forward lands in the flow's child container
     * rather than in the activity's container.
     */
    private Navigator getNavigator() {
        return getFlowFragment().mNavigator;
    }

    public interface ILaunchMarket {
        void onLaunchMarket();
    }
}
