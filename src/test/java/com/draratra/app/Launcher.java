/*
 * Keeps a stack of the activities opened so far, with the last one on top. Each click acts on the
 * top activity, then pushes any activity it started or pops finished ones, and every change ends
 * in show, which prints the view tree and saves PNGs numbered by the shot counter.
 */
package com.draratra.app;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as a user would: the manifest's MAIN/LAUNCHER activity, against the stand-in
 * server. Clicks the view ids named in -Dclicks=a,b,c (in the showing dialog first, then the
 * current screen; "back" presses back; "pagerId=N" turns a ViewPager to page N; a name that is no
 * view's id clicks the shown text, or the row that holds it), follows started
 * activities, ends the camera moves of a screen's map as the tests do, prints each screen's views
 * (to target/surefire-reports/com.draratra.app.Launcher-output.txt) and writes a PNG of each under
 * target/screens/.
 * Run: mvn test -Dtest=Launcher -Dclicks=...
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    private final List<Activity> stack = new ArrayList<>();
    private int shot;

    @Test
    public void start() throws Exception {
        // Files from an earlier run are deleted first, so the numbered files all belong to this
        // run.
        File[] old = new File("target/screens").listFiles();
        for (int i = 0; old != null && i < old.length; i++) {
            old[i].delete();
        }
        Ui.server();
        open(Ui.launch());
        // Clicks run in the order given; blank entries, as from a trailing comma or an unset
        // property, are skipped.
        for (String name : System.getProperty("clicks", "").split(",")) {
            if (!name.trim().isEmpty()) {
                click(name.trim());
            }
        }
    }

    private void open(Activity activity) throws Exception {
        stack.add(activity);
        show();
    }

    private void click(String name) throws Exception {
        Activity current = top();
        System.out.println("== click " + name);
        if (name.equals("back")) {
            current.onBackPressed();
            Ui.settle();
        } else if (name.contains("=")) {
            // For "pager=2" the part before '=' names the pager and the part after is parsed as
            // the page; a non-number there throws NumberFormatException and fails the run.
            Ui.page(current, name.substring(0, name.indexOf('=')), Integer.parseInt(name.substring(name.indexOf('=') + 1)));
        } else if (Ui.find(current, name) == null) {
            Ui.clickText(current, name); // a shown text, such as a list row's
        } else {
            Ui.click(current, name);
        }
        Activity next = Ui.next(current);
        if (next != null) {
            open(next);
            return;
        }
        // Finished activities are popped, but the first one always stays, so top never reads an
        // empty list.
        while (stack.size() > 1 && top().isFinishing()) {
            stack.remove(stack.size() - 1);
        }
        show();
    }

    private Activity top() {
        return stack.get(stack.size() - 1);
    }

    private void show() throws Exception {
        Activity activity = top();
        Ui.finishCamera(activity);
        System.out.println("== screen " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        dump(root, "  ");
        Dialog dialog = Ui.dialog();
        if (dialog != null) {
            System.out.println("== dialog " + dialog.getClass().getName());
            dump(dialog.getWindow().getDecorView(), "  ");
            write(dialog.getWindow().getDecorView(), activity.getClass().getSimpleName() + "-dialog");
        }
        write(root, activity.getClass().getSimpleName());
    }
    private void dump(View view, String indent) {
        // A view that is not VISIBLE is skipped along with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        // Only ids whose top byte is 0x7f, the app's own resource package, are named; framework
        // ids are left out.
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
        // At least 1x1, since createBitmap rejects a zero width or height, as for a view not yet
        // laid out.
        int width = Math.max(view.getWidth(), 1);
        int height = Math.max(view.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // The counter is incremented before use, so files read 01-, 02- and so on in the order
        // shown; a dialog's file comes just before its screen's.
        File file = new File(dir, String.format("%02d-%s.png", ++shot, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== wrote " + file);
    }
}
