/*
 * Recycler adapter that shows each car module entry as a single image, loading its imgSrc into
 * iv_img of the row layout the caller supplies.
 */
package com.draratra.app.ui.home.adapter;

import android.widget.ImageView;

import com.draratra.app.R;
import com.draratra.app.net.bean.GetTopData;
import com.draratra.app.utils.ImageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HomeAdImgAdapter extends BaseQuickAdapter<GetTopData.CarModuleListBean, BaseViewHolder> {
    public HomeAdImgAdapter(int layoutResId, List<GetTopData.CarModuleListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetTopData.CarModuleListBean item) {
        bindImage(helper, item);
    }

    /**
     * Protected so a subclass can change how a row is bound while convert stays the entry point.
     */
    protected void bindImage(BaseViewHolder holder, GetTopData.CarModuleListBean carModuleListBean) {
        ImageView iv_img = holder.getView(R.id.iv_img);
        ImageUtils.loadImage(iv_img, carModuleListBean.imgSrc);
    }
}
