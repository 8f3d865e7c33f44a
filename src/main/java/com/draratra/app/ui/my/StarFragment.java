/*
 * Inflates fragment_star, binds recyclerView with ButterKnife and shows a vertical list through a
 * new StarAdapter; the binding is released when the view is destroyed.
 */
package com.draratra.app.ui.my;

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
import com.draratra.app.ui.my.adapter.StarAdapter;

/**
 * The likes list shown by StarActivity, drawn by StarAdapter.
 */
public class StarFragment extends Fragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Replaced by each onCreateView, so it always belongs to the current view.
     */
    Unbinder unbinder;

    public static StarFragment newInstance() {
        Bundle args = new Bundle();

        StarFragment fragment = new StarFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_star, container, false);
        unbinder = ButterKnife.bind(this, view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // A fresh adapter is made each time the view is created; the fragment keeps no list data
        // across view rebuilds.
        recyclerView.setAdapter(new StarAdapter());
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After super.onDestroyView, unbinding nulls recyclerView.
        unbinder.unbind();
    }
}
