package com.draratra.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draratra.app.utils.SpCache;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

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
        return StubServer.shared();
    }

    /**
     * A fresh start for each test: the server back at its seed, and the app's static state that
     * would outlive the previous test's Application (SpCache's cache and preferences, the default
     * EventBus with its subscribers and sticky events) made anew.
     */
    public static StubServer fresh() throws Exception {
        ((Map<?, ?>) field(SpCache.class, "cache").get(null)).clear();
        field(SpCache.class, "prefs").set(null,
                RuntimeEnvironment.getApplication().getSharedPreferences("draratra", Context.MODE_PRIVATE));
        field(EventBus.class, "defaultInstance").set(null, null);
        return server();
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
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        return start(Class.forName(info.activityInfo.name).asSubclass(Activity.class), main);
    }

    public static <T extends Activity> T start(Class<T> cls, Intent intent) throws InterruptedException {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return activity;
    }

    /** Lets the main looper and the server's answers run. */
    public static void settle() throws InterruptedException {
        // At least half a second, longer while the server is still answering (up to 10 s).
        long end = System.currentTimeMillis() + 10000;
        for (int i = 0; i < 20 || !StubServer.quiet() && System.currentTimeMillis() < end; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        ShadowLooper.idleMainLooper();
    }

    /**
     * The dialog shown last that is still showing (a later one may have closed) on a screen that
     * is not finishing, or null.
     */
    public static Dialog dialog() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Dialog dialog = dialogs.get(i);
            Context context = dialog.getContext();
            while (!(context instanceof Activity) && context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            boolean gone = context instanceof Activity && ((Activity) context).isFinishing();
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
        settle();
    }

    /** Turns the ViewPager with this id name to a page. */
    public static void page(Activity activity, String name, int page) throws InterruptedException {
        ((ViewPager) view(activity, name)).setCurrentItem(page, false);
        settle();
    }

    /** Sets up the activity that the last click on this screen started, or returns null. */
    public static Activity next(Activity activity) throws Exception {
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next == null || next.getComponent() == null) {
            return null;
        }
        return start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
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
        View view = shown(activity, text);
        if (view == null) {
            throw new AssertionError("nothing shows " + text + " on " + activity.getClass().getSimpleName());
        }
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        settle();
    }

    /** The shown view with exactly this text in a part of a screen (a list row, a page); null if none. */
    public static View shown(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shown(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
