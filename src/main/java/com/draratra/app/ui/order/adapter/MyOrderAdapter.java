/*
 * Binds order summary rows from MyOrderListBean items. convert casts each item and passes it to
 * bindOrder. bindOrder fills the image, title, quantity line and paid price, then switches on the
 * state string to choose which of two bottom panels, which status label and action views, and
 * which time lines are shown. Homestay orders (isHomestay 1) get check-in, check-out and time
 * lines. Other orders get one time line, plus a validity line from formatEffectivePeriod in states
 * 2, 3, 4 and 8. Several child views are registered for clicks, so the host handles their taps
 * through the adapter's child-click callback.
 */
package com.draratra.app.ui.order.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draratra.app.R;
import com.draratra.app.bean.order.MyOrderListBean;
import com.draratra.app.utils.DateUtils;
import com.draratra.app.utils.ImageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MyOrderAdapter extends BaseQuickAdapter {
    /**
     * Held for color and drawable lookups, which happen in every state branch except state 1.
     */
    private Context context;

    /**
     * The list passed in must hold only MyOrderListBean items, or this cast throws
     * ClassCastException.
     */
    @Override
    protected void convert(BaseViewHolder holder, Object o) {
        bindOrder(holder, (MyOrderListBean) o);
    }

    /**
     * The layout given here must contain every view id that bindOrder looks up, because each view
     * is fetched and used without a null check.
     */
    public MyOrderAdapter(int layoutResId, List<MyOrderListBean> datas, Context context) {
        super(layoutResId, datas);
        this.context = context;
    }

    /**
     * Fetches all the views it may toggle first, then the state switch sets their visibility. Each
     * branch sets the panels and time lines explicitly because a recycled row keeps the previous
     * order's state.
     */
    protected void bindOrder(BaseViewHolder holder, MyOrderListBean o) {
        ImageView img = holder.getView(R.id.view);
        ImageUtils.loadImage(img,o.topPicture);

        TextView tvTitle = holder.getView(R.id.tv_title);
        tvTitle.setText(o.title);

        TextView tvCoupon = holder.getView(R.id.tv_coupon);
        // A homestay shows its number of nights inside the nights label. Any other order shows
        // goodNum, the count word, a full-width comma and goodsDescribe.
        if(o.isHomestay == 1){
            tvCoupon.setText("共" + o.severalNights + "晚");
        }else {
            tvCoupon.setText(o.goodNum + "张，" + o.goodsDescribe);
        }
        TextView tvTime = holder.getView(R.id.tv_time);

        TextView tvPrice = holder.getView(R.id.tv_price);
        // The concatenation prints paymentPrice in its default string form, with no currency sign
        // and no fixed decimals.
        tvPrice.setText(o.paymentPrice + "");

        RelativeLayout rlPay = holder.getView(R.id.rl_pay);
        // These ids are registered as clickable children on every bind, whether or not the view is
        // visible in the current state.
        holder.addOnClickListener(R.id.tv_go_pay);

        TextView etDate = holder.getView(R.id.tv_expiry_date);
        TextView tvType = holder.getView(R.id.tv_type);
        holder.addOnClickListener(R.id.tv_type);

        TextView tvDOrder = holder.getView(R.id.tv_d_order);
        holder.addOnClickListener(R.id.tv_d_order);

        TextView tvStartTime = holder.getView(R.id.tv_start_time);
        TextView tvEndTime = holder.getView(R.id.tv_end_time);
        TextView tvSubTime = holder.getView(R.id.tv_ms_time);

        ImageView ivSHH = holder.getView(R.id.iv_shh);
        holder.addOnClickListener(R.id.iv_shh);
        RelativeLayout rlFPS = holder.getView(R.id.rl_f_post_sale);
        RelativeLayout rlPS = holder.getView(R.id.rl_post_sale);
        TextView tvStatue = holder.getView(R.id.tv_statue);
        TextView tvTkPrice = holder.getView(R.id.tv_tk_price);

        // A null state makes this String switch throw NullPointerException.
        switch (o.state){
            // State 1 is the only state that shows the pay row. As in every state except 8, it
            // shows the bottom panel rlFPS and hides the after-sale panel rlPS.
            case "1":
                rlPay.setVisibility(View.VISIBLE);
                tvType.setVisibility(View.GONE);
                ivSHH.setVisibility(View.GONE);
                rlFPS.setVisibility(View.VISIBLE);
                rlPS.setVisibility(View.GONE);
                if(o.isHomestay == 1){
                    // INVISIBLE keeps the space of tvDOrder in the homestay layout, while the
                    // non-homestay branch removes it with GONE.
                    tvDOrder.setVisibility(View.INVISIBLE);
                    // Homestay pattern: the single time line is hidden, the check-out, check-in
                    // and submit-time lines are shown, and the validity line is hidden.
                    setVisibilities(tvTime, tvEndTime, tvStartTime, tvSubTime, etDate, View.GONE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE);
                    tvEndTime.setText("离店时间：" + DateUtils.formatSlashDateTime(o.endTime));
                    tvStartTime.setText("入住时间：" + DateUtils.formatSlashDateTime(o.startTime));
                    tvSubTime.setText("提交时间：" + o.createTime);

                }else{
                    tvDOrder.setVisibility(View.GONE);
                    setVisibilities(tvTime, tvEndTime, tvStartTime, tvSubTime, etDate, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE);
                    tvTime.setText("提交时间：" + o.createTime);
                }
                break;
            // State 0 shows the closed label in grey and is the only state that makes tvDOrder
            // visible.
            case "0":
                rlFPS.setVisibility(View.VISIBLE);
                rlPS.setVisibility(View.GONE);
                rlPay.setVisibility(View.GONE);
                // This state sets only tvTime and has no homestay split, so homestay orders here
                // also show a single time line.
                tvTime.setText("提交时间：" + o.createTime);
                tvType.setVisibility(View.VISIBLE);
                tvType.setTextColor(context.getResources().getColor(R.color.gray_999));
                tvType.setText("交易关闭");
                tvDOrder.setVisibility(View.VISIBLE);
                ivSHH.setVisibility(View.GONE);
                setVisibilities(tvTime, tvEndTime, tvStartTime, tvSubTime, etDate, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE);
                break;
            // State 9 matches state 0 except for three things: the deleted label, the order-time
            // label and an INVISIBLE tvDOrder.
            case "9":
                rlFPS.setVisibility(View.VISIBLE);
                rlPS.setVisibility(View.GONE);
                rlPay.setVisibility(View.GONE);
                tvTime.setText("下单时间：" + o.createTime);
                tvType.setVisibility(View.VISIBLE);
                tvType.setTextColor(context.getResources().getColor(R.color.gray_999));
                tvType.setText("已删除");
                tvDOrder.setVisibility(View.INVISIBLE);
                ivSHH.setVisibility(View.GONE);
                setVisibilities(tvTime, tvEndTime, tvStartTime, tvSubTime, etDate, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE);
                break;
            // States 2, 3 and 4 share one layout. They differ in the label text, the label color,
            // the color of the validity line, and whether iv_shh can be shown.
            case "2":
                rlFPS.setVisibility(View.VISIBLE);
                rlPS.setVisibility(View.GONE);
                rlPay.setVisibility(View.GONE);
                tvType.setVisibility(View.VISIBLE);
                tvType.setText("去使用");
                tvType.setTextColor(context.getResources().getColor(R.color.blue_b));
                tvDOrder.setVisibility(View.INVISIBLE);
                // iv_shh is hidden only when isInsuranceOrder is 2 and the paid price is zero. For
                // example, an insurance order paid 0 hides it, while the same order paid 10 shows
                // it.
                if(o.isInsuranceOrder == 2 && o.paymentPrice == 0.00){
                    ivSHH.setVisibility(View.GONE);
                }else{
                    ivSHH.setVisibility(View.VISIBLE);
                }
                if(o.isHomestay == 1){
                    setVisibilities(tvTime, tvEndTime, tvStartTime, tvSubTime, etDate, View.GONE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE);
                    tvEndTime.setText("离店时间：" + DateUtils.formatSlashDateTime(o.endTime));
                    tvStartTime.setText("入住时间：" + DateUtils.formatSlashDateTime(o.startTime));
                    tvSubTime.setText("下单时间：" + o.createTime);
                }else{
                    // Non-homestay pattern: the single time line and the validity line are shown,
                    // and the check-in, check-out and submit lines are hidden.
                    setVisibilities(tvTime, tvEndTime, tvStartTime, tvSubTime, etDate, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.VISIBLE);
                    tvTime.setText("下单时间：" + o.createTime);
                    etDate.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                    // The validity text is the label plus the result of formatEffectivePeriod, and
                    // that result may be empty.
                    etDate.setText("有效期：" + formatEffectivePeriod(o.effectiveStarttime, o.effectiveEndtime));
                }
                break;
            case "3":
                rlFPS.setVisibility(View.VISIBLE);
                rlPS.setVisibility(View.GONE);
                rlPay.setVisibility(View.GONE);
                tvType.setVisibility(View.VISIBLE);
                tvType.setTextColor(context.getResources().getColor(R.color.blue_b));
                tvType.setText("已使用");
                tvDOrder.setVisibility(View.INVISIBLE);
                ivSHH.setVisibility(View.GONE);
                if(o.isHomestay == 1){
                    setVisibilities(tvTime, tvEndTime, tvStartTime, tvSubTime, etDate, View.GONE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE);
                    tvEndTime.setText("离店时间：" + DateUtils.formatSlashDateTime(o.endTime));
                    tvStartTime.setText("入住时间：" + DateUtils.formatSlashDateTime(o.startTime));
                    tvSubTime.setText("下单时间：" + o.createTime);
                }else{
                    setVisibilities(tvTime, tvEndTime, tvStartTime, tvSubTime, etDate, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.VISIBLE);
                    tvTime.setText("下单时间：" + o.createTime);
                    etDate.setTextColor(context.getResources().getColor(R.color.gray_999));
                    etDate.setText("有效期：" + formatEffectivePeriod(o.effectiveStarttime, o.effectiveEndtime));
                }
                break;
            case "4":
                rlFPS.setVisibility(View.VISIBLE);
                rlPS.setVisibility(View.GONE);
                rlPay.setVisibility(View.GONE);
                tvType.setVisibility(View.VISIBLE);
                tvType.setTextColor(context.getResources().getColor(R.color.gray_999));
                tvType.setText("已失效");
                tvDOrder.setVisibility(View.INVISIBLE);
                ivSHH.setVisibility(View.GONE);
                if(o.isHomestay == 1){
                    setVisibilities(tvTime, tvEndTime, tvStartTime, tvSubTime, etDate, View.GONE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE);
                    tvEndTime.setText("离店时间：" + DateUtils.formatSlashDateTime(o.endTime));
                    tvStartTime.setText("入住时间：" + DateUtils.formatSlashDateTime(o.startTime));
                    tvSubTime.setText("下单时间：" + o.createTime);
                }else{
                    setVisibilities(tvTime, tvEndTime, tvStartTime, tvSubTime, etDate, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.VISIBLE);
                    tvTime.setText("下单时间：" + o.createTime);
                    etDate.setTextColor(context.getResources().getColor(R.color.gray_999));
                    etDate.setText("有效期：" + formatEffectivePeriod(o.effectiveStarttime, o.effectiveEndtime));
                }
                break;
            // State 8 swaps the bottom panel for the after-sale panel rlPS and fills its status
            // line from refundType and refundState.
            case "8":
                rlFPS.setVisibility(View.GONE);
                rlPS.setVisibility(View.VISIBLE);
                rlPay.setVisibility(View.GONE);
                tvDOrder.setVisibility(View.INVISIBLE);
                ivSHH.setVisibility(View.GONE);

                // refType stays empty for any refundType outside 1 to 4. The status line then
                // reads just a space followed by the state suffix.
                String refType = "";
                // Maps refundType to its label. The tv_tk_price visibility set in this switch is
                // replaced by the refund amount check below.
                switch (o.refundType){
                    case 1:
                        refType = "退款退货";
                        tvTkPrice.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        refType = "仅退款";
                        tvTkPrice.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        refType = "投诉建议";
                        tvTkPrice.setVisibility(View.GONE);
                        break;
                    case 4:
                        refType = "其他";
                        tvTkPrice.setVisibility(View.VISIBLE);
                        break;
                }

                // This check runs after the type switch, so the amount alone decides whether the
                // refund line shows. Type 3 with amount 50 still shows it, and type 1 with amount
                // 0 hides it.
                if(o.refundAmount > 0){
                    tvTkPrice.setVisibility(View.VISIBLE);
                    tvTkPrice.setText("退款金额：\u00A5" + o.refundAmount);
                }else{
                    tvTkPrice.setVisibility(View.GONE);
                }

                // refundState 1, 3 and 2 each pick a status icon and add a pending, success or
                // rejected suffix to the type label. Type 3 shows only its label, with no suffix.
                if(o.refundState == 1){
                    tvStatue.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ic_jxz), null, null, null);
                    if(o.refundType != 3){
                        tvStatue.setText(refType + " 申请中");
                    }else{
                        tvStatue.setText(refType);
                    }
                }else if(o.refundState == 3) {
                    // On success the icon follows refundType: 1 uses ic_tk, 2 uses ic_tkth, and 3,
                    // 4 or any other value uses ic_other.
                    if(o.refundType == 1){
                        tvStatue.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ic_tk), null, null, null);
                    }else if(o.refundType == 2){
                        tvStatue.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ic_tkth), null, null, null);
                    }else{
                        tvStatue.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ic_other), null, null, null);
                    }
                    if(o.refundType != 3) {
                        tvStatue.setText(refType + " 申请成功");
                    }else{
                        tvStatue.setText(refType);
                    }
                }else if(o.refundState == 2){
                    tvStatue.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ic_bh), null, null, null);
                    if(o.refundType != 3) {
                        tvStatue.setText(refType + " 申请驳回");
                    }else{
                        tvStatue.setText(refType);
                    }
                }

                // The time and validity lines follow the same homestay split as states 3 and 4,
                // with the validity text in grey.
                if(o.isHomestay == 1){
                    setVisibilities(tvTime, tvEndTime, tvStartTime, tvSubTime, etDate, View.GONE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE);
                    tvEndTime.setText("离店时间：" + DateUtils.formatSlashDateTime(o.endTime));
                    tvStartTime.setText("入住时间：" + DateUtils.formatSlashDateTime(o.startTime));
                    tvSubTime.setText("下单时间：" + o.createTime);
                }else{
                    setVisibilities(tvTime, tvEndTime, tvStartTime, tvSubTime, etDate, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.VISIBLE);
                    tvTime.setText("下单时间：" + o.createTime);
                    etDate.setTextColor(context.getResources().getColor(R.color.gray_999));
                    etDate.setText("有效期：" + formatEffectivePeriod(o.effectiveStarttime, o.effectiveEndtime));
                }

                break;
        }
    }

    /**
     * Sets five views in argument order: single time line, check-out line, check-in line, homestay
     * time line, validity line. Callers pass the five visibilities in that same order.
     */
    private void setVisibilities(TextView t1, TextView t2, TextView t3, TextView t4, TextView t5, int visibility1, int visibility2, int visibility3, int visibility4, int visibility5){
        t1.setVisibility(visibility1);
        t2.setVisibility(visibility2);
        t3.setVisibility(visibility3);
        t4.setVisibility(visibility4);
        t5.setVisibility(visibility5);
    }

    /**
     * Builds the validity text from start s and end e. If both are present the result is the
     * formatted start, a hyphen and the formatted end. If only e is present it is the formatted
     * end plus the before suffix. If only s is present it is the formatted start plus the after
     * suffix.
     */
    private String formatEffectivePeriod(String s, String e){
        if(!TextUtils.isEmpty(e) && !TextUtils.isEmpty(s)){
            return DateUtils.formatSlashDateTime(s) + "-" + DateUtils.formatSlashDateTime(e);
        }else if(!TextUtils.isEmpty(e)){
            return DateUtils.formatSlashDateTime(e) + "之前";
        }else if(!TextUtils.isEmpty(s)){
            return DateUtils.formatSlashDateTime(s) + "之后";
        }else{
            // With neither date set the result is empty, so the row shows only the validity label.
            return "";
        }
    }
}
