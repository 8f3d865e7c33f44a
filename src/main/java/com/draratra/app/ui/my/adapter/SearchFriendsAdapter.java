/*
 * Binds each search-result user to a list row showing the nickname, the prefixed ID, the fan
 * count, the avatar and a follow button whose look depends on the follow flag. The base adapter
 * calls convert for every visible row, and convert delegates to bindItem. Taps on the follow
 * button and the avatar are registered as child clicks, for whoever owns the adapter to handle.
 */
package com.draratra.app.ui.my.adapter;

import android.content.Context;
import android.widget.TextView;

import com.draratra.app.R;
import com.draratra.app.bean.my.UserFriendsBean;
import com.draratra.app.utils.ImageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 类描述:名片搜索列表
 *
 */
public class SearchFriendsAdapter extends BaseQuickAdapter<UserFriendsBean, BaseViewHolder> {
    /**
     * Used only to resolve colour resources for the follow button.
     */
    private Context context;

    public SearchFriendsAdapter(int layoutResId, List<UserFriendsBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserFriendsBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, UserFriendsBean item) {
        helper.setText(R.id.tv_name, item.nickname);
        helper.setText(R.id.tv_id, "草籽ID：" + item.draratraId);
        TextView view = helper.getView(R.id.tv_follow);
        // Only the exact string "0" counts as not followed. Null or any other value, e.g. "1",
        // gets the filled followed style.
        if ("0".equals(item.isFollow)) {
            view.setBackgroundResource(R.drawable.main_color_line_bg);
            view.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            view.setText("+关注");
        } else {
            view.setBackgroundResource(R.drawable.main_color_bg);
            view.setTextColor(context.getResources().getColor(R.color.white));
            view.setText("已关注");
        }
        helper.addOnClickListener(R.id.tv_follow);
        helper.<TextView>getView(R.id.tv_fs_count).setText(item.fcNum + "粉丝");
        //用户头像
        ImageUtils.loadImage(helper.<CircleImageView>getView(R.id.profileImage), item.headUrl);
        helper.addOnClickListener(R.id.profileImage);
    }

}
