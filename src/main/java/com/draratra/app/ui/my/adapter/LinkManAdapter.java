/*
 * Shows real-name contacts with their name, phone and ID number. When built as selectable, it also
 * shows an icon for each contact's isSelect flag. Taps on the edit icon go to the adapter's
 * child-click listener.
 */
package com.draratra.app.ui.my.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.draratra.app.R;
import com.draratra.app.bean.my.RealNameBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 实名认证
 */
public class LinkManAdapter extends BaseQuickAdapter {

    /**
     * This flag is fixed in the constructor and decides for all rows whether the select icon is
     * visible.
     */
    private boolean selectable;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Items must be RealNameBean instances, or this cast throws ClassCastException.
        bindContact(helper, (RealNameBean) item);
    }

    public LinkManAdapter(int layoutResId, List<RealNameBean> data, boolean selectable) {
        super(layoutResId, data);
        this.selectable = selectable;
    }

    protected void bindContact(BaseViewHolder helper, RealNameBean item) {
        ImageView iv_select = helper.getView(R.id.iv_select);
        if (selectable) {
            iv_select.setVisibility(View.VISIBLE);
            // The icon only shows the item's isSelect flag. To change the selection, the caller
            // updates the bean and rebinds the row.
            if (item.isSelect()) {
                iv_select.setImageResource(R.drawable.ic_insurance_choose);
            } else {
                iv_select.setImageResource(R.drawable.gray_oval_line);
            }
        } else {
            // When the adapter is not selectable, the icon is hidden and isSelect is ignored.
            iv_select.setVisibility(View.GONE);
        }
        TextView tv_name = helper.getView(R.id.tv_name);
        tv_name.setText(item.getUserName());
        TextView tv_phone = helper.getView(R.id.tv_phone);
        tv_phone.setText(item.getPhone());
        TextView tv_id_card = helper.getView(R.id.tv_id_card);
        tv_id_card.setText(item.getIdNumber());
        // Edit taps are reported through the adapter's OnItemChildClickListener.
        helper.addOnClickListener(R.id.iv_edit);
    }
}
