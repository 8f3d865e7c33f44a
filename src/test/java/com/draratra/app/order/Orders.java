package com.draratra.app.order;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.draratra.app.APP;
import com.draratra.app.Ui;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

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

/** The order tests' steps: the Me tab, the tabs and rows of the order lists, search, pickers. */
final class Orders {

    private Orders() {
    }

    /** Starts the app (signed in by the test) and turns to the Me tab. */
    static Activity me() throws Exception {
        Activity splash = Ui.launch();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Activity main = Ui.next(splash);
        Ui.page(main, "viewPager", 4);
        return main;
    }

    /** Clicks a view and sets up the screen the click opened. */
    static Activity open(Activity activity, String id) throws Exception {
        Ui.click(activity, id);
        return opened(activity, id);
    }

    /** Clicks a list row and sets up the screen it opened. */
    static Activity openRow(Activity activity, View row) throws Exception {
        row.performClick();
        Ui.settle();
        return opened(activity, "the row");
    }

    private static Activity opened(Activity activity, String what) throws Exception {
        Activity next = Ui.next(activity);
        if (next == null) {
            throw new AssertionError(what + " opened nothing; toast: " + Ui.toast());
        }
        return next;
    }

    /** The stored order with this id. */
    static JSONObject order(StubServer server, int id) {
        for (Object o : server.table("orders")) {
            if (((JSONObject) o).getIntValue("id") == id) {
                return (JSONObject) o;
            }
        }
        throw new AssertionError("no order " + id);
    }

    static int id(String name) {
        return APP.getInstance().getResources().getIdentifier(name, "id", APP.getInstance().getPackageName());
    }

    /** The view of page n of the screen's vp_pager (a fragment per page). */
    static View tab(Activity activity, int n) {
        ViewPager pager = (ViewPager) Ui.view(activity, "vp_pager");
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(n).getView();
    }

    static String text(View root, String id) {
        return ((TextView) root.findViewById(id(id))).getText().toString();
    }

    /** The number of items in the first list inside a view. */
    static int count(View root) {
        return ((BaseQuickAdapter) list(root).getAdapter()).getData().size();
    }

    /** The row of the first list inside a view that shows this text, or null. */
    static View row(View root, String text) {
        RecyclerView list = list(root);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Clicks the view with this id name inside a row. */
    static void tap(View row, String id) throws InterruptedException {
        if (row == null) {
            throw new AssertionError("no such row");
        }
        row.findViewById(id(id)).performClick();
        Ui.settle();
    }

    /** Types into the search box and presses the keyboard's search key. */
    static void search(Activity activity, String keyword) throws InterruptedException {
        EditText box = (EditText) Ui.view(activity, "sbEt");
        box.setText(keyword);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Ui.settle();
    }

    /** Pulls up the list inside a view for its next page. */
    static void loadMore(View root) throws InterruptedException {
        ((SmartRefreshLayout) root.findViewById(id("refreshLayout"))).autoLoadMore();
        Ui.settle();
    }

    /** The bitmap an ImageView shows once its image has come, or null. */
    static Drawable image(View root, String id) throws InterruptedException {
        ImageView view = (ImageView) root.findViewById(id(id));
        for (int i = 0; i < 20 && !(view.getDrawable() instanceof BitmapDrawable); i++) {
            Ui.settle();
        }
        return view.getDrawable() instanceof BitmapDrawable ? view.getDrawable() : null;
    }

    /** Turns the showing picker's wheel to this text and confirms. */
    static void choose(Activity activity, String text) throws InterruptedException {
        NumberPicker wheel = wheel(Ui.dialog().getWindow().getDecorView());
        String[] shown = wheel.getDisplayedValues();
        for (int v = wheel.getMinValue(); v <= wheel.getMaxValue(); v++) {
            if (text.equals(shown[v - wheel.getMinValue()])) {
                // As a turn of the wheel does: the value changes and the listener hears of it.
                ReflectionHelpers.callInstanceMethod(wheel, "setValueInternal",
                        ReflectionHelpers.ClassParameter.from(int.class, v),
                        ReflectionHelpers.ClassParameter.from(boolean.class, true));
                Ui.clickText(activity, "确定");
                return;
            }
        }
        throw new AssertionError("no " + text + " on the wheel");
    }

    /** Answers the picture picker the last click opened with one new picture. */
    static void pick(Activity activity) throws Exception {
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        if (asked == null || !asked.intent.getComponent().getClassName().endsWith("PictureSelectorActivity")) {
            throw new AssertionError("no picture picker was opened");
        }
        File file = new File(activity.getCacheDir(), "picked.png");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", file);
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(new LocalMedia(file.getPath()));
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK,
                new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
        Ui.settle();
    }

    private static RecyclerView list(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = list(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    private static NumberPicker wheel(View view) {
        if (view instanceof NumberPicker) {
            return (NumberPicker) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            NumberPicker found = wheel(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
