/*
 * Shows a paged two-column grid of videos filtered by a row of label tabs, with pull-to-refresh,
 * pull-to-load-more and a search button. onCreateView binds the views, registers for EventBus,
 * builds the grid and tab row, then fetches the labels and page 1. Every later load goes through
 * loadVideos, using the shared page counter and the current labelId. Each finished page is posted
 * as a LittleVideoRefreshEvent. VideoRefreshEvent and VideoResultEvent subscribers let the player
 * opened from a tile request more pages or remove a deleted video, and onDestroyView unregisters
 * and drops pending requests.
 */
package com.draratra.app.ui.find;

import android.com.codbking.base.BaseFragment;
import android.com.codbking.base.recycler.GridSpaceItemDecoration;
import android.com.codbking.util.ViewUtils;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.aliyun.apsara.alivclittlevideo.LittleVideoRefreshEvent;
import com.aliyun.apsara.alivclittlevideo.VideoRefreshEvent;
import com.aliyun.apsara.alivclittlevideo.VideoResultEvent;
import com.aliyun.apsara.alivclittlevideo.activity.VideoListActivity;
import com.draratra.app.APP;
import com.draratra.app.R;
import com.draratra.app.bean.find.VideoLabelTabEntity;
import com.draratra.app.net.HttpBean;
import com.draratra.app.net.RetrofitHelper;
import com.draratra.app.net.bean.BaseVedioBean;
import com.draratra.app.net.bean.VedioBean;
import com.draratra.app.net.server.VideoServer;
import com.draratra.app.ui.find.adapter.VideoListAdapter;
import com.draratra.app.ui.profile.ProfileActivity;
import com.draratra.app.utils.ToastUtils2;
import com.draratra.app.views.CZDefaultFooter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FindVedioFragment extends BaseFragment {
    @BindView(R.id.mi_layout)
    MagicIndicator mi_layout;
    Unbinder unbinder;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;

    /**
     * Holds only the latest video request, so a tab switch can cancel it; videoDisposables
     * collects every request so all can be dropped when the view goes away.
     */
    Disposable videoDisposable;
    private final CompositeDisposable videoDisposables = new CompositeDisposable();
    /**
     * Backing list of the grid; on a tile tap the whole list is serialized to JSON and handed to
     * the player.
     */
    private List<VedioBean> videoList = new ArrayList<>();
    VideoListAdapter adapter;

    /**
     * Sent with every video request; reset to "" when the first tab is chosen, otherwise the
     * chosen label's id.
     */
    String labelId = "";
    /**
     * Tabs in display order: entry 0 is the locally built "全部" tab, and server labels are appended
     * after it.
     */
    List<VideoLabelTabEntity> labelList = new ArrayList<>();
    CommonNavigatorAdapter navigatorAdapter;
    /**
     * Last requested page: load-more increments it before the request, refresh and tab changes
     * reset it to 1, and a failed later page steps it back.
     */
    int page = 1;
    int pageSize = 12;

    private FragmentContainerHelper magicIndicatorHelper = new FragmentContainerHelper();
    /**
     * Starts at 0 to match the first tab, so tapping that tab before any other does nothing.
     */
    private int selectedIndex = 0;

    public static FindVedioFragment newInstance() {
        Bundle bundle = new Bundle();
        FindVedioFragment fragment = new FindVedioFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View find_vedio_fragment = layoutInflater.inflate(R.layout.find_vedio_fragment, viewGroup, false);
        // Binding must come first because initViews uses the bound views.
        unbinder = ButterKnife.bind(this, find_vedio_fragment);
        EventBus.getDefault().register(this);
        // initViews must run before initLabels, since onLabelsLoaded calls
        // navigatorAdapter.notifyDataSetChanged and the adapter is created in initViews.
        initViews();

        initLabels();
        page = 1;
        loadVideos(page);
        return find_vedio_fragment;
    }

    /**
     * 初始化列表
     */
    private void initLabels() {
        // The field outlives the view, so clearing it first keeps a re-created view from repeating
        // tabs.
        labelList.clear();
        VideoLabelTabEntity tab = new VideoLabelTabEntity();
        tab.setModelName("全部");
        labelList.add(tab);

        // A failure is only printed; the tab row then keeps just the local first tab.
        addDisposable(RetrofitHelper.create(VideoServer.class)
                .getVideoLabels()
                .subscribe(this::onLabelsLoaded, Throwable::printStackTrace));
    }

    private void onLabelsLoaded(HttpBean<List<VideoLabelTabEntity>> listHttpBean) throws Exception {
        // Missing or empty data adds nothing, but the navigator is still refreshed so the local
        // tab shows.
        if (listHttpBean != null && listHttpBean.getData() != null && listHttpBean.getData().size() > 0) {
            labelList.addAll(listHttpBean.getData());
        }
        navigatorAdapter.notifyDataSetChanged();
    }

    /**
     * 加载视频
     */
    private void loadVideos(int pageNum) {
        // Collects only this request's videos for the event posted afterwards, while videoList
        // accumulates across pages.
        List<VedioBean> vedioBeans = new ArrayList<>();
        videoDisposable = RetrofitHelper.create(VideoServer.class)
                .getVodList(APP.getInstance().getSavedUserId(), "", labelId, pageNum, pageSize)
                .subscribe(baseVedioBean -> onVideosLoaded(pageNum, vedioBeans, baseVedioBean),
                        throwable -> onVideosError(pageNum, vedioBeans, throwable));
        // Also added to the composite so onDestroyView can drop it along with earlier requests.
        videoDisposables.add(videoDisposable);
    }

    private void onVideosLoaded(int pageNum, List<VedioBean> vedioBeans, BaseVedioBean baseVedioBean) throws Exception {
        // Page 1 replaces the grid contents; later pages append to them.
        if (pageNum == 1) {
            videoList.clear();
        }
        if (baseVedioBean != null && baseVedioBean.getPage() != null) {
            List<VedioBean> data = baseVedioBean.getPage().records;
            if (data != null && data.size() > 0) {
                vedioBeans.addAll(data);
                videoList.addAll(data);

                // Load-more stays enabled while fewer items are shown than the server total. For
                // example, with a total of 30 and 12 per page, 24 items after page 2 keeps it on,
                // and 30 after page 3 turns it off. An empty page leaves the switch as it was.
                if (adapter.getData().size() < baseVedioBean.getPage().total) {
                    refreshLayout.setEnableLoadMore(true);
                } else {
                    refreshLayout.setEnableLoadMore(false);
                }
            }
        } else {
            // With no page body, a later page rolls the counter back so the next load-more asks
            // for the same page again: page 3 fails, page becomes 2, and the next pull requests 3.
            if (pageNum > 1) {
                page--;
            }
        }
        adapter.notifyDataSetChanged();

        // Closes whichever gesture started this request, judged by the page number it asked for.
        if (pageNum == 1) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }

        // Only this page's videos are sent, as JSON, so a listening player can append them to what
        // it already has.
        LittleVideoRefreshEvent littleVideoRefreshEvent = new LittleVideoRefreshEvent();
        littleVideoRefreshEvent.videoList = JSON.toJSONString(vedioBeans);
        EventBus.getDefault().post(littleVideoRefreshEvent);
    }

    /**
     * Page 1 empties the grid. The event is still posted with an empty list so a waiting listener
     * gets an answer, the message is toasted, the counter steps back as in the no-body case, and
     * the gesture is closed as failed.
     */
    private void onVideosError(int pageNum, List<VedioBean> vedioBeans, Throwable throwable) throws Exception {
        if (pageNum == 1) {
            videoList.clear();
            adapter.notifyDataSetChanged();
        }
        LittleVideoRefreshEvent littleVideoRefreshEvent = new LittleVideoRefreshEvent();
        littleVideoRefreshEvent.videoList = JSON.toJSONString(vedioBeans);
        EventBus.getDefault().post(littleVideoRefreshEvent);

        throwable.printStackTrace();
        ToastUtils2.showToast(throwable.getMessage());

        if (pageNum > 1) {
            page--;
        }
        if (pageNum == 1) {
            refreshLayout.finishRefresh(false);
        } else {
            refreshLayout.finishLoadMore(false);
        }
    }

    /**
     * 初始化view
     */
    private void initViews() {
        refreshLayout.setRefreshFooter(new CZDefaultFooter(getActivity()));
        refreshLayout.setRefreshHeader(new MaterialHeader(getActivity()).setColorSchemeColors(getResources().getColor(R.color.textPrimary)));
        rv_list.setLayoutManager(new GridLayoutManager(getContext(), 2));
        adapter = new VideoListAdapter(R.layout.find_vedio_item, videoList);
        adapter.setEmptyView(createEmptyView());
        rv_list.setAdapter(adapter);
        rv_list.addItemDecoration(new GridSpaceItemDecoration(ViewUtils.dpToPx(10), 1));
        adapter.setOnItemClickListener(this::onItemClick);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ProfileActivity.start(getContext(), videoList.get(position).getPublishUserid(), videoList.get(position).getDraratraId(), 1);
            }
        });

        // More pages load only when the user pulls up, not automatically on reaching the end.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener((OnRefreshListener) this::onRefresh);
        refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) this::onLoadMore);

        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        navigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Read on every notifyDataSetChanged, so tabs added by onLabelsLoaded appear.
                return labelList == null ? 0 : labelList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ClipPagerTitleView titleView = new ClipPagerTitleView(context);
                titleView.setText(labelList.get(index).getModelName());
                titleView.setTextColor(getContext().getResources().getColor(R.color.black_333));
                titleView.setClipColor(getContext().getResources().getColor(R.color.colorPrimary));
                titleView.setTextSize(ViewUtils.spToPx(getContext(), 14));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Re-tapping the current tab does not reload.
                        if (index == selectedIndex) return;
                        magicIndicatorHelper.handlePageSelected(index);
                        selectedIndex = index;

                        // Index 0 is the local tab, which has no server id, so labelId is reset
                        // instead of read from the entry.
                        if (index == 0) {
                            labelId = "";
                        } else {
                            labelId = labelList.get(index).getId();
                        }
                        page = 1;
                        // Cancelling the pending request stops its late result from landing in the
                        // new label's list; finishLoadMore(false) closes a footer that request may
                        // have left running.
                        if (videoDisposable != null && !videoDisposable.isDisposed()) {
                            videoDisposable.dispose();
                            refreshLayout.finishLoadMore(false);
                        }
                        loadVideos(page);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null draws no indicator under the titles.
                return null;
            }
        };

        commonNavigator.setAdapter(navigatorAdapter);
        mi_layout.setNavigator(commonNavigator);
        // Attaching the helper lets handlePageSelected in the click handler move the visible
        // selection.
        magicIndicatorHelper.attachMagicIndicator(mi_layout);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int pos) {
        // Passes the whole list, the tapped position and the tag "find", which the player echoes
        // back in VideoRefreshEvent and videoRefresh checks for.
        VideoListActivity.start(getContext(), JSON.toJSONString(videoList),
                pos, "find", APP.getInstance().getSavedUserId());
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        loadVideos(page);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        page++;
        loadVideos(page);
    }

    /**
     * Ignores events not tagged "find". "LoadMore" fetches the next page and "refresh" reloads
     * page 1, sharing the counter with the pull gestures; any other value does nothing.
     */
    @Subscribe
    public void videoRefresh(VideoRefreshEvent event) {
        if (event == null) {
            return;
        }
        if (!"find".equals(event.type)) {
            return;
        }
        if ("LoadMore".equals(event.refresh)) {
            page++;
            loadVideos(page);
        } else if ("refresh".equals(event.refresh)) {
            page = 1;
            loadVideos(page);
        }
    }

    /**
     * Removes the first video whose id matches a successful result; failed results and empty ids
     * are skipped.
     */
    @Subscribe
    public void videoDelete(VideoResultEvent event) {
        if (event == null || !event.isSuccess || TextUtils.isEmpty(event.videoId) || videoList == null) {
            return;
        }
        int index = -1;
        for (int i = 0; i < videoList.size(); i++) {
            if (event.videoId.equals(videoList.get(i).getId())) {
                index = i;
                break;
            }
        }
        if (index != -1) {
            adapter.remove(index);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        // Pairs with the register in onCreateView; without it, a re-created view would register
        // again and EventBus rejects a duplicate registration.
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
        // clear rather than dispose keeps the container usable if the view is created again.
        videoDisposables.clear();
    }

    /**
     * 设置空页面
     */
    private View createEmptyView() {
        // Inflated without a parent; the adapter shows it whenever the list is empty.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.new_empty_view_no_background, null);
        ImageView emptyIv = emptyView.findViewById(R.id.emptyIv);
        emptyIv.setImageResource(R.drawable.ic_no_content);
        TextView tv_text = emptyView.findViewById(R.id.tv_text);
        tv_text.setText("暂无视频");
        return emptyView;
    }

    @OnClick(R.id.searchBtn)
    public void searchVideo() {
        // Opens the search screen; the bound click handler is set up by ButterKnife.bind in
        // onCreateView.
        getContext().startActivity(new Intent(getContext(), SearchVideoActivity.class));
    }
}
