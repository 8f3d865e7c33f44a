package com.draratra.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a user would: the manifest's MAIN/LAUNCHER activity, against the stand-in
 * server. Clicks the view ids named in -Dclicks=a,b,c (in the showing dialog first, then in the
 * current screen; "back" presses back), follows started activities, prints each screen's views
 * and writes a PNG of each under target/screens/. Run: mvn test -Dtest=Launcher -Dclicks=...
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    private final List<Activity> stack = new ArrayList<>();
    private int shot;

    @Test
    public void start() throws Exception {
        StubServer.shared();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        Class<? extends Activity> cls = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        open(Robolectric.buildActivity(cls, main).setup().get());
        String clicks = System.getProperty("clicks", "");
        for (String name : clicks.split(",")) {
            if (!name.trim().isEmpty()) {
                click(name.trim());
            }
        }
    }

    private void open(Activity activity) throws Exception {
        stack.add(activity);
        settle();
        show();
    }

    private void click(String name) throws Exception {
        Activity current = top();
        System.out.println("== click " + name);
        if (name.equals("back")) {
            current.onBackPressed();
        } else {
            int id = current.getResources().getIdentifier(name, "id", current.getPackageName());
            View view = null;
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
                view = dialog.getWindow().getDecorView().findViewById(id);
            }
            if (view == null) {
                view = current.getWindow().getDecorView().findViewById(id);
            }
            if (view == null) {
                throw new IllegalArgumentException("no view " + name + " on " + current.getClass().getSimpleName());
            }
            view.performClick();
        }
        settle();
        Intent next = shadowOf(current).getNextStartedActivity();
        if (next != null && next.getComponent() != null) {
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            open(Robolectric.buildActivity(cls, next).setup().get());
            return;
        }
        while (stack.size() > 1 && top().isFinishing()) {
            stack.remove(stack.size() - 1);
        }
        show();
    }

    private Activity top() {
        return stack.get(stack.size() - 1);
    }

    /** Lets the main looper and the server's answers run. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        ShadowLooper.idleMainLooper();
    }

    private void show() throws Exception {
        Activity activity = top();
        System.out.println("== screen " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        dump(root, "  ");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
            System.out.println("== dialog " + dialog.getClass().getName());
            dump(dialog.getWindow().getDecorView(), "  ");
            write(dialog.getWindow().getDecorView(), activity.getClass().getSimpleName() + "-dialog");
        }
        write(root, activity.getClass().getSimpleName());
    }

    private void dump(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID && (view.getId() >>> 24) == 0x7f) {
            line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), indent + "  ");
            }
        }
    }

    private void write(View view, String name) throws Exception {
        int width = Math.max(view.getWidth(), 1);
        int height = Math.max(view.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, String.format("%02d-%s.png", ++shot, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== wrote " + file);
    }
}
