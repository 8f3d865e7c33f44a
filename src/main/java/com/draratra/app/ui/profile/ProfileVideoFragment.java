/*
 * Shows one user's published videos in a two-column grid, with pull-to-refresh and manual
 * load-more. Pages of 20 are fetched from UserHomeServer by draratraId. Each response rewrites the
 * shared videos list and page counter, reports the server total as a CountUpdateEvent and posts
 * that request's records as a LittleVideoRefreshEvent. EventBus also drives it from outside: a
 * VideoRefreshEvent of type "mine" pages the list, and a VideoDeleteEvent deletes a video by id
 * and is answered with a VideoResultEvent. Deleting and the publish button in the empty view work
 * only when userId matches the saved user id; the static showVideoSheet offers recording or album
 * import.
 */
package com.draratra.app.ui.profile;

import android.app.Activity;
import android.com.codbking.base.BaseFragment;
import android.com.codbking.base.recycler.GridSpaceItemDecoration;
import android.com.codbking.util.DialogUtils;
import android.com.codbking.util.ViewUtils;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.aliyun.apsara.alivclittlevideo.LittleVideoRefreshEvent;
import com.aliyun.apsara.alivclittlevideo.VideoDeleteEvent;
import com.aliyun.apsara.alivclittlevideo.VideoRefreshEvent;
import com.aliyun.apsara.alivclittlevideo.VideoResultEvent;
import com.aliyun.apsara.alivclittlevideo.activity.VideoListActivity;
import com.aliyun.apsara.alivclittlevideo.constants.LittleVideoParamConfig;
import com.aliyun.demo.recorder.activity.AlivcSvideoRecordActivity;
import com.aliyun.svideo.editor.MediaActivity;
import com.aliyun.svideo.sdk.external.struct.snap.AliyunSnapVideoParam;
import com.aliyun.video.common.utils.ToastUtils;
import com.draratra.app.APP;
import com.draratra.app.R;
import com.draratra.app.bean.CountUpdateEvent;
import com.draratra.app.net.HttpBean;
import com.draratra.app.net.HttpPage;
import com.draratra.app.net.RetrofitHelper;
import com.draratra.app.net.bean.VedioBean;
import com.draratra.app.net.server.GrassServer;
import com.draratra.app.net.server.UserHomeServer;
import com.draratra.app.ui.profile.adapter.ProfileVideoAdapter;
import com.draratra.app.utils.ToastUtils2;
import com.draratra.app.views.CZDefaultFooter;
import com.draratra.app.views.dialog.ClockInActionSheetDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProfileVideoFragment extends BaseFragment {
    Unbinder binding;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private ProfileVideoAdapter adapter;
    /**
     * userId decides the own-profile behaviour, and draratraId keys the list request. Both come
     * from the arguments. initView and the listeners call userId.equals, so the fragment must be
     * created through newInstance with a non-null userId.
     */
    private String userId,draratraId;// 用户id

    /**
     * Backing list for the adapter. A refresh clears it and each loaded page is appended, so it
     * grows 20, 40, 60 while full pages arrive.
     */
    private List<VedioBean> videos = new ArrayList<>();
    /**
     * 1-based number of the last requested page. It is raised before a load-more request and moved
     * back when that request brings no data or fails, so the next load-more asks for the same page
     * again.
     */
    int page = 1;
    int pageSize = 20;
    /**
     * Server total taken from the first page. A long-press delete lowers it by one before
     * reposting it.
     */
    private int videoTotal;

    public static ProfileVideoFragment newInstance(String userId, String draratraId) {
        Bundle args = new Bundle();
        args.putString("userId", userId);
        args.putString("draratraId", draratraId);
        ProfileVideoFragment fragment = new ProfileVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            userId = getArguments().getString("userId");
            draratraId = getArguments().getString("draratraId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.profile_video_fragment, container, false);
        binding = ButterKnife.bind(ProfileVideoFragment.this, view);
        // Registration happens once per view creation and is undone in onDestroyView. EventBus
        // throws if the same subscriber registers twice, so the two must stay paired.
        EventBus.getDefault().register(this);
        initView();
        return view;
    }

    private void initView() {
        refreshLayout.setRefreshFooter(new CZDefaultFooter(getActivity()));
        refreshLayout.setRefreshHeader(new MaterialHeader(getActivity()).setColorSchemeColors(getResources().getColor(R.color.textPrimary)));
        rv_list.setLayoutManager(new GridLayoutManager(getContext(), 2));
        adapter = new ProfileVideoAdapter(R.layout.profile_video_item, videos);
        // Only the own profile's empty view shows the publish button.
        adapter.setEmptyView(createEmptyView(userId.equals(APP.getInstance().getSavedUserId())));
        rv_list.setAdapter(adapter);
        rv_list.addItemDecoration(new GridSpaceItemDecoration(ViewUtils.dpToPx(10), 1));
        adapter.setOnItemClickListener((adapter, view, position) -> {
            onVideoClick(adapter, view, position);
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // The child click opens the publisher's profile, using the ids stored on that
                // item.
                ProfileActivity.start(getContext(),videos.get(position).getPublishUserid(),videos.get(position).getDraratraId(),1);
            }
        });
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
                // On someone else's profile the long press is not consumed and nothing can be
                // deleted.
                if (!userId.equals(APP.getInstance().getSavedUserId())) {
                    return false;
                }
                // Deletion takes two dialogs: the delete choice, then a yes/no confirmation. The
                // position is captured at the long press and used unchanged by both.
                DialogUtils.showDeleteDialog(getActivity(), (dialog, which) -> showConfirmDelete(position, adapter, dialog, which));
                return true;
            }

            private void showConfirmDelete(int position, BaseQuickAdapter adapter, DialogInterface dialog, int which) {
                DialogUtils.showConfirmDialog(getActivity(), "确定是否删除？", (dialog1, which1) -> deleteVideo(position, adapter, dialog1, which1));
            }

            private void deleteVideo(int position, BaseQuickAdapter adapter, DialogInterface dialog1, int which1) {
                // Deletes by the item's id with type 3, the same type the VideoDeleteEvent path
                // uses. Any non-null response counts as success.
                RetrofitHelper.create(GrassServer.class).
                        delete(videos.get(position).getId(),3).
                        subscribe(grassVideoDeleteBeanHttpBean -> onDeleteResult(position, adapter, grassVideoDeleteBeanHttpBean), throwable -> deleteError(throwable));
            }

            private void onDeleteResult(int position, BaseQuickAdapter adapter, HttpBean grassVideoDeleteBeanHttpBean) throws Exception {
                if (grassVideoDeleteBeanHttpBean != null) {
                    // The id is read before adapter.remove so that the event carries the removed
                    // video's id.
                    EventBus.getDefault().post(new VideoResultEvent(true, videos.get(position).getId(), "删除视频成功"));
                    ToastUtils2.showToast("删除视频成功");
                    adapter.remove(position);
                    adapter.notifyDataSetChanged();
                    // Reports the server total less this deletion under the same type 3 that
                    // onVideosLoaded uses for the total.
                    EventBus.getDefault().post(new CountUpdateEvent(--videoTotal,3));
                } else {
                    ToastUtils2.showToast("删除视频失败");
                }
            }

            private void deleteError(Throwable throwable) throws Exception {
                throwable.printStackTrace();
                ToastUtils2.showToast(throwable.getMessage());
            }
        });

        // With auto load-more off, the next page is requested only when the user pulls up at the
        // bottom.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener((OnRefreshListener) refreshlayout -> onRefresh(refreshlayout));
        refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) refreshlayout -> onLoadMore(refreshlayout));

        // The first page is requested as soon as the view is built.
        page = 1;
        loadVideos(page);
    }

    /**
     * 点击视频跳转
     */
    private void onVideoClick(BaseQuickAdapter adapter, View view, int position) {
        // Every item is stamped with this profile's userId before the list is serialised and
        // handed to the player screen.
        for (VedioBean vedio : videos) {
            vedio.setPublishUserid(userId);
        }
        // Both branches tag the list "mine", the type videoRefresh accepts. The own profile adds
        // the extra true flag.
        if (userId.equals(APP.getInstance().getSavedUserId())) {
            VideoListActivity.start(getContext(), JSON.toJSONString(videos), position, "mine", APP.getInstance().getSavedUserId(), true);
        } else {
            VideoListActivity.start(getContext(), JSON.toJSONString(videos), position, "mine", APP.getInstance().getSavedUserId());
        }
    }

    /**
     * 刷新
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        // A refresh restarts at page 1, and onVideosLoaded then clears the list.
        page = 1;
        loadVideos(page);
    }

    /**
     * 加载更多
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        // The page is raised first. A failed or empty response lowers it again.
        page++;
        loadVideos(page);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * No thread mode is given, so this runs on the posting thread. loadVideos is called from
     * there.
     */
    @Subscribe
    public void videoRefresh(VideoRefreshEvent event){
        if (event==null || !"mine".equals(event.type)){
            return;
        }
        // Only the exact strings "LoadMore" and "refresh" act. Any other value is ignored.
        if ("LoadMore".equals(event.refresh)){
            page++;
            loadVideos(page);
        }else if ("refresh".equals(event.refresh)) {
            page = 1;
            loadVideos(page);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void videoDelete(VideoDeleteEvent event){
        if (event==null){
            return;
        }
        // A delete request for another user's profile is refused at once with a failure result.
        if (!userId.equals(APP.getInstance().getSavedUserId())){
            EventBus.getDefault().post(new VideoResultEvent(false, "不是自己的视频，无法删除"));
            return;
        }
        if (TextUtils.isEmpty(event.videoId)||videos==null){
            EventBus.getDefault().post(new VideoResultEvent(false, "删除视频失败"));
            return;
        }
        // Linear search by id; the first matching index wins, and -1 means not found.
        int videoIndex = -1;
        for (int i = 0; i < videos.size(); i++) {
            if (event.videoId.equals(videos.get(i).getId())) {
                videoIndex = i;
                break;
            }
        }
        if (videoIndex!=-1){
            final int index=videoIndex;
            addDisposable(RetrofitHelper.create(GrassServer.class).
                    delete(videos.get(index).getId(),3).
                    subscribe(grassVideoDeleteBeanHttpBean -> onDeleteResult(index, grassVideoDeleteBeanHttpBean),
                            throwable -> onDeleteError(throwable)));
        } else {
            EventBus.getDefault().post(new VideoResultEvent(false, "删除视频失败"));
        }
    }
    private void onDeleteResult(int index,HttpBean result) throws Exception {
        if (result != null) {
            // The id is read before the item is removed so that the success event names the right
            // video. This path does not change videoTotal.
            EventBus.getDefault().post(new VideoResultEvent(true, videos.get(index).getId(), "删除视频成功"));
            adapter.remove(index);
            adapter.notifyDataSetChanged();
        } else {
            EventBus.getDefault().post(new VideoResultEvent(false, "删除视频失败"));
        }
    }
    /**
     * Static, because it only logs and forwards the error message as a failed VideoResultEvent.
     */
    private static void onDeleteError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        EventBus.getDefault().post(new VideoResultEvent(false, throwable.getMessage()));
    }


    /**
     * 加载视频
     */
    private void loadVideos(int page) {
        // This local list shadows the field. It collects only this request's records and is what
        // the LittleVideoRefreshEvent carries, while the field keeps the whole list.
        List<VedioBean> videos = new ArrayList<>();
        addDisposable(RetrofitHelper.create(UserHomeServer.class).
                selectUserHomeDetailVideo(draratraId, page, pageSize).
                subscribe(result ->
                                onVideosLoaded(page, videos, result),
                        throwable -> onVideosLoadFailed(page, videos, throwable)));
    }

    /**
     * 视频加载成功
     *
     * @param videos 本次加载的视频
     */
    private void onVideosLoaded(int page, List<VedioBean> videos, HttpBean result) throws Exception {
        // The list is cleared before the result is checked. A first page with no data therefore
        // leaves an empty grid.
        if (page == 1) {
            this.videos.clear();
        }
        if (result == null || result.getData() == null) {
            // The parameter page shadows the field, so the field is reached through
            // ProfileVideoFragment.this. For example, after load-more raised page to 3 and the
            // response is null, the field goes back to 2.
            if (page > 1) {
                ProfileVideoFragment.this.page--;
            }
        } else {
            // The total is read and broadcast only from the first page. Later pages keep the value
            // already stored.
            if (page==1){
                videoTotal = ((HttpPage) result.getData()).total;
                EventBus.getDefault().post(new CountUpdateEvent(((HttpPage) result.getData()).total,3));
            }
            List<VedioBean> newData = ((HttpPage) result.getData()).records;
            if (newData != null && newData.size() > 0) {
                videos.addAll(newData);
                this.videos.addAll(newData);
                // Worked example with a total of 45: adapter data of 20 or 40 keeps load-more on,
                // and at 45 it is switched off. When a page brings no records, the flag is left as
                // it was.
                if (adapter.getData().size() < ((HttpPage) result.getData()).total) {
                    refreshLayout.setEnableLoadMore(true);
                } else {
                    refreshLayout.setEnableLoadMore(false);
                }
            }
        }
        adapter.notifyDataSetChanged();
        // The refresh or load-more spinner that started the request is the one finished.
        if (page == 1) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
        // Posted after every response. On an empty response the list is empty.
        LittleVideoRefreshEvent event = new LittleVideoRefreshEvent();
        event.videoList = JSON.toJSONString(videos);
        EventBus.getDefault().post(event);
    }

    private void onVideosLoadFailed(int page, List<VedioBean> videos, Throwable throwable) throws Exception {
        // A failed refresh empties the grid. A failed load-more keeps the rows already shown.
        if (page == 1) {
            this.videos.clear();
            adapter.notifyDataSetChanged();
        }
        // The event is posted on failure too, here with the still-empty local list.
        LittleVideoRefreshEvent event = new LittleVideoRefreshEvent();
        event.videoList = JSON.toJSONString(videos);
        EventBus.getDefault().post(event);

        throwable.printStackTrace();
        ToastUtils2.showToast(throwable.getMessage());
        if (page > 1) {
            ProfileVideoFragment.this.page--;
        }
        // Passing false finishes the spinner as a failed operation.
        if (page == 1) {
            refreshLayout.finishRefresh(false);
        } else {
            refreshLayout.finishLoadMore(false);
        }
    }

    /**
     * Inflated with no parent because the adapter owns its placement. isSelf switches the text and
     * the publish button's visibility; the click listener is set either way.
     */
    private View createEmptyView(boolean isSelf) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.new_mine_empty_view, null);
        TextView tv_publish = view.findViewById(R.id.tv_publish);
        TextView tv_text = view.findViewById(R.id.tv_text);

        if (isSelf) {
            tv_text.setText("您还没有发布视频哦");
            tv_publish.setVisibility(View.VISIBLE);
        } else {
            tv_text.setText("TA还没有发布视频哦");
            tv_publish.setVisibility(View.GONE);
        }
        tv_publish.setOnClickListener(v -> showVideoSheet(getActivity()));
        return view;
    }

    /**
     * The 拍摄 / 相册导入 sheet; the Publish tab's video item shows it too.
     */
    public static void showVideoSheet(Activity activity) {
        // Both items check for API level 18 or higher and show a toast on older devices instead of
        // opening a screen.
        new ClockInActionSheetDialog(activity).build()
                .addItem("拍摄", ClockInActionSheetDialog.SheetItemColor.Blue, position -> {
                    if (Build.VERSION.SDK_INT >= 18) {
                        startVideoRecord(activity);
                    } else {
                        ToastUtils.show(activity, "手机版本过低，暂不支持录制");
                    }
                }).addItem("相册导入", ClockInActionSheetDialog.SheetItemColor.Blue, position -> {
                    if (Build.VERSION.SDK_INT >= 18) {
                        startVideoImport(activity);
                    } else {
                        ToastUtils.show(activity, "手机版本过低，暂不支持导入");
                    }
                })
                .show();
    }

    /**
     * 导入视频进行编辑操作
     */
    private static void startVideoImport(Activity activity) {
        // Opens the media picker and editor with fixed ratio, crop mode, quality, frame rate, GOP
        // and bitrate extras, and the "community" entrance tag.
        Intent intent = new Intent(activity, MediaActivity.class);
        intent.putExtra("video_ratio", 3);
        intent.putExtra("crop_mode", LittleVideoParamConfig.Editor.VIDEO_SCALE);
        intent.putExtra("video_quality", LittleVideoParamConfig.Editor.VIDEO_QUALITY);
        intent.putExtra("video_framerate", 25);
        intent.putExtra("video_gop", 125);
        intent.putExtra("video_bitrate", 0);
        intent.putExtra("entrance", "community");
        activity.startActivity(intent);
    }

    /**
     * 录制视频
     */
    private static void startVideoRecord(Activity activity) {
        // Builds fixed recorder settings, taking camera, flash, quality, codec and crop mode from
        // LittleVideoParamConfig. The recorder gets the same "community" entrance tag as import.
        AliyunSnapVideoParam recordParam = new AliyunSnapVideoParam.Builder()
                .setResolutionMode(3)
                .setRatioMode(2)
                .setRecordMode(2)
                .setBeautyLevel(80)
                .setBeautyStatus(false)
                .setCameraType(LittleVideoParamConfig.Recorder.CAMERA_TYPE)
                .setFlashType(LittleVideoParamConfig.Recorder.FLASH_TYPE)
                .setNeedClip(true)
                .setMaxDuration(15000)
                .setMinDuration(2000)
                .setVideoQuality(LittleVideoParamConfig.Recorder.VIDEO_QUALITY)
                .setGop(5)
                .setVideoCodec(LittleVideoParamConfig.Recorder.VIDEO_CODEC)
                .setMinVideoDuration(4000)
                .setMaxVideoDuration(29000)
                .setMinCropDuration(29000)
                .setFrameRate(25)
                .setCropMode(LittleVideoParamConfig.Crop.CROP_MODE)
                .build();
        AlivcSvideoRecordActivity.startRecord(activity, recordParam, "community");
    }
}
