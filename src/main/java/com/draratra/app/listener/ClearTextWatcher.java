/*
 * Ties an ImageView's visibility to whether an EditText holds text, and makes a tap on that view
 * empty the field. The constructor does not register the watcher, so the field needs
 * addTextChangedListener with it for later changes to reach afterTextChanged.
 */
package com.draratra.app.listener;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

/**
 * Shows the clear button only while the field has text; tapping the button empties the field.
 */
public class ClearTextWatcher extends SimpleTextWatcher {

    private final ImageView clearButton;

    public ClearTextWatcher(EditText editText, ImageView clearButton) {
        this.clearButton = clearButton;
        // Setting empty text counts as a change, so a registered watcher then hides the button
        // through afterTextChanged.
        clearButton.setOnClickListener(v -> editText.setText(""));
        // This sets the starting state, because afterTextChanged runs only on a later change; a
        // prefilled field shows the button at once.
        clearButton.setVisibility(TextUtils.isEmpty(editText.getText()) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void afterTextChanged(Editable s) {
        clearButton.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
    }
}
