/*
 * Shows one order's detail screen. It fetches the order by the id passed in the intent, fills the
 * status, address, goods, price, refund and logistics views from the response, and offers only the
 * actions that the order state allows. bindOrderDetail is the single place that turns a response
 * into view state. Every action that changes the order (cancel, confirm receipt, an after-sale
 * event, the payment deadline passing) ends by calling loadOrderDetail again, so the screen is
 * rebuilt from the server. The left bottom button is dispatched by its current label, which
 * bindOrderDetail sets, so the label strings in both methods must match exactly. Paying stores a
 * pending-order record in shared preferences and hands a Weixin pay request to ThirdManager; that
 * record is cleared each time this screen is created.
 */
package com.draratra.app.ui.order;

import android.app.AlertDialog;
import android.com.codbking.base.BaseActivity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.draratra.app.R;
import com.draratra.app.bean.WeixinPayReq;
import com.draratra.app.bean.order.OrderDetailBean;
import com.draratra.app.bean.order.PostSaleEvent;
import com.draratra.app.bean.order.SPOrderBean;
import com.draratra.app.bean.order.SureOrderEvent;
import com.draratra.app.bean.order.WLOrderDeleteOrCancelEvent;
import com.draratra.app.net.HttpBean;
import com.draratra.app.net.RetrofitHelper;
import com.draratra.app.net.server.OrderServer;
import com.draratra.app.third.ThirdManager;
import com.draratra.app.ui.commodity.CommodityDetailActivity;
import com.draratra.app.ui.order.adapter.LogisticsAdapter;
import com.draratra.app.ui.order.adapter.OrderDetailGoodsAdapter;
import com.draratra.app.utils.DateUtils;
import com.draratra.app.utils.DurationUtils;
import com.draratra.app.utils.SharedPrefsUtils;
import com.draratra.app.utils.ToastUtils2;
import com.draratra.app.views.dialog.SimpleLoadingDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WLOrderDetailActivity extends BaseActivity {

    /**
     * Order type passed in by the caller. It is never displayed, only forwarded to the after-sale
     * screen and set on the delete and cancel events.
     */
    String orderType;
    @BindView(R.id.pay_statue)
    TextView pay_statue;
    @BindView(R.id.tv_statue_info)
    TextView tv_statue_info;
    @BindView(R.id.tv_pay_time)
    TextView tv_pay_time;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.rv_logistics_list)
    RecyclerView rv_logistics_list;
    @BindView(R.id.rv_goods_list)
    RecyclerView rv_goods_list;
    @BindView(R.id.tv_order_code)
    TextView tv_order_code;
    @BindView(R.id.tv_order_time)
    TextView tv_order_time;
    @BindView(R.id.tv_mobile)
    TextView tv_mobile;
    @BindView(R.id.tv_count_info)
    TextView tv_count_info;
    @BindView(R.id.tv_total_price)
    TextView tv_total_price;
    @BindView(R.id.tv_pay_way)
    TextView tv_pay_way;
    @BindView(R.id.tv_draratra)
    TextView tv_draratra;
    @BindView(R.id.tv_pay_price)
    TextView tv_pay_price;
    @BindView(R.id.tv_wl_company)
    TextView tv_wl_company;
    @BindView(R.id.tv_wl_phone)
    TextView tv_wl_phone;
    @BindView(R.id.tv_wl_code)
    TextView tv_wl_code;
    @BindView(R.id.tv_no_wl)
    TextView tv_no_wl;
    @BindView(R.id.ll_wl_info)
    LinearLayout ll_wl_info;
    @BindView(R.id.ll_wl_j_info)
    LinearLayout ll_wl_j_info;

    @BindView(R.id.rl_refund)
    RelativeLayout rl_refund;
    @BindView(R.id.ll_address)
    RelativeLayout ll_address;

    @BindView(R.id.tv_refund_amount)
    TextView tv_refund_amount;

    @BindView(R.id.tv_cancel_order)
    TextView tv_cancel_order;
    @BindView(R.id.tv_go_pay)
    TextView tv_go_pay;
    @BindView(R.id.rl_pay)
    LinearLayout rl_pay;
    @BindView(R.id.v_view)
    View v_view;

    @BindView(R.id.tv_reject)
    TextView tv_reject;

    /**
     * logisticsAdapter is built on this same list instance, so bindOrderDetail refreshes it with
     * clear and addAll followed by notifyDataSetChanged rather than by assigning a new list.
     */
    List<OrderDetailBean.LogisticsDetailEntity> logisticsList = new ArrayList<>();
    LogisticsAdapter logisticsAdapter;
    OrderDetailGoodsAdapter goodsAdapter;
    /**
     * goodsAdapter is built on this same list, and the item click handler uses the clicked
     * position as an index into it.
     */
    List<OrderDetailBean.GoodsDetailedBean> goodsList = new ArrayList<>();

    /**
     * At most one payment countdown exists at a time. bindOrderDetail cancels the old timer before
     * making a new one, and onDestroy cancels it so onFinish cannot reload after the screen is
     * gone.
     */
    CountDownTimer countDownTimer;

    SimpleLoadingDialog loadingDialog;

    /**
     * Id from the intent, used to fetch the detail and passed on to the after-sale screen.
     */
    private String orderId;
    /**
     * Id taken from the loaded response. Cancel and delete send this one, so it is null until the
     * first load succeeds.
     */
    private String currentOrderId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wl_order_detail);
        ButterKnife.bind(this);
        // Registered before the first load, so a PostSaleEvent that arrives while the request runs
        // still triggers a reload; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        initViews();

        loadOrderDetail();
    }

    private void initViews() {
        // Not cancelable, so the back key does not close it; only the pay callbacks and onDestroy
        // dismiss it.
        loadingDialog = new SimpleLoadingDialog(this);
        loadingDialog.setCancelable(false);
        // Removes any pending-payment record left by an earlier payOrder; payOrder writes it again
        // before each new pay request.
        SharedPrefsUtils.remove(this,"PAY_ORDER_ID");
        orderType = getIntent().getStringExtra("orderType");
        orderId = getIntent().getStringExtra("orderId");
        goodsAdapter = new OrderDetailGoodsAdapter(R.layout.item_order_detail_goods,goodsList,this);
        rv_goods_list.setLayoutManager(new LinearLayoutManager(this));
        rv_goods_list.setAdapter(goodsAdapter);
        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the product page for the tapped goods line; "3" and 0 are passed through
                // as they stand.
                CommodityDetailActivity.start(WLOrderDetailActivity.this,goodsList.get(position).goodsId,"3",0);
            }
        });
        logisticsAdapter = new LogisticsAdapter(logisticsList,this);
        rv_logistics_list.setLayoutManager(new LinearLayoutManager(this));
        rv_logistics_list.setAdapter(logisticsAdapter);
    }

    private void loadOrderDetail() {
        // Called on create and again after the payment deadline, confirm receipt, cancel, and each
        // PostSaleEvent. The subscription is handed to addDisposable from BaseActivity.
        addDisposable(RetrofitHelper.create(OrderServer.class).myOrderDetailed(orderId).subscribe(bean -> onOrderDetailLoaded(bean),
                throwable -> onLoadOrderDetailError(throwable)));
    }

    private void onOrderDetailLoaded(HttpBean bean) throws Exception {
        if (bean != null && bean.getData() != null) {
            // getData is cast straight to OrderDetailBean, so this call must return that type. A
            // null body or null data leaves the screen as it was.
            OrderDetailBean orderDetailBean = (OrderDetailBean) bean.getData();
            if (orderDetailBean != null) {
                bindOrderDetail(orderDetailBean);
                // Stored after binding, because the cancel and delete requests read it.
                currentOrderId = orderDetailBean.id;
            }
        }
    }

    /**
     * Logs the error and shows its message; there is no retry.
     */
    private static void onLoadOrderDetailError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        ToastUtils2.showToast(throwable.getMessage());
    }

    private OrderDetailBean orderDetail;
    /**
     * Each state case sets only the views it names; any other view keeps what the layout or an
     * earlier bind left. orderDetail is saved first so the click handlers always act on the newest
     * order.
     */
    private void bindOrderDetail(OrderDetailBean orderDetailBean) {
        this.orderDetail = orderDetailBean;
        // state is a string code. An unknown code hits default and changes no status views, but
        // the shared code after the switch still runs.
        switch (orderDetailBean.state) {
            case "0"://关闭
                rl_pay.setVisibility(View.VISIBLE);
                tv_cancel_order.setVisibility(View.VISIBLE);
                tv_cancel_order.setText("删除订单");
                tv_go_pay.setVisibility(View.GONE);
                v_view.setVisibility(View.VISIBLE);
                pay_statue.setText("交易关闭");
                pay_statue.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_wl_pay),null,null,null);
                tv_pay_way.setVisibility(View.GONE);
                ll_wl_info.setVisibility(View.GONE);
                tv_statue_info.setText("交易关闭");
                break;
            case "1"://待付款
                rl_pay.setVisibility(View.VISIBLE);
                v_view.setVisibility(View.VISIBLE);
                tv_cancel_order.setVisibility(View.VISIBLE);
                tv_cancel_order.setText("取消订单");
                tv_go_pay.setVisibility(View.VISIBLE);
                tv_go_pay.setText("去支付");
                tv_go_pay.setTextColor(getResources().getColor(R.color.red_o));
                tv_go_pay.setBackgroundResource(R.drawable.red_oval_l_bg);
                pay_statue.setText("待支付");
                pay_statue.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_wl_pay),null,null,null);
                tv_pay_way.setVisibility(View.GONE);
                ll_wl_info.setVisibility(View.GONE);
                break;
            case "5"://待发货
                // When isParent is 0, the bottom bar shows only the after-sale button; otherwise
                // the bar and its divider are hidden.
                if (orderDetailBean.isParent == 0) {
                    rl_pay.setVisibility(View.VISIBLE);
                    v_view.setVisibility(View.VISIBLE);
                    tv_cancel_order.setVisibility(View.VISIBLE);
                    tv_cancel_order.setText("申请售后");
                    tv_go_pay.setVisibility(View.GONE);
                } else {
                    rl_pay.setVisibility(View.GONE);
                    v_view.setVisibility(View.GONE);
                }
                pay_statue.setText("待发货");
                pay_statue.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_wl_fh),null,null,null);
                tv_pay_way.setVisibility(View.VISIBLE);
                ll_wl_info.setVisibility(View.VISIBLE);
                tv_no_wl.setVisibility(View.VISIBLE);
                ll_wl_j_info.setVisibility(View.GONE);
                // An empty examineTime shows a placeholder; otherwise the value is shown with a
                // prefix.
                if (TextUtils.isEmpty(orderDetailBean.examineTime)) {
                    tv_statue_info.setText("暂无发货时间");
                } else {
                    tv_statue_info.setText("付款后" + orderDetailBean.examineTime);
                }

                break;
            case "6"://待收货
                if (orderDetailBean.isParent == 0) {
                    rl_pay.setVisibility(View.VISIBLE);
                    v_view.setVisibility(View.VISIBLE);
                    tv_cancel_order.setVisibility(View.VISIBLE);
                    tv_cancel_order.setText("申请售后");
                    tv_go_pay.setVisibility(View.VISIBLE);
                    tv_go_pay.setText("确认收货");
                    tv_go_pay.setTextColor(getResources().getColor(R.color.colorPrimary));
                    tv_go_pay.setBackgroundResource(R.drawable.main_color_line_bg);
                } else {
                    // When isParent is not 0, only the confirm-receipt button is shown and the
                    // left button is hidden.
                    rl_pay.setVisibility(View.VISIBLE);
                    v_view.setVisibility(View.VISIBLE);
                    tv_go_pay.setVisibility(View.VISIBLE);
                    tv_cancel_order.setVisibility(View.GONE);
                    tv_go_pay.setText("确认收货");
                    tv_go_pay.setTextColor(getResources().getColor(R.color.colorPrimary));
                    tv_go_pay.setBackgroundResource(R.drawable.main_color_line_bg);
                }

                pay_statue.setText("待收货");
                pay_statue.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_wl_sh),null,null,null);
                tv_pay_way.setVisibility(View.VISIBLE);
                ll_wl_info.setVisibility(View.VISIBLE);
                if(orderDetailBean.isParent==0){
                    tv_statue_info.setText("快递已发出请注意查收哦～");
                }else{
                    tv_statue_info.setText("快递已发出请注意查收哦～");
                }
                break;
            case "7"://已完成
                if (orderDetailBean.isParent == 0) {
                    rl_pay.setVisibility(View.VISIBLE);
                    v_view.setVisibility(View.VISIBLE);
                    tv_cancel_order.setVisibility(View.VISIBLE);
                    tv_cancel_order.setText("申请售后");
                    tv_go_pay.setVisibility(View.GONE);
                } else {
                    rl_pay.setVisibility(View.GONE);
                    v_view.setVisibility(View.GONE);
                }
                pay_statue.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_wl_wc),null,null,null);
                pay_statue.setText("已完成");
                tv_pay_way.setVisibility(View.VISIBLE);
                ll_wl_info.setVisibility(View.VISIBLE);
                tv_statue_info.setText("已确认收货，订单已完成。");
                break;
            case "9"://已删除
                rl_pay.setVisibility(View.GONE);
                v_view.setVisibility(View.GONE);
                pay_statue.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_wl_pay),null,null,null);
                pay_statue.setText("已删除");
                tv_pay_way.setVisibility(View.GONE);
                ll_wl_info.setVisibility(View.GONE);
                tv_statue_info.setText("已删除");
                break;
            case "8"://售后
                rl_pay.setVisibility(View.GONE);
                v_view.setVisibility(View.GONE);
                pay_statue.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_goods_sh),null,null,null);
                pay_statue.setText("售后");
                tv_pay_way.setVisibility(View.VISIBLE);
                ll_wl_info.setVisibility(View.VISIBLE);
                // Placeholder that the refundState checks below overwrite when refundState is 1, 2
                // or 3; any other refundState keeps this text.
                tv_statue_info.setText("已删除");
                String  refundTypeState = "";
                // refundType 1 to 4 each map to a label. Any other value leaves the label empty,
                // so refundType 5 with refundState 1 shows " 申请中".
                switch (orderDetailBean.refundType){
                    case 1:
                        refundTypeState = "退款退货";
                        break;
                    case 2:
                        refundTypeState = "仅退款";
                        break;
                    case 3:
                        refundTypeState = "投诉建议";
                        break;
                    case 4:
                        refundTypeState = "其他";
                        break;
                    default:
                        break;
                }
                // Example: refundType 2 with refundState 3 gives "仅退款 申请成功". refundType 3 always
                // shows only its label, whatever the refund state.
                if(orderDetailBean.refundState==1){
                    if(orderDetailBean.refundType!=3){
                        tv_statue_info.setText(refundTypeState + " 申请中");
                    }else {
                        tv_statue_info.setText(refundTypeState);
                    }
                }else if(orderDetailBean.refundState==3){
                    if(orderDetailBean.refundType!=3){
                        tv_statue_info.setText(refundTypeState+ " 申请成功");
                    }else {
                        tv_statue_info.setText(refundTypeState);
                    }
                }else if(orderDetailBean.refundState==2){
                    if(orderDetailBean.refundType!=3){
                        tv_statue_info.setText(refundTypeState + " 申请驳回");
                    }else {
                        tv_statue_info.setText(refundTypeState);
                    }
                }


                break;
            default:
                break;
        }
        // Only state "1" swaps the status line for the countdown. Every other state, including the
        // explicit "0" and "6" branches, shows the status line and hides the countdown.
        if("1".equals(orderDetailBean.state)){
            tv_statue_info.setVisibility(View.GONE);
            tv_pay_time.setVisibility(View.VISIBLE);

            // The payment deadline is 20 minutes (1,200,000 ms) after createTime. Example: created
            // 10:00:00 and now 10:05:30 gives countTime = 870,000 ms, so the timer ticks once a
            // second from 14:30 down. The result depends on DateUtils parsing createTime and on
            // the device clock.
            long endTime = DateUtils.parseDateTimeMillis(orderDetailBean.createTime) + 20*60*1000;
            long currentTime = System.currentTimeMillis();
            long countTime = endTime - currentTime;
            // Without this cancel, a reload while the order is still in state "1" would start a
            // second timer next to the first.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            if (countTime > 0) {
                countDownTimer = new CountDownTimer(countTime, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        tv_pay_time.setText("剩余支付时间 " + DurationUtils.formatDuration(millisUntilFinished));
                    }

                    @Override
                    public void onFinish() {
                        // Reloads when the deadline passes, so the screen shows whatever state the
                        // server now reports.
                        loadOrderDetail();
                    }
                };
                countDownTimer.start();
            } else {
                // The deadline has already passed, so zero is shown and no reload is scheduled.
                tv_pay_time.setText("剩余支付时间 00:00");
            }
        }else if("0".equals(orderDetailBean.state)){
            tv_statue_info.setVisibility(View.VISIBLE);
            tv_pay_time.setVisibility(View.GONE);
        }else if("6".equals(orderDetailBean.state)){
            tv_statue_info.setVisibility(View.VISIBLE);
            tv_pay_time.setVisibility(View.GONE);
        }else {
            tv_statue_info.setVisibility(View.VISIBLE);
            tv_pay_time.setVisibility(View.GONE);
        }

        // The goods lines are replaced from the response on each bind.
        goodsList.clear();
        if (orderDetailBean.goodsDetailedList != null && orderDetailBean.goodsDetailedList.size() > 0) {
            goodsList.addAll(orderDetailBean.goodsDetailedList);
            goodsAdapter.notifyDataSetChanged();
        }
        tv_name.setText(orderDetailBean.consignee);
        tv_phone.setText(orderDetailBean.receivingTelephone);
        tv_address.setText(orderDetailBean.receivingAddress);
        tv_order_code.setText(orderDetailBean.oedersId);
        tv_order_time.setText("下单时间：" + orderDetailBean.createTime);
        tv_mobile.setText("手机号：" + orderDetailBean.receivingTelephone);
        tv_count_info.setText("数量：" + orderDetailBean.goodsSumNum);
        tv_total_price.setText("总价：" + orderDetailBean.goodsPrice + "元");
        tv_draratra.setText("草籽折扣：" + orderDetailBean.draratraPrice + "元");
        tv_pay_price.setText("支付价格：" + orderDetailBean.sumPrice + "元");

        // Only paymentMethod "1" writes the label; any other value leaves whatever text the view
        // already holds.
        if ("1".equals(orderDetailBean.paymentMethod)) {
            tv_pay_way.setText("支付方式：微信支付");
        }
        // Runs after the switch, so a non-empty logisticsCompany replaces the no-logistics view
        // that state "5" turned on, and an empty one restores it.
        if (!TextUtils.isEmpty(orderDetailBean.logisticsCompany)) {
            tv_no_wl.setVisibility(View.GONE);
            ll_wl_j_info.setVisibility(View.VISIBLE);
            tv_wl_company.setText(orderDetailBean.logisticsCompany);
            tv_wl_phone.setText(orderDetailBean.logisticsMobile);
            tv_wl_code.setText(orderDetailBean.courierNumber);
        } else {
            tv_no_wl.setVisibility(View.VISIBLE);
            ll_wl_j_info.setVisibility(View.GONE);
        }

        // The after-sale state hides the address. It hides the refund row for refundType 3 and
        // shows it otherwise, and shows the reject reason only when refundState is 2 and
        // rejectContent is non-empty.
        if ("8".equals(orderDetailBean.state)) {
            ll_address.setVisibility(View.GONE);
            if(orderDetailBean.refundType == 3){//投诉建议的 隐藏退款
                rl_refund.setVisibility(View.GONE);
            }else {
                rl_refund.setVisibility(View.VISIBLE);
            }
            if (orderDetailBean.refundState == 2) {//驳回
                if(TextUtils.isEmpty(orderDetailBean.rejectContent)){
                    tv_reject.setVisibility(View.GONE);
                }else {
                    tv_reject.setVisibility(View.VISIBLE);
                    tv_reject.setText("驳回原因："+orderDetailBean.rejectContent);
                }
            }else {
                tv_reject.setVisibility(View.GONE);
            }
        } else {
            ll_address.setVisibility(View.VISIBLE);
            rl_refund.setVisibility(View.GONE);
            tv_reject.setVisibility(View.GONE);
        }

        // Applied last, so a zero or negative amount hides the refund row even when the block
        // above showed it. A positive amount only sets the text and relies on that block for
        // visibility. Example: state "8", refundType 1 and refundAmount 12.5 show the row with
        // "¥12.5".
        if(orderDetailBean.refundAmount<=0){
            rl_refund.setVisibility(View.GONE);
        }else {
            tv_refund_amount.setText("¥"+orderDetailBean.refundAmount);
        }
        // The logistics trace arrives as a JSON array string in shopLogisticsEntity.getData() and
        // is parsed with fastjson into LogisticsDetailEntity items. A null entity, an empty string
        // or an empty array hides the list.
        if(orderDetailBean.shopLogisticsEntity==null||TextUtils.isEmpty(orderDetailBean.shopLogisticsEntity.getData())){
            rv_logistics_list.setVisibility(View.GONE);
        }else{
            List<OrderDetailBean.LogisticsDetailEntity> logisticsEntities = JSONArray.parseArray(orderDetailBean.shopLogisticsEntity.getData(), OrderDetailBean.LogisticsDetailEntity.class);
            if(logisticsEntities!=null&&logisticsEntities.size()>0){
                rv_logistics_list.setVisibility(View.VISIBLE);
                logisticsList.clear();
                logisticsList.addAll(logisticsEntities);
                logisticsAdapter.notifyDataSetChanged();
            }else {
                rv_logistics_list.setVisibility(View.GONE);
            }
        }
    }

    /**
     * One handler for the copy, left and right buttons, switched on the view id.
     */
    @OnClick({R.id.tv_copy,R.id.tv_cancel_order,R.id.tv_go_pay})
    public void onClickedView(View v) {
        switch (v.getId()){
            case R.id.tv_copy:
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the courier number exactly as the view shows it.
                cmb.setText(tv_wl_code.getText().toString());
                ToastUtils2.showToast("复制成功");
                break;
            case R.id.tv_cancel_order:
                TextView textView = (TextView) v;
                // Dispatches on the label set by bindOrderDetail: "取消订单" appears only in state
                // "1", "删除订单" only in state "0", and "申请售后" in states "5", "6" and "7" when
                // isParent is 0.
                if("取消订单".equals(textView.getText().toString())){
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage("是否取消订单？");
                    builder.setPositiveButton("确认取消", (dialog, which) -> cancelOrder(dialog, which));
                    builder.setNegativeButton("暂不取消", (dialog, which) -> dismissCancelDialog(dialog, which));
                    builder.show();
                }else if("删除订单".equals(textView.getText().toString())){
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage("是否删除订单？");
                    builder.setPositiveButton("确认删除", (dialog, which) -> deleteOrder(dialog, which));
                    builder.setNegativeButton("暂不删除", (dialog, which) -> dismissDeleteDialog(dialog, which));
                    builder.show();
                }else if("申请售后".equals(textView.getText().toString())){
                    //申请售后
                    Intent intent = new Intent(this, PostSaleActivity.class);
                    // Passes sumPrice as the price, and the intent's orderId under the key
                    // "oedersId".
                    intent.putExtra("price",orderDetail.sumPrice);
                    intent.putExtra("oedersId",orderId);
                    intent.putExtra("orderType",orderType);
                    startActivity(intent);
                }
                break;
            case R.id.tv_go_pay:
                // Nothing is loaded yet, so there is no state to act on.
                if(orderDetail==null){
                    return;
                }
                // State "1" starts payment and state "6" asks to confirm receipt; other states do
                // nothing, matching the states in which bindOrderDetail shows this button.
                if("1".equals(orderDetail.state)){
                    payOrder(orderDetail.id,orderDetail.oedersId,orderDetail.sumPrice);
                }else if("6".equals(orderDetail.state)){
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage("是否确认收货？");
                    builder.setPositiveButton("确认", (dialog, which) -> confirmReceipt(dialog, which));
                    builder.setNegativeButton("取消", (dialog, which) -> dismissReceiptDialog(dialog, which));
                    builder.show();

                }
                break;
        }
    }

    /**
     * Sends orderDetail.id, the server id of the loaded order.
     */
    private void confirmReceipt(DialogInterface dialog, int which) {
        //确认收货
        addDisposable(RetrofitHelper.create(OrderServer.class).sureOrder(orderDetail.id).subscribe(bean -> onConfirmReceiptResult(bean),
                throwable -> onConfirmReceiptError(throwable)));

    }

    /**
     * Any non-null response counts as success. It posts SureOrderEvent("sure"), then reloads so
     * the screen moves to the order's next state.
     */
    private void onConfirmReceiptResult(HttpBean bean) throws Exception {
        if(bean!=null){
            ToastUtils2.showToast("确认收货成功");
            SureOrderEvent event = new SureOrderEvent("sure");
            EventBus.getDefault().post(event);
            loadOrderDetail();
        }else {
            ToastUtils2.showToast("确认收货失败，请重试");
        }
    }

    private static void onConfirmReceiptError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        ToastUtils2.showToast(throwable.getMessage());
    }

    /**
     * The negative button only closes the dialog; the cancel and delete dialogs use the same
     * pattern.
     */
    private static void dismissReceiptDialog(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    /**
     * Sends currentOrderId under the key "id".
     */
    private void cancelOrder(DialogInterface dialog, int which) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id",currentOrderId);
        addDisposable(RetrofitHelper.create(OrderServer.class).cancelOrder(map).subscribe(bean -> onCancelOrderResult(bean),
                throwable -> onCancelOrderError(throwable)));


    }

    /**
     * On success it posts an event carrying orderType, then stays open and reloads, unlike delete,
     * which closes the screen.
     */
    private void onCancelOrderResult(HttpBean bean) throws Exception {
        if(bean!=null){
            ToastUtils2.showToast("取消订单成功");
            WLOrderDeleteOrCancelEvent event = new WLOrderDeleteOrCancelEvent();
            event.setOrderType(orderType);
            EventBus.getDefault().post(event);
            loadOrderDetail();
        }else {
            ToastUtils2.showToast("取消订单失败，请重试");
        }
    }

    private static void onCancelOrderError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        ToastUtils2.showToast(throwable.getMessage());
    }

    private static void dismissCancelDialog(DialogInterface dialog, int which) {
        dialog.cancel();
    }
    private void deleteOrder(DialogInterface dialog, int which) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id",currentOrderId);
        addDisposable(RetrofitHelper.create(OrderServer.class).deleteOrder(map).subscribe(bean -> onDeleteOrderResult(bean),
                throwable -> onDeleteOrderError(throwable)));
    }

    /**
     * On success it posts the same event type as cancel, then finishes, because a deleted order
     * has nothing left to show.
     */
    private void onDeleteOrderResult(HttpBean bean) throws Exception {
        if(bean!=null){
            ToastUtils2.showToast("删除订单成功");
            WLOrderDeleteOrCancelEvent event = new WLOrderDeleteOrCancelEvent();
            event.setOrderType(orderType);
            EventBus.getDefault().post(event);
            finish();
        }else {
            ToastUtils2.showToast("删除订单失败，请重试");
        }
    }

    private static void onDeleteOrderError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        ToastUtils2.showToast(throwable.getMessage());
    }

    private static void dismissDeleteDialog(DialogInterface dialog, int which) {
        dialog.cancel();
    }


    /**
     * orderId here is the server id (orderDetail.id) and orderCode is oedersId; type "2" is sent
     * as it stands.
     */
    private void payOrder(String orderId,String orderCode,double price){
        HashMap<String, Object> map = new HashMap<>();
        map.put("id",orderId);
        map.put("price",price);
        map.put("type","2");
        // Written before the request, so the record exists even if the request fails; it stays
        // until the next time this screen is created.
        SharedPrefsUtils.put(WLOrderDetailActivity.this, "PAY_ORDER_ID", JSON.toJSONString(new SPOrderBean(orderCode,"WL_ORDER")));
        // Each path through onPayResult and onPayError closes this dialog.
        loadingDialog.showMessage("加载中.....");
        addDisposable(RetrofitHelper.create(OrderServer.class).createPay(map)
                .subscribe(httpBean -> onPayResult(httpBean),
                        throwable -> onPayError(throwable)));
    }

    private void onPayError(Throwable throwable) throws Exception {
        if(loadingDialog!=null&&loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
        throwable.printStackTrace();
        ToastUtils2.showToast(throwable.getMessage());
    }
    /**
     * Success needs non-null data, which is cast to WeixinPayReq. If Weixin is installed, the
     * request goes to ThirdManager and the dialog closes after 300 ms; otherwise the dialog closes
     * at once and a toast asks the user to install it.
     */
    private void onPayResult(HttpBean httpBean) throws Exception {
        if(httpBean!=null&&httpBean.getData()!=null){
            if(ThirdManager.getInstance().isWeixinInstalled()){
                WeixinPayReq weixinPayReq = (WeixinPayReq) httpBean.getData();
                ThirdManager.getInstance().weixinPay(weixinPayReq);
                if(loadingDialog!=null){
                    loadingDialog.dismissAfter(300, aBoolean -> {

                    });
                }
            }else {
                if(loadingDialog!=null&&loadingDialog.isShowing()){
                    loadingDialog.dismiss();
                }
                ToastUtils2.showToast("未安装微信，请安装后重试");
            }
        }else {
            if(loadingDialog!=null&&loadingDialog.isShowing()){
                loadingDialog.dismiss();
            }
            ToastUtils2.showToast("微信支付失败");
        }
    }

    /**
     * Any non-null PostSaleEvent triggers a reload; the subscription is registered in onCreate.
     */
    @Subscribe
    public void postSaleEvent(PostSaleEvent postSaleEvent){
        if(postSaleEvent!=null){
            loadOrderDetail();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops onFinish from reloading a destroyed screen, and dismissing
        // the dialog keeps its window from outliving the activity.
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if(loadingDialog!=null&&loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
        EventBus.getDefault().unregister(this);
    }
}
