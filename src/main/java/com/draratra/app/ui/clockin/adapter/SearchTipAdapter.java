/*
 * Lists map search suggestion names and hides the divider under the last entry; convert delegates
 * each Tip to bindTip.
 */
package com.draratra.app.ui.clockin.adapter;

import android.view.View;
import android.widget.TextView;

import com.amap.api.services.help.Tip;
import com.draratra.app.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 搜索建议列表适配器
 */

public class SearchTipAdapter extends BaseQuickAdapter<Tip,BaseViewHolder> {

    public SearchTipAdapter(List<Tip> data) {
        super(R.layout.item_search_tip, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Tip item) {
        bindTip(helper,item);
    }

    protected void bindTip(BaseViewHolder baseViewHolder,Tip tip){
        TextView tv = baseViewHolder.getView(R.id.tv_tv);
        tv.setText(tip.getName());

        View line = baseViewHolder.getView(R.id.v_line);
        // The position is compared with the data size minus one. With 5 tips, only position 4
        // hides its line. Setting VISIBLE in the other branch restores the line on recycled rows.
        if (baseViewHolder.getAdapterPosition() == getData().size()-1){
            line.setVisibility(View.GONE);
        }else {
            line.setVisibility(View.VISIBLE);
        }
    }
}
