/*
 * Lets the user reorder a list of PublishBean items by long-press dragging and sends the new order
 * back over the event bus. start passes the items under the "data" extra, and onCreate reads them
 * before building the list and title bar. Drags swap entries in sortItems, and the title bar's
 * right button posts the result.
 */
package com.draratra.app.ui.publish;

import android.com.codbking.base.BaseActivity;
import android.com.codbking.base.recycler.DivideDecoration;
import android.com.codbking.views.TitleBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draratra.app.R;
import com.draratra.app.ui.publish.adapter.PublicTrabelsSortAdapter;
import com.draratra.app.ui.publish.adapter.PublishBean;
import com.draratra.app.ui.publish.event.PublishBeanList;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.touch.OnItemMoveListener;

import java.util.ArrayList;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;

public class PublicTrabelsSortActivity extends BaseActivity {
    @BindView(R.id.list)
    SwipeRecyclerView list;
    @BindView(R.id.titlebar)
    TitleBar titlebar;

    private ArrayList<PublishBean> sortItems;

    /**
     * The "data" key must match the one readIntent reads; the list travels as parcelable extras.
     */
    public static void start(Context context, ArrayList<PublishBean> items) {
        Intent starter = new Intent(context, PublicTrabelsSortActivity.class);
        starter.putParcelableArrayListExtra("data", items);
        context.startActivity(starter);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.public_activity_sort);
        ButterKnife.bind(this);
        // readIntent must run before setupList, which hands sortItems to the adapter and swaps its
        // entries.
        readIntent();
        setupList();
        setupTitleBar();
    }


    private void readIntent() {
        sortItems =  getIntent().getParcelableArrayListExtra("data");
    }

    private void setupTitleBar() {
        titlebar.setOnRightBtnclickListener((i,v)->onRightBtnClick(i,v));
    }

    private void onRightBtnClick(int i, View v) {
        // sortItems is wrapped in PublishBeanList and passed to EventBus.getDefault().post before
        // finish, so the order at the moment of the tap is what goes out.
        EventBus.getDefault().post(new PublishBeanList(sortItems));
        finish();
    }

    private void setupList() {
        list.setLongPressDragEnabled(true);
        PublicTrabelsSortAdapter adapter = new PublicTrabelsSortAdapter();
        list.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        list.setLayoutManager(layoutManager);
        adapter.setItems(sortItems);
        OnItemMoveListener mOnItemMoveListener = new OnItemMoveListener() {
            @Override
            public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
                // Each move swaps the two entries and tells the adapter. If a drag from 0 to 2
                // arrives as moves from 0 to 1, then 1 to 2, [A, B, C] becomes [B, A, C], then [B,
                // C, A].
                final int fromPosition = srcHolder.getAdapterPosition();
                final int toPosition = targetHolder.getAdapterPosition();
                Collections.swap(sortItems, fromPosition, toPosition);
                adapter.notifyItemMoved(fromPosition, toPosition);
                // Returning true accepts the move so the drag continues.
                return true;
            }

            @Override
            public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {
            }
        };
        list.setOnItemMoveListener(mOnItemMoveListener);

        list.addItemDecoration(new DivideDecoration(this,0,0));
    }
}
