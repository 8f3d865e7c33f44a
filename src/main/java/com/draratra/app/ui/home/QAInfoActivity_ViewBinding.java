/*
 * Does the view lookups and click wiring declared on QAInfoActivity. The constructor assigns list
 * and relatedList and gives back, followTv and share a debounced listener that calls
 * onViewClicked. Those three views are kept in fields so that unbind can remove their listeners
 * and drop every reference it holds.
 */
package com.draratra.app.ui.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratra.app.R;

public class QAInfoActivity_ViewBinding implements Unbinder {
    private QAInfoActivity target;

    private View backView;
    private View followView;
    private View shareView;

    public QAInfoActivity_ViewBinding(final QAInfoActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws if the id is missing from the layout or the view has the wrong
        // type, and the error names the field or method that needed it.
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
        target.relatedList = Utils.findRequiredViewAsType(source, R.id.relatedList, "field 'relatedList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        backView = view;
        // DebouncingOnClickListener ignores repeat clicks that arrive before it re-enables, so a
        // quick double tap on back calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.followTv, "method 'onViewClicked'");
        followView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.share, "method 'onViewClicked'");
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        QAInfoActivity target = this.target;
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.list = null;
        target.relatedList = null;

        // Each listener is removed before its view reference is dropped, so the views no longer
        // call into the activity.
        backView.setOnClickListener(null);
        backView = null;
        followView.setOnClickListener(null);
        followView = null;
        shareView.setOnClickListener(null);
        shareView = null;
    }
}
