/*
 * Binds one picture of a month to a grid cell by loading its image and printing its day of month
 * under it. PhotoAlbumAdapter uses it as the adapter for each month's nested three-column grid.
 */
package com.draratra.app.ui.find.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.draratra.app.R;
import com.draratra.app.bean.find.PhotoAlbumBean;
import com.draratra.app.utils.ImageUtils;
import com.draratra.app.views.datepicker.DateUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DayPhotoAdapter extends BaseQuickAdapter<PhotoAlbumBean.PicBean, BaseViewHolder> {


    public DayPhotoAdapter(List<PhotoAlbumBean.PicBean> data) {
        super(R.layout.item_day_photo, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, PhotoAlbumBean.PicBean item) {
        convertPhoto(helper, item);
    }

    protected void convertPhoto(BaseViewHolder holder, PhotoAlbumBean.PicBean item) {

        ImageView iv_img = holder.getView(R.id.iv_img);
        ImageUtils.loadImage(iv_img, item.getPic());

        TextView tv_day = holder.getView(R.id.tv_day);
        // An empty or null date skips the setText call, so the day is written only when a date is
        // present.
        if (!TextUtils.isEmpty(item.getDate())) {
            tv_day.setText(DateUtils.getDayOfMonthText(item.getDate()));
        }
    }
}
