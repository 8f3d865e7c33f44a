/*
 * Binds each clock-in label row to its title and to one of two looks, chosen by the label's select
 * flag. The quick adapter calls convert for every bound row, and convert hands the row to
 * bindLabel. The Context passed to the constructor is kept only to load the two background
 * drawables.
 */
package com.draratra.app.ui.clockin.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draratra.app.R;
import com.draratra.app.net.bean.ClockInLabelBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 打卡标签适配器
 */

public class ActionLabelAdapter extends BaseQuickAdapter<ClockInLabelBean, BaseViewHolder> {

    private Context context1;

    public ActionLabelAdapter(List<ClockInLabelBean> data, Context context) {
        super(R.layout.item_action_label, data);
        this.context1 = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ClockInLabelBean item) {
        bindLabel(helper,item);
    }

    protected void bindLabel(BaseViewHolder baseViewHolder,ClockInLabelBean bean){
        TextView tvLabel = baseViewHolder.getView(R.id.tv_label);
        tvLabel.setText(bean.getTitle());

        RelativeLayout rlBg = baseViewHolder.getView(R.id.rl_bg);
        // Selected labels get the red background with white text, and all others get the gray
        // outlined background with dark text. Both branches set both properties, so a recycled row
        // never keeps the previous label's look.
        if (bean.isSelect()){
            rlBg.setBackground(context1.getResources().getDrawable(R.drawable.red_4dp_bg));
            tvLabel.setTextColor(Color.parseColor("#ffffff"));
        }else {
            rlBg.setBackground(context1.getResources().getDrawable(R.drawable.gray_map_line_4dp_bg));
            tvLabel.setTextColor(Color.parseColor("#3A3A3A"));
        }

    }
}
