/*
 * Shows one image per module entry. The caller supplies the row layout and the list, and convert
 * passes each entry to bindItem, which loads its imgSrc into iv_img. Any layout passed in must
 * contain a view with that id.
 */
package com.draratra.app.ui.home.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.draratra.app.R;
import com.draratra.app.net.bean.GetTopData;
import com.draratra.app.utils.ImageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class OldHomeAdImgAdapter extends BaseQuickAdapter<GetTopData.ModuleListBean, BaseViewHolder> {

    public OldHomeAdImgAdapter(@LayoutRes int layoutResId, @Nullable List<GetTopData.ModuleListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetTopData.ModuleListBean item) {
        bindItem(helper,item);
    }

    protected void bindItem(BaseViewHolder holder, GetTopData.ModuleListBean item) {
        ImageView ivImg = holder.getView(R.id.iv_img);
        ImageUtils.loadImage(ivImg, item.imgSrc);
    }
}
