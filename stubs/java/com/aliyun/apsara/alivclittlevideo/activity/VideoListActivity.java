// Stand-in for the Aliyun little-video demo module's VideoListActivity (module source not here).
package com.aliyun.apsara.alivclittlevideo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSON;
import com.aliyun.apsara.alivclittlevideo.R;
import com.aliyun.apsara.alivclittlevideo.VideoCommentCountEvent;
import com.aliyun.apsara.alivclittlevideo.net.data.LittleMineVideoInfo;
import com.aliyun.apsara.alivclittlevideo.view.video.LittleVideoListAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Pages through the videos it is handed, one a screen, through LittleVideoListAdapter, whose taps
 * go to MainActivity over EventBus. No player is here: a page shows the video's texts and buttons
 * only. The paging requests (VideoRefreshEvent) and the delete menu of the real player are not
 * made.
 */
public class VideoListActivity extends AppCompatActivity {

    private List<LittleMineVideoInfo.VideoListBean> videos;
    private LittleVideoListAdapter adapter;

    public static void start(Context context, String videos, int position, String type, String userId) {
        start(context, videos, position, type, userId, false);
    }

    /**
     * videos is a JSON array of the app's videos. type tags the real player's paging requests and
     * mine turns on its delete menu; the stand-in makes neither.
     */
    public static void start(Context context, String videos, int position, String type, String userId,
            boolean mine) {
        Intent intent = new Intent(context, VideoListActivity.class);
        intent.putExtra("videos", videos);
        intent.putExtra("position", position);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        root.addView(recyclerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // MainActivity puts the comment panel of a tapped video into this layout.
        FrameLayout commentLayout = new FrameLayout(this);
        commentLayout.setId(R.id.commentLayout);
        root.addView(commentLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView(root);

        Intent intent = getIntent();
        videos = JSON.parseArray(intent.getStringExtra("videos"), LittleMineVideoInfo.VideoListBean.class);
        adapter = new LittleVideoListAdapter(this, videos);
        adapter.setUserId(intent.getStringExtra("userId"));
        recyclerView.setAdapter(adapter);
        recyclerView.scrollToPosition(intent.getIntExtra("position", 0));
        EventBus.getDefault().register(this);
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
}
