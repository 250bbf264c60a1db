package tj.somon.somontj;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as the system would in its Robolectric host: the server stand-in on 127.0.0.1, the app's
 * server setting pointed at it, and an activity started from the intent the launcher (or a link) sends.
 */
public final class AppHost {
    public final StubServer server;
    public ActivityController<? extends Activity> controller;
    /** The activities this host started, the one on top last, as the system's back stack holds them. */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private static AppHost live;

    static {
        // On a device Retrofit hands enqueue() callbacks to the main thread; it tells Android by the VM's name, which
        // this JVM does not bear, so the name is lent to it while Retrofit picks its platform (once per process).
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, AppHost.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    public AppHost() {
        server = StubServer.start(0);
        live = this;
        // RxAndroid keeps one main-thread scheduler per process, bound to the main looper's queue of the first test.
        io.reactivex.android.plugins.RxAndroidPlugins.setMainThreadSchedulerHandler(
                scheduler -> io.reactivex.android.schedulers.AndroidSchedulers.from(Looper.getMainLooper()));
        Context context = ApplicationProvider.getApplicationContext();
        // The one server setting the app derives all its addresses from (AppCustomization).
        context.getSharedPreferences("server", Context.MODE_PRIVATE).edit()
                .putString("server", server.url()).putString("port", "").commit();
        // The app set Sentry up in onCreate, before this host wrote the server setting its address derives from; a
        // process started on this setting sets it up so.
        ((Application) context).startSentry();
        // A device as the app expects one: it runs in its own main process (WorkManager schedules only there) on a
        // validated network (WorkManager's network constraint).
        ShadowApplication.setProcessName(context.getPackageName());
        // The system names the main process after the package when the manifest names none (Robolectric leaves null).
        context.getApplicationInfo().processName = context.getPackageName();
        // The user granted the permissions the manifest asks for, so no system permission screen comes up.
        try {
            String[] permissions = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions;
            if (permissions != null) shadowOf((android.app.Application) context).grantPermissions(permissions);
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        ConnectivityManager connectivity = context.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
    }

    /**
     * Runs the app as a debug build: the manifest's application marked debuggable, as a debug build's is
     * (RunApp: -Ddebug=true). The app then opens its debug screen on the first start.
     */
    public void debugBuild() {
        ApplicationProvider.getApplicationContext().getApplicationInfo().flags |= android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE;
    }

    /** The intent the home screen sends: the manifest's MAIN/LAUNCHER activity of this package. */
    public static Intent launcherIntent() {
        Context context = ApplicationProvider.getApplicationContext();
        return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    }

    /** The intent a browser or another app sends for a link: the manifest's VIEW filters pick the activity. */
    public static Intent linkIntent(String link) {
        Context context = ApplicationProvider.getApplicationContext();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
                .setPackage(context.getPackageName());
        android.content.pm.ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);
        if (info == null) throw new IllegalArgumentException("No activity of the manifest handles " + link);
        return intent.setClassName(context, info.activityInfo.name);
    }

    /** Starts the activity the intent names, as the system does for a launcher tap or a link; it is then on top. */
    public Activity start(Intent intent) throws ClassNotFoundException {
        controller = build(intent, true);
        stack.add(controller);
        return controller.get();
    }

    /**
     * Starts the activity the app last asked the system for (Robolectric only records the intent) on top of the
     * others, as the system would; null when none was asked for.
     */
    public Activity next() throws ClassNotFoundException {
        Intent intent = shadowOf(top()).getNextStartedActivity();
        if (intent == null) return null;
        if (intent.getComponent() == null) {
            android.content.pm.ResolveInfo info = top().getPackageManager().resolveActivity(intent, 0);
            if (info == null) throw new AssertionError("No activity of the app handles " + intent);
            intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        }
        ActivityController<? extends Activity> below = stack.get(stack.size() - 1);
        below.pause();
        ActivityController<? extends Activity> started = build(intent, false);
        below.stop();
        stack.add(started);
        return started.get();
    }

    /**
     * Takes the activities that finished off the top, hands each one's result to the one below it (when that one
     * asked for a result) and brings the one below back to the front, as the system does; returns the new top.
     */
    public Activity back() {
        while (stack.size() > 1 && stack.get(stack.size() - 1).get().isFinishing()) {
            ActivityController<? extends Activity> finished = stack.remove(stack.size() - 1);
            ActivityController<? extends Activity> below = stack.get(stack.size() - 1);
            finished.pause();
            try {
                shadowOf(below.get()).receiveResult(finished.get().getIntent(),
                        shadowOf(finished.get()).getResultCode(), shadowOf(finished.get()).getResultIntent());
            } catch (RuntimeException notForResult) {
                // Started without asking for a result: nothing to hand back.
            }
            below.restart().resume();
            finished.stop().destroy();
        }
        return top();
    }

    /**
     * Fills in the sign-in screen the app has just asked for (the phone's local part, the terms box, Continue, then
     * the PIN), as a user does; returns the activity on top afterwards (the one below when the sign-in finished).
     */
    public Activity signIn(String localPhone, String pin) throws ClassNotFoundException {
        Activity login = next();
        EditText phone = login.findViewById(R.id.phoneNumber);
        runUntil(phone::isShown, 5000);
        phone.setText(localPhone);
        ((CheckBox) login.findViewById(R.id.cbDisclaimer)).setChecked(true);
        login.findViewById(R.id.btnContinue).performClick();
        runUntil(() -> login.findViewById(R.id.pin_code) != null && login.findViewById(R.id.pin_code).isShown(), 5000);
        ((EditText) login.findViewById(R.id.pin_code)).setText(pin);
        runUntil(login::isFinishing, 5000);
        return back();
    }

    /**
     * Starts the app from its launcher and waits for its main flow with the server's categories. On a first start
     * the app takes the server's language once its settings arrive and recreates its screen; that is waited for too,
     * so that a test's taps reach the screen that stays.
     */
    public Activity startMain() throws ClassNotFoundException {
        android.content.SharedPreferences prefs = ApplicationProvider.getApplicationContext()
                .getSharedPreferences("common", Context.MODE_PRIVATE);
        boolean firstStart = prefs.getString("pref_selected_language", "").isEmpty();
        Activity first = start(launcherIntent());
        if (firstStart) {
            runUntil(() -> !prefs.getString("pref_selected_language", "").isEmpty(), 30000);
            runUntil(() -> controller.get() != first, 2000);
        }
        runUntil(() -> texts(first).contains("Transport"), 30000);
        return controller.get();
    }

    /**
     * Starts the app from its launcher, waits for its main flow and signs in the seed's user +992900000001 (PIN
     * 1234) through the Chats tab, which asks a signed-out user to sign in; returns the main activity.
     */
    public Activity startSignedIn() throws ClassNotFoundException {
        Activity app = startMain();
        ((BottomNavigationView) current(app).findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.navigation_chat);
        runUntil(() -> shadowOf(top()).peekNextStartedActivity() != null, 5000);
        return signIn("900000001", "1234");
    }

    /** The activity on top of those this host started. */
    public Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    @SuppressWarnings("unchecked")
    private static ActivityController<? extends Activity> build(Intent intent, boolean taskRoot) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        // Only the activity a task starts with is its root, not those started above it.
        shadowOf(controller.get()).setIsTaskRoot(taskRoot);
        return controller.setup();
    }

    /** Lets the main looper and the app's background work run until the condition holds or the time is up. */
    public static boolean runUntil(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            // Moves the main looper's clock on, so that delayed work and drawing frames run too.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            if (condition.getAsBoolean()) return true;
            if (System.currentTimeMillis() > end) return false;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /** The activity on screen: the top of the running host's stack, else the resumed one, else the given one. */
    public static Activity current(Activity fallback) {
        if (live != null && !live.stack.isEmpty()) return live.top();
        java.util.Collection<Activity> resumed = androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry.getInstance()
                .getActivitiesInStage(androidx.test.runner.lifecycle.Stage.RESUMED);
        return resumed.isEmpty() ? fallback : resumed.iterator().next();
    }

    /** The visible texts of the activity on screen, in view order. */
    public static List<String> texts(Activity activity) {
        return textsIn(current(activity).getWindow().getDecorView());
    }

    /** The visible texts in the view, in view order. */
    public static List<String> textsIn(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    /**
     * Taps the shown text on the activity on screen (its last place there, below a search field or title that repeats
     * it): the nearest clickable view holding it gets the click.
     */
    public static void click(Activity activity, String text) {
        View view = find(current(activity).getWindow().getDecorView(), text);
        if (view == null) throw new AssertionError("No \"" + text + "\" on screen: " + texts(activity));
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
    }

    /** The visible texts of the dialog on screen (an alert or a sheet), in view order; empty when none shows. */
    /** Waits until the screen or a dialog shows the text; fails naming what shows instead. */
    public static void waitFor(String text) {
        org.junit.Assert.assertTrue(text + " not in " + texts(null) + dialogTexts(),
                runUntil(() -> texts(null).contains(text) || dialogTexts().contains(text), 10000));
    }

    public static List<String> dialogTexts() {
        List<String> out = new ArrayList<>();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) collect(dialog.getWindow().getDecorView(), out);
        return out;
    }

    /**
     * Taps the shown text in the dialog on screen (an alert, its list's row, or a sheet), else on the activity on
     * screen as click does; then lets the app answer for a moment.
     */
    public static void tap(String text) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        View view = dialog != null && dialog.isShowing() ? find(dialog.getWindow().getDecorView(), text) : null;
        while (view != null && !view.isClickable() && !(view.getParent() instanceof android.widget.AdapterView)) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        if (view == null) {
            click(null, text);
        } else if (view.getParent() instanceof android.widget.AdapterView) {
            android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        } else {
            view.performClick();
        }
        // A user's pause before the next tap, on the clock the app's buttons take one tap in 300 ms by.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        runUntil(() -> false, 300);
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * The system's Back: the screen's own handler takes it where it has one, else the activity finishes as the
     * framework finishes it (Robolectric's Back only marks it finished, past an activity's own finish()).
     */
    public static void pressBack(Activity activity) {
        androidx.activity.OnBackPressedDispatcher back = ((androidx.activity.ComponentActivity) activity).getOnBackPressedDispatcher();
        if (back.hasEnabledCallbacks()) back.onBackPressed();
        else activity.finishAfterTransition();
    }

    /** A finger put on the view at the first point (x, y; px in the view), moved through the others and lifted. */
    public static void drag(View view, float... points) {
        long time = android.os.SystemClock.uptimeMillis();
        for (int i = 0; i <= points.length; i += 2) {
            int at = Math.min(i, points.length - 2);
            int action = i == 0 ? android.view.MotionEvent.ACTION_DOWN
                    : i == points.length ? android.view.MotionEvent.ACTION_UP : android.view.MotionEvent.ACTION_MOVE;
            android.view.MotionEvent event = android.view.MotionEvent.obtain(time, time + i * 8L, action, points[at], points[at + 1], 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) out.add(text.toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    public void stop() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity activity = stack.get(i).get();
            if (activity.isDestroyed()) continue;
            // The user leaves the app: each activity finishes, so its screens' presenters end with it and none of
            // their work reaches the next test's app.
            activity.finish();
            if (i == stack.size() - 1) stack.get(i).pause().stop();
            stack.get(i).destroy();
        }
        live = null;
        server.stop();
        resetProcess();
    }

    /**
     * Robolectric keeps the classes, and so their static state, from one test to the next, while the app expects a
     * new process at each start: what the libraries keep for the process is dropped here.
     */
    private static void resetProcess() {
        try {
            set(com.cloudinary.android.MediaManager.class, null, "_instance", null);
            set(androidx.localbroadcastmanager.content.LocalBroadcastManager.class, null, "mInstance", null);
            // WorkManager (initialising sets both instances) and its constraint trackers, which watch one app's services.
            set(androidx.work.impl.WorkManagerImpl.class, null, "sDefaultInstance", null);
            androidx.work.impl.WorkManagerImpl.setDelegate(null);
            androidx.work.impl.constraints.trackers.Trackers.setInstance(null);
            // The Realm stand-in's stores (a new device has none) and the app's note that it set Realm up.
            set(io.realm.Realm.class, null, "applicationContext", null);
            set(io.realm.Realm.class, null, "defaultConfiguration", null);
            ((ThreadLocal<?>) get(io.realm.Realm.class, null, "CACHE")).remove();
            ((java.util.Map<?, ?>) get(Class.forName("io.realm.RealmStore"), null, "STORES")).clear();
            set(tj.somon.somontj.realm.SafeRealm.class, tj.somon.somontj.realm.SafeRealm.get(), "mInitialized", false);
            tj.somon.somontj.domain.profile.ProfileCache.getInstance().setProfile(null);
            toothpick.Toothpick.reset();
            // The factory of AndroidViewModels keeps the first Application (and so its component and server).
            set(androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.class, null, "sInstance", null);
            // The Firebase Realtime Database and Auth stand-ins' data, listeners and user, and Sentry's client.
            set(Class.forName("com.google.firebase.database.LocalDatabase"), null, "instance", null);
            com.google.firebase.auth.FirebaseAuth auth = com.google.firebase.auth.FirebaseAuth.getInstance();
            set(com.google.firebase.auth.FirebaseAuth.class, auth, "currentUser", null);
            ((java.util.List<?>) get(com.google.firebase.auth.FirebaseAuth.class, auth, "listeners")).clear();
            io.sentry.Sentry.close();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object get(Class<?> type, Object owner, String name) throws ReflectiveOperationException {
        java.lang.reflect.Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    private static void set(Class<?> type, Object owner, String name, Object value) throws ReflectiveOperationException {
        java.lang.reflect.Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(owner, value);
    }
}
