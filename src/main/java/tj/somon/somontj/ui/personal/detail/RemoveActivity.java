/*
 * Hosts the flow for hiding or deleting one of the user's adverts. The start intent carries the
 * advert, its Control and the remove type, with the type stored by enum name. onCreate reads
 * these, injects the Cicerone router and navigator holder from a component built for that advert
 * id and type, and sets RemoveFlowFragment as the root screen. The navigator is attached only
 * between onResume and onPause. Back presses go first to the fragment in the container.
 */
package tj.somon.somontj.ui.personal.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import tj.somon.somontj.R;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

import ru.terrakok.cicerone.Navigator;
import ru.terrakok.cicerone.NavigatorHolder;
import ru.terrakok.cicerone.Router;
import ru.terrakok.cicerone.android.support.SupportAppNavigator;
import ru.terrakok.cicerone.android.support.SupportAppScreen;

import tj.somon.somontj.Application;
import tj.somon.somontj.domain.entity.Control;
import tj.somon.somontj.domain.entity.MyAdvert;
import tj.somon.somontj.ui.BackButtonListener;
import tj.somon.somontj.ui.BaseActivity;
import tj.somon.somontj.ui.common.BaseFragment;

public class RemoveActivity extends BaseActivity {

    @Inject
    NavigatorHolder mNavigatorHolder;
    @Inject
    Router mRouter;
    /**
     * Places screens in R.id.container through this activity's fragment manager; the holder
     * receives it only while the activity is resumed.
     */
    private final Navigator mNavigator = new SupportAppNavigator(this, getSupportFragmentManager(), R.id.container);

    /**
     * The advert and tag travel as Serializable extras, and the type travels as its name so
     * onCreate can restore it with RemoveType.valueOf.
     */
    public static Intent getStartIntent(@NonNull Context aContext, @NonNull MyAdvert aMyAdvert, @NotNull Control aTag, RemoveType aRemoveType) {
        Intent intent = new Intent(aContext, RemoveActivity.class);
        intent.putExtra("tj.somon.somontj.advert", aMyAdvert);
        intent.putExtra("tj.somon.somontj.tag", aTag);
        intent.putExtra("tj.somon.somontj.type", aRemoveType.name());
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_container);

        Intent intent = getIntent();
        MyAdvert ad = (MyAdvert) intent.getSerializableExtra("tj.somon.somontj.advert");
        Control tag = (Control) intent.getSerializableExtra("tj.somon.somontj.tag");
        // valueOf throws if the extra is missing or holds a name that is not a RemoveType
        // constant, so start this activity through getStartIntent.
        RemoveType removeType = RemoveType.valueOf(intent.getStringExtra("tj.somon.somontj.type"));


        // Injection must happen before mRouter is used below. The component is built from this
        // advert id and remove type, so those values reach whatever it provides.
        Application.getInstance().getComponentHolder().getAppComponent()
                .removeActivityComponentBuilder()
                  .adId(ad.getId())
                  .typeRemove(removeType)
                  .build()
                  .inject(this);

        SupportAppScreen   o = new SupportAppScreen() {
            @Override
            public Fragment getFragment() {
                return RemoveFlowFragment.newInstance(ad, tag, removeType);
            }
        };
        // No navigator is set yet at this point. Cicerone's holder keeps the command until
        // onResume sets one, and then the flow fragment becomes the container's new root.
        mRouter.newRootScreen(o);
    }

    @Override
    public void onBackPressed() {
        final BaseFragment fragment = getCurrentFragment();
        // A fragment that consumes back stops here. RemoveFlowFragment always reports back as
        // handled, so while it is shown the default back is never reached and the flow ends
        // through the router instead.
        if (fragment == null || !(fragment instanceof BackButtonListener) || !((BackButtonListener) fragment).onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPause() {
        // With the navigator removed, no fragment transactions run after the state is saved;
        // commands sent in the meantime wait until onResume.
        mNavigatorHolder.removeNavigator();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mNavigatorHolder.setNavigator(mNavigator);
    }

    private BaseFragment getCurrentFragment() {
        return (BaseFragment) getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow follows the same path as the system back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
