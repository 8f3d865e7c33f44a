/*
 * Binds each day's picture to a row whose layout the caller chooses, loading the picture URL into
 * the image view and nothing else.
 */
package com.draratra.app.ui.find.adapter;

import android.widget.ImageView;

import com.draratra.app.R;
import com.draratra.app.bean.find.PicDayBean;
import com.draratra.app.utils.ImageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DayPhotoListAdapter extends BaseQuickAdapter<PicDayBean,BaseViewHolder> {

    /**
     * The layout passed in must contain a view with the id iv_photo, because convertPic looks it
     * up on every bind.
     */
    public DayPhotoListAdapter(int layoutResId, List<PicDayBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PicDayBean item) {
        convertPic(helper,item);
    }

    protected void convertPic(BaseViewHolder holder, PicDayBean item) {
        ImageView iv_photo = holder.getView(R.id.iv_photo);
        ImageUtils.loadImage(iv_photo, item.getPic());
    }
}
