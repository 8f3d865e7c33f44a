/*
 * Binds chat messages into a two-sided list by using each message's isOther value directly as the
 * row view type. getLayoutId picks the layout for that type, and convert fills the text and the
 * avatar for the same type. Type 1 rows show the other party's avatar, and tapping it opens their
 * profile. Type 2 rows show the user's own avatar.
 */
package com.draratra.app.ui.my.adapter;

import android.com.codbking.base.recycler.RecyclerAdapter;
import android.com.codbking.base.recycler.RecyclerViewHolder;
import android.content.Context;
import android.view.View;

import com.draratra.app.R;
import com.draratra.app.net.bean.ChatImPage;
import com.draratra.app.ui.profile.ProfileActivity;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChatAdapter extends RecyclerAdapter<ChatImPage.ChatImBean> {


    private Context context;
    public ChatAdapter(Context context) {
        this.context =context;
    }

    @Override
    public void convert(RecyclerViewHolder holder, final ChatImPage.ChatImBean bean, int position, int itemViewType) {

        holder.setText(R.id.textTv,bean.getContent());

        // Only types 1 and 2 load an avatar. Any other type still gets the left layout from
        // getLayoutId, but its avatar is never loaded here.
        switch (itemViewType){
            case 1:
                holder.loadImage(R.id.profileImage,bean.getOtherHeadUrl());
                CircleImageView profileImage = holder.getView(R.id.profileImage);
                // The click handler holds the bean it was bound with, so a recycled row opens the
                // profile of the message it currently shows.
                profileImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                       ProfileActivity.start(context,bean.getOtherId(),bean.getOtherDraratraId(),0);
                    }
                });
                break;
            case 2:
                holder.loadImage(R.id.profileImage,bean.getSelfHeadUrl());
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // getItemViewType passes the bean's isOther value through unchanged. The values in the
        // data therefore decide the view types, and they must match the cases in convert and
        // getLayoutId.
        ChatImPage.ChatImBean dataItem = getItem(position);
        return dataItem.getIsOther();
    }

    @Override
    public int getLayoutId(int itemViewType) {

        switch (itemViewType){
            case 1:
                return R.layout.chat_item_left;
            case 2:
                return R.layout.chat_item_right;
        }

        // This fallback sends any unknown type to the left-side layout.
        return R.layout.chat_item_left;
    }
}
