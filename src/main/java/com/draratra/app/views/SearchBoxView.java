/*
 * A search field built from the view_search_box layout: an edit box, a clear button shown only
 * while there is text, and a background container. Typing toggles the clear button and reports an
 * emptied field through CancelListener. Pressing the keyboard's search action hides the keyboard
 * and passes the current text to SearchListener. Construction inflates the views before attaching
 * listeners, because setupListeners uses the fields set in inflateViews. The class is also a
 * Runnable whose run hands the current text to SearchListener without touching the keyboard.
 */
package com.draratra.app.views;

import android.com.codbking.util.ViewUtils;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draratra.app.R;
import com.draratra.app.utils.KeyboardUtils;

public class SearchBoxView extends FrameLayout implements Runnable {

    private LinearLayout searchLayout;
    private View deleteLayout;
    private EditText searchEdit;

    private SearchListener searchListener;
    private CancelListener cancelListener;

    public void setOnSearchListener(SearchListener listener) {
        this.searchListener = listener;
    }

    public void setOnSearchCancelListener(CancelListener listener) {
        this.cancelListener = listener;
    }

    private Context context;

    public SearchBoxView(Context context) {
        super(context);
        initialize(context);
    }
    public void setText(String text) {
        // Setting text runs the text watcher, so an empty string also hides the clear button and
        // calls the cancel listener.
        searchEdit.setText(text);
    }
    public SearchBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    private void initialize(Context context) {
        this.context = context;
        inflateViews();
        initExtra();
        setupListeners();
    }

    private void inflateViews() {
        LayoutInflater.from(context).inflate(R.layout.view_search_box, this);
        searchEdit = findViewById(R.id.sbEt);
        deleteLayout = findViewById(R.id.SbDeleteLayout);
        searchLayout = findViewById(R.id.llSearch);
    }

    private void initExtra() {
    }


    public void setHint(String hint){
        searchEdit.setHint(hint);
    }

    public void setViewBackground(Drawable drawable){
       // The null check covers a layout that has no llSearch container.
       if(searchLayout != null){
           searchLayout.setBackground(drawable);
       }
    }

    private void setupListeners() {
        searchEdit.setOnEditorActionListener(this::onEditorAction);
        searchEdit.addTextChangedListener(new TextWatcher() {

            private Handler handler;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit that leaves the field empty, whether from typing, setText or the clear
                // button, hides the clear button and notifies cancelListener.
                if (TextUtils.isEmpty(s.toString())) {
                    ViewUtils.setInvisible(deleteLayout);
                    if (SearchBoxView.this.cancelListener != null) {
                        SearchBoxView.this.cancelListener.onCancle();
                    }
                } else {
                    ViewUtils.setVisible(deleteLayout);
                    if (handler == null) {
                        handler = new Handler();
                    }
                }
            }
        });
        deleteLayout.setOnClickListener(this::onDeleteClick);
    }

    /**
     * 键盘回车键响应
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returns true only when the search action arrives and a listener exists; otherwise false
        // leaves the edit box's default handling for the action in place.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (searchListener != null) {
                // The keyboard is hidden before the callback, so the listener runs with the
                // keyboard already closing.
                KeyboardUtils.hideKeyboard(this);
                searchListener.onSearch(getKeyword());
                return true;
            }
        }
        return false;
    }

    private void onDeleteClick(View view) {
        clearKeyword();
    }

    private void clearKeyword() {
        // Clearing through setText also triggers the watcher, which hides the clear button and
        // calls cancelListener; the hide that follows repeats that step.
        searchEdit.setText("");
        ViewUtils.setInvisible(deleteLayout);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Only the inner edit box is toggled; super is not called, so the frame's own enabled
        // state stays as it was.
        searchEdit.setEnabled(enabled);
    }

    /**
     * 返回布局内部编辑框中的信息
     */
    public String getKeyword() {
        // Returns "" when the field is empty.
        return searchEdit.getText().toString();
    }

    @Override
    public void run() {
        if (searchListener != null) {
            searchListener.onSearch(getKeyword());
        }
    }

    public interface SearchListener {
        void onSearch(String keyword);
    }

    public interface CancelListener {
        void onCancle();
    }

    public void setDrawable(Drawable drawable) {
        // A null drawable clears the left icon along with the other three positions.
        if(drawable != null){
            searchEdit.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        } else{
            searchEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }


}
