/*
 * Builds a bottom action sheet of tappable text rows, used as a builder. The constructor captures
 * the display, and build() inflates the layout and creates the Dialog. addItem() queues rows, and
 * show() turns the queued rows into TextViews before showing. build() must run before show(),
 * because show(), the row clicks and the cancel button all use the dialog and views it creates.
 */
package com.draratra.app.views.dialog;

import android.app.Dialog;
import android.com.codbking.util.ViewUtils;
import android.content.Context;
import android.graphics.Color;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import com.draratra.app.R;

import java.util.ArrayList;
import java.util.List;

public class ClockInActionSheetDialog {
    private Context context;
    private Dialog dialog;
    private TextView titleView;
    private TextView cancelView;
    private LinearLayout contentLayout;
    private ScrollView scrollView;

    /**
     * Default display, read once; build() uses its width as the sheet's minimum width, and
     * populateItems() uses its height to cap the scroll area.
     */
    private Display display;

    /**
     * Picks the background scheme in populateItems; with its starting value false, rows use the
     * rounded-top and top-line drawables.
     */
    private boolean whiteBackground = false;

    /**
     * Each constant holds a hex string that populateItems passes to Color.parseColor.
     */
    public enum SheetItemColor {
        Blue("#037BFF"), Red("#FD4A2E"), Grey("#3A3A3A");

        private String colorHex;

        SheetItemColor(String colorHex) {
            this.colorHex = colorHex;
        }

        public String getColorHex() {
            return colorHex;
        }
    }

    /**
     * which is the 1-based position of the tapped row in the order it was added.
     */
    public interface OnItemClickListener {
        void onClick(int which);
    }

    public class SheetItem {
        String text;
        SheetItemColor color;
        OnItemClickListener listener;

        public SheetItem(String text, SheetItemColor color,
                OnItemClickListener listener) {
            this.text = text;
            this.color = color;
            this.listener = listener;
        }
    }

    /**
     * Stays null until the first addItem call; populateItems treats null and empty the same and
     * adds no rows.
     */
    private List<SheetItem> items;

    public ClockInActionSheetDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Inflates the sheet layout and stretches it to at least the full display width. Cancel is
     * wired to dismiss the dialog, which is created here, so every later call depends on this one.
     */
    public ClockInActionSheetDialog build() {
        View view = LayoutInflater.from(context).inflate(
                R.layout.view_actionsheet_clock_in, null);
        view.setMinimumWidth(display.getWidth());

        scrollView = view.findViewById(R.id.sLayout_content);
        contentLayout = view.findViewById(R.id.lLayout_content);
        titleView = view.findViewById(R.id.txt_title);
        cancelView = view.findViewById(R.id.txt_cancel);
        cancelView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog = new Dialog(context, R.style.ClockInActionSheetDialogStyle);
        dialog.setContentView(view);

        Window dialogWindow = dialog.getWindow();
        // Left-bottom gravity with x and y set to 0 pins the window to the bottom-left corner, so
        // the full-width sheet rises from the bottom edge.
        dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);

        return this;
    }

    /**
     * Returns this for chaining. Duplicates are kept, and the listener is stored without a null
     * check, although a row's click calls it directly.
     */
    public ClockInActionSheetDialog addItem(String strItem,
            SheetItemColor color, OnItemClickListener listener) {
        if (items == null) {
            items = new ArrayList<SheetItem>();
        }
        items.add(new SheetItem(strItem, color, listener));
        return this;
    }

    private void populateItems() {
        if (items == null || items.size() <= 0) {
            return;
        }
        int size = items.size();
        // Seven or more rows cap the scroll area at half the display height, for example 1920 px
        // gives 960 px. The cast requires the scroll view's parent to be a LinearLayout.
        if (size >= 7) {
            LayoutParams params = (LayoutParams) scrollView.getLayoutParams();
            params.height = display.getHeight() / 2;
            scrollView.setLayoutParams(params);
        }

        // Counts from 1 so that the value handed to the listener is 1..size, while the list is
        // read at i - 1.
        for (int i = 1; i <= size; i++) {

            SheetItem item = items.get(i - 1);
            final String strItem = item.text;
            SheetItemColor color = item.color;
            final OnItemClickListener listener = item.listener;
            TextView textView = new TextView(context);
            textView.setText(strItem);
            textView.setTextSize(16);
            textView.setGravity(Gravity.CENTER);

            // A single row gets either plain white or the rounded-top shape. With several rows and
            // whiteBackground set, every row but the last is white and the last is rounded-top.
            // Otherwise the first row is rounded-top and every later row uses the top-line
            // drawable.
            if (size == 1) {
                if (whiteBackground) {
                    textView.setBackgroundResource(R.color.white);
                } else {
                    textView.setBackgroundResource(R.drawable.white_top_oval);
                }
            } else {
                if (whiteBackground) {
                    if (i >= 1 && i < size) {
                        textView.setBackgroundResource(R.color.white);
                    } else {
                        textView.setBackgroundResource(R.drawable.white_top_oval);
                    }
                } else {
                    if (i == 1) {
                        textView.setBackgroundResource(R.drawable.white_top_oval);
                    } else if (i < size) {
                        textView.setBackgroundResource(R.drawable.general_1px_line_top_bg);
                    } else {
                        textView.setBackgroundResource(R.drawable.general_1px_line_top_bg);
                    }
                }
            }

            // A row added with a null color falls back to Grey text.
            if (color == null) {
                textView.setTextColor(Color
                        .parseColor(SheetItemColor.Grey.getColorHex()));
            } else {
                textView.setTextColor(Color.parseColor(color.getColorHex
                        ()));
            }

            // 高度适配
            int height = ViewUtils.dpToPx(58);
            // Each row fills the layout width and is 58 dp tall, converted to pixels.
            LayoutParams params = new LayoutParams(
                    LayoutParams.MATCH_PARENT, height);
            textView.setLayoutParams(params);

            // Copies the loop index into a final local so the click listener keeps this row's own
            // position.
            final int position = i;
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row's listener runs before the sheet is dismissed, so it must be
                    // non-null.
                    listener.onClick(position);
                    dialog.dismiss();
                }
            });
            contentLayout.addView(textView);
        }
    }

    /**
     * Adds the queued rows to the content layout each time it is called, then shows the dialog
     * built by build().
     */
    public void show() {
        populateItems();
        dialog.show();
    }
}
