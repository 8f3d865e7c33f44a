/*
 * Hosts a paged news list whose data comes from a NewsPresent that newInstance builds with the
 * search keyword. The list asks for pages through onLoadData, which forwards page and size to the
 * presenter and keeps the list's load callback. The presenter answers through onPageLoaded, which
 * hands the page's records to the adapter and reports data.total back through that stored
 * callback.
 */
package com.draratra.app.ui.home;

import android.com.codbking.util.LogUtils;
import android.com.codbking.views.listview.api.MorePageRecyclerView;
import android.com.codbking.views.listview.morepage.BaseMorePageListView;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.draratra.app.R;
import com.draratra.app.net.HttpPage;
import com.draratra.app.net.bean.NewsBean;
import com.draratra.app.ui.home.present.NewsPresent;

public class NewsFragment extends Fragment implements NewsPresent.PageCallback {

    @BindView(R.id.recyclerView)
    MorePageRecyclerView recyclerView;
    private NewsAdapter adapter;
    private NewsPresent presenter;

    public void setPresenter(NewsPresent presenter) {
        this.presenter = presenter;
    }

    /**
     * Only this factory creates and attaches a presenter. A fragment built any other way has none,
     * so onLoadData then requests nothing.
     */
    public static NewsFragment newInstance(String keyword) {
        NewsFragment fragment = new NewsFragment();
        NewsPresent present = new NewsPresent(fragment);
        present.setKeyword(keyword);
        fragment.setPresenter(present);
        return fragment;

    }

    Unbinder binder;
    private View rootView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_news, container, false);
        binder = ButterKnife.bind(this, rootView);
        initRecyclerView();
        return rootView;
    }

    private void initRecyclerView() {
        recyclerView.setEmptyText("无内容，敬请期待...");
        recyclerView.setEmptyImage(R.drawable.ic_no_content);
        recyclerView.getListView().setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new NewsAdapter();
        // Each page request from the list is routed through onLoadData together with the list's
        // callback.
        recyclerView.setOnLoadListerner((page, size, listerner) -> onLoadData(page, size, listerner));

        recyclerView.setAdapter(adapter);

    }

    BaseMorePageListView.LoadCallback loadListener;

    private void onLoadData(int page, int size, BaseMorePageListView.LoadCallback listerner) {
        LogUtils.logObjects("NewsFragment", "OnLoadListerner", page, size);

        if (presenter != null) {
            presenter.loadPage(page, size);
        }
        // onPageLoaded reports through this field, so it always answers the callback from the most
        // recent load request.
        loadListener = listerner;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings once the view is gone, after which recyclerView must
        // not be touched.
        binder.unbind();
    }

    @Override
    public void onPageLoaded(HttpPage<NewsBean> data) {
        // The page index data.current goes to the adapter together with that page's records.
        adapter.updateItems(data.current, data.records);
        loadListener.onLoadSuccess(data.total);
    }
}
