/*
 * A search field built from view_search_edit, with the same edit box, clear button, submit and
 * cancel flow as SearchBoxView plus a live hook. Every text change that leaves non-empty text is
 * passed at once to TextSearchListener. A change that leaves the text empty hides the clear button
 * and goes to CancelListener instead, so each change reaches one of the two. Pressing the
 * keyboard's search action hides the keyboard and hands the text to SearchListener. Views are
 * inflated before listeners are attached, since setupListeners depends on the fields set in
 * inflateViews.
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

public class SearchEditView extends FrameLayout implements Runnable {

    private LinearLayout searchLayout;
    private View deleteLayout;
    private EditText searchEdit;

    private SearchListener searchListener;
    private CancelListener cancelListener;
    /**
     * Optional; it receives the full current text after each non-empty edit, not just the changed
     * part.
     */
    private TextSearchListener textSearchListener;

    public void setOnSearchListener(SearchListener listener) {
        this.searchListener = listener;
    }

    public void setOnSearchCancelListener(CancelListener listener) {
        this.cancelListener = listener;
    }

    public void setTextSearchListener(TextSearchListener listener) {
        this.textSearchListener = listener;
    }

    private Context context;

    public SearchEditView(Context context) {
        super(context);
        initialize(context);
    }
    public void setText(String text) {
        // A setText call fires onTextChanged too, so a non-empty value reaches textSearchListener
        // and an empty one reaches cancelListener.
        searchEdit.setText(text);
    }
    public SearchEditView(Context context, AttributeSet attrs) {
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
        LayoutInflater.from(context).inflate(R.layout.view_search_edit, this);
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
                // Example: typing "ab" one key at a time calls onTextSearch("a") and then
                // onTextSearch("ab"); deleting back to "" calls no text search, and
                // afterTextChanged calls onCancle instead.
                if(!TextUtils.isEmpty(s.toString()) && SearchEditView.this.textSearchListener != null){
                    SearchEditView.this.textSearchListener.onTextSearch(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after onTextChanged for the same edit, so for non-empty text the live
                // search is already sent before the clear button is shown.
                if (TextUtils.isEmpty(s.toString())) {
                    ViewUtils.setInvisible(deleteLayout);
                    if (SearchEditView.this.cancelListener != null) {
                        SearchEditView.this.cancelListener.onCancle();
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
        // Consumes the action only when it is search and a listener is set; returning false
        // otherwise leaves the edit box's default action handling in place.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (searchListener != null) {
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
        // This goes through the text watcher like any other edit, so clearing also calls
        // cancelListener; the explicit hide repeats what the watcher already did.
        searchEdit.setText("");
        ViewUtils.setInvisible(deleteLayout);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Only the edit box is enabled or disabled; super is not called, so the frame keeps its
        // own state.
        searchEdit.setEnabled(enabled);
    }

    /**
     * 返回布局内部编辑框中的信息
     */
    public String getKeyword() {
        return searchEdit.getText().toString();
    }

    @Override
    public void run() {
        // Unlike the search action, this path leaves the keyboard as it is.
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

    /**
     * Fired from onTextChanged, so it can run once per keystroke on the UI thread, and slow work
     * here delays every key.
     */
    public interface TextSearchListener {
        void onTextSearch(String keyword);
    }

    public void setDrawable(Drawable drawable) {
        // A null drawable clears all four compound drawables, not only the left one.
        if(drawable != null){
            searchEdit.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        } else{
            searchEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }


}
