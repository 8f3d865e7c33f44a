/*
 * Shows a paged list of users invited by the member whose id comes in the intent, plus a total
 * count. The list view calls `loadData` for each page. The response fills the total label, feeds
 * the records to the adapter for that page index, and reports the total back to the list's
 * callback. The view is created through ButterKnife binding in `onCreate`, and a request still
 * pending at destroy is disposed.
 */
package com.draratra.app.ui.my;

import android.com.codbking.base.BaseActivity;
import android.com.codbking.views.listview.api.MorePageRecyclerView;
import android.com.codbking.views.listview.morepage.BaseMorePageListView;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draratra.app.R;
import com.draratra.app.net.HttpPage;
import com.draratra.app.net.RetrofitHelper;
import com.draratra.app.net.server.UserHomeServer;
import com.draratra.app.ui.my.adapter.MyInviteAdapter;

import io.reactivex.disposables.Disposable;

/**
 * 会员邀请成功列表
 */
public class MyInviteActivity extends BaseActivity implements BaseMorePageListView.OnLoadListener {

    @BindView(R.id.list)
    MorePageRecyclerView recyclerView;
    @BindView(R.id.tv_total)
    TextView tv_total;

    /**
     * Holds only the most recent page request, because each `loadData` call overwrites it. Only
     * that request is disposed in `onDestroy`.
     */
    Disposable requestDisposable;

    MyInviteAdapter adapter;
    String inviteUserId; // 会员ID

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_invite);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Read from the `"USER_INVITE_ID"` extra. If the extra is absent the value is null and is
        // passed to the request as-is.
        inviteUserId = getIntent().getStringExtra("USER_INVITE_ID");
        adapter = new MyInviteAdapter();
        recyclerView.setEmptyText("您还没有邀请好友哦");
        recyclerView.setEmptyImage(R.drawable.ic_no_yq);
        recyclerView.getListView().setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Registering the listener last ensures `loadData` only runs once the adapter and layout
        // manager are in place.
        recyclerView.setOnLoadListerner(this);
    }

    @Override
    public void loadData(int pageIndex, int pageSize, BaseMorePageListView.LoadCallback loadResult) {
        // `pageIndex` and `pageSize` come straight from the list view. The final argument `4` is a
        // fixed value sent with every page.
        requestDisposable = RetrofitHelper.create(UserHomeServer.class)
                .selectUserHomeLnvitation(inviteUserId, pageIndex, pageSize, 4)
                .subscribe(httpBean -> {
                    // `getData()` is cast to the raw `HttpPage` for each field, so a response of
                    // another type fails with `ClassCastException` and reaches the error branch.
                    // The total label is rewritten on every page.
                    tv_total.setText("共计" + ((HttpPage) httpBean.getData()).total + "人");
                    adapter.updateItems(
                            pageIndex,
                            ((HttpPage) httpBean.getData()).records);
                    // Reports the server's total to the list rather than the number of rows on
                    // this page.
                    loadResult.onLoadSuccess(((HttpPage) httpBean.getData()).total);
                }, throwable -> {
                    throwable.printStackTrace();
                    // The error is only printed; the list is told loading ended unsuccessfully,
                    // and the rows already shown stay.
                    loadResult.onLoadFinished(false);
                });
    }

    /**
     * Both the back icon and the title text close the screen.
     */
    @OnClick({R.id.iv_back, R.id.tv_my_invite})
    public void viewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.tv_my_invite:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (requestDisposable != null && !requestDisposable.isDisposed()) {
            requestDisposable.dispose();
        }
    }

}
