/*
 * Fills each invited-friend row with the nickname, join time and avatar, using item_my_invite for
 * every row.
 */
package com.draratra.app.ui.my.adapter;

import android.com.codbking.base.recycler.RecyclerAdapter;
import android.com.codbking.base.recycler.RecyclerViewHolder;

import com.draratra.app.R;
import com.draratra.app.bean.my.InviteFriendsBean;
import com.draratra.app.utils.DateUtils;
import com.draratra.app.utils.ImageUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyInviteAdapter extends RecyclerAdapter<InviteFriendsBean> {
    @Override
    public void convert(RecyclerViewHolder holder, InviteFriendsBean item, int position, int itemViewType) {
        // The bean's fields are read directly, not through getters.
        holder.setText(R.id.tv_name,item.nickname);
        // The creation time goes through formatSlashShortDateTime, the slash-style formatter,
        // unlike the short formatter used by the message adapters.
        holder.setText(R.id.tv_time, DateUtils.formatSlashShortDateTime(item.createTime));
        ImageUtils.loadImage((CircleImageView) holder.getView(R.id.profileImage),item.headUrl);
    }

    @Override
    public int getLayoutId(int itemViewType) {
        return R.layout.item_my_invite;
    }
}
