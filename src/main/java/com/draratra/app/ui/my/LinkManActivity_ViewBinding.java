/*
 * Wires LinkManActivity's views to its fields and clicks: the constructor looks up each required
 * view by id, stores it in the activity or in a field here, and installs debounced listeners. The
 * ok, add and back views all forward to the activity's onClickedView, which tells them apart by
 * view id. unbind reverses this and can run only once.
 */
package com.draratra.app.ui.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratra.app.R;

public class LinkManActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private LinkManActivity target;

    /**
     * Kept only so unbind can remove the listeners.
     */
    private View okView;
    private View addLinkManView;
    private View backView;

    public LinkManActivity_ViewBinding(final LinkManActivity target, View source) {
        this.target = target;

        // A missing view or a view of the wrong type fails here, during binding, not later.
        target.rv_address_list = Utils.findRequiredViewAsType(source, R.id.rv_address_list, "field 'rv_address_list'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ok, "field 'ok' and method 'onClickedView'");
        target.ok = Utils.castView(view, R.id.ok, "field 'ok'", TextView.class);
        okView = view;
        // The debouncing listener passes the clicked view through, so onClickedView can switch on
        // its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onClickedView(v);
          }
        });
        view = Utils.findRequiredView(source, R.id.tv_add_link_man, "method 'onClickedView'");
        addLinkManView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onClickedView(v);
          }
        });
        view = Utils.findRequiredView(source, R.id.backIv, "method 'onClickedView'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onClickedView(v);
          }
        });
    }

    @Override
    public void unbind() {
        LinkManActivity target = this.target;
        // A second call throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_address_list = null;
        target.ok = null;

        // Removing listeners drops the anonymous classes that hold a reference to the activity.
        okView.setOnClickListener(null);
        okView = null;
        addLinkManView.setOnClickListener(null);
        addLinkManView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
