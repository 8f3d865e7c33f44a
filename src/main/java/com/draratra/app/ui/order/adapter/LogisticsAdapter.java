/*
 * Binds logistics tracking entries as a vertical timeline in item_logistics. Each row shows a
 * time, a status and the content text. The first row is drawn in the primary color with the main
 * point drawable, and every other row uses grey. The connector lines above and below the point are
 * hidden at the two ends of the list.
 */
package com.draratra.app.ui.order.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.draratra.app.R;
import com.draratra.app.bean.order.OrderDetailBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class LogisticsAdapter extends BaseQuickAdapter {

    /**
     * Used only to look up colors and drawables while rows are bound.
     */
    private Context context;

    @Override
    protected void convert(BaseViewHolder holder, Object o) {
        // Every item must be a LogisticsDetailEntity, or this cast throws ClassCastException.
        bindLogisticsEntity(holder, (OrderDetailBean.LogisticsDetailEntity) o);
    }

    public LogisticsAdapter(List<OrderDetailBean.LogisticsDetailEntity> datas,Context context) {
        super(R.layout.item_logistics, datas);
        this.context = context;
    }

    protected void bindLogisticsEntity(BaseViewHolder holder, OrderDetailBean.LogisticsDetailEntity lde){
        TextView tvTime = holder.getView(R.id.tv_time);
        tvTime.setText(lde.getTime());
        View vS = holder.getView(R.id.v_s_line);
        View vE = holder.getView(R.id.tv_e_line);
        View tvPoint = holder.getView(R.id.tv_point);

        TextView tvStatue = holder.getView(R.id.tv_statue);
        tvStatue.setText(lde.getStatus());
        TextView tvContent = holder.getView(R.id.tv_content);
        // The content is the area name placed between the two escaped characters, followed by the
        // entry text. The area part is added only when the name is non-empty, so an empty name
        // leaves just the entry text.
        StringBuffer sb = new StringBuffer();
        if(!TextUtils.isEmpty(lde.getAreaName())){
            sb.append('\u3010');
            sb.append(lde.getAreaName());
            sb.append('\u3011');
        }

        tvContent.setText(sb.append(lde.getContext()));
        // Both branches set every styled view because row views are recycled. Without that, a row
        // would keep the colors and line visibility of the row it last showed.
        if(holder.getAdapterPosition() == 0){
            vS.setVisibility(View.INVISIBLE);
            tvTime.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            tvStatue.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            tvContent.setTextColor(context.getResources().getColor(R.color.colorPrimary));

            tvPoint.setBackground(context.getResources().getDrawable(R.drawable.main_point_bg));
        }else{
            vS.setVisibility(View.VISIBLE);
            tvTime.setTextColor(context.getResources().getColor(R.color.gray_999));
            tvStatue.setTextColor(context.getResources().getColor(R.color.gray_999));
            tvContent.setTextColor(context.getResources().getColor(R.color.gray_999));
            tvPoint.setBackground(context.getResources().getDrawable(R.drawable.grey_point_bg));
        }

        // With three entries, row 0 hides the upper line, row 2 hides the lower line, and row 1
        // shows both. A single entry hides both lines.
        if(holder.getAdapterPosition() == getData().size() - 1){
            vE.setVisibility(View.GONE);
        }else{
            vE.setVisibility(View.VISIBLE);
        }
    }
}
