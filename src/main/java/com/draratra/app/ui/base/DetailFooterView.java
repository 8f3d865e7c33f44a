/*
 * Provides the bottom bar of a detail screen: a comment field plus message, collect and like
 * items, each a group whose child at index 1 shows a count. Clicks and the send action go to an
 * OnActionListener. For like and collect, the listener's boolean result decides whether the view
 * toggles its own selection and adjusts the count by one. setCounts seeds those counts and states
 * from data.
 */
package com.draratra.app.ui.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draratra.app.APP;
import com.draratra.app.R;
import com.draratra.app.utils.KeyboardUtils2;
import com.draratra.app.views.SelectImageView;

import org.greenrobot.eventbus.EventBus;

public class DetailFooterView extends FrameLayout {
    @BindView(R.id.commentEt)
    EditText commentEt;
    @BindView(R.id.messagLayout)
    LinearLayout messagLayout;
    @BindView(R.id.collectLayout)
    LinearLayout collectLayout;
    @BindView(R.id.locationIv)
    SelectImageView locationIv;
    @BindView(R.id.likeLayout)
    LinearLayout likeLayout;

    public void setOnItemClickListener(OnActionListener listener) {
        this.actionListener = listener;
    }

    /**
     * For onLikeClick and onCollectClick, returning true means the listener handles the state.
     * Returning false lets the footer flip the selection and adjust the count locally.
     */
    public interface OnActionListener {
        void onMessageClick(ViewGroup v);

        boolean onCollectClick(ViewGroup v);

        boolean onLikeClick(ViewGroup v);

        boolean onCommentSubmit(String content);
    }

    private OnActionListener actionListener;

    public DetailFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(APP.getInstance()).inflate(R.layout.post_detail_bottom_bar, this);
        ButterKnife.bind(this, this);
        setupEditor();
    }
    private void setupEditor() {

        commentEt.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));
    }
    /**
     * Acts only on the IME send action and only when a listener is set. It submits the current
     * text, including an empty string, clears the field and posts a KeyboardUtils2.KeyboardState
     * event.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND) { // Send key pressed
            if(actionListener != null ){
                actionListener.onCommentSubmit(v.getText().toString());
                commentEt.setText("");
                EventBus.getDefault().post(new KeyboardUtils2.KeyboardState());
            }
        }
        // Returning false leaves the editor action unconsumed, so the default IME handling still
        // runs.
        return false;
    }

    public void setCounts(final String msessageCount, final String likeCount, final String collectCount, boolean isLiked, boolean isColleted) {
        setItemState(messagLayout, false, msessageCount);
        setItemState(collectLayout, isColleted, collectCount);
        setItemState(likeLayout, isLiked, likeCount);
    }

    /**
     * Assumes each item layout holds its count TextView at child index 1. Another layout order
     * would break the cast or write to the wrong child.
     */
    private void setItemState(ViewGroup viewGroup, boolean isSelected, String count) {
        viewGroup.setSelected(isSelected);
        TextView tv = (TextView) viewGroup.getChildAt(1);
        tv.setText(count);
    }

    @OnClick({R.id.messagLayout, R.id.collectLayout, R.id.likeLayout})
    public void onViewClicked(View v) {
        if (actionListener == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.messagLayout:
                actionListener.onMessageClick((ViewGroup) v);
                break;
            case R.id.likeLayout:
                // Example: like is unselected with count "12" and the listener returns false. The
                // view becomes selected and setChangeCount shows "13".
                if (!actionListener.onLikeClick((ViewGroup) v)) {
                    v.setSelected(!v.isSelected());
                    setChangeCount(v);
                }
                break;
            case R.id.collectLayout:
                if (!actionListener.onCollectClick((ViewGroup) v)) {
                    v.setSelected(!v.isSelected());
                    setChangeCount(v);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Reads the new selection state after the toggle: selected adds one, unselected subtracts one.
     * Any exception, such as non-numeric text like "1.2k" or text that is not a plain String, is
     * caught and logged, leaving the count text unchanged while the selection has still flipped.
     */
    private void setChangeCount(View v) {
        try {
            TextView countTv = (TextView)((ViewGroup) v).getChildAt(1);
            String count = (String)countTv.getText();
            if (!v.isSelected()) {
                countTv.setText((Integer.parseInt(count) - 1) + "");
            } else {
                countTv.setText((Integer.parseInt(count) + 1) + "");
            }
        } catch (Exception e){
            e.printStackTrace();
        }

    }
}
