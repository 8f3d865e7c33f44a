/*
 * Recycler adapter for a row of label tabs that draws each one as white text on an oval background
 * when its select flag is set, and as dark text on a gray background otherwise.
 */
package com.draratra.app.ui.home.adapter;

import android.content.Context;
import android.widget.TextView;

import com.draratra.app.R;
import com.draratra.app.net.bean.LabelBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HomeTabAdapter extends BaseQuickAdapter<LabelBean, BaseViewHolder> {

    private Context context;

    public HomeTabAdapter(List<LabelBean> data, Context context) {
        super(R.layout.item_home_tab, data);
        this.context = context;
        // Clears select on every label passed in, changing the caller's beans, so no tab starts
        // highlighted; a null list is skipped.
        if (data != null) {
            for (LabelBean bean : data) {
                bean.select = false;
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, LabelBean item) {
        bindTab(helper, item);
    }

    protected void bindTab(BaseViewHolder holder, LabelBean labelBean) {
        TextView tv_tab = holder.getView(R.id.tv_tab);
        tv_tab.setText(labelBean.labelName);

        // The flag is read at bind time, so a changed flag shows only after the row is bound
        // again.
        if (labelBean.select) {
            tv_tab.setTextColor(context.getResources().getColor(R.color.white));
            tv_tab.setBackground(context.getResources().getDrawable(R.drawable.main_3dp_oval_bg));
        } else {
            tv_tab.setTextColor(context.getResources().getColor(R.color.black_4d));
            tv_tab.setBackground(context.getResources().getDrawable(R.drawable.gray_f7_3dp_bg));
        }
    }
}
