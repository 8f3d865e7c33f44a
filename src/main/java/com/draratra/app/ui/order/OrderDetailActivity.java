/*
 * Shows one order's details, fetched by the order ID passed in the launching Intent, and offers
 * the actions that fit its state: pay, cancel, delete or start an after-sale request. onCreate
 * binds the views, registers with EventBus, reads the Intent in initViews and then calls
 * loadOrderDetail. showOrderDetail spreads the result over the views and keeps orderDetail,
 * detailId and couponCount for later clicks. The label that showOrderDetail writes on the shared
 * action button decides which branch onClickedView runs for it. Cancelling, a PostSaleEvent or the
 * end of the payment countdown reload the detail, deleting finishes the screen, and paying sends
 * the server's pay request to ThirdManager.
 */
package com.draratra.app.ui.order;

import android.com.codbking.base.BaseActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AlertDialog;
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
import com.draratra.app.R;
import com.draratra.app.bean.WeixinPayReq;
import com.draratra.app.bean.order.OrderDeleteOrCancelEvent;
import com.draratra.app.bean.order.OrderDetailBean;
import com.draratra.app.bean.order.PostSaleEvent;
import com.draratra.app.bean.order.SPOrderBean;
import com.draratra.app.net.HttpBean;
import com.draratra.app.net.RetrofitHelper;
import com.draratra.app.net.server.OrderServer;
import com.draratra.app.third.ThirdManager;
import com.draratra.app.ui.commodity.CommodityDetailActivity;
import com.draratra.app.ui.order.adapter.ExpenseDetailAdapter;
import com.draratra.app.ui.order.adapter.OrderDetailGoodsAdapter;
import com.draratra.app.utils.DateUtils;
import com.draratra.app.utils.DurationUtils;
import com.draratra.app.utils.SharedPrefsUtils;
import com.draratra.app.utils.ToastUtils2;
import com.draratra.app.views.dialog.AutoDismissDialog;
import com.draratra.app.views.dialog.SimpleLoadingDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Keeps state between the asynchronous detail load and the click handlers: the fields below are
 * filled by showOrderDetail and read when the user taps.
 */
public class OrderDetailActivity extends BaseActivity {

    @BindView(R.id.pay_statue)
    TextView pay_statue;
    @BindView(R.id.tv_scan)
    TextView tv_scan;
    @BindView(R.id.tv_refund_amount)
    TextView tv_refund_amount;
    @BindView(R.id.tv_order_code)
    TextView tv_order_code;
    @BindView(R.id.tv_order_time)
    TextView tv_order_time;
    @BindView(R.id.tv_pay_way)
    TextView tv_pay_way;
    @BindView(R.id.tv_total_price)
    TextView tv_total_price;
    @BindView(R.id.rv_goods_list)
    RecyclerView rv_goods_list;
    @BindView(R.id.tv_electronic_coupon)
    TextView tv_electronic_coupon;
    /**
     * One button serves three actions: its text, set in showOrderDetail, is what onClickedView
     * compares to pick cancel, delete or after-sale.
     */
    @BindView(R.id.tv_cancel_order)
    TextView tv_cancel_order;
    @BindView(R.id.tv_go_pay)
    TextView tv_go_pay;
    @BindView(R.id.tv_draratra)
    TextView tv_draratra;
    @BindView(R.id.tv_reject)
    TextView tv_reject;
    @BindView(R.id.tv_expiration_date)
    TextView tv_expiration_date;
    @BindView(R.id.tv_pay_time)
    TextView tv_pay_time;
    @BindView(R.id.tv_mobile)
    TextView tv_mobile;
    @BindView(R.id.tv_count_info)
    TextView tv_count_info;
    @BindView(R.id.ll_total_price)
    LinearLayout ll_total_price;
    @BindView(R.id.rl_pay)
    LinearLayout rl_pay;
    @BindView(R.id.v_view)
    View v_view;
    @BindView(R.id.ll_coupon)
    LinearLayout ll_coupon;
    @BindView(R.id.rl_refund)
    RelativeLayout rl_refund;
    @BindView(R.id.ll_bx_info)
    LinearLayout ll_bx_info;
    @BindView(R.id.tv_tbr)
    TextView tv_tbr;
    @BindView(R.id.tv_tb_time)
    TextView tv_tb_time;
    @BindView(R.id.tv_email)
    TextView tv_email;
    @BindView(R.id.tv_bx_text)
    TextView tv_bx_text;
    @BindView(R.id.tv_expense_detail)
    TextView tv_expense_detail;
    /**
     * Expanded for homestay orders by showOrderDetail and toggled by taps on tv_expense_detail.
     */
    @BindView(R.id.ll_expense_detail)
    RelativeLayout ll_expense_detail;
    @BindView(R.id.rv_expense_list)
    RecyclerView rv_expense_list;
    @BindView(R.id.tv_date_draratra)
    TextView tv_date_draratra;


    /**
     * Read by the tv_scan click; stays 0 until a detail has loaded, so the coupon screen cannot
     * open before then.
     */
    int couponCount = 0;//电子券总数量
    List<OrderDetailBean.GoodsDetailedBean> goodsList = new ArrayList<>();//商品列表
    List<OrderDetailBean.GoodsDetailedBean> expenseList = new ArrayList<>();//费用列表
    OrderDetailGoodsAdapter goodsAdapter;
    ExpenseDetailAdapter expenseAdapter;
    /**
     * Taken from the response, not the Intent, and sent as "id" by cancel and delete, so both rely
     * on a prior successful load.
     */
    private String detailId;//订单详情中的id
    private OrderDetailBean orderDetail;//订单详情实体
    /**
     * Not used here except to be passed on to PostSaleActivity and to the delete or cancel events.
     */
    String orderType;
    private String orderId;//订单ID
    /**
     * Copied from isHomestay on each load and passed to CommodityDetailActivity when a goods row
     * is tapped.
     */
    int homestayFlag = 0;//是否民宿

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        // Binding must come before initViews, which calls methods on the bound RecyclerViews.
        ButterKnife.bind(this);
        // Registration here is paired with unregister in onDestroy and lets postSaleEvent receive
        // after-sale events.
        EventBus.getDefault().register(this);
        // initViews must run first because it reads orderId from the Intent, which loadOrderDetail
        // then sends.
        initViews();
        loadOrderDetail();
    }

    /**
     * Shown by startPay and dismissed by the pay handlers or onDestroy; made non-cancelable below,
     * so a back press does not close it.
     */
    SimpleLoadingDialog loadingDialog;//加载中弹窗
    private void initViews() {
        loadingDialog = new SimpleLoadingDialog(this);
        loadingDialog.setCancelable(false);
        // Any stored pay order entry is cleared when this screen opens; startPay writes a fresh
        // one before each payment request.
        SharedPrefsUtils.remove(this, "PAY_ORDER_ID");//清除支付订单编号
        orderType = getIntent().getStringExtra("orderType");
        orderId = getIntent().getStringExtra("orderId");
        goodsAdapter = new OrderDetailGoodsAdapter(R.layout.item_order_detail_goods,goodsList,this);
        rv_goods_list.setLayoutManager(new LinearLayoutManager(this));
        rv_goods_list.setAdapter(goodsAdapter);
        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes goodsList, which holds homestay rooms or ordinary goods
                // depending on the last load; "2" is passed as it stands.
                CommodityDetailActivity.start(OrderDetailActivity.this, goodsList.get(position).goodsId,
                        "2",homestayFlag);
            }
        });
        expenseAdapter = new ExpenseDetailAdapter(expenseList);
        rv_expense_list.setLayoutManager(new LinearLayoutManager(this));
        rv_expense_list.setAdapter(expenseAdapter);
    }
    /**
     * 获取订单详情
     */
    private void loadOrderDetail() {
        // Called from onCreate, from the countdown's onFinish, after a successful cancel and on
        // PostSaleEvent; each call sends the Intent's orderId and re-renders the whole screen.
        Disposable disposable = RetrofitHelper.create(OrderServer.class)
                .myOrderDetailed(orderId)
                .subscribe(httpBean -> onDetailLoaded(httpBean), throwable -> onDetailError(throwable));
        addDisposable(disposable);
    }

    private void onDetailLoaded(HttpBean httpBean) throws Exception {
        // A null response or null data leaves the screen as it was, with no message.
        if (httpBean != null && httpBean.getData() != null) {
            OrderDetailBean orderDetailBean = (OrderDetailBean) httpBean.getData();
            if (orderDetailBean != null) {
                showOrderDetail(orderDetailBean);
                // Set only after the views are filled, so the id used by cancel and delete always
                // matches the order on screen.
                detailId = orderDetailBean.id;
            }
        }
    }

    /**
     * Prints the stack trace and shows the error's message as a toast; the screen keeps whatever
     * it showed before.
     */
    private static void onDetailError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        ToastUtils2.showToast(throwable.getMessage());
    }

    /**
     * Recreated on each load of an unpaid order and cancelled in onDestroy.
     */
    CountDownTimer countDownTimer;//支付倒计时
    /**
     * 显示订单详情
     */
    private void showOrderDetail(OrderDetailBean orderDetailBean) {
        orderDetail = orderDetailBean;
        // Maps the state code to the status label, its icon and the visibility of the scan entry,
        // pay way, coupon row and refund row; "8" alone uses the after-sale icon and shows the
        // refund row, and an unlisted code leaves these views as they were.
        switch (orderDetailBean.state) {
            case "0": {
                pay_statue.setText("交易关闭");
                pay_statue.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_order_c), null, null, null);
                tv_scan.setVisibility(View.GONE);
                tv_pay_way.setVisibility(View.GONE);
                ll_coupon.setVisibility(View.GONE);
                rl_refund.setVisibility(View.GONE);
            }
            break;
            case "1": {
                pay_statue.setText("待支付");
                pay_statue.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_order_c), null, null, null);
                tv_scan.setVisibility(View.GONE);
                tv_pay_way.setVisibility(View.GONE);
                ll_coupon.setVisibility(View.GONE);
                rl_refund.setVisibility(View.GONE);
            }
            break;
            case "2": {
                pay_statue.setText("待使用");
                pay_statue.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_order_c), null, null, null);
                tv_scan.setVisibility(View.VISIBLE);
                tv_scan.setText("待使用");
                tv_pay_way.setVisibility(View.VISIBLE);
                ll_coupon.setVisibility(View.VISIBLE);
                rl_refund.setVisibility(View.GONE);
            }
            break;
            case "3": {
                pay_statue.setText("已使用");
                pay_statue.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_order_c), null, null, null);
                tv_scan.setVisibility(View.VISIBLE);
                tv_scan.setText("已使用");
                tv_pay_way.setVisibility(View.VISIBLE);
                ll_coupon.setVisibility(View.VISIBLE);
                rl_refund.setVisibility(View.GONE);
            }
            break;
            case "4": {
                pay_statue.setText("已失效");
                pay_statue.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_order_c), null, null, null);
                tv_scan.setVisibility(View.VISIBLE);
                tv_scan.setText("已失效");
                tv_pay_way.setVisibility(View.VISIBLE);
                ll_coupon.setVisibility(View.VISIBLE);
                rl_refund.setVisibility(View.GONE);
            }
            break;
            case "9": {
                pay_statue.setText("已删除");
                pay_statue.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_order_c), null, null, null);
                tv_scan.setVisibility(View.GONE);
                tv_pay_way.setVisibility(View.VISIBLE);
                ll_coupon.setVisibility(View.VISIBLE);
                rl_refund.setVisibility(View.GONE);
            }
            break;
            case "8": {
                pay_statue.setText("售后");
                pay_statue.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_goods_sh), null, null, null);
                tv_scan.setVisibility(View.GONE);
                tv_pay_way.setVisibility(View.VISIBLE);
                ll_coupon.setVisibility(View.GONE);
                rl_refund.setVisibility(View.VISIBLE);
            }
            break;
        }

        // Second pass over the state sets the bottom action bar; the button texts written here are
        // the exact strings onClickedView matches.
        if ("1".equals(orderDetailBean.state)) {//待支付
            tv_cancel_order.setText("取消订单");
            rl_pay.setVisibility(View.VISIBLE);
            v_view.setVisibility(View.VISIBLE);
            tv_pay_time.setVisibility(View.VISIBLE);
            // The pay deadline is createTime plus 20 minutes (1,200,000 ms); for an order created
            // 5 minutes ago diffTime is 900,000 ms, so the timer ticks about 900 times at 1000 ms
            // each.
            long diffTime = DateUtils.parseDateTimeMillis(orderDetailBean.createTime) + 20 * 60 * 1000 - System.currentTimeMillis();
            // Cancelling the old timer stops a reload from leaving two timers writing the same
            // label.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            if (diffTime > 0) {
                countDownTimer = new CountDownTimer(diffTime, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        tv_pay_time.setText("剩余支付时间 " + DurationUtils.formatDuration(millisUntilFinished));

                    }

                    @Override
                    public void onFinish() {
                        // After a reload, if the server still reports "1", diffTime is now zero or
                        // less, so the label shows 00:00 and no new timer starts, and the reload
                        // does not repeat.
                        loadOrderDetail();
                    }
                }.start();
            } else {
                tv_pay_time.setText("剩余支付时间 00:00");
            }
        } else if ("0".equals(orderDetailBean.state)) {//交易关闭
            // A closed order only offers deleting: the pay button and countdown are hidden.
            tv_cancel_order.setText("删除订单");
            tv_go_pay.setVisibility(View.GONE);
            tv_pay_time.setVisibility(View.GONE);
            rl_pay.setVisibility(View.VISIBLE);
            v_view.setVisibility(View.VISIBLE);
        } else if("2".equals(orderDetailBean.state)&&orderDetailBean.isParent==0){
            // isInsuranceOrder 2 with sumPrice 0 is a free ticket. It gets no action bar, and the
            // same test hides the draratra discount and total price further down.
            if(orderDetailBean.isInsuranceOrder == 2&&orderDetailBean.sumPrice == 0){
                tv_pay_time.setVisibility(View.GONE);
                rl_pay.setVisibility(View.GONE);
                v_view.setVisibility(View.GONE);
            }else{
                // Only state "2" with isParent 0 gets the after-sale button; "2" with any other
                // isParent, and states "3", "4", "8" and "9", fall to the last branch and lose the
                // bar.
                tv_cancel_order.setText("申请售后");
                tv_go_pay.setVisibility(View.GONE);
                tv_pay_time.setVisibility(View.GONE);
                rl_pay.setVisibility(View.VISIBLE);
                v_view.setVisibility(View.VISIBLE);
            }

        } else {
            tv_pay_time.setVisibility(View.GONE);
            rl_pay.setVisibility(View.GONE);
            v_view.setVisibility(View.GONE);
        }
        // isHomestay sets both the adapter's row layout and homestayFlag for item clicks.
        goodsAdapter.setDisplayMode(orderDetailBean.isHomestay);
        homestayFlag = orderDetailBean.isHomestay;
        if (orderDetailBean.isHomestay == 1) {//民宿订单
            // State "8" is skipped because the after-sale block below writes the refund status
            // into tv_expiration_date instead.
            if (!"8".equals(orderDetailBean.state))
                tv_expiration_date.setText("入住/离店时间：" + DateUtils.formatSlashDateTime(orderDetailBean.startTime)
                        + "-" + DateUtils.formatSlashDateTime(orderDetailBean.endTime));
            //设置民宿商品信息
            goodsList.clear();
            // For homestay orders the goods rows come from homestayList, while goodsDetailedList
            // becomes the expense rows below.
            if (orderDetailBean.homestayList != null && orderDetailBean.homestayList.size() > 0) {
                goodsList.addAll(orderDetailBean.homestayList);
                goodsAdapter.notifyDataSetChanged();
            }
            //显示费用列表信息
            tv_expense_detail.setVisibility(View.VISIBLE);
            // The expense panel opens expanded on each load, whatever the user toggled before.
            ll_expense_detail.setVisibility(View.VISIBLE);
            expenseList.clear();
            if (orderDetailBean.goodsDetailedList != null && orderDetailBean.goodsDetailedList.size() > 0) {
                expenseList.addAll(orderDetailBean.goodsDetailedList);
            }
            expenseAdapter.notifyDataSetChanged();
            tv_draratra.setVisibility(View.GONE);
            // Homestay orders show their price through tv_date_draratra, while other orders use
            // tv_draratra; the two are swapped in each branch.
            tv_date_draratra.setVisibility(View.VISIBLE);
            tv_date_draratra.setText("草籽优惠价格：" + orderDetailBean.draratraPrice + "元");
        } else {//非民宿订单
            goodsList.clear();
            if (orderDetailBean.goodsDetailedList != null && orderDetailBean.goodsDetailedList.size() > 0) {
                goodsList.addAll(orderDetailBean.goodsDetailedList);
                goodsAdapter.notifyDataSetChanged();
            }
            // The validity text comes from formatValidity, which handles a missing start or end.
            if (!"8".equals(orderDetailBean.state))
                tv_expiration_date.setText("有效期：" + formatValidity(orderDetailBean.effectiveStarttime,orderDetailBean.effectiveEndtime));
            //隐藏费用列表
            tv_expense_detail.setVisibility(View.GONE);
            ll_expense_detail.setVisibility(View.GONE);
            tv_draratra.setVisibility(View.VISIBLE);
            tv_date_draratra.setVisibility(View.GONE);
            if(orderDetailBean.isInsuranceOrder == 2&&orderDetailBean.sumPrice == 0){//套票价格为0
                tv_draratra.setVisibility(View.GONE);
            }else {
                tv_draratra.setVisibility(View.VISIBLE);
                tv_draratra.setText("草籽折扣：" + orderDetailBean.draratraPrice + "元");
            }
        }
        //售后订单信息
        if ("8".equals(orderDetailBean.state)) {
            String tempAfterSale = "";
            // refundType 1 to 4 map to the four after-sale kinds; any other value leaves the label
            // empty.
            switch (orderDetailBean.refundType) {
                case 1:
                    tempAfterSale = "退款退货";
                    break;
                case 2:
                    tempAfterSale = "仅退款";
                    break;
                case 3:
                    tempAfterSale = "投诉建议";
                    break;
                case 4:
                    tempAfterSale = "其他";
                    break;
            }
            // Type 3 shows only its label with no status suffix; for example refundType 2 with
            // refundState 3 yields "仅退款 申请成功".
            if (orderDetailBean.refundState == 1) {//售后申请中
                if (orderDetailBean.refundType != 3)
                    tv_expiration_date.setText(tempAfterSale + " 申请中");
                else
                    tv_expiration_date.setText(tempAfterSale);
            } else if (orderDetailBean.refundState == 3) {//售后申请成功
                if (orderDetailBean.refundType != 3)
                    tv_expiration_date.setText(tempAfterSale + " 申请成功");
                else
                    tv_expiration_date.setText(tempAfterSale);
            } else if (orderDetailBean.refundState == 2) {//售后申请驳回
                // The rejection reason row is shown only when the server sent non-empty text.
                if (!TextUtils.isEmpty(orderDetailBean.rejectContent)) {
                    tv_reject.setVisibility(View.VISIBLE);
                    tv_reject.setText("驳回原因：" + orderDetailBean.rejectContent);
                }
                if (orderDetailBean.refundType != 3)
                    tv_expiration_date.setText(tempAfterSale + " 申请驳回");
                else
                    tv_expiration_date.setText(tempAfterSale);
            }
            // A zero or negative amount hides the refund row that the state switch had shown; 12.5
            // would show "¥12.5".
            if (orderDetailBean.refundAmount <= 0.0) {
                rl_refund.setVisibility(View.GONE);
            } else {
                tv_refund_amount.setText("¥" + orderDetailBean.refundAmount);
            }
        } else {
            // Hides any rejection reason left over from an earlier after-sale load.
            tv_reject.setVisibility(View.GONE);
        }
        // The block is shown only when invoiceDto has a non-empty userName; isInsuranceOrder 2
        // relabels it as sign-up info with the participant only, and other values show the
        // policyholder, period and, if present, the invoice email.
        if (orderDetailBean.invoiceDto != null && !TextUtils.isEmpty(orderDetailBean.invoiceDto.userName)) {
            ll_bx_info.setVisibility(View.VISIBLE);
            if(orderDetailBean.isInsuranceOrder == 2){//显示报名信息
                tv_bx_text.setText("报名信息");
                tv_tbr.setText("参与人："+orderDetailBean.invoiceDto.userName);
                tv_tb_time.setVisibility(View.GONE);
                tv_email.setVisibility(View.GONE);
            }else{
                tv_tb_time.setVisibility(View.VISIBLE);
                tv_tbr.setText("投保人："+orderDetailBean.invoiceDto.userName);
                tv_tb_time.setText("投保时间：" + DateUtils.formatSlashDateTime(orderDetailBean.invoiceDto.startTime)
                        + "-" + DateUtils.formatSlashDateTime(orderDetailBean.invoiceDto.endTime));
                if (!TextUtils.isEmpty(orderDetailBean.invoiceDto.mailbox)) {
                    tv_email.setVisibility(View.VISIBLE);
                    tv_email.setText("接收发票邮箱：" + orderDetailBean.invoiceDto.mailbox);
                } else {
                    tv_email.setVisibility(View.GONE);
                }
            }
        } else {
            ll_bx_info.setVisibility(View.GONE);
        }
        tv_electronic_coupon.setText("共" + orderDetailBean.twoDimensionalNum + "张电子券");
        // Kept so the tv_scan click can tell whether there are coupons to show.
        couponCount = orderDetailBean.twoDimensionalNum;
        // oedersId is the displayed order number; startPay also stores it in preferences.
        tv_order_code.setText(orderDetailBean.oedersId);
        tv_order_time.setText("下单时间：" + orderDetailBean.createTime);
        tv_mobile.setText("手机号：" + orderDetailBean.receivingTelephone);
        tv_count_info.setText("数量：" + orderDetailBean.goodsSumNum);
        // Runs after the state switch, so it overrides the tv_pay_way visibility chosen there.
        if(orderDetailBean.isInsuranceOrder == 2&&orderDetailBean.sumPrice == 0){//套票价格为0
            ll_total_price.setVisibility(View.GONE);
            tv_pay_way.setVisibility(View.GONE);
        }else{
            ll_total_price.setVisibility(View.VISIBLE);
            tv_pay_way.setVisibility(View.VISIBLE);
            tv_total_price.setText("总价：" + orderDetailBean.sumPrice + "元");
            //支付方式：1微信
            if ("1".equals(orderDetailBean.paymentMethod)) {
                tv_pay_way.setText("支付方式：微信支付");
            }
        }
    }
    /**
     * One handler for four views, dispatched on the view id.
     */
    @OnClick({R.id.tv_scan,R.id.tv_cancel_order,R.id.tv_go_pay,R.id.tv_expense_detail})
    public void onClickedView(View view){
        Intent intent;
        switch (view.getId()){
            case R.id.tv_expense_detail://费用列表
                // Toggles between VISIBLE and GONE with the arrow flipped; a view in INVISIBLE
                // would match neither branch.
                if(ll_expense_detail.getVisibility() == View.VISIBLE){
                    ll_expense_detail.setVisibility(View.GONE);
                    tv_expense_detail.setCompoundDrawablesWithIntrinsicBounds(null,null,getResources().getDrawable(R.drawable.ic_up),null);
                }else if(ll_expense_detail.getVisibility() == View.GONE){
                    ll_expense_detail.setVisibility(View.VISIBLE);
                    tv_expense_detail.setCompoundDrawablesWithIntrinsicBounds(null,null,getResources().getDrawable(R.drawable.ic_down),null);
                }
            break;
            case R.id.tv_scan://电子券二维码
                // Zero coupons, including before any load has finished, gives a toast instead of
                // opening CouponDetailActivity.
                if(couponCount > 0){//有电子券
                    intent = new Intent(this,CouponDetailActivity.class);
                    intent.putExtra("orderId",orderId);
                    startActivity(intent);
                }else{//无电子券
                    ToastUtils2.showToast("暂无电子券");
                }
            break;
            case R.id.tv_go_pay://立即支付
                // orderDetail is null until the first load completes, so a tap before then does
                // nothing.
                if (orderDetail != null) {
                    startPay(orderDetail.id,orderDetail.oedersId,orderDetail.sumPrice);
                }
            break;
            case R.id.tv_cancel_order://取消订单、申请售后、删除订单
                // The branch is picked by the text showOrderDetail set, so renaming a label there
                // requires the same change here; any other text does nothing.
                TextView textView = (TextView) view;
                if("取消订单".equals(textView.getText().toString())){
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage("是否取消订单？");
                    builder.setPositiveButton("确认取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            HashMap<String,Object> params = new HashMap<>();
                            // Sends detailId from the response, not the orderId from the Intent.
                            params.put("id",detailId);
                            Disposable disposable = RetrofitHelper.create(OrderServer.class)
                                    .cancelOrder(params)
                                    .subscribe(httpBean -> onCancelOrder(httpBean),throwable -> onCancelOrderError(throwable));
                            addDisposable(disposable);
                        }

                        private void onCancelOrder(HttpBean httpBean) throws Exception {
                            // Any non-null response is taken as success: an
                            // OrderDeleteOrCancelEvent carrying orderType goes out on EventBus,
                            // then the detail reloads to show the new state.
                            if(httpBean != null){
                                ToastUtils2.showToast("取消订单成功");
                                OrderDeleteOrCancelEvent event = new OrderDeleteOrCancelEvent();
                                event.setOrderType(orderType);
                                EventBus.getDefault().post(event);
                                loadOrderDetail();
                            }else{
                                ToastUtils2.showToast("取消订单失败，请重试");
                            }
                        }

                        private  void onCancelOrderError(Throwable throwable) throws Exception {
                            throwable.printStackTrace();
                            ToastUtils2.showToast(throwable.getMessage());
                        }
                    });
                    builder.setNegativeButton("暂不取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Only closes the dialog; no request is sent.
                            dialog.cancel();
                        }
                    });
                    builder.show();
                }else if("申请售后".equals(textView.getText().toString())){
                    intent = new Intent(this,PostSaleActivity.class);
                    // Passes the total price and the Intent's orderId under the key "oedersId".
                    intent.putExtra("price",orderDetail.sumPrice);
                    intent.putExtra("oedersId",orderId);
                    intent.putExtra("orderType",orderType);
                    startActivity(intent);
                }else if("删除订单".equals(textView.getText().toString())){
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage("是否删除订单？");
                    builder.setPositiveButton("确认删除", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            HashMap<String,Object> params = new HashMap<>();
                            params.put("id",detailId);
                            Disposable disposable = RetrofitHelper.create(OrderServer.class)
                                    .deleteOrder(params)
                                    .subscribe(httpBean -> onDeleteOrder(httpBean),throwable -> onDeleteOrderError(throwable));
                            addDisposable(disposable);
                        }

                        private void onDeleteOrder(HttpBean httpBean) throws Exception {
                            // As with cancel, any non-null response counts as success, but the
                            // screen then finishes instead of reloading.
                            if(httpBean != null){
                                ToastUtils2.showToast("删除订单成功");
                                OrderDeleteOrCancelEvent event = new OrderDeleteOrCancelEvent();
                                event.setOrderType(orderType);
                                EventBus.getDefault().post(event);
                                finish();
                            }else{
                                ToastUtils2.showToast("删除订单失败，请重试");
                            }
                        }

                        private  void onDeleteOrderError(Throwable throwable) throws Exception {
                            throwable.printStackTrace();
                            ToastUtils2.showToast(throwable.getMessage());
                        }
                    });
                    builder.setNegativeButton("暂不删除", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
                    builder.show();
                }
            break;
        }
    }

    /**
     * Joins whichever dates exist: both give "start-end", only an end gives "end之前", only a start
     * gives "start之后", and neither gives an empty string.
     */
    private String formatValidity(String startTime, String endTime) {
        if(!TextUtils.isEmpty(endTime)&&!TextUtils.isEmpty(startTime)){
            return DateUtils.formatSlashDateTime(startTime) + "-" + DateUtils.formatSlashDateTime(endTime);
        }else if(!TextUtils.isEmpty(endTime)){
            return DateUtils.formatSlashDateTime(endTime) + "之前";
        }else if(!TextUtils.isEmpty(startTime)){
            return DateUtils.formatSlashDateTime(startTime) + "之后";
        }
        return "";
    }

    /**
     * 开始支付
     */
    private void startPay(String id, String oedersId, double price) {
        // The pay request carries the detail id, the total price and a fixed type "2".
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("price", price);
        params.put("type", "2");
        // Saves the order number tagged "XS_ORDER" as JSON before the request, replacing the entry
        // cleared in initViews.
        SharedPrefsUtils.put(this,"PAY_ORDER_ID", JSON.toJSONString(new SPOrderBean(oedersId,"XS_ORDER")));
        loadingDialog.showMessage("加载中.....");
        // The loading dialog stays up until onPayResponse or onPayError dismisses it.
        Disposable disposable = RetrofitHelper.create(OrderServer.class)
                .createPay(params)
                .subscribe(httpBean -> onPayResponse(httpBean), throwable -> onPayError(throwable));
        addDisposable(disposable);
    }

    private void onPayResponse(HttpBean httpBean) throws Exception {
        if (httpBean != null && httpBean.getData() != null) {
            // The response data is cast to WeixinPayReq and handed to ThirdManager only when the
            // Weixin app is installed; the dialog then closes after 300 ms with a callback that
            // does nothing.
            if (ThirdManager.getInstance().isWeixinInstalled()) {//已安装微信
                WeixinPayReq weixinPayReq = (WeixinPayReq) httpBean.getData();
                ThirdManager.getInstance().weixinPay(weixinPayReq);
                if(loadingDialog != null){
                    loadingDialog.dismissAfter(300L,b1 -> noOp(b1) );
                }
            } else {
                // Both failure paths close the dialog first so its message does not stay over the
                // toast.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                ToastUtils2.showToast("未安装微信，请安装后重试");
            }
        } else {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            ToastUtils2.showToast("微信支付失败");
        }
    }

    /**
     * Network or server errors close the dialog and show the error message.
     */
    private void onPayError(Throwable throwable) throws Exception {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        throwable.printStackTrace();
        ToastUtils2.showToast(throwable.getMessage());

    }
    /**
     * Any non-null PostSaleEvent reloads the order so the after-sale state appears.
     */
    @Subscribe
    public void postSaleEvent(PostSaleEvent postSaleEvent){
        if(postSaleEvent != null){
            loadOrderDetail();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops onFinish from starting a reload after the screen is gone.
        if(countDownTimer != null){
            countDownTimer.cancel();
        }
        if(loadingDialog != null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Empty callback handed to dismissAfter when no action is needed once the dialog closes.
     */
    private static void noOp(AutoDismissDialog dialog) {}
}
