/*
 * Wraps a RecyclerView of one-line rows, one per Tip name, in a full-width popup that grows to fit
 * its rows. The adapter reads the list passed in, callers refresh it through notifyDataChanged,
 * open it with show, and it closes on a row tap or an outside touch.
 */
package com.draratra.app.views;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.amap.api.services.help.Tip;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * A drop-down list of input tips (place names) below the search box. It shows the caller's list,
 * so notifyDataChanged must follow changes to it. It takes no focus, so typing goes on in the box.
 */
public class SearchTipPopup extends PopupWindow {

    private final BaseQuickAdapter<Tip, BaseViewHolder> adapter;

    public SearchTipPopup(Context context, List<Tip> tips) {
        super(context);
        // The platform's one-line layout supplies the text1 view that each row fills with the
        // tip's name.
        adapter = new BaseQuickAdapter<Tip, BaseViewHolder>(android.R.layout.simple_list_item_1, tips) {
            @Override
            protected void convert(BaseViewHolder helper, Tip item) {
                helper.setText(android.R.id.text1, item.getName());
            }
        };
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        setContentView(recyclerView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // An opaque white background keeps the rows readable over the screen beneath.
        setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        setOutsideTouchable(true);
    }

    public void setOnItemClickListener(BaseQuickAdapter.OnItemClickListener listener) {
        adapter.setOnItemClickListener((a, view, position) -> {
            // The popup is dismissed before the caller's listener runs, so the listener always
            // sees it closed.
            hide();
            listener.onItemClick(a, view, position);
        });
    }

    public void notifyDataChanged() {
        adapter.notifyDataSetChanged();
    }

    public void show(SearchBoxView anchor) {
        // Skipping an already showing popup lets callers call show after every text change.
        if (!isShowing()) {
            showAsDropDown(anchor);
        }
    }

    public void hide() {
        dismiss();
    }
}
