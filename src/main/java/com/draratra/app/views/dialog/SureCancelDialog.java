/*
 * Two-button confirmation dialog on top of TransparentDialog. Both constructors inflate the layout
 * and set it as content right away, so the setters and getters work as soon as the object exists.
 * Text setters write straight to the views. Listeners attach directly to the sure and cancel views
 * and replace any earlier one. No shown code dismisses the dialog on these clicks, so a listener
 * has to do that itself.
 */
package com.draratra.app.views.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.draratra.app.R;

public class SureCancelDialog extends TransparentDialog {

    private ImageView logoView;
    private TextView contentText;
    private TextView contentText2;
    private TextView titleText;
    private TextView sureText;

    private TextView cancelText;

    public SureCancelDialog(Context context) {
        super(context);
        initViews();
    }

    /**
     * An Activity is a Context, so this reaches the same base setup as the other constructor.
     */
    public SureCancelDialog(Activity activity) {
        super(activity);
        initViews();
    }

    public void setTitleText(String text) {
        titleText.setText(text);
    }

    public TextView getTitleText() {
        return titleText;
    }

    public TextView getContentText2() {
        return  contentText2;
    }

    public void setContentText(String text) {
        contentText.setText(text);
    }

    public void setSureText(String text) {
        sureText.setText(text);
    }

    public TextView getSureText() {
        return  sureText;
    }

    public void setCancelText(String text) {
        cancelText.setText(text);
    }

    public TextView getCancelText() {
        return  cancelText;
    }

    /**
     * Sets the listener on the sure view, replacing any earlier one; null removes it.
     */
    public void setSureListener(View.OnClickListener sureListener) {
        sureText.setOnClickListener(sureListener);
    }

    public void setCancelListener(View.OnClickListener listener) {
        cancelText.setOnClickListener(listener);
    }

    private void initViews() {
        // The view is inflated with no parent and then given to setContentView, so every later
        // lookup and setter depends on this running in the constructor.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_sure_false,null);
        logoView = view.findViewById(R.id.iv_logo);
        sureText = view.findViewById(R.id.tv_sure);
        cancelText = view.findViewById(R.id.tv_cancel);
        contentText = view.findViewById(R.id.tv_content);
        // Both content lines are made selectable so their text can be copied.
        contentText.setTextIsSelectable(true);
        contentText2 = view.findViewById(R.id.tv_content2);
        contentText2.setTextIsSelectable(true);
        titleText = view.findViewById(R.id.tv_title);
        setContentView(view);

    }
}
