/*
 * One tab page that lists posts for a post type and a sort order, both passed as fragment
 * arguments. The MorePageRecyclerView calls back with a page number, a size and a callback.
 * loadPage requests that page: on success it passes the records and page number to the adapter and
 * reports the total, and on error it reports a failed load. The view binding made in onCreateView
 * is released in onDestroyView.
 */
package com.draratra.app.ui.journey;

import android.com.codbking.base.BaseFragment;
import android.com.codbking.views.listview.api.MorePageRecyclerView;
import android.com.codbking.views.listview.morepage.BaseMorePageListView;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.draratra.app.R;
import com.draratra.app.net.HttpBean;
import com.draratra.app.net.HttpPage;
import com.draratra.app.net.RetrofitHelper;
import com.draratra.app.net.server.GrassServer;
import com.draratra.app.ui.home.NewsAdapter2;

public class JourneyFragment extends BaseFragment {
    Unbinder binder;
    @BindView(R.id.listView)
    MorePageRecyclerView listView;
    private NewsAdapter2 adapter;
    private int postType;
    private int sort;

    /**
     * An empty constructor lets the system recreate the fragment; the values come from the
     * arguments instead.
     */
    public JourneyFragment() {
    }

    /**
     * The values are stored in the argument Bundle, so they survive recreation of the fragment.
     */
    public static JourneyFragment newInstance(int postType, int sort) {
        Bundle args = new Bundle();
        args.putInt("postType", postType);
        args.putInt("sort", sort);
        JourneyFragment fragment = new JourneyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_journey, container, false);
        binder = ButterKnife.bind(this, v);
        // Arguments are read before initView, so the fields are set before any page is requested.
        readArguments();
        initView();
        return v;
    }


    private void readArguments() {
        // Without arguments, both values stay 0.
        if (getArguments() != null) {
            postType = getArguments().getInt("postType");
            sort = getArguments().getInt("sort");
        }
    }

    private void initView() {
        adapter = new NewsAdapter2();
        listView.setEmptyText("无内容，敬请期待...");
        listView.setEmptyImage(R.drawable.ic_no_content);
        listView.setAdapter(adapter);
        listView.getListView().setLayoutManager(new LinearLayoutManager(getContext()));
        // The list drives paging: it supplies the page number and size, then waits for the
        // callback.
        listView.setOnLoadListerner((page, size, listener) -> loadPage(page, size, listener));
    }

    private void loadPage(int pageNo, int pageSize, BaseMorePageListView.LoadCallback listener) {
        RetrofitHelper.create(GrassServer.class)
                .selectPostPage(sort, postType, pageNo, pageSize)
                .subscribe(data -> onPageLoaded(pageNo, listener, data), error -> onPageError(listener, error));
    }

    private void onPageLoaded(int pageNo, BaseMorePageListView.LoadCallback listener, HttpBean data) throws Exception {
        // The page number goes with the records to updateItems, and the total from the same page
        // is handed back to the list.
        adapter.updateItems(pageNo, ((HttpPage) data.getData()).records);
        listener.onLoadSuccess(((HttpPage) data.getData()).total);
    }

    private static void onPageError(BaseMorePageListView.LoadCallback listener, Throwable error) throws Exception {
        // Reports a failed load to the list; the error itself is discarded.
        listener.onLoadFinished(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binder.unbind();
    }
}
