package tj.somon.somontj.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import javax.inject.Inject;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.realm.Realm;

import tj.somon.somontj.AppActivity;
import tj.somon.somontj.Application;
import tj.somon.somontj.R;
import tj.somon.somontj.model.AppState;
import tj.somon.somontj.realm.SafeRealm;
import tj.somon.somontj.statistic.AnalyticsType;
import tj.somon.somontj.statistic.Event;
import tj.somon.somontj.statistic.EventTracker;

/**
 * Base for the app's plain activities: applies the chosen language, holds the subscriptions to
 * clear on stop and on destroy, sets up the toolbar, and logs the user out after the server
 * reported the session token as expired.
 */
public class BaseActivity extends AppCompatActivity {

    private static final String ACTION_TOKEN_EXPIRED = "tj.somon.somontj.ACTION_TOKEN_EXPIRED";

    @Inject
    EventTracker eventTracker;

    private final CompositeDisposable mDisposablesClearOnStop = new CompositeDisposable();
    private final CompositeDisposable mDisposablesClearOnDestroy = new CompositeDisposable();

    private boolean mTokenExpired;

    /**
     * True from onStart to onStop, so callbacks arriving later can tell whether the screen is shown.
     */
    protected boolean mStarted;

    /**
     * The screen's Realm, open from onCreate to onDestroy.
     */
    protected Realm mRealm;

    private final BroadcastReceiver mTokenExpiredReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            mTokenExpired = true;
        }
    };

    @Override
    protected void attachBaseContext(final Context newBase) {
        super.attachBaseContext(Application.setupLanguage(newBase));
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Application.getInstance().getComponentHolder().getAppComponent().inject(this);
        mRealm = SafeRealm.get().realm();
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(mTokenExpiredReceiver, new IntentFilter(ACTION_TOKEN_EXPIRED));
    }

    @Override
    protected void onStart() {
        super.onStart();
        mStarted = true;
    }

    @Override
    protected void onStop() {
        mStarted = false;
        mDisposablesClearOnStop.clear();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mTokenExpiredReceiver);
        mDisposablesClearOnDestroy.clear();
        if (mRealm != null && !mRealm.isClosed()) {
            mRealm.close();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Uses the layout's toolbar (R.id.toolbar) as the action bar when none is set yet, and shows
     * the up arrow on it.
     */
    public void enableToolbarWithHomeAsUp() {
        if (getSupportActionBar() == null) {
            final Toolbar toolbar = findViewById(R.id.toolbar);
            if (toolbar != null) {
                setSupportActionBar(toolbar);
            }
        }
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }
    }

    public void showToolbar(final boolean show) {
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            if (show) {
                actionBar.show();
            } else {
                actionBar.hide();
            }
        }
    }

    /**
     * Closes the screen. When the server has reported the session token as expired while this
     * screen was open, the user is logged out and the app starts again from its first screen.
     */
    public void finishOrLogout() {
        if (mTokenExpired) {
            AppState.logout(this);
            eventTracker.logEvent(Event.Logout.INSTANCE, AnalyticsType.DEFAULT);
            startActivity(AppActivity.startIntent(this));
            finishAffinity();
        } else {
            finish();
        }
    }

    protected void disposeOnStop(final Disposable aDisposable) {
        mDisposablesClearOnStop.add(aDisposable);
    }

    protected void disposeOnDestroy(final Disposable aDisposable) {
        mDisposablesClearOnDestroy.add(aDisposable);
    }
}
