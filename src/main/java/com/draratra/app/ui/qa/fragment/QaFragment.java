/*
 * Shows a paged list of questions filtered by an integer type supplied through fragment arguments.
 * onCreate reads the type, and onCreateView inflates the layout, binds views, installs a
 * NewsAdapter and registers a load listener. The paging list view calls that listener with a page
 * index and size, which requests the question list from the server. On success the records go to
 * the adapter and the total to the callback; on failure the callback is told the load did not
 * succeed.
 */
package com.draratra.app.ui.qa.fragment;

import android.com.codbking.views.listview.api.MorePageRecyclerView;
import android.com.codbking.views.listview.morepage.BaseMorePageListView;
import android.os.Bundle;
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
import com.draratra.app.net.HttpBean;
import com.draratra.app.net.HttpPage;
import com.draratra.app.net.RetrofitHelper;
import com.draratra.app.net.bean.NewsBean;
import com.draratra.app.net.server.QuestionServer;
import com.draratra.app.ui.home.NewsAdapter;

public class QaFragment extends Fragment {

    @BindView(R.id.listView)
    MorePageRecyclerView listView;

    Unbinder unbinder;

    private int type;
    private NewsAdapter adapter;

    /**
     * Keeping type in the arguments Bundle lets it survive the framework recreating the fragment,
     * which rebuilds it through the no-argument constructor.
     */
    public static QaFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        QaFragment fragment = new QaFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments type stays 0, and that value is still sent with every request.
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.qa_fragment, container, false);
        // The returned Unbinder is kept so onDestroyView can clear the bound view fields.
        unbinder = ButterKnife.bind(this, view);
        initAdapter();
        initLoadListener();
        return view;
    }

    private void initAdapter() {
        // The layout manager goes on the inner list that MorePageRecyclerView wraps, before the
        // adapter is attached.
        listView.getListView().setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new NewsAdapter();
        listView.setAdapter(adapter);
        adapter.setOnItemClickListener((view, bean, position) -> onItemClick(view, bean, position), false);
    }

    private void loadQuestions(int pageIndex, int pageSize, BaseMorePageListView.LoadCallback loadListener) {
        RetrofitHelper.create(QuestionServer.class).getQuestionList(pageIndex, pageSize, type)
                .subscribe(bean -> onQuestionsLoaded(loadListener, bean),
                        e -> onLoadError(loadListener, e));
    }

    private void initLoadListener() {
        // The list view, not this fragment, decides when to load and which page index and size to
        // ask for.
        listView.setOnLoadListerner((pageIndex, pageSize, loadListener) -> loadQuestions(pageIndex, pageSize, loadListener));
    }

    private void onQuestionsLoaded(BaseMorePageListView.LoadCallback loadListener, HttpBean<HttpPage<NewsBean>> bean) throws Exception {
        // The records go in under the page number the server reports, not the requested pageIndex.
        // The server total goes to onLoadSuccess.
        adapter.updateItems(bean.getData().current, bean.getData().records);
        loadListener.onLoadSuccess(bean.getData().total);
    }

    private static void onLoadError(BaseMorePageListView.LoadCallback loadListener, Throwable e) throws Exception {
        // false reports the load as failed to the paging list view.
        loadListener.onLoadFinished(false);
    }

    private static void onItemClick(View view, NewsBean bean, int position) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view fields are released here because the fragment can outlive its view.
        unbinder.unbind();
    }
}
