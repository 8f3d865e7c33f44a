/*
 * Gives tests and the launcher a user's view of the app on Robolectric. Screens are built with
 * Robolectric.buildActivity, and views are found by resource id name or by their shown text. Every
 * action ends in settle, which idles the main looper until RxJava io work and StubServer are
 * quiet. The io tracking that settle reads is installed by server(), so a test must call it, or
 * fresh, returning or signedIn, before settle can wait for requests. Lookups check the newest
 * showing dialog before the screen, and next follows the intent a click started, consuming it.
 */
package com.draratra.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.MapView;
import com.amap.api.maps.TextureMapView;
import com.autonavi.amap.mapcore.AbstractCameraUpdateMessage;
import com.draratra.app.utils.SpCache;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.plugins.RxJavaPlugins;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app as a user would, for the launcher and the tests: starts screens, finds views by
 * their id names (in the showing dialog first, then the screen), types, clicks, lets the main
 * looper and the stand-in server's answers run, and follows the activities a click starts.
 */
public final class Ui {

    private Ui() {
    }

    /** The stand-in server, reset to its seed; the app is pointed at it. */
    public static StubServer server() throws IOException {
        // Hooking io before the server is handed out means every request the app sends afterwards
        // is counted by settle.
        trackIo();
        return StubServer.shared();
    }

    /** The app's io tasks (its requests, from their subscription to their answer) queued or running. */
    private static final Set<Object> io = ConcurrentHashMap.newKeySet();

    /** Counts the tasks of Schedulers.io() in {@link #io}, so that a request not yet sent is waited for. */
    private static void trackIo() {
        // RxJavaPlugins is process-wide, so the hook is set once and kept across tests; a handler
        // that is already present is left in place.
        if (RxJavaPlugins.getIoSchedulerHandler() != null) {
            return;
        }
        // Each io worker is wrapped so that every scheduled task puts a fresh token in io and in
        // the worker's own set. The token leaves io when the task ends, even by throwing, or when
        // its Disposable or the whole worker is disposed. So settle never waits on work that will
        // not run.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> new Scheduler() {
            @Override
            public Worker createWorker() {
                Worker worker = scheduler.createWorker();
                Set<Object> mine = ConcurrentHashMap.newKeySet();
                return new Worker() {
                    @Override
                    public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
                        Object task = new Object();
                        io.add(task);
                        mine.add(task);
                        Disposable scheduled = worker.schedule(() -> {
                            try {
                                run.run();
                            } finally {
                                io.remove(task);
                            }
                        }, delay, unit);
                        return Disposables.fromAction(() -> {
                            io.remove(task);
                            scheduled.dispose();
                        });
                    }

                    @Override
                    public void dispose() {
                        // A disposed worker's pending tasks never run their finally blocks, so all
                        // of its tokens are dropped here at once.
                        io.removeAll(mine);
                        worker.dispose();
                    }

                    @Override
                    public boolean isDisposed() {
                        return worker.isDisposed();
                    }
                };
            }
        });
    }

    /**
     * A fresh start for each test: the server back at its seed, and the app's static state that
     * would outlive the previous test's Application (SpCache's cache and preferences, the default
     * EventBus with its subscribers and sticky events, MainActivity counted as running) made anew.
     */
    public static StubServer fresh() throws Exception {
        ActivityStackManager.getInstance().setEnabled(false);
        ((Map<?, ?>) field(SpCache.class, "cache").get(null)).clear();
        // The cache is cleared first, so no value read through the previous test's preferences
        // survives the switch to this Application's preferences.
        field(SpCache.class, "prefs").set(null,
                RuntimeEnvironment.getApplication().getSharedPreferences("draratra", Context.MODE_PRIVATE));
        // Nulling the default instance makes the next EventBus.getDefault() build a new bus, so
        // subscribers left by earlier tests' screens are not called.
        field(EventBus.class, "defaultInstance").set(null, null);
        return server();
    }

    /** fresh(), for a start after the first: the terms and the guide are behind the app. */
    public static StubServer returning() throws Exception {
        StubServer server = fresh();
        // Written after fresh(), whose clearing of the cache would otherwise erase it.
        SpCache.putBoolean("APP_FIRST_START", true);
        return server;
    }

    /** returning(), signed in with a seed user's token. */
    public static StubServer signedIn(String token) throws Exception {
        StubServer server = returning();
        // Saved after returning(), so the reset cannot undo it.
        APP.getInstance().saveToken(token);
        return server;
    }

    /** The stored row of a server table with this id, or null. */
    public static JSONObject row(StubServer server, String table, Object id) {
        for (Object o : server.table(table)) {
            // Both sides are compared as strings, so 801 and "801" find the same row; the first
            // match wins.
            if (String.valueOf(id).equals(((JSONObject) o).getString("id"))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** The row a server table got last. */
    public static JSONObject last(StubServer server, String table) {
        // On an empty table the index is -1 and the lookup throws.
        return server.table(table).getJSONObject(server.table(table).size() - 1);
    }

    private static Field field(Class<?> cls, String name) throws NoSuchFieldException {
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /** Starts the manifest's MAIN/LAUNCHER activity. */
    public static Activity launch() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // resolveActivity gives null when no launcher activity is declared, and the next line then
        // fails with a NullPointerException.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        return start(Class.forName(info.activityInfo.name).asSubclass(Activity.class), main);
    }

    /** Starts the app from its launcher after its first start: the main screen the splash screen opens. */
    public static Activity launchMain() throws Exception {
        Activity splash = launch();
        // Advances the main looper's clock by two seconds and runs what falls due, so delayed work
        // posted by the launcher screen runs before its started activity is looked for; next gives
        // null if it started none.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        return next(splash);
    }

    /** Sets up a screen, lets the server answer and ends the camera moves its map queued. */
    public static <T extends Activity> T start(Class<T> cls, Intent intent) throws InterruptedException {
        // setup() takes the activity through create, start, post-create, resume and visible, so
        // its views are attached and can be found.
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        // Settling first lets the server's answers queue their camera moves, so finishCamera ends
        // those too.
        settle();
        finishCamera(activity);
        return activity;
    }

    /** Lets the main looper and the server's answers run. */
    public static void settle() throws InterruptedException {
        // At least half a second, longer while a request is on its way or answered (up to 10 s).
        long end = System.currentTimeMillis() + 10000;
        // By precedence this reads i < 20 || (not quiet && before the deadline). The first 20
        // passes of 25 ms always run, even past the deadline. After that a pass runs only while io
        // holds a task or StubServer is busy, and the 10 s mark is not reached. A request answered
        // at 1.2 s, for example, keeps the loop going to about pass 48.
        for (int i = 0; i < 20 || !(io.isEmpty() && StubServer.quiet()) && System.currentTimeMillis() < end; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        // A last idle runs whatever arrived during the final sleep.
        ShadowLooper.idleMainLooper();
    }

    /**
     * The dialog shown last that is still showing (a later one may have closed) on a screen that
     * is not finishing, or null.
     */
    public static Dialog dialog() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // The search runs newest first, so a dialog opened over another wins while it shows.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Dialog dialog = dialogs.get(i);
            Context context = dialog.getContext();
            // A dialog's context is often a wrapper such as a themed context, so the chain is
            // unwrapped down to the Activity; a context with no Activity beneath it counts as not
            // gone.
            while (!(context instanceof Activity) && context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            boolean gone = context instanceof Activity && ((Activity) context).isFinishing();
            // A window is required because find and shown read the dialog's decor view.
            if (dialog.isShowing() && dialog.getWindow() != null && !gone) {
                return dialog;
            }
        }
        return null;
    }

    /** The view with this id name, in the showing dialog first, then in the screen; null if none. */
    public static View find(Activity activity, String name) {
        int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
        View view = null;
        Dialog dialog = dialog();
        if (dialog != null) {
            // An id found in both places resolves to the dialog's view; the screen is searched
            // only when the dialog lacks it.
            view = dialog.getWindow().getDecorView().findViewById(id);
        }
        return view != null ? view : activity.getWindow().getDecorView().findViewById(id);
    }

    public static View view(Activity activity, String name) {
        View view = find(activity, name);
        if (view == null) {
            throw new AssertionError("no view " + name + " on " + activity.getClass().getSimpleName());
        }
        return view;
    }

    public static String text(Activity activity, String name) {
        return ((TextView) view(activity, name)).getText().toString();
    }

    public static void type(Activity activity, String name, String text) {
        ((TextView) view(activity, name)).setText(text);
    }

    public static void click(Activity activity, String name) throws InterruptedException {
        view(activity, name).performClick();
        // Each action settles afterwards, so the requests it started are answered before the
        // test's next line.
        settle();
    }

    /** Clicks, and gives the toast the click showed (null if none). */
    public static String toastOf(Activity activity, String name) throws InterruptedException {
        // The count is taken before the click, so a toast left from earlier is not reported as
        // this click's.
        int shown = ShadowToast.shownToastCount();
        click(activity, name);
        return ShadowToast.shownToastCount() > shown ? toast() : null;
    }

    /** Types into the edit box of a FieldView. */
    public static void field(Activity activity, String name, String text) {
        ((TextView) in(view(activity, name), "et")).setText(text);
    }

    /** Types into the search box and presses the keyboard's search key. */
    public static void search(Activity activity, String keyword) throws InterruptedException {
        enter(activity, "sbEt", keyword, EditorInfo.IME_ACTION_SEARCH);
    }

    /** Types into this box and presses the keyboard's send key. */
    public static void send(Activity activity, String name, String text) throws InterruptedException {
        enter(activity, name, text, EditorInfo.IME_ACTION_SEND);
    }

    private static void enter(Activity activity, String name, String text, int action) throws InterruptedException {
        // The text is set before the action fires, so the editor listener reads the typed text.
        type(activity, name, text);
        ((TextView) view(activity, name)).onEditorAction(action);
        settle();
    }

    /** Turns the ViewPager with this id name to a page. */
    public static void page(Activity activity, String name, int page) throws InterruptedException {
        ((ViewPager) view(activity, name)).setCurrentItem(page, false);
        // The page switches without smooth scrolling, so no scroll animation is left to run and
        // settling waits only on the page's loads.
        settle();
    }

    /** Sets up the activity that the last click on this screen started, or returns null. */
    public static Activity next(Activity activity) throws Exception {
        // Taking the next started activity consumes it, so each click's activity is followed once;
        // an implicit intent with no component gives null.
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next == null || next.getComponent() == null) {
            return null;
        }
        // The new activity is built from the recorded intent; the screen the click came from is
        // not paused or stopped here.
        return start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
    }

    /** Clicks the view with this id name and sets up the screen the click opened. */
    public static Activity open(Activity activity, String name) throws Exception {
        return open(activity, view(activity, name));
    }

    /** Clicks the shown view with this text (or its row) and sets up the screen the click opened. */
    public static Activity openText(Activity activity, String text) throws Exception {
        return open(activity, clickable(activity, text));
    }

    /** Clicks a view of this screen (a list row, a tile) and sets up the screen the click opened. */
    public static Activity open(Activity activity, View view) throws Exception {
        view.performClick();
        settle();
        Activity next = next(activity);
        if (next == null) {
            // The latest toast goes into the message, so a refusal that the app showed as a toast
            // appears in the failure.
            throw new AssertionError(view + " opened nothing; toast: " + toast());
        }
        return next;
    }

    /** The map SDK's delegate behind the screen's map view, which holds what the SDK has no getter for. */
    public static Object sdk(Activity activity) {
        View view = view(activity, "mv_map");
        // A view under mv_map that is neither a MapView nor a TextureMapView fails the cast.
        return ReflectionHelpers.getField(view instanceof MapView ? ((MapView) view).getMap() : ((TextureMapView) view).getMap(), "a");
    }

    /**
     * Plays the map's render thread, which never runs here: ends the camera moves the screen's map
     * has queued, calling their callbacks as the SDK does when a move is done. A screen without a
     * map is left as it is.
     */
    public static void finishCamera(Activity activity) throws InterruptedException {
        // find returns null instead of throwing, so a screen without mv_map returns here.
        if (find(activity, "mv_map") == null) {
            return;
        }
        List<AbstractCameraUpdateMessage> moves = ReflectionHelpers.getField(
                ReflectionHelpers.getField(sdk(activity), "g"), "mAnimateStateMessageList");
        // Looping over a copy allows removing from the live list. Moves added by a callback or
        // during the settle below are not in the copy and stay queued for a later call.
        for (AbstractCameraUpdateMessage move : new ArrayList<>(moves)) {
            moves.remove(move);
            if (move.mCallback != null) {
                move.mCallback.onFinish();
            }
        }
        // Settling after the callbacks lets the work they posted run.
        settle();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The shown view with exactly this text, in the showing dialog first, then the screen; null if none. */
    public static View shown(Activity activity, String text) {
        Dialog dialog = dialog();
        View view = dialog == null ? null : shown(dialog.getWindow().getDecorView(), text);
        return view != null ? view : shown(activity.getWindow().getDecorView(), text);
    }

    /** Clicks the shown view with this text, or its nearest ancestor that takes clicks (a list row). */
    public static void clickText(Activity activity, String text) throws InterruptedException {
        clickable(activity, text).performClick();
        settle();
    }

    private static View clickable(Activity activity, String text) {
        View view = shown(activity, text);
        if (view == null) {
            throw new AssertionError("nothing shows " + text + " on " + activity.getClass().getSimpleName());
        }
        // The climb stops at the first ancestor with a click listener; if none has one, it ends at
        // the window's topmost view, whose parent is not a View.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The shown view with exactly this text in a part of a screen (a list row, a page); null if none. */
    public static View shown(View view, String text) {
        // isShown holds only when the view and all its ancestors are visible and attached, so text
        // on hidden pages is skipped. The match is exact, so part of a text finds nothing.
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        // Depth-first with children in index order, so the first match in that order is returned.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shown(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The views of this class in a part of a screen, the part itself first, in the order they are drawn. */
    public static <T extends View> List<T> all(View root, Class<T> cls) {
        List<T> found = new ArrayList<>();
        if (cls.isInstance(root)) {
            found.add(cls.cast(root));
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            found.addAll(all(((ViewGroup) root).getChildAt(i), cls));
        }
        return found;
    }

    /** The view with this id name in a part of a screen (a list row, a page). */
    public static View in(View root, String name) {
        // A null root fails with the same AssertionError as a missing view, and the id is resolved
        // through the root's own resources and package.
        View view = root == null ? null
                : root.findViewById(root.getResources().getIdentifier(name, "id", root.getContext().getPackageName()));
        if (view == null) {
            throw new AssertionError("no view " + name);
        }
        return view;
    }

    public static String text(View root, String name) {
        return ((TextView) in(root, name)).getText().toString();
    }

    /** Clicks the view with this id name in a part of a screen (a list row). */
    public static void tap(View root, String name) throws InterruptedException {
        in(root, name).performClick();
        settle();
    }

    /** Clicks an item of a list row's right swipe menu (SwipeRecyclerView's menu buttons). */
    public static void swipe(View row, int index) throws InterruptedException {
        ((ViewGroup) row.findViewById(com.yanzhenjie.recyclerview.R.id.swipe_right)).getChildAt(index).performClick();
        // The row must be a row view holding SwipeRecyclerView's swipe_right menu; index 0 is its
        // first button, and settling lets the request that button starts be answered.
        settle();
    }

    /** The view of the screen's fragment (a page of the main screen) of this class. */
    public static View fragment(Activity activity, Class<? extends Fragment> cls) {
        // The first fragment that is an instance of cls wins, subclasses included; getView() is
        // null if that fragment has no view yet.
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** Turns the wheels of the showing picker to these texts (a null keeps a wheel) and confirms. */
    public static void choose(Activity activity, String... texts) throws InterruptedException {
        // A showing dialog is required; without one dialog() gives null and this line fails with a
        // NullPointerException.
        View root = dialog().getWindow().getDecorView();
        for (int i = 0; i < texts.length; i++) {
            if (texts[i] != null) {
                // Wheels are counted in view-tree order, so texts[i] applies to the i-th
                // NumberPicker that all finds.
                NumberPicker wheel = all(root, NumberPicker.class).get(i);
                int value = -1;
                String[] shown = wheel.getDisplayedValues();
                for (int v = wheel.getMinValue(); v <= wheel.getMaxValue(); v++) {
                    // With displayed values, the text for value v sits at index v minus the
                    // minimum: a minimum of 1 and v of 3 read shown[2]. Without them the number
                    // itself is the text. If two values show the same text, the later one is kept.
                    String text = shown != null ? shown[v - wheel.getMinValue()] : String.valueOf(v);
                    if (text.equals(texts[i])) {
                        value = v;
                    }
                }
                // value stays at -1 when no text matched.
                if (value < 0) {
                    throw new AssertionError("no " + texts[i] + " on wheel " + i);
                }
                // As a turn of the wheel does: the value changes and the listener hears of it.
                ReflectionHelpers.callInstanceMethod(wheel, "setValueInternal",
                        ReflectionHelpers.ClassParameter.from(int.class, value),
                        ReflectionHelpers.ClassParameter.from(boolean.class, true));
            }
        }
        // clickText confirms by the shown text and settles afterwards.
        clickText(activity, "确定");
    }
}
