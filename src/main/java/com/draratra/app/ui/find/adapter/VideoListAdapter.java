/*
 * Binds each video item to a row showing its cover, the poster's avatar and name, a place line, a
 * praise count and a like icon. The place line joins city, county and address with dots. Taps on
 * the avatar go to the adapter's item-child click listener.
 */
package com.draratra.app.ui.find.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.draratra.app.R;
import com.draratra.app.net.bean.VedioBean;
import com.draratra.app.utils.ImageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class VideoListAdapter extends BaseQuickAdapter<VedioBean,BaseViewHolder> {


    public VideoListAdapter(int layoutResId, List<VedioBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, VedioBean vedioBean) {

        convertVideo(baseViewHolder, vedioBean);
    }

    protected void convertVideo(BaseViewHolder holder, VedioBean item) {
        ImageView coverIv = holder.getView(R.id.coverIv);
        ImageUtils.loadImage(coverIv, item.getCoverUrl());
        CircleImageView profileImg = holder.getView(R.id.profileImage);
        ImageUtils.loadImage(profileImg, item.getUserHeadUrl());
        FrameLayout flAddress = holder.getView(R.id.fl_address);
        // The place frame is hidden only when all three parts are null or empty.
        if (TextUtils.isEmpty(item.getCity()) && TextUtils.isEmpty(item.getCounty()) && TextUtils.isEmpty(item.getAddress())) {
            flAddress.setVisibility(View.GONE);
        } else {
            flAddress.setVisibility(View.VISIBLE);
            StringBuffer stringBuffer = new StringBuffer();

            // Parts that are empty or the literal text "null" are skipped, and a dot goes only
            // between kept parts. For example, city "A", county "null" and address "B" give "A.B".
            // If every non-empty part is "null", the frame shows with empty text.
            if (!TextUtils.isEmpty(item.getCity()) && !"null".equals(item.getCity())) {
                stringBuffer.append(item.getCity());
            }
            if (!TextUtils.isEmpty(item.getCounty()) && !"null".equals(item.getCounty())) {
                if (!TextUtils.isEmpty(stringBuffer)) {
                    stringBuffer.append(".");
                }
                stringBuffer.append(item.getCounty());
            }
            if (!TextUtils.isEmpty(item.getAddress()) && !"null".equals(item.getAddress())) {

                if (!TextUtils.isEmpty(stringBuffer)) {
                    stringBuffer.append(".");
                }
                stringBuffer.append(item.getAddress());
            }
            holder.setText(R.id.addressTv, stringBuffer);
        }

        holder.addOnClickListener(R.id.profileImage);
        holder.setText(R.id.nameTv, item.getNickName());
        holder.setText(R.id.praiseTv, item.getPraise());
        ImageView likeIcon = holder.getView(R.id.likeIcon);
        // An isPraise value of exactly 1 shows the liked icon; any other value shows the not-liked
        // icon.
        if (1 == item.getIsPraise()) {
            likeIcon.setImageResource(R.drawable.icon_user_video_already_liked);
        } else {
            likeIcon.setImageResource(R.drawable.icon_user_video_no_likes);
        }

    }

}
