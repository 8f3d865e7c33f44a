package com.draratra.app.ui.grass.adapter;

import android.com.codbking.base.recycler.RecyclerAdapter;
import android.com.codbking.base.recycler.RecyclerViewHolder;

import com.draratra.app.R;
import com.draratra.app.net.bean.GrassPostTextBean;

public class PostDetailAdapter extends RecyclerAdapter<GrassPostTextBean> {
    @Override
    public int getItemViewType(int position) {
        GrassPostTextBean item = getItem(position);
        try {
            return Integer.parseInt(item.paragraphType);
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public void convert(RecyclerViewHolder holder, GrassPostTextBean grassPostTextBean, int i, int viewType) {
        switch (viewType) {
            case 1:
                try {
                    holder.setText(R.id.tv, grassPostTextBean.paragraph.replace("\\n", "\n"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                holder.setText(R.id.titleTv, grassPostTextBean.paragraph);
                break;
            case 3:
                holder.loadImage(R.id.imageIv, grassPostTextBean.paragraph);
                break;


        }
    }

    @Override
    public int getLayoutId(int viewType) {
        int id = R.layout.post_detail_item;
        switch (viewType) {
            case 1:
                id = R.layout.post_detail_item;
                break;
            case 2:
                id = R.layout.publish_item_title;
                break;
            case 3:
                id = R.layout.publish_item_imge;
                break;
        }
        return id;
    }
}
