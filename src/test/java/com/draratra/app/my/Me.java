/*
 * Holds the shared steps for the Me-tab tests in this package. tab signs in with a token and pages
 * the main ViewPager to index 4. The other helpers find views by id name or shown text, act on
 * them and settle afterwards. On the main screen, view looks only inside MyFragment; on any other
 * Activity it searches the whole screen. longPress and rowOf climb from the view that shows a text
 * up to the ancestor that takes the action.
 */
package com.draratra.app.my;

import android.app.Activity;
import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.draratra.app.APP;
import com.draratra.app.MainActivity;
import com.draratra.app.Ui;
import com.draratra.app.ui.my.MyFragment;

/** The Me tab's test steps: the app started as a seed user, clicks that open screens, list rows. */
final class Me {

    /**
     * Static helpers only; the private constructor keeps the class from being instantiated.
     */
    private Me() {
    }

    /** Starts the app signed in with a seed user's token and turns to the Me tab. */
    static Activity tab(String token) throws Exception {
        // The token must be saved before launching so the main screen loads as that user.
        APP.getInstance().saveToken(token);
        Activity main = Ui.launchMain();
        // Page index 4 of the main ViewPager is the Me tab.
        Ui.page(main, "viewPager", 4);
        return main;
    }

    /**
     * The view with this id name; on the main screen the one in the Me tab (the other tabs, all
     * kept alive, have views under the same names, such as the home tab's messageIv).
     */
    static View view(Activity activity, String id) {
        return activity instanceof MainActivity ? Ui.in(Ui.fragment(activity, MyFragment.class), id) : Ui.view(activity, id);
    }

    static String text(Activity activity, String id) {
        // Fails with ClassCastException if the id names a view that is not a TextView.
        return ((TextView) view(activity, id)).getText().toString();
    }

    static void click(Activity activity, String id) throws InterruptedException {
        view(activity, id).performClick();
        Ui.settle();
    }

    /** Clicks a view and sets up the screen the click opened. */
    static Activity open(Activity activity, String id) throws Exception {
        return Ui.open(activity, view(activity, id));
    }

    /** Long-presses the row that shows this text. */
    static void longPress(Activity activity, String text) throws InterruptedException {
        // Ui.shown gives null when no view shows the text; that is turned into a failed assertion
        // naming the text.
        View view = Ui.shown(activity, text);
        if (view == null) {
            throw new AssertionError("nothing shows " + text);
        }
        // Climbs to the nearest long-clickable ancestor; if none is found before the root, the
        // long press goes to the topmost view reached.
        while (!view.isLongClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performLongClick();
        Ui.settle();
    }

    /** Clicks an item of the showing list dialog (an AlertDialog with items). */
    static void item(String text) throws InterruptedException {
        // The showing dialog must be an AlertDialog with a list, or the cast fails.
        ListView items = ((AlertDialog) Ui.dialog()).getListView();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            // Items are compared by their string form, so String or CharSequence items match the
            // label.
            if (text.equals(String.valueOf(items.getAdapter().getItem(i)))) {
                // A null view is passed with position and id both i, which is what the dialog's
                // item listener receives.
                items.performItemClick(null, i, i);
                Ui.settle();
                return;
            }
        }
        // Reached only when no item matched, so a misspelt label fails loudly instead of clicking
        // nothing.
        throw new AssertionError("no item " + text);
    }

    /** The list row that shows this text. */
    static View rowOf(Activity activity, String text) {
        View view = Ui.shown(activity, text);
        if (view == null) {
            throw new AssertionError("nothing shows " + text);
        }
        // Precondition: the text must sit inside a RecyclerView row; the result is the row that is
        // the list's direct child.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }
}
