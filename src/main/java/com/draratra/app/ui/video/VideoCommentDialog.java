/*
 * Provides a comment panel for a video, built as a FrameLayout that inflates its own layout and
 * loads the whole comment list at construction. Top-level comments render through CommentAdapter2,
 * and each has a nested SubCommentAdapter whose replies can be folded behind a toggle row. Tapping
 * a comment row sets replyTarget, which sendComment turns into a reply; sending, reloading and
 * touching the list all clear it. While the panel is attached to a window, a global layout
 * listener measures the keyboard and resizes softView to match. After a successful send the list
 * reloads and the new total is posted on the EventBus.
 */
package com.draratra.app.ui.video;

import android.app.Activity;
import android.com.codbking.base.recycler.RecyclerAdapter;
import android.com.codbking.base.recycler.RecyclerViewHolder;
import android.com.codbking.util.CollectionUtils;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aliyun.apsara.alivclittlevideo.VideoCommentCountEvent;
import com.draratra.app.APP;
import com.draratra.app.R;
import com.draratra.app.net.HttpBean;
import com.draratra.app.net.HttpPage;
import com.draratra.app.net.RetrofitHelper;
import com.draratra.app.net.bean.CommentBean;
import com.draratra.app.net.bean.CommentSubBean;
import com.draratra.app.net.biz.OptServer;
import com.draratra.app.net.server.CommentServer;
import com.draratra.app.net.server.PraiseServer;
import com.draratra.app.utils.DateUtils;
import com.draratra.app.utils.KeyboardUtils2;
import com.draratra.app.utils.LoginUtils;
import com.draratra.app.utils.ToastUtils2;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoCommentDialog extends FrameLayout {


    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.commentEt)
    EditText commentEt;
    @BindView(R.id.commetCountTv)
    TextView commetCountTv;
    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.softView)
    View softView;
    private Activity activity;
    private CommentAdapter2 commentAdapter;
    /**
     * Overwritten by the constructor. It is sent as the query key for the list and as the
     * commentId of every new comment.
     */
    private String commentId = "1";
    /**
     * The comment being replied to, or null for a top-level comment. It is set by tapping a
     * comment row and cleared after each send, each load and each touch on the list.
     */
    private CommentBean replyTarget;
    /**
     * Passed back unchanged inside VideoCommentCountEvent so receivers can tell which source the
     * count belongs to.
     */
    private int sourceType;

    public void setCommentListener(CommentListener commentListener) {
        this.commentListener = commentListener;
    }

    private CommentListener commentListener;

    /**
     * Held in a field so the same listener instance added in onAttachedToWindow can be removed in
     * onDetachedFromWindow; a fresh method reference would not match it.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener keyboardListener = this::checkKeyboardHeight;


    public VideoCommentDialog(Context context, String commentId, int type) {
        super(context);
        LayoutInflater.from(APP.getInstance()).inflate(R.layout.activity_video_comment, this);
        ButterKnife.bind(this);
        this.commentId = commentId;
        // The context must be an Activity, because its window is used to measure the keyboard; any
        // other context fails this cast.
        activity = (Activity) context;
        bindListeners();
        // Passes false so the first load updates the count text without posting a count event.
        loadComments(false);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        commentAdapter = new CommentAdapter2();
        list.setAdapter(commentAdapter);
        this.sourceType = type;

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        activity.getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(keyboardListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        activity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(keyboardListener);
        super.onDetachedFromWindow();
    }

    private void checkKeyboardHeight() {
        Rect r = new Rect();
        View decorView = activity.getWindow().getDecorView();
//获取屏幕的可见区域
        decorView.getWindowVisibleDisplayFrame(r);
//获取屏幕的高度
        int screenHeight = decorView.getRootView().getHeight();
//获取键盘的高度=屏幕高度-可见区域
        int heightDifference = screenHeight - r.bottom;
        // Deferred to a later message so the height change is applied outside the layout pass that
        // fired this listener. For example, a root height of 2000 and a visible bottom of 1200
        // give 800 pixels of padding.
        new Handler().post(() -> setSoftViewHeight(heightDifference));
    }

    private void setSoftViewHeight(int height) {
        // Unchanged, a new layout pass would fire this listener again, without end.
        if (softView.getLayoutParams().height == height) {
            return;
        }
        // Changes the existing layout params in place, so requestLayout is needed for the new
        // height to take effect.
        softView.getLayoutParams().height = height;
        softView.requestLayout();
    }

    private void sendComment(String commentStr) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("commentId", commentId);
        params.put("commentContent", commentStr);
        // The same literal 3 is passed to commentList in loadComments.
        params.put("commentType", 3);
        // Only replies carry commentPid, which is the id of the comment tapped before sending.
        if (replyTarget != null) {
            params.put("commentPid", replyTarget.getId());
        }

        RetrofitHelper.create(getContext(), CommentServer.class).commentReply(params).subscribe(this::onCommentSent, VideoCommentDialog::onSendError);

    }

    private void onCommentSent(HttpBean httpBean) throws Exception {
        commentEt.setText("");
        ToastUtils2.showToast("发表成功");
        KeyboardUtils2.hideKeyboard((Activity) getContext());
        replyTarget = null;
        // Reloads with changed set to true so the new total is broadcast.
        loadComments(true);


    }

    private static void onSendError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        ToastUtils2.showToast(throwable.getMessage());
    }

    private void loadComments(boolean changed) {
        // Errors are only printed, which leaves the current list and count on screen.
        RetrofitHelper.create(CommentServer.class).commentList(commentId, 3, 1, 999).subscribe(bean -> onCommentsLoaded(changed, bean), Throwable::printStackTrace);
    }

    private void onCommentsLoaded(boolean changed, HttpBean<HttpPage<CommentBean>> httpBean) throws Exception {
        // On a null response or null data nothing is rendered, but the reply target is still
        // cleared and the keyboard hidden.
        if (httpBean != null && httpBean.getData() != null) {
            commetCountTv.setText(String.format("%s条评论", httpBean.getData().total));
            // Posted only after a send, so other screens can update the comment count for this
            // source.
            if (changed)
                EventBus.getDefault().post(new VideoCommentCountEvent(httpBean.getData().total, sourceType));
            commentAdapter.setItems(httpBean.getData().records);
        }
        replyTarget = null;
        KeyboardUtils2.hideKeyboard(activity);
    }

    private void bindListeners() {
        commentEt.setOnEditorActionListener(this::onEditorAction);
        list.setOnTouchListener(this::onListTouch);
    }

    /**
     * Only the Send action is handled. Without a login the event is consumed and nothing is sent,
     * and an empty text only shows a toast.
     */
    private boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            if (!LoginUtils.requireLogin(activity)) {
                return true;
            }
            String commentStr = view.getText().toString();
            if (TextUtils.isEmpty(commentStr)) {
                ToastUtils2.showToast("请输入评论");
            } else {

                sendComment(commentStr);
            }
        }
        // Returning false leaves the action unconsumed, so the editor's default handling still
        // runs.
        return false;
    }

    private boolean onListTouch(View v, MotionEvent event) {
        // A press on the list cancels a pending reply and hides the keyboard; returning false lets
        // the list still scroll.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            replyTarget = null;
            KeyboardUtils2.hideKeyboard(activity);
        }
        return false;
    }


    /**
     * Binds top-level comments, giving each row its own reply list, a like toggle and a
     * tap-to-reply action.
     */
    private class CommentAdapter2 extends RecyclerAdapter<CommentBean> {
        @Override
        public int getLayoutId(int viewType) {
            return R.layout.vedio_comment_item;
        }

        @Override
        public void convert(RecyclerViewHolder holder, CommentBean item, int position, int viewType) {
            TextView commentTv = holder.getView(R.id.commentTv);
            commentTv.setText(item.getCommentContent());
            TextView timeTv = holder.getView(R.id.time);
            timeTv.setText(DateUtils.formatDayFromDateTime(item.getCommentTime()));
            holder.loadImage(R.id.profileImage, item.getHeadUrl());
            holder.setText(R.id.nickNameTv, item.getUserNickname());
            RecyclerView subList = holder.getView(R.id.commentList);
            subList.setLayoutManager(new LinearLayoutManager(activity));
            // A new sub-adapter is built on every bind, so fold state is kept on the CommentBean
            // to survive row recycling.
            SubCommentAdapter subAdapter = new SubCommentAdapter(item);
            List<CommentSubBean> subs = item.getPcomment();
            subAdapter.setItems(subs);
            // More than one reply starts folded (state 1) or expanded (state 2), depending on the
            // bean's fold flag. Zero or one reply uses state 0, which has no toggle row.
            if (CollectionUtils.size(subs) > 1) {
                subAdapter.setFoldState(item.isFold() ? 2 : 1);
            } else {
                subAdapter.setFoldState(0);
            }
            subList.setAdapter(subAdapter);
            View praiseView = holder.getView(R.id.praiseLayout);
            TextView praiseCountView = holder.getView(R.id.praiseCountTv);
            praiseView.setSelected(item.getIsPraise() == 1);
            praiseCountView.setText(item.getPraiseCount() + "");
            praiseView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!LoginUtils.requireLogin(view.getContext())) {
                        return;
                    }
                    // Likes toggle optimistically: the bean and the views change first, then the
                    // same praise call is sent in either direction. For example, a liked comment
                    // with 5 likes becomes unliked with 4.
                    if (item.getIsPraise() == 1) {
                        item.setIsPraise(0);
                        praiseView.setSelected(false);
                        int praiseCount = item.getPraiseCount() - 1;
                        praiseCountView.setText(praiseCount + "");
                        item.setPraiseCount(praiseCount);

                    } else {
                        item.setIsPraise(1);
                        praiseView.setSelected(true);
                        int praisedCount = item.getPraiseCount() + 1;
                        praiseCountView.setText(praisedCount + "");
                        item.setPraiseCount(praisedCount);

                    }
                    OptServer.praise(item.getId(), PraiseServer.PraiseEnum.VEDIO_COMMENT.getType());
                }
            });
            holder.getView(R.id.commentLayout).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Marks this comment as the reply target and opens the keyboard on the input,
                    // so the next send includes its id as commentPid.
                    commentEt.requestFocus();
                    replyTarget = item;
                    KeyboardUtils2.showKeyboard(activity);
                }
            });
        }
    }


    /**
     * Shows the replies under one comment and adds a toggle row whose position and the row count
     * depend on foldState.
     */
    private class SubCommentAdapter extends RecyclerAdapter<CommentSubBean> {
        private CommentBean parentComment;

        public SubCommentAdapter(CommentBean bean) {
            this.parentComment = bean;
        }

        @Override
        public int getItemViewType(int position) {
            // The toggle row is position 1 when folded and the last position when expanded. For
            // example, 3 replies folded give two rows, reply 0 then the toggle; expanded, they
            // give replies 0 to 2 with the toggle at position 3.
            if ((position == 1 && foldState == 1) || (position == getItemCount() - 1 && foldState == 2)) {
                return 1;
            }
            return 0;
        }

        @Override
        public int getLayoutId(int viewType) {
            if (viewType == 1) {
                return R.layout.vedio_comment_more;
            }
            return R.layout.vedio_comment_subitem;
        }

        @Override
        public void convert(RecyclerViewHolder holder, CommentSubBean item, int position, int viewType) {
            switch (viewType) {
                case 0:
                    holder.setText(R.id.commentTv, item.getCommentContent());
                    holder.setText(R.id.nickNameTv, item.getCommentNickName());
                    holder.loadImage(R.id.profileImage, item.getHeadUrl());
                    break;
                case 1:
                    TextView textTv = holder.getView(R.id.textTv);
                    ImageView arrowIv = holder.getView(R.id.arrowIv);
                    textTv.setOnClickListener(v -> toggleFold(v));
                    if (foldState == 1) {
                        arrowIv.setImageResource(R.drawable.arrow_down);
                        // The folded label counts all of the parent's replies, not only the hidden
                        // ones.
                        textTv.setText(String.format("展开%s条回复", CollectionUtils.size(parentComment.getPcomment())));
                    } else if (foldState == 2) {
                        arrowIv.setImageResource(R.drawable.arrow_up);
                        textTv.setText("收起回复");
                    }
                    break;
            }
        }

        private void toggleFold(View view) {
            // Flips between folded and expanded, and records the choice on the parent bean so the
            // next bind restores it.
            if (foldState == 1) {
                foldState = 2;
                parentComment.setFold(true);
            } else {
                foldState = 1;
                parentComment.setFold(false);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // Folded shows exactly two rows, which works because state 1 is set only when there is
            // more than one reply. Expanded adds one row for the toggle.
            if (foldState == 1) {
                return 2;
            } else if (foldState == 2) {
                return super.getItemCount() + 1;
            }
            return super.getItemCount();
        }

        /**
         * 0 shows every reply with no toggle, 1 is folded and 2 is expanded.
         */
        private int foldState = 0;

        public void setFoldState(int foldState) {
            this.foldState = foldState;
            notifyDataSetChanged();
        }


    }

    @OnClick({R.id.closeIv, R.id.commentEt})
    public void onViewClicked(View view) {
        // Only the close icon is handled; a click on the comment field matches no case. Without a
        // registered listener, closing does nothing and the keyboard is not hidden either.
        switch (view.getId()) {
            case R.id.closeIv:
                if (commentListener != null) {
                    commentListener.onClose();
                    KeyboardUtils2.hideKeyboard(activity);
                }
                break;
        }
    }


    /**
     * Notified when the close icon is tapped, so the host decides how the panel is dismissed.
     */
    public interface CommentListener {
        void onClose();
    }
}
