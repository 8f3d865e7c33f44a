/*
 * Shows an order confirmation page for cart items passed in as a JSON string. It shows the
 * shipping address, the goods, the account's czScore balance and an optional czScore deduction,
 * then creates the order and starts WeChat payment. onCreate registers with EventBus and parses
 * the extras in initData. loadConfirmInfo then fetches the default address and the balance, after
 * which calculatePrice sets discountAmount and payPrice. Submitting sends those values. On
 * success, cart rows may be deleted, a pending-payment record is saved under PAY_ORDER_ID, and
 * payment parameters are requested. Payment failures lead to the order detail page. EventBus
 * events update or clear the address and close the page after a WeChat pay event.
 */
package com.draratra.app.ui.commodity;

import android.com.codbking.base.BaseActivity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.draratra.app.APP;
import com.draratra.app.R;
import com.draratra.app.bean.WXPayEvent;
import com.draratra.app.bean.WeixinPayReq;
import com.draratra.app.bean.order.AddressDeleteEvent;
import com.draratra.app.bean.order.CreateOrderBean;
import com.draratra.app.bean.order.OrderConfirmBean;
import com.draratra.app.bean.order.SPOrderBean;
import com.draratra.app.bean.order.SelectAddressEvent;
import com.draratra.app.net.HttpBean;
import com.draratra.app.net.RetrofitHelper;
import com.draratra.app.net.bean.ShoppingCartBean;
import com.draratra.app.net.server.OrderServer;
import com.draratra.app.net.server.ShoppingCartServer;
import com.draratra.app.third.ThirdManager;
import com.draratra.app.ui.commodity.adapter.WLGoodsAdapter;
import com.draratra.app.ui.my.DeliveryAddressActivity;
import com.draratra.app.ui.my.EditDeliveryAddressActivity;
import com.draratra.app.ui.order.WLOrderDetailActivity;
import com.draratra.app.utils.PriceUtils;
import com.draratra.app.utils.SharedPrefsUtils;
import com.draratra.app.utils.ToastUtils2;
import com.draratra.app.views.ClearEditText;
import com.draratra.app.views.dialog.AutoDismissDialog;
import com.draratra.app.views.dialog.SimpleLoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WLConfirmOrderActivity extends BaseActivity {
    @BindView(R.id.rl_address)
    RelativeLayout rl_address;
    @BindView(R.id.ll_no_address)
    LinearLayout ll_no_address;


    WLGoodsAdapter goodsAdapter;
    OrderConfirmBean orderConfirm;

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_shipping_methods)
    TextView tv_shipping_methods;

    @BindView(R.id.rv_goods_list)
    RecyclerView rv_goods_list;
    @BindView(R.id.cet_remark)
    ClearEditText cet_remark;
    @BindView(R.id.tv_czb)
    TextView tv_czb;
    @BindView(R.id.tv_discount)
    TextView tv_discount;
    @BindView(R.id.cb_check)
    CheckBox cb_check;
    @BindView(R.id.tv_total_price)
    TextView tv_total_price;

    @BindView(R.id.v_line3)
    View v_line3;
    @BindView(R.id.ll_czb_discount)
    LinearLayout ll_czb_discount;

    SimpleLoadingDialog loadingDialog;
    String mobile;
    String consigneeName;
    String address;
    String shareUserId;

    /**
     * initData replaces this list with the parsed extra, and the adapter, price calculation and
     * order submission all read the replacement.
     */
    List<ShoppingCartBean> cartGoods = new ArrayList<>();
    //账户草籽数量
    long czScore = 0;
    boolean useDraratra = false;
    boolean isShoppingCart = false;
    //草籽抵扣的金额，
    int discountAmount = 0;
    //如果勾选草籽抵扣则是减去   = 商品价格-草籽抵扣金额
    double payPrice = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wl_confirm_order);

        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        initData();

        loadConfirmInfo();
    }

    private void initData() {
        //付款时的订单ID  支付相关的业务
        SharedPrefsUtils.remove(this, "PAY_ORDER_ID");

        loadingDialog = new SimpleLoadingDialog(this);
        loadingDialog.setCancelable(false);

        shareUserId = getIntent().getStringExtra("shareUserid");
        cartGoods = JSON.parseArray( getIntent().getStringExtra("goodsListStr"), ShoppingCartBean.class);
        isShoppingCart = getIntent().getBooleanExtra("isShoppingCart", false);


        goodsAdapter = new WLGoodsAdapter(R.layout.item_wl_goods, cartGoods);
        rv_goods_list.setLayoutManager(new LinearLayoutManager(this));
        rv_goods_list.setAdapter(goodsAdapter);

        // Toggling the deduction box recalculates payPrice and the total shown.
        cb_check.setOnCheckedChangeListener((buttonView, isChecked) -> onDraratraCheckChanged(buttonView, isChecked));

        // A single item with isUsecaozi equal to "1" is enough to show the deduction row.
        for(ShoppingCartBean item : cartGoods){
            if("1".equals(item.getIsUsecaozi())){
                //是否使用草籽
                useDraratra = true;
            }
        }

        //商品信息中如果有一个可以使用草籽  则展示草籽抵扣显示
        if(useDraratra){
            v_line3.setVisibility(View.VISIBLE);
            ll_czb_discount.setVisibility(View.VISIBLE);
        }else{
            v_line3.setVisibility(View.GONE);
            ll_czb_discount.setVisibility(View.GONE);
        }
    }

    private void onDraratraCheckChanged(CompoundButton buttonView, boolean isChecked) {
        calculatePrice();
    }

    /**
     * 加载订单确认信息
     */
    private void loadConfirmInfo() {
        // Errors are only printed. In that case the address fields stay null and czScore stays 0.
        addDisposable(RetrofitHelper.create(OrderServer.class).confirmOrder()
                .subscribe(bean -> handleConfirmResult(bean), Throwable::printStackTrace));
    }

    /**
     * 处理查询订单确认信息结果
     */
    private void handleConfirmResult(HttpBean<OrderConfirmBean> bean) throws Exception {
        // A null response or null data leaves the address panels and prices unchanged.
        if(bean != null && bean.getData() != null){
            orderConfirm = bean.getData();
            tv_czb.setText(orderConfirm.czScore+"");
            czScore = orderConfirm.czScore;

            //显示默认地址
            if(!TextUtils.isEmpty(orderConfirm.adderssId)){
                rl_address.setVisibility(View.VISIBLE);
                ll_no_address.setVisibility(View.GONE);

                mobile = orderConfirm.mobile;
                consigneeName = orderConfirm.consigneeName;
                address = orderConfirm.address;
                tv_name.setText(orderConfirm.consigneeName);
                tv_phone.setText(orderConfirm.mobile);
                tv_address.setText(orderConfirm.address);
            }else{
                rl_address.setVisibility(View.GONE);
                ll_no_address.setVisibility(View.VISIBLE);
            }

            // Runs after czScore is stored, so the deduction cap now reflects the real balance.
            calculatePrice();
        }
    }

    @OnClick({R.id.rl_address, R.id.tv_add_address,  R.id.tv_submit})
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.rl_address:
                //跳转到收货地址列表进行地址选择
                Intent intent = new Intent(this, DeliveryAddressActivity.class);
                intent.putExtra("isSelect", true);
                startActivity(intent);
                break;
            case R.id.tv_add_address:
                //跳转到地址添加页面
                EditDeliveryAddressActivity.start(this, "", false);
                break;
            case R.id.tv_submit:

                // Submission is blocked by the visibility of the no-address panel, which the
                // address events keep in step with the stored fields.
                if(ll_no_address.getVisibility() == View.VISIBLE){
                    ToastUtils2.showToast("您还未填写收货地址");
                    return;
                }

                //创建订单
                List<String> goodsIds = new ArrayList<>();
                List<Integer> goodsNums = new ArrayList<>();
                List<String> specificationsIds = new ArrayList<>();

                // The three lists are built in the same order, so index i in each describes the
                // same cart item. Each list is sent as a JSON array string.
                for(ShoppingCartBean bean : cartGoods){
                    goodsIds.add(bean.getGoodsId());
                    goodsNums.add(bean.getGoodsNum());
                    specificationsIds.add(bean.getSpecificationsId());
                }

                HashMap<String, Object> params = new HashMap<>();
                params.put("userId", APP.getInstance().getSavedUserId());
                params.put("goodsIds", JSON.toJSONString(goodsIds));
                params.put("specificationsIds", JSON.toJSONString(specificationsIds));
                if(!TextUtils.isEmpty(shareUserId)){
                    //分享人ID
                    params.put("shareUserid", shareUserId);
                }else{
                    // shareUserid is always sent, and it is an empty string when no sharer came
                    // with the intent.
                    params.put("shareUserid", "");
                }

                params.put("goodsNums", JSON.toJSONString(goodsNums));
                //收货人联系方式
                params.put("receivingTelephone", mobile);
                //收货地址
                params.put("receivingAddress", address);

                params.put("consignee", consigneeName);
                //支付方式
                params.put("paymentMethod", "1");
                //商品类型
                params.put("goodsType",3);
                //手写备注
                String remark = cet_remark.getText().toString();
                if(!TextUtils.isEmpty(remark)){
                    params.put("remark", remark);
                }

                //草籽抵扣的金额
                if(cb_check.isChecked()){
                    // discountAmount is sent only when the box is checked. payPrice already has
                    // the same deduction applied.
                    params.put("draratraPrice", discountAmount);
                }else{
                    params.put("draratraPrice", 0);
                }

                params.put("couponPrice",  0);
                //传的是最终商品商品价格
                params.put("payPrice", payPrice);

                //快递费   0
                params.put("postage", 0);

                // The loading dialog stays up through order creation and payment. The result and
                // error handlers dismiss it.
                loadingDialog.showMessage("加载中.....");
                addDisposable(RetrofitHelper.create(OrderServer.class).generateOrders(params)
                        .subscribe(bean -> handleCreateOrderResult(bean), e -> handleCreateOrderError(e)));
                break;
        }
    }

    /**
     * 处理  创建订单的结果
     */
    private void handleCreateOrderResult(HttpBean<CreateOrderBean> bean) throws Exception {
        if(bean != null && bean.getData() != null){
            //创建订单成功

            CreateOrderBean createOrder = bean.getData();
            // An order counts as created only if its id is non-empty. The cart deletion is not
            // awaited before payment starts.
            if(!TextUtils.isEmpty(createOrder.getId())){

                if(isShoppingCart){
                    //如果是从购物车点击进来的，删除购买的商品信息
                    deleteCartGoods();
                }

                //表示创建成功，发起付款
                createPay(createOrder.getId(), createOrder.getOrderId());
            }else{
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                ToastUtils2.showToast("订单生成失败");
            }

        }else{
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            ToastUtils2.showToast("订单生成失败");
        }
    }

    /**
     * 处理 创建订单的错误
     */
    private void handleCreateOrderError(Throwable throwable) throws Exception {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        throwable.printStackTrace();
        ToastUtils2.showToast(throwable.getMessage());
    }

    /**
     * 删除当前已选购的商品
     */
    private void deleteCartGoods(){
        // Deletes the purchased cart rows by their cart ids. On success a plain string event asks
        // listeners to refresh the cart, and errors are only printed.
        List<Integer> ids = new ArrayList<>();
        for(ShoppingCartBean bean : cartGoods){
            ids.add(bean.getId());
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("ids", JSON.toJSONString(ids));
        addDisposable(RetrofitHelper.create(ShoppingCartServer.class).deleteShoppingCartGoods(params)
                .subscribe(bean -> refreshCart(bean), Throwable::printStackTrace));
    }

    /**
     * 刷新  购物车数据
     */
    private static void refreshCart(HashMap map) throws Exception {
        EventBus.getDefault().post("SHOPPING_CART_REFRESH");
    }

    /**
     * The pending order is saved with orderNo and the WL_ORDER marker before the pay request is
     * sent. That way the record exists even if the request fails.
     */
    private void createPay(String orderMasterId, String orderNo) {
        HashMap<String, Object> params = new HashMap<>();
        //订单主表id
        params.put("id", orderMasterId);
        //支付价格
        params.put("price", payPrice);
        //订单类型
        params.put("type","2");


        //保存待支付的订单号
        SPOrderBean spOrderBean = new SPOrderBean(orderNo, "WL_ORDER");
        SharedPrefsUtils.put(this, "PAY_ORDER_ID", JSON.toJSONString(spOrderBean));

        addDisposable(RetrofitHelper.create(OrderServer.class).createPay(params)
                .subscribe(bean -> handlePayResult(orderNo, bean), e -> handlePayError(orderNo, e)));
    }

    /**
     * 微信支付结果处理
     */
    private void handlePayResult(String orderId, HttpBean<WeixinPayReq> bean) throws Exception {
        if(bean != null && bean.getData() != null){
            // When WeChat is installed, payment starts and the loading dialog closes after 300 ms.
            // The page stays open until a WXPayEvent arrives.
            if(ThirdManager.getInstance().isWeixinInstalled()){
                //调起微信支付
                WeixinPayReq payReq = bean.getData();
                ThirdManager.getInstance().weixinPay(payReq);

                if (loadingDialog != null) {
                    loadingDialog.dismissAfter(300L, dialog -> onLoadingTimeout(dialog));
                }
            }else{
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                ToastUtils2.showToast("未安装微信，请安装后重试");
                toOrderDetail(orderId);
            }
        }else{
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            ToastUtils2.showToast("微信支付失败");
            toOrderDetail(orderId);
        }
    }

    /**
     * 处理支付结果异常
     */
    private void handlePayError(String orderId, Throwable throwable) throws Exception {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        throwable.printStackTrace();
        ToastUtils2.showToast(throwable.getMessage());
        toOrderDetail(orderId);
    }

    /**
     * The dialog's dismiss callback does nothing.
     */
    private static void onLoadingTimeout(AutoDismissDialog dialog) {
    }

    /**
     * Calls finish after opening the detail page so that going back does not return to this
     * confirmation page.
     */
    private void toOrderDetail(String orderId){

        Intent intent = new Intent(this, WLOrderDetailActivity.class);
        intent.putExtra("orderId", orderId);
        startActivity(intent);

        //关闭当前页面
        finish();
    }

    /**
     * Adds up price times quantity for all goods and, separately, for the goods that allow
     * czScore, then caps the deduction by both the balance and the eligible total.
     */
    private void calculatePrice(){
        //使用草籽的商品费用
        double draratraTotalPrice = 0;
        //所有商品的原价总金额
        double totalPrice = 0;
        for(ShoppingCartBean goods : cartGoods){
            double tempTotalPrice = PriceUtils.multiply(goods.getGoodsPrice(), goods.getGoodsNum());
            if("1".equals(goods.getIsUsecaozi())){
                draratraTotalPrice = PriceUtils.add(draratraTotalPrice, tempTotalPrice);
            }
            totalPrice = PriceUtils.add(totalPrice, tempTotalPrice);
        }

        //1: 先算出账户最终抵扣金额距离1元需要多少草籽   (取100的整数，全部为229,则只需要2)
        int needDraratra = (int) this.czScore / 100;
        //2：根据能够使用草籽的商品金额算出最多可抵扣的金额（向下取整后减1）
        int temp = (int) (Math.floor(draratraTotalPrice) - 1);

        //3：对比受价格影响需要多少草籽  和  草籽数量能抵扣的金额
        if(temp > 0){
            // The result is the smaller of the two values. A balance cap of 15 against a price cap
            // of 34 gives 15, and a balance of 50 against 34 gives 34.
            if(needDraratra >= temp){
                //受价格影响需要多少个草籽  小于 可用草籽 则只抵扣需要的
                discountAmount = temp;
            }else{
                discountAmount = needDraratra;
            }
        }

        tv_discount.setText(discountAmount + "元");
        if(cb_check.isChecked()){
            // With a total of 50.0 and a deduction of 15, payPrice is 35.0. When unchecked,
            // payPrice is the full total.
            payPrice = PriceUtils.subtract(totalPrice, discountAmount);
        }else{
            payPrice = totalPrice;
        }
        tv_total_price.setText("¥ " + payPrice);

    }

    /********************************* eventbus begin ****************************************/
    @Subscribe
    public void addressSelectRefresh(SelectAddressEvent event) {
        // A selected address replaces the displayed fields and the values sent with the order, and
        // it shows the address panel if it was hidden.
        if (event != null) {
            if (ll_no_address.getVisibility() == View.VISIBLE) {
                ll_no_address.setVisibility(View.GONE);
                rl_address.setVisibility(View.VISIBLE);
            }
            tv_name.setText(event.getName());
            tv_phone.setText(event.getMobile());
            tv_address.setText(event.getAddress());

            mobile = event.getMobile();
            consigneeName = event.getName();
            address = event.getAddress();
        }
    }

    @Subscribe
    public void addressDeleteEvent(AddressDeleteEvent event) {
        // Any delete event clears the address when one is shown, whichever address was deleted.
        if (event != null) {
            if (ll_no_address.getVisibility() == View.GONE) {
                rl_address.setVisibility(View.GONE);
                ll_no_address.setVisibility(View.VISIBLE);
                mobile = null;
                consigneeName = null;
                address = null;
            }

        }
    }

    @Subscribe
    public void WXPayEvent(WXPayEvent event) {
        if (event != null) {
            //关闭当前页
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The EventBus registration made in onCreate is removed, and a loading dialog that is
        // still showing is dismissed.
        EventBus.getDefault().unregister(this);

        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
    /********************************* eventbus end ****************************************/

}
