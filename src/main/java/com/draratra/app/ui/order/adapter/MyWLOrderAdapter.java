/*
 * Renders one row per order: the order number, item count and amount, a nested list of the order's
 * goods, and a status block chosen by the order's state code. convert passes every row to
 * bindOrder. bindOrder attaches a WLOrderGoodsAdapter for the goods, then sets the status text,
 * colours, action buttons and after-sale panel in a switch on state. Tapping any goods line calls
 * openOrderDetail, which starts WLOrderDetailActivity for this order. The left button, right
 * button and iv_shh only register clicks here, and those clicks reach whatever item-child listener
 * the owner sets.
 */
package com.draratra.app.ui.order.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draratra.app.R;
import com.draratra.app.bean.order.MyWLOrderListBean;
import com.draratra.app.ui.order.WLOrderDetailActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MyWLOrderAdapter extends BaseQuickAdapter<MyWLOrderListBean, BaseViewHolder> {

    /**
     * Used for colours, drawables, the goods list's layout manager and starting the detail screen.
     */
    private Context context;
    /**
     * Passed unchanged to the detail screen as the "orderType" extra; nothing in this adapter
     * branches on it.
     */
    private String orderType;

    public MyWLOrderAdapter(int layoutResId, List<MyWLOrderListBean> data, Context context, String orderType) {
        super(layoutResId, data);
        this.context = context;
        this.orderType = orderType;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyWLOrderListBean item) {
        bindOrder(helper, item);
    }

    /**
     * 绑定订单
     */
    protected void bindOrder(BaseViewHolder helper, MyWLOrderListBean bean) {
        ((TextView) helper.getView(R.id.tv_order_code)).setText("订单编号  " + bean.oedersId);
        // The header fields are set first. The "" + on the count makes a string, so a numeric
        // value isn't looked up as a string resource id.
        RecyclerView goodsRV = helper.getView(R.id.rv_goods);
        ((TextView) helper.getView(R.id.tv_count)).setText("" + bean.goodsSum);
        ((TextView) helper.getView(R.id.tv_total_price)).setText("订单金额 ¥" + bean.paymentPrice);

        List<MyWLOrderListBean.GoodsBean> goodsList = bean.list;
        // A null goods list leaves the nested RecyclerView untouched; otherwise a new adapter and
        // layout manager are attached on every bind.
        if (goodsList != null) {
            WLOrderGoodsAdapter orderGoodsAdapter = new WLOrderGoodsAdapter(R.layout.item_wl_order_goods, goodsList);
            goodsRV.setLayoutManager(new LinearLayoutManager(context));
            goodsRV.setAdapter(orderGoodsAdapter);

            // The lambda captures this row's bean, so tapping any goods line opens the detail of
            // the whole order, not of that product.
            orderGoodsAdapter.setOnItemClickListener((adapter, view, position) -> {
                //订单详情
                openOrderDetail(bean, adapter, view, position);
            });
        }

        TextView tvStatue = helper.getView(R.id.tv_statue);
        View vLine = helper.getView(R.id.v_line);
        LinearLayout llActionView = helper.getView(R.id.tv_action);
        TextView tvLeft = helper.getView(R.id.tv_left);
        TextView tvRight = helper.getView(R.id.tv_right);
        // These go through BaseQuickAdapter's item-child click mechanism and are registered on
        // every bind, whether or not the current state shows the views.
        helper.addOnClickListener(R.id.tv_left);
        helper.addOnClickListener(R.id.tv_right);
        ImageView ivShh = helper.getView(R.id.iv_shh);
        helper.addOnClickListener(R.id.iv_shh);
        RelativeLayout rlPostSale = helper.getView(R.id.rl_post_sale);
        TextView tvPsStatus = helper.getView(R.id.tv_ps_statue);
        TextView tvRefundPrice = helper.getView(R.id.tv_tk_price);

        // Every case sets tvStatue, vLine, llActionView, ivShh and rlPostSale, because rows are
        // recycled and a skipped view would keep the previous order's look. tvLeft and tvRight
        // matter only where llActionView is visible. A state not listed here leaves the whole
        // block as the previous binding left it.
        switch (bean.state) {
            // State "1" (待支付) shows only the right button, styled red as the pay action, and hides
            // iv_shh.
            case "1":
                tvStatue.setText("待支付");
                tvStatue.setTextColor(context.getResources().getColor(R.color.red_o));
                vLine.setVisibility(View.VISIBLE);
                llActionView.setVisibility(View.VISIBLE);
                tvLeft.setVisibility(View.GONE);
                ivShh.setVisibility(View.GONE);
                tvRight.setText("去支付");
                tvRight.setTextColor(context.getResources().getColor(R.color.red_o));
                tvRight.setBackgroundResource(R.drawable.red_oval_l_bg);
                rlPostSale.setVisibility(View.GONE);
                break;
            case "5":
                tvStatue.setText("待发货");
                tvStatue.setTextColor(context.getResources().getColor(R.color.blue_b));
                vLine.setVisibility(View.GONE);
                llActionView.setVisibility(View.GONE);
                ivShh.setVisibility(View.VISIBLE);
                rlPostSale.setVisibility(View.GONE);
                break;
            // State "6" (待收货) is the only case that shows both buttons, with the right one as
            // confirm receipt.
            case "6":
                tvStatue.setText("待收货");
                tvStatue.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                vLine.setVisibility(View.VISIBLE);
                llActionView.setVisibility(View.VISIBLE);
                tvLeft.setVisibility(View.VISIBLE);
                ivShh.setVisibility(View.VISIBLE);
                tvRight.setText("确认收货");
                tvRight.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                tvRight.setBackgroundResource(R.drawable.main_color_line_bg);
                rlPostSale.setVisibility(View.GONE);
                break;
            case "7":
                tvStatue.setText("已完成");
                tvStatue.setTextColor(context.getResources().getColor(R.color.gray_999));
                vLine.setVisibility(View.GONE);
                llActionView.setVisibility(View.GONE);
                ivShh.setVisibility(View.VISIBLE);
                rlPostSale.setVisibility(View.GONE);
                break;
            // State "0" (交易关闭) offers only delete; "9" (已删除) hides every action.
            case "0":
                tvStatue.setText("交易关闭");
                tvStatue.setTextColor(context.getResources().getColor(R.color.gray_999));
                vLine.setVisibility(View.VISIBLE);
                llActionView.setVisibility(View.VISIBLE);
                tvLeft.setVisibility(View.GONE);
                ivShh.setVisibility(View.GONE);
                tvRight.setText("删除订单");
                tvRight.setTextColor(context.getResources().getColor(R.color.gray_999));
                tvRight.setBackgroundResource(R.drawable.gray_9_oval_bg);
                rlPostSale.setVisibility(View.GONE);
                break;
            case "9":
                tvStatue.setText("已删除");
                tvStatue.setTextColor(context.getResources().getColor(R.color.gray_999));
                vLine.setVisibility(View.GONE);
                llActionView.setVisibility(View.GONE);
                ivShh.setVisibility(View.GONE);
                rlPostSale.setVisibility(View.GONE);
                break;
            // State "8" (售后) swaps the action row for the after-sale panel, whose text comes from
            // refundType, refundAmount and refundState below.
            case "8":
                tvStatue.setText("售后");
                tvStatue.setTextColor(context.getResources().getColor(R.color.gray_999));
                vLine.setVisibility(View.VISIBLE);
                llActionView.setVisibility(View.GONE);
                ivShh.setVisibility(View.GONE);
                rlPostSale.setVisibility(View.VISIBLE);

                //refundType 1：即退款退货2：仅退款3：投诉建议
                String refundText = "";
                // Maps refundType to its label; any other value leaves refundText empty. The
                // visibility set in each case is always overridden by the refundAmount check that
                // follows.
                switch (bean.refundType) {
                    case 1:
                        refundText = "退款退货";
                        tvRefundPrice.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        refundText = "仅退款";
                        tvRefundPrice.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        refundText = "投诉建议";
                        tvRefundPrice.setVisibility(View.GONE);
                        break;
                    case 4:
                        refundText = "其他";
                        tvRefundPrice.setVisibility(View.VISIBLE);
                        break;
                }

                // With refundAmount 0 or less the refund line is hidden even for types 1, 2 and 4.
                // A positive amount shows it even for type 3.
                if (bean.refundAmount > 0) {
                    tvRefundPrice.setVisibility(View.VISIBLE);
                    tvRefundPrice.setText("退款金额：¥" + bean.refundAmount);
                } else {
                    tvRefundPrice.setVisibility(View.GONE);
                }

                // Each refundState gets its own icon and suffix; type 3 shows its label with no
                // suffix. Example: refundType 2 with refundState 2 gives ic_bh and "仅退款 申请驳回". A
                // refundState outside 1–3 sets nothing, so tvPsStatus keeps its earlier text and
                // icon.
                if (bean.refundState == 1) {
                    tvPsStatus.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ic_jxz), null, null, null);
                    if (bean.refundType != 3) {
                        tvPsStatus.setText(refundText + " 申请中");
                    } else {
                        tvPsStatus.setText(refundText);
                    }
                } else if (bean.refundState == 3) {//3：审核通过  2: 驳回 1: 审核中
                    //refundType 1：即退款退货2：仅退款3：投诉建议
                    if (bean.refundType == 1) {
                        // On approval the icon follows refundType: 1 gets ic_tk, 2 gets ic_tkth,
                        // and 3, 4 or any other value gets ic_other.
                        tvPsStatus.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ic_tk), null, null, null);
                    } else if (bean.refundType == 2) {
                        tvPsStatus.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ic_tkth), null, null, null);
                    } else {
                        tvPsStatus.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ic_other), null, null, null);
                    }

                    if (bean.refundType != 3) {
                        tvPsStatus.setText(refundText + " 申请成功");
                    } else {
                        tvPsStatus.setText(refundText);
                    }
                } else if (bean.refundState == 2) {//3：审核通过  2: 驳回 1: 审核中
                    tvPsStatus.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ic_bh), null, null, null);
                    if (bean.refundType != 3) {
                        tvPsStatus.setText(refundText + " 申请驳回");
                    } else {
                        tvPsStatus.setText(refundText);
                    }

                }
                break;
        }
    }

    /**
     * Only the order id and orderType go into the Intent; the clicked adapter, view and position
     * are not read.
     */
    private void openOrderDetail(MyWLOrderListBean bean, BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(context, WLOrderDetailActivity.class);

        intent.putExtra("orderType", orderType);
        intent.putExtra("orderId", bean.oedersId);
        context.startActivity(intent);
    }
}
