/*
 * Searches users by ID or nickname with paged results, and shows the server's search history as
 * tappable tags when no search is active. Typing a keyword or tapping a tag goes through search,
 * which resets paging and calls requestUsers; pulling up the footer loads the next page into the
 * same friends list. The single disposable field holds the most recent request of any kind:
 * history, search, follow or clear. search, reload and onDestroy dispose it before moving on.
 * Cancelling the search returns to the history view.
 */
package com.draratra.app.ui.my;

import android.com.codbking.base.BaseActivity;
import android.com.codbking.util.CollectionUtils;
import android.com.codbking.util.ViewUtils;
import android.com.codbking.views.custom.CustomTextView;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draratra.app.R;
import com.draratra.app.bean.my.UserFriendsBean;
import com.draratra.app.net.HttpBean;
import com.draratra.app.net.HttpPage;
import com.draratra.app.net.RetrofitHelper;
import com.draratra.app.net.bean.SearchTagBean;
import com.draratra.app.net.server.UserServer;
import com.draratra.app.ui.my.adapter.SearchFriendsAdapter;
import com.draratra.app.ui.profile.ProfileActivity;
import com.draratra.app.utils.KeyboardUtils;
import com.draratra.app.utils.ToastUtils2;
import com.draratra.app.views.AutoFlowLayout;
import com.draratra.app.views.CZDefaultFooter;
import com.draratra.app.views.SearchBoxView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索好友
 */
public class SearchFriendsActivity extends BaseActivity {
    @BindView(R.id.searchBoxView)
    SearchBoxView searchBoxView;
    @BindView(R.id.searchResultList)
    RecyclerView searchResultList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.historyLayout)
    LinearLayout historyLayout;
    @BindView(R.id.afl_history)
    AutoFlowLayout afl_history;

    SearchFriendsAdapter adapter;
    List<UserFriendsBean> friends = new ArrayList<>();
    List<SearchTagBean> historyTags = new ArrayList<>();
    Disposable disposable;
    String keyword;
    /**
     * Page counter starting at 1; it is advanced before a load-more request and set back when that
     * page fails.
     */
    int pageNum = 1;
    int pageSize = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_friends);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        searchBoxView.setHint("请输入用户ID/昵称");
        adapter = new SearchFriendsAdapter(R.layout.item_search_friends, friends, this);
        adapter.setEmptyView(LayoutInflater.from(getApplicationContext()).inflate(R.layout.empty_search_view, null));
        searchResultList.setLayoutManager(new LinearLayoutManager(this));
        searchResultList.setAdapter(adapter);
        // Pull-to-refresh and auto load-more are off, so further pages load only when the user
        // pulls up the footer.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setRefreshFooter(new CZDefaultFooter(this));

        adapter
            .setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));
        searchBoxView.setOnSearchCancelListener(() -> reload());
        searchBoxView.setOnSearchListener(keyword -> onSearch(keyword));
        refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) refreshLayout -> onLoadMore(refreshLayout));
        loadHistory();
        afl_history.setOnItemClickListener(new AutoFlowLayout.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // The position indexes historyTags, which works because onHistoryLoaded adds one
                // tag view per entry, in the same order.
                search(historyTags.get(position).getSearchContent(), true);
            }
        });
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        UserFriendsBean item = friends.get(position);
        if (R.id.tv_follow == view.getId()) {
            if (item != null) {
                // Any value other than "0" counts as currently following. For example, isFollow
                // "1" gives true, and onFollowResult then sets it to "0".
                boolean isFollow = !"0".equals(item.isFollow);
                disposable = RetrofitHelper.create(this, UserServer.class).focus(item.id)
                    .subscribe(bean -> onFollowResult(isFollow,position,adapter,bean),
                        error -> onFollowError(error));
            }
        } else if (R.id.profileImage == view.getId()) {
            if (item != null && !TextUtils.isEmpty(item.draratraId)) {
                ProfileActivity.start(this, item.id, item.draratraId, 0);
            }
        }
    }

    private void onFollowResult(boolean isFollow, int position, BaseQuickAdapter adapter, HttpBean bean) throws
        Exception {
        // Flips the local flag based on the state captured at click time, not the current value,
        // then redraws only that row.
        if (isFollow) {
            friends.get(position).isFollow = "0";
        } else {
            friends.get(position).isFollow = "1";
        }
        adapter.notifyItemChanged(position);
        ToastUtils2.showToast(bean.getMsg());
    }

    private static void onFollowError(Throwable error) throws Exception {
        ToastUtils2.showToast(error.getMessage());
    }

    /**
     * Returns to the idle state: empties the results, disposes any running request and fetches the
     * history again.
     */
    private void reload() {
        pageNum = 1;
        friends.clear();
        adapter.notifyDataSetChanged();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        loadHistory();
    }

    private void onSearch(String keyword) {
        search(keyword, false);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // Incremented first so that requestUsers asks for the next page; a failure undoes it. For
        // example, if page 2 fails, pageNum goes back to 1 and the next pull asks for page 2
        // again.
        pageNum++;
        requestUsers(pageNum);
    }

    private void loadHistory() {
        disposable = RetrofitHelper.create(UserServer.class).searchUserHistory()
            .subscribe(bean -> onHistoryLoaded(bean), error -> onHistoryError(error));
    }

    /**
     * Rebuilds the tag views from scratch so they match historyTags one to one; the results list
     * is hidden either way.
     */
    private void onHistoryLoaded(HttpBean bean) throws Exception {
        List<SearchTagBean> data = (List<SearchTagBean>) bean.getData();
        historyTags.clear();
        historyTags.addAll(data);
        afl_history.clearViews();
        for (int i = 0; i < historyTags.size(); i++) {
            View inflate = LayoutInflater.from(this).inflate(R.layout.search_a_tag_item, null);
            CustomTextView tagTv = inflate.findViewById(R.id.tagTv);
            tagTv.setText(historyTags.get(i).getSearchContent());
            afl_history.addView(inflate);
        }
        // An empty history hides the whole history block.
        ViewUtils.setVisible(historyLayout, !CollectionUtils.isEmpty(data));
        ViewUtils.setVisible(refreshLayout, false);
    }

    private void onHistoryError(Throwable error) throws Exception {
        error.printStackTrace();
        // On failure the history block is still shown, with whatever tags it held before.
        ViewUtils.setVisible(historyLayout, true);
        ViewUtils.setVisible(refreshLayout, false);
    }

    private void search(String keyword, boolean fromHistory) {
        // A tapped tag is copied into the search box so the text matches the search being run.
        if (fromHistory) {
            searchBoxView.setText(keyword);
        }
        KeyboardUtils.hideSoftInput(this);
        // The keyboard is hidden even for an empty keyword, which then leaves the results and
        // paging untouched.
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        // Stored so that load-more pages reuse the same keyword.
        this.keyword = keyword;
        pageNum = 1;
        friends.clear();
        adapter.notifyDataSetChanged();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        requestUsers(pageNum);
    }

    private void requestUsers(int page) {
        disposable = RetrofitHelper.create(UserServer.class).searchUser(keyword, page, pageSize)
            .subscribe(bean -> onSearchResult(page, bean),
                error -> onSearchError(page, error));
    }

    private void onSearchResult(int page, HttpBean bean) throws Exception {
        if (bean != null && bean.getData() != null) {
            historyLayout.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
            List<UserFriendsBean> list = ((HttpPage) bean.getData()).records;
            // An empty page adds nothing and leaves the load-more setting as it was.
            if (list != null && list.size() > 0) {
                friends.addAll(list);
                // Load more stays on while fewer rows are shown than the total. For example, a
                // total of 45 with a page size of 20 gives 20 and then 40 rows (on), then 45
                // (off).
                if (adapter.getData().size() < ((HttpPage) bean.getData()).total) {
                    refreshLayout.setEnableLoadMore(true);
                } else {
                    refreshLayout.setEnableLoadMore(false);
                }
            }
            adapter.notifyDataSetChanged();
        } else {
            // A reply without data on a later page undoes the increment made by onLoadMore; page 1
            // has nothing to undo.
            if (page > 1) {
                pageNum--;
            }
        }
        // Ends the footer's loading state even when nothing was added.
        refreshLayout.finishLoadMore();
    }

    private void onSearchError(int page, Throwable error) throws Exception {
        historyLayout.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
        error.printStackTrace();
        if (page > 1) {
            pageNum--;
        }
        // false tells the footer that loading failed.
        refreshLayout.finishLoadMore(false);
    }

    @OnClick({R.id.clearHistoryTv})
    public void onClickView(View view) {
        switch (view.getId()) {
        case R.id.clearHistoryTv:
            clearHistory();
            break;
        }
    }

    private void clearHistory() {
        disposable = RetrofitHelper.create(UserServer.class).cleanHistory()
            .subscribe(bean -> onClearHistorySuccess(bean), error -> onClearHistoryError(error));
    }

    private void onClearHistorySuccess(HttpBean bean) throws Exception {
        // After clearing, the history is fetched again rather than emptied locally, so the view
        // shows what the server now holds.
        loadHistory();
    }

    private static void onClearHistoryError(Throwable error) throws Exception {
        error.printStackTrace();
        ToastUtils2.showToast("清除历史记录失败");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes only the most recent request held in the field.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
