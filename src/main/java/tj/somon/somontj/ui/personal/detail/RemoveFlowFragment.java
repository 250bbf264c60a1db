/*
 * Container fragment for the remove flow. It opens RemoveFragment as its first child step, owns
 * the navigator that later steps push onto, and exposes the RemovePresenter that those steps call.
 * Each time its view is created it injects the presenter from a component keyed by advert id and
 * remove type, gives the presenter its router, and fills in the toolbar title and subtitle. Back
 * presses go to the current child first; if the child does not consume them, the activity's
 * navigation chain ends.
 */
package tj.somon.somontj.ui.personal.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import tj.somon.somontj.R;

import javax.inject.Inject;

import ru.terrakok.cicerone.android.support.SupportAppScreen;
import ru.terrakok.cicerone.commands.Command;
import ru.terrakok.cicerone.commands.Replace;

import tj.somon.somontj.Application;
import tj.somon.somontj.databinding.FragmentRemoveFlowBinding;
import tj.somon.somontj.domain.entity.Control;
import tj.somon.somontj.domain.entity.MyAdvert;
import tj.somon.somontj.presentation.my.advert.delete.RemovePresenter;
import tj.somon.somontj.ui.BackButtonListener;
import tj.somon.somontj.ui.common.FlowFragment;

public class RemoveFlowFragment extends FlowFragment implements BackButtonListener {

    @Inject
    RemovePresenter mRemovePresenter;

    /**
     * The keys match RemoveActivity's extras, and the type is stored by name so that both onCreate
     * and onCreateView can restore it with RemoveType.valueOf.
     */
    public static RemoveFlowFragment newInstance(@NonNull MyAdvert aMyAdvert, Control aTag, RemoveType aRemoveType) {
        RemoveFlowFragment fragment = new RemoveFlowFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("tj.somon.somontj.advert", aMyAdvert);
        bundle.putSerializable("tj.somon.somontj.tag", aTag);
        bundle.putString("tj.somon.somontj.type", aRemoveType.name());
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arg = getArguments();
        // The first step is shown only on a fresh start when arguments exist. onCreateView reads them without this
        // check, so create this fragment through newInstance.
        if (arg != null && savedInstanceState == null) {
            MyAdvert ad = (MyAdvert) arg.getSerializable("tj.somon.somontj.advert");
            Control tag = (Control) arg.getSerializable("tj.somon.somontj.tag");
            RemoveType removeType = RemoveType.valueOf(arg.getString("tj.somon.somontj.type"));
            // Replace puts the first step into the child container and leaves no earlier step to
            // go back to.
            mNavigator.applyCommands(new Command[]{new Replace(new SupportAppScreen() {
                @Override
                public Fragment getFragment() {
                    return RemoveFragment.newInstance(ad, tag, removeType);
                }
            })});
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentRemoveFlowBinding binding = FragmentRemoveFlowBinding.inflate(getLayoutInflater());
        CoordinatorLayout root = binding.getRoot();
        Bundle arg = getArguments();
        MyAdvert ad = (MyAdvert) arg.getSerializable("tj.somon.somontj.advert");
        RemoveType removeType = RemoveType.valueOf(arg.getString("tj.somon.somontj.type"));

        // A new component is built on every view creation, so the presenter is injected again
        // whenever the view is recreated.
        Application.getInstance().getComponentHolder()
                .getAppComponent()
                .removeComponentBuilder()
                .adId(ad.getId())
                .typeRemove(removeType)
                .build()
                .inject(this);

        // Child steps reach the presenter through this fragment, so the router is set here, before
        // any of their click handlers can run.
        mRemovePresenter.setRouter(getRouter());
        // Every type other than TYPE_HIDE gets the delete title.
        binding.tvToolbarTitle.setText(removeType == RemoveType.TYPE_HIDE ? R.string.remove_title_hide : R.string.remove_title_delete);
        binding.tvToolbarSubTitle.setText(ad.getTitle());
        return root;
    }

    @Override
    public boolean onBackPressed() {
        // The current step lives in this fragment's child container, not in the activity's
        // container.
        final Fragment fragment = getChildFragmentManager().findFragmentById(R.id.container);
        if ((fragment == null) || !(fragment instanceof BackButtonListener) || !((BackButtonListener) fragment).onBackPressed()) {
            FragmentActivity activity = getActivity();
            // The cast needs the host to be RemoveActivity. finishChain removes the router's
            // screens and exits the activity.
            if (activity != null) {
                ((RemoveActivity) activity).mRouter.finishChain();
            }
        }
        // Always true, so RemoveActivity never falls back to its default back handling while this
        // fragment is shown.
        return true;
    }
}
