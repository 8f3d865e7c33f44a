package com.draratra.app.ui.home.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.draratra.app.net.RetrofitHelper;
import com.draratra.app.net.server.GrassServer;
import com.draratra.app.ui.home.NewsAdapter;

public class SearchFragment extends Fragment {
    Unbinder unbinder;
    private NewsAdapter newsAdapter;

    public void startSearch(String keyWord) {
        RetrofitHelper.create(GrassServer.class).getSorts()
                .subscribe((sortListBean) -> {

                }, Throwable::printStackTrace);
    }


    @BindView(R.id.list)
    RecyclerView list;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.search_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        newsAdapter = new NewsAdapter();
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(newsAdapter);
        newsAdapter.setOnItemClickListener((view, entity, position) -> {

        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
