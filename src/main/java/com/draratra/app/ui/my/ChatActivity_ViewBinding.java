/*
 * Connects ChatActivity's annotated fields to views inside the given source view and routes
 * send-button clicks to onViewClicked; unbind reverses this. Each required lookup throws if the id
 * is missing or the view has the wrong type, and the quoted field description goes into the error
 * message. unbind works only once, because a second call finds target null and throws
 * IllegalStateException.
 */
package com.draratra.app.ui.my;

import android.com.codbking.views.TitleBar;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratra.app.R;

public class ChatActivity_ViewBinding implements Unbinder {
  private ChatActivity target;

  /**
   * Kept so that unbind can detach the click listener after the target's fields are cleared.
   */
  private View sendBtnView;

  public ChatActivity_ViewBinding(final ChatActivity target, View source) {
    this.target = target;

    View view;
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.sendTextEt = Utils.findRequiredViewAsType(source, R.id.sendTextEt, "field 'sendTextEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sendBtn, "field 'sendBtn' and method 'onViewClicked'");
    target.sendBtn = Utils.castView(view, R.id.sendBtn, "field 'sendBtn'", ImageView.class);
    sendBtnView = view;
    // The debouncing listener filters rapid repeat taps on the send button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", TitleBar.class);
  }

  @Override
  public void unbind() {
    ChatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes any later unbind call fail the null check.
    this.target = null;

    target.list = null;
    target.sendTextEt = null;
    target.sendBtn = null;
    target.tb = null;

    sendBtnView.setOnClickListener(null);
    sendBtnView = null;
  }
}
