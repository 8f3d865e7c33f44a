/*
 * Shows a list of expense detail entries in a full-screen popup anchored to the bottom of a parent
 * view. The constructor inflates the layout and wires an XLExpenseDetailAdapter to the given list.
 * The window actually displayed is the inner rootPopup, not this PopupWindow instance, so callers
 * use showAtBottom and hidePopup rather than the inherited show and dismiss methods. Taps on the
 * top or bottom spacer views close it, and refresh redraws the rows after the caller changes the
 * shared list in place.
 */
package com.draratra.app.views;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.draratra.app.R;
import com.draratra.app.bean.commodity.ExpenseDetailBean;
import com.draratra.app.ui.commodity.adapter.XLExpenseDetailAdapter;

import java.util.List;

/**
 * 开销明细Popup
 */

public class ExpenseDetailPopup extends PopupWindow {

    private Context context;
    private PopupWindow rootPopup;
    private RecyclerView recyclerView;
    private View topView;
    private View bottomView;
    /**
     * Held by reference and handed to the adapter, so edits the caller makes to this list appear
     * after refresh.
     */
    private List<ExpenseDetailBean> details;
    private XLExpenseDetailAdapter adapter;

    public ExpenseDetailPopup(Context context, List<ExpenseDetailBean> details) {
        super(context);
        this.context = context;
        this.details = details;
        initViews();
    }


    public void initViews() {
        View content = LayoutInflater.from(context).inflate(R.layout.popup_xl_expense_detail, null);
        rootPopup = new PopupWindow(context);
        recyclerView = content.findViewById(R.id.rv_list);
        topView = content.findViewById(R.id.v_top);
        bottomView = content.findViewById(R.id.v_bottom);

        adapter = new XLExpenseDetailAdapter(details);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);

        // Both dimensions fill the screen, so the spacer views above and below the list cover the
        // rest of the area and catch taps there.
        rootPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        rootPopup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        rootPopup.setContentView(content);
        rootPopup.setOutsideTouchable(true); // 设置弹窗以外区域可触摸
        // A background drawable together with setOutsideTouchable lets touches outside the content
        // reach the window.
        rootPopup.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.transparent)));
        rootPopup.setFocusable(true);
        rootPopup.update();

        bottomView.setOnClickListener(this::onBottomClick);
        topView.setOnClickListener(this::onTopClick);
    }


    private void onBottomClick(View view) {
        hidePopup();
    }

    private void onTopClick(View view) {
        hidePopup();
    }

    public void showAtBottom(View parent) {
        rootPopup.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }


    public void hidePopup() {
        // Guards against calls made before the popup is shown and against a repeated dismiss.
        if (rootPopup != null && rootPopup.isShowing()) {
            rootPopup.dismiss();
        }
    }


    public void refresh() {
        // The adapter is always set in initViews, so in practice this check only skips the notify
        // when details is null.
        if (adapter !=null && details != null){
            adapter.notifyDataSetChanged();
        }
    }
}
