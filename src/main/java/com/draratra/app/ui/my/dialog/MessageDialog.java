/*
 * Pops up a menu of four message categories near an anchor view, each row showing its unread count
 * as a badge. Callers construct it, register an OnItemClickListener and call showAt. showAt
 * positions and shows the window, which runs onCreate to bind the list. It then requests unread
 * totals from the server and writes them into the shared menuItems before refreshing the adapter.
 * Row taps reach the listener as a position only.
 */
package com.draratra.app.ui.my.dialog;

import android.app.Dialog;
import android.com.codbking.base.recycler.DivideDecoration;
import android.com.codbking.base.recycler.RecyclerAdapter;
import android.com.codbking.base.recycler.RecyclerViewHolder;
import android.com.codbking.util.LogUtils;
import android.com.codbking.util.ViewUtils;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draratra.app.R;
import com.draratra.app.net.HttpBean;
import com.draratra.app.net.RetrofitHelper;
import com.draratra.app.net.bean.UnRedBean;
import com.draratra.app.net.server.UserServer;

import java.util.ArrayList;
import java.util.List;

public class MessageDialog extends Dialog {
    @BindView(R.id.list)
    RecyclerView list;
    private OnItemClickListener listener;
    private MessageAdapter adapter;
    /**
     * The order is fixed: indexes 0 to 3 must match the four setCount calls in applyUnreadCounts,
     * and the position given to the listener follows the same order.
     */
    private List<MessageItem> menuItems = new ArrayList<>();


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public MessageDialog(Context context) {
        super(context, R.style.MyDialogStyle2);

        menuItems.add(new MessageItem("留言"));
        menuItems.add(new MessageItem("评论"));
        menuItems.add(new MessageItem("点赞"));
        menuItems.add(new MessageItem("通知"));

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_message);
        ButterKnife.bind(this);

        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MessageAdapter();
        list.setAdapter(adapter);
        list.addItemDecoration(new DivideDecoration(getContext(), 0));

        // The adapter and the dialog share this menuItems list, so counts written later appear
        // after notifyDataSetChanged.
        adapter.setOnItemClickListener((View itemView, MessageItem item, int position) -> onItemSelected(itemView, item, position));
        adapter.setItems(menuItems);
    }

    private void onItemSelected(View itemView, MessageItem item, int position) {

        if (listener != null) {
            listener.onItemClick(position);
        }
    }

    public void showAt(View view) {
        positionNear(view);
        this.show();
        // Runs after showing because applyUnreadCounts uses the adapter, which exists only once
        // onCreate has run.
        loadUnreadCounts();
    }

    private void loadUnreadCounts() {
        RetrofitHelper
                .create(UserServer.class)
                .selectUnReads()
                .subscribe((bean) -> applyUnreadCounts(bean), Throwable::printStackTrace);
    }

    private void applyUnreadCounts(HttpBean bean) throws Exception {
        UnRedBean unRedBean = (UnRedBean) bean.getData();
        menuItems.get(0).setCount(unRedBean.getUnReadMessages());
        menuItems.get(1).setCount(unRedBean.getUnReadComments());
        menuItems.get(2).setCount(unRedBean.getUnReadPraises());
        menuItems.get(3).setCount(unRedBean.getUnReadNotices());
        adapter.notifyDataSetChanged();
    }

    /**
     * Pins the window to the top-right, 4dp in from the right edge, with its top at the anchor's
     * screen y. For example, an anchor whose top is at 300px puts the dialog's top 300px down.
     */
    private void positionNear(View view) {
        show();
        int[] l = new int[2];
        view.getLocationOnScreen(l);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        LogUtils.logObjects("MessageDialog", l, view.getMeasuredHeight());
        params.gravity = Gravity.TOP | Gravity.RIGHT;
        params.y = l[1];
        params.x = ViewUtils.dpToPx(4);
        getWindow().setAttributes(params);
    }


    private class MessageAdapter extends RecyclerAdapter<MessageItem> {
        @Override
        public int getLayoutId(int viewType) {
            return R.layout.dialog_message_item;
        }

        /**
         * The badge shows the count as text and is hidden when the count is zero or less, so a new
         * item with count 0 shows no badge.
         */
        @Override
        public void convert(RecyclerViewHolder holder, MessageItem item, int position, int viewType) {
            holder.setText(R.id.titleTv, item.getTitle());

            holder.setText(R.id.redCountTv, "" + item.getCount());
            ViewUtils.setVisible(holder.getView(R.id.redCountTv), item.getCount() > 0);
        }


    }

    public static interface OnItemClickListener {
        void onItemClick(int position);
    }
}
