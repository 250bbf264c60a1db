/*
 * Hosts a GeneralAdDetailFragment for one advert. The getStartIntent overloads put the advert id,
 * and optionally a push marker, tariff, slug or history flag, into the intent. onCreate reads
 * these back and passes them to the fragment through GeneralAdDetailFragment.newInstance. Back
 * presses are delegated to the fragment, and the activity clears the touch-blocking flag that the
 * fragment sets while showing progress.
 */
package tj.somon.somontj.ui.personal.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.WindowManager;

import tj.somon.somontj.R;
import tj.somon.somontj.domain.entity.TariffEntity;
import tj.somon.somontj.ui.AdvertBaseActivity;

public class PersonalAdvertActivity extends AdvertBaseActivity {

    private GeneralAdDetailFragment mFragment;

    /**
     * fromPush is stored even when null. The fragment treats null or "" as not opened from a push,
     * because Bundle.getString with a default returns that default for a null mapping.
     */
    public static Intent getStartIntent(Context aContext, int aAdId,
                                        String fromPush) {
        return new Intent(aContext, PersonalAdvertActivity.class).putExtra("tj.somon.somontj.EXTRA_AD_ITEM_ID", aAdId)
                                                                 .putExtra(
                                                                         "extra_from_push_key",
                                                                         fromPush);
    }
    public static Intent getStartIntent(Context aContext, int aAdId) {
        return new Intent(aContext, PersonalAdvertActivity.class).putExtra("tj.somon.somontj.EXTRA_AD_ITEM_ID", aAdId);
    }

    /**
     * Tariff and slug are added only when present, so the receiver sees a missing extra rather
     * than null or an empty slug.
     */
    public static Intent getStartIntent(Context aContext, int aAdId,
                                        TariffEntity tariff,
                                        String slug, String fromPush) {
        Intent intent = new Intent(aContext, PersonalAdvertActivity.class);
        if (tariff != null) {
            intent.putExtra("tj.somon.somontj.EXTRA_TARIFF", tariff);
        }
        if (!TextUtils.isEmpty(slug)) {
            intent.putExtra("tj.somon.somontj.EXTRA_SLUG", slug);
        }
        return intent.putExtra("tj.somon.somontj.EXTRA_AD_ITEM_ID", aAdId)
                     .putExtra("extra_from_push_key", fromPush);
    }

    public static Intent getStartIntent(Context aContext, int aAdId,
                                        TariffEntity tariff,
                                        String slug) {
        Intent intent = new Intent(aContext, PersonalAdvertActivity.class);
        if (tariff != null) {
            intent.putExtra("tj.somon.somontj.EXTRA_TARIFF", tariff);
        }
        if (!TextUtils.isEmpty(slug)) {
            intent.putExtra("tj.somon.somontj.EXTRA_SLUG", slug);
        }
        return intent.putExtra("tj.somon.somontj.EXTRA_AD_ITEM_ID", aAdId);
    }

    public static Intent getStartIntent(Context aContext, int aAdId, boolean aSwitchToHistory) {
        return new Intent(aContext, PersonalAdvertActivity.class).putExtra("tj.somon.somontj.EXTRA_AD_ITEM_ID", aAdId)
                                                                 .putExtra("tj.somon.somontj.EXTRA_HISTORY",
                                                                           aSwitchToHistory);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.main_activity);

        TariffEntity tariff = getIntent().hasExtra("tj.somon.somontj.EXTRA_TARIFF")
                ? (TariffEntity) getIntent().getSerializableExtra("tj.somon.somontj.EXTRA_TARIFF")
                : null;

        // A missing slug extra yields null here, and a missing history extra yields false.
        mFragment = GeneralAdDetailFragment.newInstance(getAdId(),
                getIntent().getBooleanExtra("tj.somon.somontj.EXTRA_HISTORY", false), tariff,
                getIntent().getStringExtra("tj.somon.somontj.EXTRA_SLUG"));

        // commitNow attaches the fragment synchronously, so it exists before onBackPressed can
        // reach mFragment.
        getSupportFragmentManager().beginTransaction()
                                   .replace(R.id.fragment_container, mFragment)
                                   .commitNow();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears any touch block left by the fragment's progress overlay, so it cannot keep the
        // window unresponsive.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Override
    protected void onStop() {
        super.onStop();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Returning false lets the item fall through to the fragment, whose home handling chooses
        // between the main screen and the presenter's back.
        return false;
    }

    @Override
    public void onBackPressed() {
        // super is not called, so system back follows the same push-aware path as the toolbar home
        // button instead of simply finishing the activity.
        mFragment.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
