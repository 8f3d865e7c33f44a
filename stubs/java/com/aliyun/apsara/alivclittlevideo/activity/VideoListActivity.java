// Stand-in for the Aliyun little-video demo module's VideoListActivity (module source not here).
package com.aliyun.apsara.alivclittlevideo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.aliyun.apsara.alivclittlevideo.LittleVideoRefreshEvent;
import com.aliyun.apsara.alivclittlevideo.R;
import com.aliyun.apsara.alivclittlevideo.VideoCommentCountEvent;
import com.aliyun.apsara.alivclittlevideo.VideoDeleteEvent;
import com.aliyun.apsara.alivclittlevideo.VideoRefreshEvent;
import com.aliyun.apsara.alivclittlevideo.VideoResultEvent;
import com.aliyun.apsara.alivclittlevideo.net.data.LittleMineVideoInfo;
import com.aliyun.apsara.alivclittlevideo.view.video.LittleVideoListAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Pages through the videos it is handed, one a screen, through LittleVideoListAdapter, whose taps
 * go to MainActivity over EventBus. No player is here: a page shows the video's texts and buttons
 * only. When the last video shows, the list that started it is asked for its next page
 * (VideoRefreshEvent "LoadMore" with the start's type); started with mine, a 删除 action asks it to
 * delete the shown video (VideoDeleteEvent).
 */
public class VideoListActivity extends AppCompatActivity {

    private List<LittleMineVideoInfo.VideoListBean> videos;
    private LittleVideoListAdapter adapter;
    private LinearLayoutManager layoutManager;
    private String type;
    /** The list size when the next page was last asked for, so a page is asked for once. */
    private int askedAt = -1;
    private boolean asking;

    public static void start(Context context, String videos, int position, String type, String userId) {
        start(context, videos, position, type, userId, false);
    }

    /**
     * videos is a JSON array of the app's videos. type tags the paging requests and mine turns on
     * the delete action.
     */
    public static void start(Context context, String videos, int position, String type, String userId,
            boolean mine) {
        Intent intent = new Intent(context, VideoListActivity.class);
        intent.putExtra("videos", videos);
        intent.putExtra("position", position);
        intent.putExtra("type", type);
        intent.putExtra("userId", userId);
        intent.putExtra("mine", mine);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        RecyclerView recyclerView = new RecyclerView(this);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        root.addView(recyclerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // MainActivity puts the comment panel of a tapped video into this layout.
        FrameLayout commentLayout = new FrameLayout(this);
        commentLayout.setId(R.id.commentLayout);
        root.addView(commentLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        Intent intent = getIntent();
        if (intent.getBooleanExtra("mine", false)) {
            TextView delete = new TextView(this);
            delete.setText("删除");
            delete.setOnClickListener(v -> deleteShown());
            root.addView(delete, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
        setContentView(root);

        type = intent.getStringExtra("type");
        videos = JSON.parseArray(intent.getStringExtra("videos"), LittleMineVideoInfo.VideoListBean.class);
        adapter = new LittleVideoListAdapter(this, videos);
        adapter.setUserId(intent.getStringExtra("userId"));
        recyclerView.setAdapter(adapter);
        recyclerView.scrollToPosition(intent.getIntExtra("position", 0));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                if (!videos.isEmpty() && layoutManager.findLastVisibleItemPosition() == videos.size() - 1
                        && askedAt != videos.size() && !asking) {
                    askedAt = videos.size();
                    asking = true;
                    EventBus.getDefault().post(new VideoRefreshEvent("LoadMore", type));
                }
            }
        });
        EventBus.getDefault().register(this);
    }

    /** The list that started the player deletes the video shown and answers with a VideoResultEvent. */
    private void deleteShown() {
        int shown = layoutManager.findFirstVisibleItemPosition();
        if (shown != RecyclerView.NO_POSITION && shown < videos.size()) {
            EventBus.getDefault().post(new VideoDeleteEvent(videos.get(shown).getId()));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * A comment was sent on the video at event.position: its page shows the new total.
     */
    @Subscribe
    public void onCommentCount(VideoCommentCountEvent event) {
        videos.get(event.position).setComment(String.valueOf(event.count));
        adapter.notifyItemChanged(event.position);
    }

    /**
     * The next page the list loaded (its videos only; none when it has no more).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNextPage(LittleVideoRefreshEvent event) {
        if (!asking) {
            return;
        }
        asking = false;
        List<LittleMineVideoInfo.VideoListBean> more = JSON.parseArray(event.videoList, LittleMineVideoInfo.VideoListBean.class);
        if (more != null && !more.isEmpty()) {
            videos.addAll(more);
            adapter.notifyItemRangeInserted(videos.size() - more.size(), more.size());
        }
    }

    /**
     * The answer to a delete: its message shows, and a deleted video's page goes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleted(VideoResultEvent event) {
        Toast.makeText(this, event.message, Toast.LENGTH_SHORT).show();
        for (int i = 0; event.isSuccess && event.videoId != null && i < videos.size(); i++) {
            if (event.videoId.equals(videos.get(i).getId())) {
                videos.remove(i);
                adapter.notifyItemRemoved(i);
                break;
            }
        }
    }
}
