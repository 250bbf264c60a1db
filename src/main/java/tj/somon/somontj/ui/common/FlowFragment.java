/*
 * Abstract fragment that owns a Cicerone navigator for its child fragments, which are placed in
 * R.id.container. Any back navigation that would leave the flow is sent to onExit, which by
 * default finishes the host activity. The navigator is built in onAttach, set on the "Local"
 * Cicerone's holder in onResume and removed in onPause, so this fragment only carries out router
 * commands while it is resumed.
 */
package tj.somon.somontj.ui.common;

import android.content.Context;

import tj.somon.somontj.R;

import javax.inject.Inject;

import ru.terrakok.cicerone.Cicerone;
import ru.terrakok.cicerone.Navigator;
import ru.terrakok.cicerone.Router;
import ru.terrakok.cicerone.android.support.SupportAppNavigator;
import ru.terrakok.cicerone.android.support.SupportAppScreen;
import ru.terrakok.cicerone.commands.BackTo;

import tj.somon.somontj.di.LocalCiceroneHolder;

public abstract class FlowFragment extends BaseFragment {

    @Inject LocalCiceroneHolder mNavigatorHolder;

    public Navigator mNavigator;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Using the child fragment manager keeps the flow's screens nested inside this fragment
        // instead of in the activity's own stack.
        mNavigator = new SupportAppNavigator(requireActivity(), getChildFragmentManager(), R.id.container) {

            @Override
            protected void activityBack() {
                FlowFragment.this.onExit();
            }

            @Override
            protected void backTo(BackTo command) {
                // A BackTo with a null screen is treated as leaving the whole flow, not passed on
                // to the base navigator.
                if (command.getScreen() == null) {
                    FlowFragment.this.onExit();
                } else {
                    super.backTo(command);
                }
            }

            @Override
            protected void backToUnexisting(SupportAppScreen screen) {
                // When the target screen is not in the stack, the base behavior runs first and
                // then the flow exits.
                super.backToUnexisting(screen);
                FlowFragment.this.onExit();
            }
        };
    }

    @Override
    public void onResume() {
        super.onResume();
        // set navigator for current holder -> current navigation
        getCicerone().getNavigatorHolder().setNavigator(mNavigator);
    }

    @Override
    public void onPause() {
        // Removing the navigator here keeps the holder from pointing at a fragment that is no
        // longer in front.
        getCicerone().getNavigatorHolder().removeNavigator();
        super.onPause();
    }

    public Router getRouter() {
        return getCicerone().getRouter();
    }

    /**
     * Every subclass uses the same key, so they all share whatever Cicerone the holder keeps under
     * it.
     */
    protected Cicerone<Router> getCicerone() {
        // take current holder by key
        return mNavigatorHolder.getCicerone("Local");
    }

    /**
     * Subclasses can override this to leave the flow in another way; the default closes the host
     * activity.
     */
    protected void onExit() {
        requireActivity().finish();
    }
}
