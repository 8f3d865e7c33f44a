/*
 * Binds a list of short-video records to full-page item views, showing uploader, address,
 * counters, review status and follow state, and hands each user action off as an event bus
 * message. onBindViewHolder first lets the base adapter run, then calls MyHolder.setData, then
 * sets the review label from the same list entry. The viewer id stored through setUserId is shared
 * by every holder and decides whether the follow button shows. Taps on praise, comment, collect,
 * follow and address do no work here; they post VedioAction events that other classes subscribe
 * to.
 */
package com.aliyun.apsara.alivclittlevideo.view.video;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.apsara.alivclittlevideo.R;
import com.aliyun.apsara.alivclittlevideo.action.VedioAction;
import com.aliyun.apsara.alivclittlevideo.net.data.LittleMineVideoInfo;
import com.aliyun.apsara.alivclittlevideo.view.video.videolist.BaseVideoListAdapter;
import com.aliyun.video.common.utils.image.ImageLoaderImpl;
import com.aliyun.video.common.utils.image.ImageLoaderOptions;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LittleVideoListAdapter
        extends BaseVideoListAdapter<LittleVideoListAdapter.MyHolder, LittleMineVideoInfo.VideoListBean> {

    public static final String TAG = LittleVideoListAdapter.class.getSimpleName();

    /**
     * Viewer's own id, compared with each record's publisher id; while it is null or empty, every
     * follow button is hidden.
     */
    private String userId;

    public LittleVideoListAdapter(Context context, List<LittleMineVideoInfo.VideoListBean> list) {
        super(context, list);
    }

    public LittleVideoListAdapter(Context context) {
        super(context);
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the item's layout params resolve against
        // the list without adding the view twice.
        View layout = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_view_pager1, parent, false);
        return new MyHolder(layout);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        // The base adapter's binding runs before this class fills in item fields.
        super.onBindViewHolder(holder, position);
        holder.setData(list.get(position), position);
        // The review label is chosen from the censor status: "onCensor" and "check" give the
        // orange label, "success" hides it, and "fail" gives the red label. There is no final
        // else, so any other status, null included, leaves the label as this recycled view last
        // showed it.
        if("onCensor".equals(list.get(position).getCensorStatus())
                || "check".equals(list.get(position).getCensorStatus())){
            holder.mCensorLable.setVisibility(View.VISIBLE);
            holder.mCensorLable.setText("审核中");
            holder.mCensorLable.setBackgroundResource(R.drawable.little_mine_video_item_orange_shape);
        } else if ("success".equals(list.get(position).getCensorStatus())){
            holder.mCensorLable.setVisibility(View.GONE);
        } else if ("fail".equals(list.get(position).getCensorStatus())){
            holder.mCensorLable.setVisibility(View.VISIBLE);
            holder.mCensorLable.setText("未通过");
            holder.mCensorLable.setBackgroundResource(R.drawable.little_mine_video_item_red_shape);
        }

    }

    /**
     * Holds the views of one page: the cover image and root container that the base holder asks
     * for, the player container, the review label and the caption views filled by setData.
     */
    public final class MyHolder extends BaseVideoListAdapter.BaseHolder {

        private ViewGroup mRootView;
        private ImageView thumb;
        //播放器容器
        public FrameLayout playerView;
        private TextView mCensorLable;

        //标题定制部分
        private ImageView profileImage;//用户头像
        private TextView nickNameTv;//用户昵称
        private TextView tv_comment;//评论
        private TextView addressTv;//地址
        private TextView titleTv;//标题
        private TextView commentTv;//评论
        private TextView praiseTv;//点赞
        private TextView flowTv;//关注
        private TextView collectTv;//收藏

        /**
         * Looks up every child view once here so that each later bind only sets values.
         */
        MyHolder(View view) {
            super(view);
            thumb = view.findViewById(R.id.img_thumb);
            playerView = view.findViewById(R.id.player_view);
            mRootView = view.findViewById(R.id.root_view);
            mCensorLable = view.findViewById(R.id.tv_censor_lable);

            profileImage = view.findViewById(R.id.profileImage);
            tv_comment = view.findViewById(R.id.tv_comment);
            nickNameTv = view.findViewById(R.id.nickNameTv);
            addressTv = view.findViewById(R.id.addressTv);
            titleTv = view.findViewById(R.id.titleTv);
            commentTv = view.findViewById(R.id.commentTv);
            praiseTv = view.findViewById(R.id.praiseTv);
            flowTv = view.findViewById(R.id.flowTv);
            collectTv = view.findViewById(R.id.collectTv);

        }

        /**
         * Refills every caption view from the bean and replaces all click listeners on each bind,
         * so a recycled holder never keeps the previous record's data or handlers.
         */
        public void setData(LittleMineVideoInfo.VideoListBean bean, int positoin) {
            //头像
            new ImageLoaderImpl().loadImage(context,bean.getUserHeadUrl(),
                    new ImageLoaderOptions.Builder().circle().centerCrop()
                            .placeholder(R.drawable.grey_oval_bg).error(R.drawable.grey_oval_bg)
                            .build()).into(profileImage);

            //昵称
            nickNameTv.setText(bean.getNickName());

            //地址
            if (TextUtils.isEmpty(bean.getCity()) && TextUtils.isEmpty(bean.getCounty()) && TextUtils.isEmpty(bean.getAddress())) {
                // The address row is hidden only when city, county and address are all empty.
                addressTv.setVisibility(View.GONE);
            } else {
                addressTv.setVisibility(View.VISIBLE);
                // Parts are joined with "." and a part equal to the literal string "null" is
                // skipped, so city "A", county "null" and address "B" give "A.B". If all three
                // parts are "null", the row stays visible with empty text.
                StringBuffer sb = new StringBuffer();
                if (!TextUtils.isEmpty(bean.getCity()) && !"null".equals(bean.getCity())) {
                    sb.append(bean.getCity());
                }
                if (!TextUtils.isEmpty(bean.getCounty()) && !"null".equals(bean.getCounty())) {
                    // A separator is added only after some earlier part was appended, so the text
                    // never starts with ".".
                    if (!TextUtils.isEmpty(sb)) {
                        sb.append(".");
                    }
                    sb.append(bean.getCounty());
                }
                if (!TextUtils.isEmpty(bean.getAddress()) && !"null".equals(bean.getAddress())) {
                    if (!TextUtils.isEmpty(sb)) {
                        sb.append(".");
                    }
                    sb.append(bean.getAddress());
                }
                addressTv.setText(sb);
            }

            //评论
            commentTv.setText(bean.getComment());

            //标题
            titleTv.setText(bean.getTitle());

            //点赞
            praiseTv.setText(bean.getPraise());
            // The selected state drives the praise icon and is on only when the record's praise
            // flag is exactly 1.
            praiseTv.setSelected(bean.getIsPraise() == 1);

            //关注(自己的时候，隐藏)
            if (!TextUtils.isEmpty(userId) && !userId.equals(bean.getPublishUserid())) {
                // The follow button shows only for a known viewer looking at someone else's video.
                flowTv.setVisibility(View.VISIBLE);
            } else {
                flowTv.setVisibility(View.GONE);
            }
            // Any non-empty focus value other than "0" counts as already followed and gets the
            // grey style; empty or "0" gets the green follow style.
            if (!TextUtils.isEmpty(bean.getIsFocus())
                    && !"0".equals(bean.getIsFocus())) {
                flowTv.setBackgroundResource(R.drawable.gray_oval_bg);
                flowTv.setTextColor(context.getResources().getColor(R.color.app_color_primary));
                flowTv.setText("已关注");
            } else {
                flowTv.setBackgroundResource(R.drawable.green_oval_bg);
                flowTv.setTextColor(context.getResources().getColor(R.color.white));
                flowTv.setText("+ 关注");
            }

            //收藏
            collectTv.setText(bean.getCollection());
            // Collected only when the flag is exactly "1".
            collectTv.setSelected("1".equals(bean.getIsCollect()));

            //添加点击事件
            praiseTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //点赞的逻辑处理，需要跨类交互，通过eventbus来处理
                    EventBus.getDefault().post(new VedioAction.VedioPraise(praiseTv,bean));
                }
            });
            // Each listener captures the bean and position of this bind, so the event describes
            // the item that was on screen when it was tapped.
            commentTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //评论的逻辑处理，需要跨类交互，通过eventbus来处理
                    EventBus.getDefault().post(new VedioAction.VedioCommit(commentTv,bean,positoin));
                }
            });
            // This second comment target posts the same event as the comment counter and passes
            // commentTv, not itself, so subscribers always receive the counter view.
            tv_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //评论的逻辑处理，需要跨类交互，通过eventbus来处理
                    EventBus.getDefault().post(new VedioAction.VedioCommit(commentTv,bean,positoin));
                }
            });
            // Subscribers get the tapped view with the bean so they can update its text or state
            // once their action finishes.
            collectTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //收藏的逻辑处理，需要跨类交互，通过eventbus来处理
                    EventBus.getDefault().post(new VedioAction.VedioCollect(collectTv,bean));
                }
            });
            flowTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //关注的逻辑处理，需要跨类交互，通过eventbus来处理
                    EventBus.getDefault().post(new VedioAction.VedioFollow(flowTv,bean));
                }
            });
            addressTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //地址的逻辑处理，需要跨类交互，通过eventbus来处理
                    EventBus.getDefault().post(new VedioAction.VedioLocation(addressTv,bean));
                }
            });
        }

        /**
         * Hands the base adapter the cover image and the root container; this class does not use
         * them itself.
         */
        @Override
        public ImageView getCoverView() {
            return thumb;
        }

        @Override
        public ViewGroup getContainerView() {
            return mRootView;
        }
    }

    /**
     * Rows bound before this call keep their old follow visibility until they are bound again.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }
}
