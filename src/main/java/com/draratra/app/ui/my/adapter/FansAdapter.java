/*
 * Shows a list of fans or followed users, using the item_fans layout for every row. Each row shows
 * the avatar, nickname, follow time and a follow button whose style depends on the isAllAttention
 * value. The mode passed to the constructor decides which states the button can show. A tap on the
 * button is passed to an optional OnFocusListener with the user id and row position.
 */
package com.draratra.app.ui.my.adapter;

import android.com.codbking.base.recycler.BaseRecyclerAdapter;
import android.com.codbking.util.LogUtils;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draratra.app.R;
import com.draratra.app.net.bean.FansBean;
import com.draratra.app.utils.ImageUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class FansAdapter extends BaseRecyclerAdapter<FansBean, RecyclerView.ViewHolder> {

    /**
     * Mode 1 shows two button states, mutual or "+follow". Any other mode shows three: followed,
     * mutual or "+follow".
     */
    private int mode;
    /**
     * This context is used to load colors and drawables while binding, and it is kept for the
     * adapter's lifetime.
     */
    private Context context;
    public FansAdapter(int mode, Context context) {
        this.mode = mode;
        this.context = context;
    }

    @Override
    public int getLayoutId(int itemViewType) {
        return R.layout.item_fans;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(View v) {
        // onCreateViewHolder delegates to createViewHolder, which is what lets onBindView cast
        // every holder to ViewHolder.
        return createViewHolder(v);
    }

    @Override
    public void onBindView(RecyclerView.ViewHolder holder, FansBean item, int position, int itemViewType) {
        // Holders must come from createViewHolder, or the cast fails.
        bindItem((ViewHolder) holder,item,position,itemViewType);

    }

    public void bindItem(ViewHolder holder,FansBean item,int position,int itemViewType) {
        holder.bind(item,position);
    }

    /**
     * Subclasses can override this to supply their own holder, but it must still be a ViewHolder.
     */
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

     /**
      * This is an inner class rather than a nested one, so each holder can read mode, context,
      * focusListener and getItemCount from its adapter.
      */
     class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.headerUrl)
        CircleImageView headerUrl;
        @BindView(R.id.nickName)
        TextView nickName;
        @BindView(R.id.dateTv)
        TextView dateTv;
        @BindView(R.id.tv_follow)
        TextView followBtn;
        @BindView(R.id.v_line)
        View v_line;
        @BindView(R.id.rl_bg)
        RelativeLayout rl_bg;

        /**
         * Every visual property is set on every bind, so no state is left over from the row this
         * view showed before.
         */
        public void bind(FansBean bean, final  int position) {
            ImageUtils.loadImage(headerUrl, bean.getHeadUrl());
            nickName.setText(bean.getNickname());
            dateTv.setText(bean.getAttentionTime());

            // For example, isAllAttention "1" gives true, while "0", null or any other value gives
            // false.
            boolean isAll = "1".equals(bean.getIsAllAttention());
            LogUtils.logObjects("FansAdapter",isAll,isAll,bean.getIsAllAttention());
            // In mode 1, isAll true gives the filled "互相关注" (mutual follow) button with its icon.
            // Anything else gives the outlined "+关注" (follow) button with no icon.
            if (mode==1) {
                if (isAll) {
                    rl_bg.setBackgroundResource(R.drawable.main_oval_14_bg);
                    followBtn.setTextColor(context.getResources().getColor(R.color.white));
                    followBtn.setText("互相关注");
                    followBtn.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.ic_hx_follow), null, null, null);
                } else {
                    rl_bg.setBackgroundResource(R.drawable.main_color_line_bg_14);
                    followBtn.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                    followBtn.setText("+关注");
                    followBtn.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }
            }else {
                // Switching on a String throws NullPointerException when isAllAttention is null.
                // In the other mode, "0" shows "已关注" (followed), "1" shows mutual and any other
                // value shows "+关注".
                switch (bean.getIsAllAttention()){
                    case "0":
                        rl_bg.setBackgroundResource(R.drawable.main_oval_14_bg);
                        followBtn.setTextColor(context.getResources().getColor(R.color.white));
                        followBtn.setText("已关注");
                        followBtn.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.ic_y_follow), null, null, null);
                        break;
                    case "1":
                        rl_bg.setBackgroundResource(R.drawable.main_oval_14_bg);
                        followBtn.setTextColor(context.getResources().getColor(R.color.white));
                        followBtn.setText("互相关注");
                        followBtn.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.ic_hx_follow), null, null, null);
                        break;
                    default:
                        rl_bg.setBackgroundResource(R.drawable.main_color_line_bg_14);
                        followBtn.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                        followBtn.setText("+关注");
                        // The icon is cleared explicitly so a recycled row that had one does not
                        // keep it.
                        followBtn.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        break;
                }
            }
            // The lambda holds the bean and position from this bind, and a new listener replaces
            // the old one each time the row is rebound.
            followBtn.setOnClickListener(view -> onFollowClick(bean,position,view));

            // Only the last row hides its divider. This is decided only when a row is bound, so it
            // depends on the item count at that moment.
            if (position == getItemCount()-1){
                v_line.setVisibility(View.GONE);
            }else {
                v_line.setVisibility(View.VISIBLE);
            }

        }

        /**
         * Without a listener, tapping the button does nothing.
         */
        private void onFollowClick(FansBean bean, int position,View view) {
            if (focusListener!=null){
                focusListener.onFollow(bean.getId(),position);
            }
        }

        ViewHolder(View view) {
            super(view);
            // ButterKnife.bind fills the annotated fields through
            // FansAdapter$ViewHolder_ViewBinding, which throws if any required view is missing.
            ButterKnife.bind(this, view);
        }
    }



    /**
     * The callback receives the fan's id and the row position, so the caller can change follow
     * state and refresh that row.
     */
    public interface OnFocusListener{
        void onFollow(String userId,int position);
    }

    /**
     * The listener is optional and null until set. It can be set after rows are bound, because
     * each click reads this field when it happens.
     */
    private OnFocusListener focusListener;
    public void setOnFocusListener(OnFocusListener listener){
        this.focusListener = listener;
    }
}
