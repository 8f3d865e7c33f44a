/*
 * Connects PublicTravelsActivity to its layout: each bound field is looked up by id and cast to
 * its declared type. Eight clickable views are wired to the activity's single onViewClicked
 * handler, and references to them are kept so unbind can detach their listeners. unbind clears
 * every field the constructor set and works only once per binding.
 */
package com.draratra.app.ui.publish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratra.app.R;
import com.draratra.app.ui.publish.views.PublisLocationView;

public class PublicTravelsActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled; unbind sets this to null, which is how a second unbind
     * call is detected.
     */
    private PublicTravelsActivity target;

    /**
     * The eight clickable views, kept for unbind; each is assigned in the constructor when its
     * listener is attached.
     */
    private View view2131296329;
    private View view2131296627;
    private View view2131296579;
    private View view2131296552;
    private View view2131296439;
    private View view2131296697;
    private View view2131296615;
    private View view2131296609;

    @UiThread
    public PublicTravelsActivity_ViewBinding(PublicTravelsActivity target) {
        // Uses the window's decor view as the search root, so the content view must already be
        // set, as onCreate does before ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PublicTravelsActivity_ViewBinding(final PublicTravelsActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with an exception naming the field if the id is missing from the
        // layout or the view has a different type.
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
        target.footEt = Utils.findRequiredViewAsType(source, R.id.footEt, "field 'footEt'", EditText.class);
        target.textCountTv = Utils.findRequiredViewAsType(source, R.id.textCountTv, "field 'textCountTv'", TextView.class);
        target.corverIv = Utils.findRequiredViewAsType(source, R.id.corverIv, "field 'corverIv'", ImageView.class);
        target.tagList = Utils.findRequiredViewAsType(source, R.id.tagList, "field 'tagList'", RecyclerView.class);
        target.titleEt = Utils.findRequiredViewAsType(source, R.id.titleEt, "field 'titleEt'", EditText.class);
        target.locationView = Utils.findRequiredViewAsType(source, R.id.locationView, "field 'locationView'", PublisLocationView.class);
        // Each of the eight listeners passes the clicked view to onViewClicked, which branches on
        // its id; the debouncing listener ignores a repeated click that arrives before the
        // previous one has been handled.
        view = Utils.findRequiredView(source, R.id.closeIv, "method 'onViewClicked'");
        view2131296329 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.sortTv, "method 'onViewClicked'");
        view2131296627 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.saveTv, "method 'onViewClicked'");
        view2131296579 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.publishTv, "method 'onViewClicked'");
        view2131296552 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgeIv, "method 'onViewClicked'");
        view2131296439 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.titleIv, "method 'onViewClicked'");
        view2131296697 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.setCoverTv, "method 'onViewClicked'");
        view2131296615 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.selectTagLayout, "method 'onViewClicked'");
        view2131296609 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PublicTravelsActivity target = this.target;
        // A second call throws here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting the fields to null drops the activity's references to its views.
        target.list = null;
        target.footEt = null;
        target.textCountTv = null;
        target.corverIv = null;
        target.tagList = null;
        target.titleEt = null;
        target.locationView = null;

        // Each listener is removed first, so the view no longer refers to target, and then the
        // field itself is cleared.
        view2131296329.setOnClickListener(null);
        view2131296329 = null;
        view2131296627.setOnClickListener(null);
        view2131296627 = null;
        view2131296579.setOnClickListener(null);
        view2131296579 = null;
        view2131296552.setOnClickListener(null);
        view2131296552 = null;
        view2131296439.setOnClickListener(null);
        view2131296439 = null;
        view2131296697.setOnClickListener(null);
        view2131296697 = null;
        view2131296615.setOnClickListener(null);
        view2131296615 = null;
        view2131296609.setOnClickListener(null);
        view2131296609 = null;
    }
}
