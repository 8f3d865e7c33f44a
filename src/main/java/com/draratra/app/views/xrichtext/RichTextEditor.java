/*
 * Keeps a focus-tracked target line, lastFocusEdit; insertTitle and insertImage split that line
 * with splitAtCursor and put the new view at the returned index, and buildEditData reads the
 * children back into items in the same order. The layout starts with one empty text line, which is
 * also the first target.
 */
package com.draratra.app.views.xrichtext;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draratra.app.R;
import com.draratra.app.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A travel-note body: a column of text lines (EditTexts), headings and images, in order. A heading
 * or image inserted at the cursor splits the text line the cursor is in; the part after the cursor
 * goes on a new line below it.
 */
public class RichTextEditor extends LinearLayout {

    /** One item of the body: text for a text line, title for a heading, imagePath for an image. */
    public static class EditItem {
        public String text;
        public String title;
        public String imagePath;
    }

    /** The text line a heading or an image goes into: the last one focused or split off. */
    private EditText lastFocusEdit;

    public RichTextEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        addEditTextAtIndex(0, "");
    }

    public int getLastIndex() {
        // The child count is the index that appends at the end.
        return getChildCount();
    }

    public void addEditTextAtIndex(int index, CharSequence text) {
        EditText editText = new EditText(getContext());
        editText.setBackground(null);
        editText.setTextSize(15);
        editText.setText(text);
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                lastFocusEdit = (EditText) v;
            }
        });
        // Only the first line made, or the first after clearAll, becomes the target here; later
        // lines become it on focus or through splitAtCursor.
        if (lastFocusEdit == null) {
            lastFocusEdit = editText;
        }
        addView(editText, index);
    }

    public void addTitleAtIndex(int index, String title) {
        TextView titleTv = new TextView(getContext());
        titleTv.setText(title);
        titleTv.setTextSize(18);
        titleTv.setTypeface(Typeface.DEFAULT_BOLD);
        addView(titleTv, index);
    }

    /** The image is shown from imagePath and kept as its path. */
    public void addImageAtIndex(int index, String imagePath) {
        addView(createImage(imagePath, imagePath, LayoutParams.MATCH_PARENT), index);
    }

    private ImageView createImage(String imagePath, String showPath, int width) {
        ImageView imageView = new ImageView(getContext());
        // Under a key: Glide keeps its request in the plain tag.
        imageView.setTag(R.id.rich_image_path, imagePath);
        // With a wrap-content height, adjusted bounds give the image a height that keeps its
        // aspect ratio at the set width.
        imageView.setAdjustViewBounds(true);
        imageView.setLayoutParams(new LayoutParams(width, LayoutParams.WRAP_CONTENT));
        ImageUtils.loadImage(imageView, showPath);
        return imageView;
    }

    public void insertTitle(String title) {
        int index = splitAtCursor();
        addTitleAtIndex(index, title);
    }

    /** Keeps imagePath (the uploaded address) and shows localPath at the given width. */
    public void insertImage(String imagePath, int width, String localPath) {
        int index = splitAtCursor();
        // A width of zero or less falls back to the full width.
        addView(createImage(imagePath, localPath, width > 0 ? width : LayoutParams.MATCH_PARENT), index);
    }

    /**
     * Cuts the focused text line at its cursor, puts the text after the cursor on a new line below
     * it (which becomes the focused line, cursor at its start) and returns the index between the
     * two. Without a focused line, returns the end.
     */
    private int splitAtCursor() {
        // With no target, or one no longer a child of this layout, the insert goes to the end.
        if (lastFocusEdit == null || lastFocusEdit.getParent() != this) {
            return getLastIndex();
        }
        String text = lastFocusEdit.getText().toString();
        int cursor = lastFocusEdit.getSelectionStart();
        // A negative selection start (no cursor) or one past the text splits at the end, so the
        // new line is empty.
        if (cursor < 0 || cursor > text.length()) {
            cursor = text.length();
        }
        // Example: "hello world" at index 0 with the cursor at 5 keeps "hello", puts " world" at 1
        // and returns 1; a heading inserted there pushes " world" to 2.
        int index = indexOfChild(lastFocusEdit) + 1;
        lastFocusEdit.setText(text.substring(0, cursor));
        addEditTextAtIndex(index, text.substring(cursor));
        // Later inserts go before that text, so several inserts keep their order.
        lastFocusEdit = (EditText) getChildAt(index);
        lastFocusEdit.setSelection(0);
        return index;
    }

    public void clearAll() {
        // With no children and no target, inserts append until a new text line is added.
        removeAllViews();
        lastFocusEdit = null;
    }

    public List<EditItem> buildEditData() {
        List<EditItem> items = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            EditItem item = new EditItem();
            // EditText is a TextView, so it must be tested first or text lines would be read as
            // headings.
            if (child instanceof EditText) {
                item.text = ((EditText) child).getText().toString();
            } else if (child instanceof TextView) {
                item.title = ((TextView) child).getText().toString();
            } else if (child instanceof ImageView) {
                item.imagePath = (String) child.getTag(R.id.rich_image_path);
            }
            items.add(item);
        }
        return items;
    }
}
