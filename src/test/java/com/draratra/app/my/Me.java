package com.draratra.app.my;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.draratra.app.APP;
import com.draratra.app.Ui;
import com.draratra.app.ui.my.MyFragment;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.yanzhenjie.recyclerview.SwipeMenuView;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/** The Me tab's test steps: the app started as a seed user, clicks that open screens, pickers. */
final class Me {

    private Me() {
    }

    /** The stored row of a server table with this id, or null. */
    static JSONObject row(StubServer server, String table, Object id) {
        for (Object o : server.table(table)) {
            if (String.valueOf(id).equals(((JSONObject) o).getString("id"))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** The row a server table got last. */
    static JSONObject last(StubServer server, String table) {
        return (JSONObject) server.table(table).get(server.table(table).size() - 1);
    }

    /** Starts the app signed in with a seed user's token and turns to the Me tab. */
    static Activity tab(String token) throws Exception {
        APP.getInstance().saveToken(token);
        Activity splash = Ui.launch();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Activity main = Ui.next(splash);
        Ui.page(main, "viewPager", 4);
        return main;
    }

    /**
     * The view with this id name; on the main screen the one in the Me tab (the other tabs, all
     * kept alive, have views under the same names, such as the home tab's messageIv).
     */
    static View view(Activity activity, String id) {
        if (activity instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (fragment instanceof MyFragment) {
                    View view = fragment.getView().findViewById(
                            activity.getResources().getIdentifier(id, "id", activity.getPackageName()));
                    if (view == null) {
                        throw new AssertionError("no view " + id + " on the Me tab");
                    }
                    return view;
                }
            }
        }
        return Ui.view(activity, id);
    }

    static String text(Activity activity, String id) {
        return ((TextView) view(activity, id)).getText().toString();
    }

    static void click(Activity activity, String id) throws InterruptedException {
        view(activity, id).performClick();
        Ui.settle();
    }

    /** Clicks a view and sets up the screen the click opened. */
    static Activity open(Activity activity, String id) throws Exception {
        click(activity, id);
        Activity next = Ui.next(activity);
        if (next == null) {
            throw new AssertionError(id + " opened nothing; toast: " + Ui.toast());
        }
        return next;
    }

    /** Clicks the row that shows this text and sets up the screen it opened. */
    static Activity openText(Activity activity, String text) throws Exception {
        Ui.clickText(activity, text);
        Activity next = Ui.next(activity);
        if (next == null) {
            throw new AssertionError(text + " opened nothing; toast: " + Ui.toast());
        }
        return next;
    }

    /** Long-presses the row that shows this text. */
    static void longPress(Activity activity, String text) throws InterruptedException {
        View view = Ui.shown(activity, text);
        if (view == null) {
            throw new AssertionError("nothing shows " + text);
        }
        while (!view.isLongClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performLongClick();
        Ui.settle();
    }

    /** Clicks an item of the showing list dialog (an AlertDialog with items). */
    static void item(String text) throws InterruptedException {
        ListView items = ((AlertDialog) Ui.dialog()).getListView();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (text.equals(String.valueOf(items.getAdapter().getItem(i)))) {
                items.performItemClick(null, i, i);
                Ui.settle();
                return;
            }
        }
        throw new AssertionError("no item " + text);
    }

    /** Clicks the view with this id name inside a list row. */
    static void tap(View row, String id) throws InterruptedException {
        row.findViewById(row.getResources().getIdentifier(id, "id", row.getContext().getPackageName())).performClick();
        Ui.settle();
    }

    /** Clicks an item of a list row's swipe menu (SwipeRecyclerView's menu buttons). */
    static void menu(View row, int index) throws InterruptedException {
        rightMenu(row).getChildAt(index).performClick();
        Ui.settle();
    }

    /** The row's swipe menu that has items (the right one; the left one is empty). */
    private static ViewGroup rightMenu(View view) {
        if (view instanceof SwipeMenuView && ((ViewGroup) view).getChildCount() > 0) {
            return (ViewGroup) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ViewGroup found = rightMenu(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The list row that shows this text. */
    static View rowOf(Activity activity, String text) {
        View view = Ui.shown(activity, text);
        if (view == null) {
            throw new AssertionError("nothing shows " + text);
        }
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Turns the wheels of the showing picker to these texts (a null keeps a wheel) and confirms. */
    static void choose(Activity activity, String... texts) throws InterruptedException {
        View root = Ui.dialog().getWindow().getDecorView();
        for (int i = 0; i < texts.length; i++) {
            if (texts[i] != null) {
                NumberPicker wheel = wheels(root, new ArrayList<>()).get(i);
                int value = -1;
                String[] shown = wheel.getDisplayedValues();
                for (int v = wheel.getMinValue(); v <= wheel.getMaxValue(); v++) {
                    String text = shown != null ? shown[v - wheel.getMinValue()] : String.valueOf(v);
                    if (text.equals(texts[i])) {
                        value = v;
                    }
                }
                if (value < 0) {
                    throw new AssertionError("no " + texts[i] + " on wheel " + i);
                }
                // As a turn of the wheel does: the value changes and the listener hears of it.
                ReflectionHelpers.callInstanceMethod(wheel, "setValueInternal",
                        ReflectionHelpers.ClassParameter.from(int.class, value),
                        ReflectionHelpers.ClassParameter.from(boolean.class, true));
            }
        }
        Ui.clickText(activity, "确定");
    }

    private static ArrayList<NumberPicker> wheels(View view, ArrayList<NumberPicker> into) {
        if (view instanceof NumberPicker) {
            into.add((NumberPicker) view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            wheels(((ViewGroup) view).getChildAt(i), into);
        }
        return into;
    }

    /** Answers the picture picker the last click opened with one new picture, as a user's pick. */
    static void pick(Activity activity, String name) throws Exception {
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        if (asked == null || !asked.intent.getComponent().getClassName().endsWith("PictureSelectorActivity")) {
            throw new AssertionError("no picture picker was opened");
        }
        File file = new File(activity.getCacheDir(), name + ".png");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", file);
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(new LocalMedia(file.getPath()));
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK,
                new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
        Ui.settle();
    }
}
