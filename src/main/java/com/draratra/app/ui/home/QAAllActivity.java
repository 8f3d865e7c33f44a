/*
 * Shows a screen with a vertical list backed by QAAllAdapter, with rows separated by
 * DivideDecoration, and sends item clicks to onItemClick.
 */
package com.draratra.app.ui.home;

import android.com.codbking.base.recycler.DivideDecoration;
import android.com.codbking.base.recycler.RecyclerAdapter;
import android.com.codbking.views.viewpager.LPageLayout;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draratra.app.R;
import com.draratra.app.ui.home.adapter.QAAllAdapter;

public class QAAllActivity extends AppCompatActivity {

    @BindView(R.id.list)
    RecyclerView list;

    @BindView(R.id.sortLayout)
    LPageLayout sortLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qa_all_activity);
        // Binding has to follow setContentView, because list and sortLayout are looked up in the
        // inflated layout and the lookups fail if those views are not there yet.
        ButterKnife.bind(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        RecyclerAdapter adapter = new QAAllAdapter();
        list.setAdapter(adapter);
        list.addItemDecoration(new DivideDecoration(this, 0));
        adapter.setOnItemClickListener((view, item, position) -> {
            onItemClick(view, item, position);
        });
    }

    private static void onItemClick(View view, Object item, int position) {

    }


}
