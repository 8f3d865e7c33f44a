/*
 * Shows a question detail screen with two vertical lists: a main list backed by QAInfoAdapter and
 * a related list of NewsBean items parsed from the bundled news.json asset. Both lists use
 * DivideDecoration. Clicks on back, followTv and share go to onViewClicked through the
 * QAInfoActivity_ViewBinding class.
 */
package com.draratra.app.ui.home;

import android.com.codbking.base.BaseActivity;
import android.com.codbking.base.recycler.DivideDecoration;
import android.com.codbking.base.recycler.RecyclerAdapter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draratra.app.R;
import com.draratra.app.net.bean.NewsBean;
import com.draratra.app.ui.home.adapter.QAInfoAdapter;
import com.draratra.app.utils.AssetUtils;

public class QAInfoActivity extends BaseActivity {

    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.relatedList)
    RecyclerView relatedList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qa_info_activity);
        ButterKnife.bind(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        RecyclerAdapter adapter = new QAInfoAdapter();
        list.setAdapter(adapter);
        list.addItemDecoration(new DivideDecoration(this, 0));
        adapter.setOnItemClickListener((view, item, position) -> {
            onItemClick(view, item, position);
        });
        // The related list is set up after binding, because relatedList is only assigned once
        // ButterKnife.bind has run.
        initRelatedList();
    }

    private void initRelatedList() {
        relatedList.setLayoutManager(new LinearLayoutManager(this));
        NewsAdapter adapter = new NewsAdapter();
        // The related items are read from a local asset file when the screen is created, not
        // fetched from the network.
        adapter.setItems(AssetUtils.parseAssetList("news.json", NewsBean.class));
        relatedList.setAdapter(adapter);
        relatedList.addItemDecoration(new DivideDecoration(this, 0));
        adapter.setOnItemClickListener((view, bean, position) -> {
            onRelatedItemClick(view, bean, position);
        });
    }

    private static void onRelatedItemClick(View view, NewsBean bean, int position) {

    }

    private static void onItemClick(View view, Object item, int position) {

    }

    /**
     * The three ids share one handler, and the switch on the clicked view's id picks the branch.
     * The back button closes this screen with finish().
     */
    @OnClick({R.id.back, R.id.followTv, R.id.share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.followTv:
                break;
            case R.id.share:
                break;
        }
    }
}
