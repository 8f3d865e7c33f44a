/*
 * Runs the order confirmation flow for one goods item, with a mode chosen once from the intent
 * extras. At start it asks the server for the confirm data (point balance and insurance list) and,
 * in the date-based modes, for the specification dates that open a picker. Stepper changes,
 * checkbox toggles, picker callbacks, insurance picks and contact events sent over EventBus each
 * feed one of four price methods. These methods rewrite the shared totalPrice and
 * draratraDeduction fields, and two of them also rebuild the expenseDetails rows shown by the
 * popup. Submitting checks the mode's required dates and people, then posts a single order map. A
 * created order with a non-zero total goes on to requestPay and ThirdManager; otherwise the screen
 * moves to the order detail screen.
 */
package com.draratra.app.ui.commodity;

import android.app.Activity;
import android.com.codbking.base.BaseActivity;
import android.com.codbking.app.AppDelegate;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.draratra.app.APP;
import com.draratra.app.R;
import com.draratra.app.bean.DateInfo;
import com.draratra.app.bean.WXPayEvent;
import com.draratra.app.bean.WeixinPayReq;
import com.draratra.app.bean.commodity.CommdityUseBean;
import com.draratra.app.bean.commodity.ExpenseDetailBean;
import com.draratra.app.bean.commodity.InsurancesJsonBean;
import com.draratra.app.bean.commodity.InvoicesInfoBean;
import com.draratra.app.bean.my.LinkManRefreshEvent;
import com.draratra.app.bean.my.RealNameBean;
import com.draratra.app.bean.order.CreateOrderBean;
import com.draratra.app.bean.order.OrderConfirmBean;
import com.draratra.app.bean.order.SPOrderBean;
import com.draratra.app.net.HttpBean;
import com.draratra.app.net.RetrofitHelper;
import com.draratra.app.net.server.OrderServer;
import com.draratra.app.third.ThirdManager;
import com.draratra.app.ui.commodity.adapter.InsuranceAdapter;
import com.draratra.app.ui.my.LinkManActivity;
import com.draratra.app.ui.order.OrderDetailActivity;
import com.draratra.app.ui.web.WebViewActivity;
import com.draratra.app.utils.DateUtils;
import com.draratra.app.utils.ImageUtils;
import com.draratra.app.utils.PriceUtils;
import com.draratra.app.utils.SharedPrefsUtils;
import com.draratra.app.utils.ToastUtils2;
import com.draratra.app.views.AmountView;
import com.draratra.app.views.ClearEditText;
import com.draratra.app.views.ExpenseDetailPopup;
import com.draratra.app.views.datepicker.BXDateSelectFragment;
import com.draratra.app.views.datepicker.DateSelectFragment;
import com.draratra.app.views.datepicker.XLDateSelectFragment;
import com.draratra.app.views.dialog.AutoDismissDialog;
import com.draratra.app.views.dialog.SimpleLoadingDialog;
import com.draratra.app.views.tagview.TagContainerLayout;
import com.draratra.app.views.tagview.listener.TagClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Order confirmation screen. The isHomestay, isDate, isEnroll and isCar extras pick the layout and
 * pricing path. The screen works out the total with an optional draratra deduction, builds the order
 * request and starts payment when the total is not zero.
 */
public class ConfirmOrderActivity extends BaseActivity {
    @BindView(R.id.rv_bx)
    RecyclerView rv_bx;
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    @BindView(R.id.tv_day_num)
    TextView tv_day_num;
    @BindView(R.id.v_line1)
    View v_line1;
    @BindView(R.id.ll_count)
    LinearLayout ll_count;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.av_count)
    AmountView av_count;
    @BindView(R.id.iv_image)
    ImageView iv_image;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.tv_mobile)
    TextView tv_mobile;
    @BindView(R.id.tv_use_time)
    TextView tv_use_time;
    @BindView(R.id.v_line3)
    View v_line3;
    @BindView(R.id.tv_czb)
    TextView tv_czb;
    @BindView(R.id.tv_discount)
    TextView tv_discount;
    @BindView(R.id.tv_total_price)
    TextView tv_total_price;
    @BindView(R.id.tv_attribute)
    TextView tv_attribute;
    @BindView(R.id.ll_czb_discount)
    LinearLayout ll_czb_discount;
    @BindView(R.id.iv_bx)
    ImageView iv_bx;
    @BindView(R.id.ll_bx)
    LinearLayout ll_bx;
    @BindView(R.id.rl_date)
    RelativeLayout rl_date;
    @BindView(R.id.cb_check)
    CheckBox cb_check;
    @BindView(R.id.cet_remark)
    ClearEditText cet_remark;
    @BindView(R.id.tv_tbr)
    TextView tv_tbr;
    @BindView(R.id.tcl_applicant)
    TagContainerLayout tcl_applicant;
    @BindView(R.id.ll_tbr)
    LinearLayout ll_tbr;
    @BindView(R.id.tv_invoices_info)
    TextView tv_invoices_info;
    @BindView(R.id.ll_bx_select)
    LinearLayout ll_bx_select;
    @BindView(R.id.ll_invoices)
    LinearLayout ll_invoices;
    @BindView(R.id.tv_bx_text)
    TextView tv_bx_text;
    @BindView(R.id.tv_accept)
    TextView tv_accept;
    @BindView(R.id.ll_bx_list)
    LinearLayout ll_bx_list;
    @BindView(R.id.tv_ld_time)
    TextView tv_ld_time;
    @BindView(R.id.tv_rz_time)
    TextView tv_rz_time;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.rl_t_price)
    RelativeLayout rl_t_price;
    @BindView(R.id.ll_xl_t_price)
    LinearLayout ll_xl_t_price;
    @BindView(R.id.tv_xl_total_price)
    TextView tv_xl_total_price;
    @BindView(R.id.rl_start_xl)
    RelativeLayout rl_start_xl;
    @BindView(R.id.tv_xl_s_time)
    TextView tv_xl_s_time;

    /**
     * Made non-cancelable in initView. It is shown on submit and stays up through order creation
     * into payment. It is closed on each failure path, or 300 ms after the pay request is handed
     * to ThirdManager.
     */
    SimpleLoadingDialog loadingDialog;

    /**
     * Read from the COMMODITY_ORDER_BEAN extra. requestConfirmOrder reads its goods id with no
     * null check, so the screen needs this extra to be present.
     */
    CommdityUseBean commodityOrder;
    /**
     * Copied from getIsUsecaozi. Only "1" shows the deduction row, but the price methods test
     * !"0".equals(useDraratra), so null or any other value except "0" still computes a deduction.
     */
    String useDraratra;
    /**
     * Last total written by whichever price method ran most recently. It is sent as payPrice in
     * the order map and as price in requestPay, and a value of exactly 0 makes onCreateOrderResult
     * skip payment.
     */
    double totalPrice = 0;
    double unitPrice = 0;
    /**
     * Day price of the departure chosen in the xl picker. It stays 0 until a pick arrives with a
     * non-empty specification id, and while it is 0 updateXlPrice adds no item row.
     */
    double xlPrice = 0;
    /**
     * Point balance set by onConfirmOrderResult. Until that response arrives it is 0, so maxD is 0
     * and any total computed earlier carries no deduction.
     */
    long draratraScore = 0;
    String shareUserId;
    /**
     * Mode flags, read once from the extras. isHomestay 1 takes precedence, then isDate 1 or 2,
     * then isEnroll together with isCar.
     */
    int isHomestay = 0;
    int isDate = 0;
    int isEnroll = 0;
    int isCar = 0;

    /**
     * Picker positions saved from the last confirmed pick and handed back when a picker reopens,
     * so the earlier choice is shown again. A value of -1 means nothing has been picked yet.
     */
    private int checkInSel1 = -1, checkInSel2 = -1, checkInSel3 = -1, checkInSel4 = -1;
    private int rentSel1 = -1, rentSel2 = -1, rentSel3 = -1, rentSel4 = -1;
    private int xlSel1 = -1, xlSel2 = -1;

    /**
     * Filled only by onConfirmOrderResult when isDate is 1. After toggleInsurance runs, at most
     * one item has isSelect set.
     */
    List<OrderConfirmBean.ListBean> insuranceItems = new ArrayList<>();
    /**
     * The same list object is given to ExpenseDetailPopup. updateRentPrice and updateXlPrice clear
     * and refill it in place, then call refresh. The other two price methods never touch it, so in
     * those modes it stays empty and the detail popup never opens.
     */
    List<ExpenseDetailBean> expenseDetails = new ArrayList<>();

    InsuranceAdapter insuranceAdapter;
    ExpenseDetailPopup payDetailAdapter;
    /**
     * Specification list serialised from the first non-empty spec response. Clicks on rl_date and
     * rl_start_xl parse it back into DateInfo objects to reopen a picker without a new request,
     * and they do nothing while it is still empty.
     */
    String dateInfoJson;
    /**
     * The single insurance item currently picked, or null. It is set by toggleInsurance and
     * tv_accept and read by updateXlPrice and by the isDate 1 branch of submit.
     */
    private OrderConfirmBean.ListBean selectedInsurance = null;
    private InvoicesInfoBean invoicesInfo;
    private String checkInDate;
    private String checkOutDate;
    private String rentStartDate;
    private String rentEndDate;
    private String departureDate;
    /**
     * checkInSpecIds is replaced wholesale by each homestay pick. specIds is rebuilt from scratch
     * on every submit. rentSpecIds is replaced by each rent pick.
     */
    List<String> checkInSpecIds = new ArrayList<>();
    List<String> specIds = new ArrayList<>();
    List<String> rentSpecIds = new ArrayList<>();
    /**
     * Day prices from the last homestay pick; updateDatePrice sums them when the checkbox changes
     * or the point balance arrives.
     */
    private List<Double> checkInDailyPrices = new ArrayList<>();
    List<Double> rentDailyPrices = new ArrayList<>();
    /**
     * Day count from the rent picker, sent as day inside the isDate 2 insuranceJson.
     */
    int rentDays = 0;
    /**
     * Set only by the xl picker when it reports a non-empty id; submit sends it as the single
     * specification id when isDate is 1.
     */
    private String specificationId;
    /**
     * Ids of the picked people, in the same order as the tags in tcl_applicant. Because index i
     * holds both the id and the tag, both delete handlers can remove them together. The list size
     * multiplies the rent price and the insurance premium, and it is the quantity sent for each
     * rent spec.
     */
    ArrayList<Integer> insuredIds = new ArrayList<>();
    /**
     * Deduction in whole yuan, reset to 0 at the start of every price method. It is computed even
     * when cb_check is unchecked, so tv_discount still shows the amount, and submit sends it only
     * when the box is checked.
     */
    int draratraDeduction = 0;
    /**
     * Premium total for the isDate 1 mode. updateXlPrice resets it to 0 each time, and it becomes
     * non-zero only while an insurance item is selected.
     */
    private double insurancePrice = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_order);
        ButterKnife.bind(this);
        // Registration comes before initView and is undone in onDestroy. Contact choices come back
        // from LinkManActivity only through these subscribers.
        EventBus.getDefault().register(this);
        initView();
        // Runs after initView because onConfirmOrderResult uses av_count, insuranceAdapter and the
        // mode flags that initView sets up.
        requestConfirmOrder();
    }

    /**
     * Reads the extras and sets the layout for the mode. It then wires the stepper, checkbox, tag
     * and insurance listeners, and builds the adapter and the popup over the shared lists.
     */
    private void initView() {
        // Clears the PAY_ORDER_ID key at every start; requestPay writes it again just before
        // asking for payment.
        SharedPrefsUtils.remove(this, "PAY_ORDER_ID");
        loadingDialog = new SimpleLoadingDialog(this);
        loadingDialog.setCancelable(false);
        commodityOrder = (CommdityUseBean) getIntent().getSerializableExtra("COMMODITY_ORDER_BEAN");
        shareUserId = getIntent().getStringExtra("shareUserid");
        isHomestay = getIntent().getIntExtra("isHomestay", 0);
        isDate = getIntent().getIntExtra("isDate", 0);
        isEnroll = getIntent().getIntExtra("isEnroll", 0);
        isCar = getIntent().getIntExtra("isCar", 0);
        if (commodityOrder != null) {
            tv_title.setText(commodityOrder.getTitle());
            ImageUtils.loadImage(iv_image, commodityOrder.getcPicture());
            if (isHomestay == 0) {
                if (isDate == 1) {
                    // Arguments are positional: day, count, time, lCount, date, attribute, price,
                    // xl, tPrice, xlPrice. For isDate 1 this shows the day count, the stepper, the
                    // departure row and the ll_xl_t_price total, and hides the rest.
                    setViewVisibilities(View.VISIBLE, View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.VISIBLE, View.GONE, View.VISIBLE);
                    // The quantity starts at 1. xlPrice stays 0 until a departure is picked, so
                    // the total stays 0 until then.
                    av_count.setAmount(1);
                    tv_day_num.setText("行程天数：" + commodityOrder.getDays() + "天");
                    // The spec response opens the xl picker as soon as it arrives.
                    requestSpecifications(commodityOrder.getGoodsId() + "");
                } else if (isDate == 2) {
                    // Rent layout. It reuses the check-in date row with relabelled start and end
                    // headers, and the day count starts at 0 until a range is picked.
                    setViewVisibilities(View.VISIBLE, View.GONE, View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE, View.VISIBLE);
                    ll_bx.setVisibility(View.VISIBLE);
                    ll_bx_list.setVisibility(View.GONE);
                    ll_tbr.setVisibility(View.VISIBLE);
                    ll_invoices.setVisibility(View.VISIBLE);
                    tv_rz_time.setText("开始时间");
                    tv_ld_time.setText("结束时间");
                    tv_day_num.setText("总计：0天");
                    requestSpecifications(commodityOrder.getGoodsId() + "");
                } else {
                    if (isEnroll == 1) {
                        // Car enrolment hides the insurance and participant rows. Its price comes
                        // only from updateTotalPrice, which first runs when the confirm response
                        // arrives, because this branch does not call it.
                        if (isCar == 1) {
                            setViewVisibilities(View.GONE, View.VISIBLE, View.VISIBLE, View.GONE, View.GONE, View.VISIBLE, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE);
                            v_line1.setVisibility(View.GONE);
                            ll_bx.setVisibility(View.GONE);
                            ll_bx_list.setVisibility(View.GONE);
                            ll_tbr.setVisibility(View.GONE);
                            tv_submit.setText("立即报名");
                            unitPrice = commodityOrder.getPrice();
                            tv_price.setText("¥ " + unitPrice);
                            av_count.setGoods_storage(commodityOrder.getStock());
                            tv_use_time.setText("使用期限：" + formatDateRange(commodityOrder.getEffectiveStarttime(), commodityOrder.getEffectiveEndtime()));
                            tv_attribute.setText(commodityOrder.getAttributeName());
                            tv_count.setText("x " + commodityOrder.getNum());
                        } else {
                            // Non-car enrolment shows ll_tbr relabelled for participants. Submit
                            // refuses to go on until at least one participant is picked.
                            setViewVisibilities(View.GONE, View.VISIBLE, View.VISIBLE, View.GONE, View.GONE, View.VISIBLE, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE);
                            v_line1.setVisibility(View.GONE);
                            ll_bx.setVisibility(View.VISIBLE);
                            ll_bx_list.setVisibility(View.GONE);
                            ll_tbr.setVisibility(View.VISIBLE);
                            tv_tbr.setText("选择参与人");
                            tv_submit.setText("立即报名");
                            unitPrice = commodityOrder.getPrice();
                            tv_price.setText("¥ " + unitPrice);
                            av_count.setGoods_storage(commodityOrder.getStock());
                            tv_use_time.setText("使用期限：" + formatDateRange(commodityOrder.getEffectiveStarttime(), commodityOrder.getEffectiveEndtime()));
                            tv_attribute.setText(commodityOrder.getAttributeName());
                            tv_count.setText("x " + commodityOrder.getNum());
                        }
                    } else {
                        // Plain goods. The stepper starts at the bean's num and the total is
                        // computed right away, with no deduction until draratraScore arrives.
                        setViewVisibilities(View.GONE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE, View.VISIBLE, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE);
                        unitPrice = commodityOrder.getPrice();
                        tv_price.setText("¥ " + unitPrice);
                        av_count.setGoods_storage(commodityOrder.getStock());
                        tv_use_time.setText("使用期限：" + formatDateRange(commodityOrder.getEffectiveStarttime(), commodityOrder.getEffectiveEndtime()));
                        tv_attribute.setText(commodityOrder.getAttributeName());
                        tv_count.setText("x " + commodityOrder.getNum());
                        av_count.setAmount(commodityOrder.getNum());
                        updateTotalPrice(commodityOrder.getNum(), unitPrice);
                    }
                }
            } else {
                // Homestay layout: date row and no stepper. Its prices come only from the check-in
                // picker callback.
                setViewVisibilities(View.VISIBLE, View.GONE, View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.VISIBLE, View.GONE);
                requestSpecifications(commodityOrder.getGoodsId() + "");
            }
            tv_mobile.setText(commodityOrder.getMobile());
            useDraratra = commodityOrder.getIsUsecaozi();
            // Only "1" shows the deduction row and its separator; the price math is governed by
            // the separate !"0" test.
            if ("1".equals(useDraratra)) {
                v_line3.setVisibility(View.VISIBLE);
                ll_czb_discount.setVisibility(View.VISIBLE);
            } else {
                v_line3.setVisibility(View.GONE);
                ll_czb_discount.setVisibility(View.GONE);
            }

            tcl_applicant.setOnTagClickListener(new TagClickListener() {

                @Override
                public void onTagClick(int position, String text) {

                }

                @Override
                public void onTagLongClick(int position, String text) {

                }

                @Override
                public void onTagDelete(int position) {
                    // Removes the id and the tag at the same position so the two stay aligned.
                    // Only the isDate 1 and 2 totals depend on the number of people, so only those
                    // are recomputed.
                    insuredIds.remove(position);
                    tcl_applicant.removeTag(position);
                    if (insuredIds.size() == 0) {
                        tcl_applicant.setVisibility(View.GONE);
                    }
                    if (isDate == 1) {
                        updateXlPrice(av_count.getAmount(), xlPrice);
                    } else if (isDate == 2) {
                        updateRentPrice(rentDailyPrices);
                    }
                }

                @Override
                public void onTagDismiss(int position, String text) {

                }
            });
        }
        // The xl mode prices on the departure day price; every other mode uses unitPrice times the
        // new amount.
        av_count.setOnAmountChangeListener((view, amount) -> {
            tv_count.setText("x " + amount);
            if (isDate == 1) {
                updateXlPrice(amount, xlPrice);
            } else {
                updateTotalPrice(amount, unitPrice);
            }
        });

        // Re-runs the mode's price method so the total takes or drops the deduction that is
        // already computed.
        cb_check.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isHomestay == 1) {
                updateDatePrice(checkInDailyPrices);
            } else {
                if (isDate == 1) {
                    updateXlPrice(av_count.getAmount(), xlPrice);
                } else if (isDate == 2) {
                    updateRentPrice(rentDailyPrices);
                } else {
                    updateTotalPrice(av_count.getAmount(), unitPrice);
                }
            }
        });

        insuranceAdapter = new InsuranceAdapter(insuranceItems);
        rv_bx.setLayoutManager(new LinearLayoutManager(this));
        rv_bx.setAdapter(insuranceAdapter);
        // Tapping the insurance image opens a web page at the app's web base URL plus "insurance";
        // tapping the tag behaves like tapping the row.
        insuranceAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.iv_insurance:
                    WebViewActivity.start(this, "", AppDelegate.getInstance().getWebBaseUrl() + "insurance", "", "");
                    break;
                case R.id.tcl_tag:
                    toggleInsurance(position);
                    break;
            }
        });

        insuranceAdapter.setOnItemClickListener((adapter, view, position) -> {
            toggleInsurance(position);
        });

        // Built over the same expenseDetails list that the xl and rent price methods refill, so a
        // refresh is enough to show new rows.
        payDetailAdapter = new ExpenseDetailPopup(this, expenseDetails);
    }

    /**
     * Makes the tapped item the only candidate. The tapped item is flipped and every other item is
     * cleared, so tapping a selected item again leaves nothing selected. The insured rows and the
     * price then follow the result. It can only run when the list has items, which happens only
     * with isDate 1.
     */
    private void toggleInsurance(int position) {
        selectedInsurance = null;
        for (int i = 0; i < insuranceItems.size(); i++) {
            if (i == position) {
                boolean isSelect = insuranceItems.get(position).isSelect;
                insuranceItems.get(position).isSelect = !isSelect;
                if (insuranceItems.get(position).isSelect) {
                    selectedInsurance = insuranceItems.get(position);
                }
            } else {
                insuranceItems.get(i).isSelect = false;
            }
        }
        insuranceAdapter.notifyDataSetChanged();
        // With an insurance picked, the person and invoice rows show and the accept button hides.
        if (selectedInsurance != null) {
            ll_tbr.setVisibility(View.VISIBLE);
            ll_invoices.setVisibility(View.VISIBLE);
            tv_accept.setVisibility(View.GONE);
            iv_bx.setImageResource(R.mipmap.ic_anquan);
            tv_bx_text.setText("悠途为您的旅行保驾护航");
            tv_bx_text.setTextColor(Color.parseColor("#1dcd9b"));
            ll_bx_select.setBackground(getResources().getDrawable(R.color.green_ed));
        } else {
            ll_tbr.setVisibility(View.GONE);
            ll_invoices.setVisibility(View.GONE);
            tv_accept.setVisibility(View.VISIBLE);
            iv_bx.setImageResource(R.mipmap.ic_insurance_security);
            tv_bx_text.setTextColor(Color.parseColor("#FF8C1C"));
            tv_bx_text.setText("旅途有风险，超80%用户配备专属保障。如放弃，视为自行承担风险!");
            ll_bx_select.setBackground(getResources().getDrawable(R.color.orange_ffa));
            // Dropping the insurance also drops the chosen people, their tags and the invoice
            // choice, so a later pick starts empty.
            tcl_applicant.removeAll();
            insuredIds.clear();
            tcl_applicant.setVisibility(View.GONE);
            invoicesInfo = null;
        }
        // Recomputed for the xl mode because the premium is part of that total.
        updateXlPrice(av_count.getAmount(), xlPrice);
    }

    /**
     * Sets ten rows at once in a fixed order. Each mode passes its own mix of VISIBLE and GONE,
     * and the caller then adjusts any extra rows itself.
     */
    private void setViewVisibilities(int day, int count, int time, int lCount, int date, int attribute, int price, int xl, int tPrice, int xlPrice) {
        tv_day_num.setVisibility(day);
        tv_count.setVisibility(count);
        tv_use_time.setVisibility(time);
        ll_count.setVisibility(lCount);
        rl_date.setVisibility(date);
        tv_attribute.setVisibility(attribute);
        tv_price.setVisibility(price);
        rl_start_xl.setVisibility(xl);
        rl_t_price.setVisibility(tPrice);
        ll_xl_t_price.setVisibility(xlPrice);
    }

    /**
     * Errors are only printed. A failed request leaves dateInfoJson empty, so the date rows stay
     * inert and no picker ever opens.
     */
    private void requestSpecifications(String commodityId) {
        addDisposable(RetrofitHelper.create(OrderServer.class)
                .goodsSpecificationsList(commodityId)
                .subscribe(this::onSpecificationsResult, Throwable::printStackTrace));
    }

    /**
     * Acts only on a non-empty list. It caches the list as JSON for later reopening, then opens
     * the mode's picker at once with the current time formatted by the picker's own DateUtils.
     */
    private void onSpecificationsResult(HttpBean bean) throws Exception {
        if (bean != null && bean.getData() != null && ((List) bean.getData()).size() > 0) {
            dateInfoJson = JSON.toJSONString(bean.getData());
            String string = com.draratra.app.views.datepicker.DateUtils.formatTime(System.currentTimeMillis(), null);
            if (isHomestay == 1) {
                showCheckInPicker(((List) bean.getData()), string);
            } else {
                if (isDate == 1) {
                    showXlPicker(((List) bean.getData()), string);
                } else if (isDate == 2) {
                    showRentPicker(((List) bean.getData()), string);
                }
            }
        }
    }

    /**
     * Fetches the point balance and insurance list for the goods id; errors are only printed,
     * leaving the balance at 0.
     */
    private void requestConfirmOrder() {
        addDisposable(RetrofitHelper.create(OrderServer.class)
                .confirmOrder(commodityOrder.getGoodsId() + "")
                .subscribe(this::onConfirmOrderResult, Throwable::printStackTrace));
    }

    /**
     * Stores the balance, then recomputes the current mode's total, because any total computed
     * before this arrived used a balance of 0.
     */
    private void onConfirmOrderResult(HttpBean bean) throws Exception {
        if (bean != null && bean.getData() != null) {
            OrderConfirmBean orderConfirmBean = (OrderConfirmBean) bean.getData();
            tv_czb.setText(orderConfirmBean.czScore + "");
            draratraScore = orderConfirmBean.czScore;
            if (isHomestay == 1) {
                updateDatePrice(checkInDailyPrices);
            } else if (isDate == 1) {
                updateXlPrice(av_count.getAmount(), xlPrice);
            } else if (isDate == 2) {
                updateRentPrice(rentDailyPrices);
            } else {
                updateTotalPrice(av_count.getAmount(), unitPrice);
            }
            // The insurance list is shown only in the xl mode when it is non-empty. isDate 2 keeps
            // the ll_bx setup from initView. Otherwise ll_bx shows only for non-car enrolment,
            // where it hosts the participant row.
            if (orderConfirmBean.list != null && orderConfirmBean.list.size() > 0 && isDate == 1) {
                ll_bx.setVisibility(View.VISIBLE);
                insuranceItems.clear();
                insuranceItems.addAll(orderConfirmBean.list);
                insuranceAdapter.notifyDataSetChanged();
            } else if (isDate != 2) {
                if (isEnroll == 1) {
                    if (isCar == 1) {
                        ll_bx.setVisibility(View.GONE);
                    } else {
                        ll_bx.setVisibility(View.VISIBLE);
                    }
                } else {
                    ll_bx.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * unitPrice times count, minus the deduction when the box is checked. It is used for plain
     * goods and both enrolment modes.
     */
    private void updateTotalPrice(int count, double commodityPrice) {
        draratraDeduction = 0;
        double commodityTotal = PriceUtils.multiply(commodityPrice, count);
        if (!"0".equals(useDraratra)) {
            // Cap in whole yuan. The cast applies to draratraScore before the division, so the long
            // is cut to int and then divided as an integer: 2550 points give 25.
            int maxD = (int) draratraScore / 100;
            // The deduction cap is the whole-yuan total minus one. For example, a total of 98.5
            // gives sourceD 97 and a balance of 2550 gives maxD 25, so the deduction is 25 and a
            // checked total is 73.5. When sourceD itself is the cap, the payable is 1 plus the
            // fraction, here 1.5. A total under 2 gives sourceD of 0 or less and no deduction.
            int sourceD = (int) (Math.floor(commodityTotal) - 1);
            if (sourceD > 0) {
                if (maxD >= sourceD) {
                    draratraDeduction = sourceD;
                } else {
                    draratraDeduction = maxD;
                }
            }
            // Shown whether or not the box is checked; only the total depends on the checkbox.
            tv_discount.setText("" + draratraDeduction + "元");
            if (cb_check.isChecked()) {
                totalPrice = PriceUtils.subtract(commodityTotal, draratraDeduction);
            } else {
                totalPrice = commodityTotal;
            }
        } else {
            totalPrice = commodityTotal;
        }
        tv_total_price.setText("¥ " + totalPrice);
    }

    /**
     * Sums the homestay day prices; an empty list gives 0, and then no deduction. The deduction
     * rule is the same as in updateTotalPrice.
     */
    private void updateDatePrice(List<Double> dailyPrices) {
        draratraDeduction = 0;
        double commodityTotal = 0;
        for (Double dailyPrice : dailyPrices) {
            commodityTotal = PriceUtils.add(commodityTotal, dailyPrice);
        }
        if (!"0".equals(useDraratra)) {
            int maxD = (int) draratraScore / 100;
            int sourceD = (int) (Math.floor(commodityTotal) - 1);
            if (sourceD > 0) {
                if (maxD >= sourceD) {
                    draratraDeduction = sourceD;
                } else {
                    draratraDeduction = maxD;
                }
            }
            tv_discount.setText("" + draratraDeduction + "元");
            if (cb_check.isChecked()) {
                totalPrice = PriceUtils.subtract(commodityTotal, draratraDeduction);
            } else {
                totalPrice = commodityTotal;
            }
        } else {
            totalPrice = commodityTotal;
        }
        tv_total_price.setText("¥ " + totalPrice);
    }

    /**
     * Sums the rent day prices and multiplies by the number of people, applies the deduction, and
     * rebuilds the expense rows.
     */
    private void updateRentPrice(List<Double> dailyPrices) {
        expenseDetails.clear();
        draratraDeduction = 0;
        double commodityTotal = 0;
        for (Double dailyPrice : dailyPrices) {
            commodityTotal = PriceUtils.add(commodityTotal, dailyPrice);
        }
        int select = insuredIds.size();
        // With no one picked the total is 0 and no item row is added. For example, day prices 100,
        // 120 and 120 with two people give 680.
        commodityTotal = PriceUtils.multiply(commodityTotal, select);
        if (commodityTotal > 0 && dailyPrices.size() > 0) {
            ExpenseDetailBean expenseDetailBean = new ExpenseDetailBean();
            expenseDetailBean.setType(4);
            expenseDetailBean.setNum(select);
            // The row carries the first day's price with the day count set to the list size, so
            // for 100, 120, 120 it shows 100 over 3 days for 2 people.
            expenseDetailBean.setPrice(dailyPrices.get(0));
            expenseDetailBean.setTitle(commodityOrder.getTitle());
            expenseDetailBean.setDay(dailyPrices.size());
            expenseDetails.add(expenseDetailBean);
        }
        if (!"0".equals(useDraratra)) {
            int maxD = (int) draratraScore / 100;
            int sourceD = (int) (Math.floor(commodityTotal) - 1);
            if (sourceD > 0) {
                if (maxD >= sourceD) {
                    draratraDeduction = sourceD;
                } else {
                    draratraDeduction = maxD;
                }
            }
            tv_discount.setText("" + draratraDeduction + "元");
            if (cb_check.isChecked()) {
                totalPrice = PriceUtils.subtract(commodityTotal, draratraDeduction);
                // A type 3 row appears only when the box is checked and the deduction is above
                // zero.
                if (draratraDeduction > 0) {
                    ExpenseDetailBean expenseDetailBean = new ExpenseDetailBean();
                    expenseDetailBean.setType(3);
                    expenseDetailBean.setNum(1);
                    expenseDetailBean.setPrice(draratraDeduction);
                    expenseDetailBean.setTitle("草籽折扣");
                    expenseDetails.add(expenseDetailBean);
                }
            } else {
                totalPrice = commodityTotal;
            }
        } else {
            totalPrice = commodityTotal;
        }
        // Written to the xl-style total view, which the rent layout also shows.
        tv_xl_total_price.setText("¥ " + totalPrice);
        if (payDetailAdapter != null) {
            payDetailAdapter.refresh();
        }
    }

    /**
     * Departure price times quantity, plus the premium times the number of insured people when an
     * insurance item is selected. The deduction then applies to that sum. For example, 200 x 2
     * plus 10 x 3 gives 430, sourceD 429, and with 2550 points a checked total of 405.
     */
    private void updateXlPrice(int count, double xPrice) {
        expenseDetails.clear();
        draratraDeduction = 0;
        insurancePrice = 0;
        double commodityTotal = PriceUtils.multiply(xPrice, count);
        // A price of 0 means no departure has been picked, so no item row is added.
        if (xPrice != 0) {
            ExpenseDetailBean expenseDetailBean = new ExpenseDetailBean();
            expenseDetailBean.setType(1);
            expenseDetailBean.setNum(count);
            expenseDetailBean.setPrice(xPrice);
            expenseDetailBean.setTitle(commodityOrder.getTitle());
            expenseDetails.add(expenseDetailBean);
        }
        if (selectedInsurance != null) {
            int select = insuredIds.size();
            // With insurance selected but nobody picked, the premium is 0 and no type 2 row is
            // added.
            insurancePrice = PriceUtils.multiply(selectedInsurance.presentPrice, select);
            commodityTotal = PriceUtils.add(commodityTotal, insurancePrice);
            if (select > 0) {
                ExpenseDetailBean expenseDetailBean = new ExpenseDetailBean();
                expenseDetailBean.setType(2);
                expenseDetailBean.setNum(select);
                expenseDetailBean.setPrice(selectedInsurance.presentPrice);
                expenseDetailBean.setTitle(selectedInsurance.title);
                expenseDetails.add(expenseDetailBean);
            }
        }

        if (!"0".equals(useDraratra)) {
            int maxD = (int) draratraScore / 100;
            int sourceD = (int) (Math.floor(commodityTotal) - 1);
            if (sourceD > 0) {
                if (maxD >= sourceD) {
                    draratraDeduction = sourceD;
                } else {
                    draratraDeduction = maxD;
                }
            }
            tv_discount.setText("" + draratraDeduction + "元");
            if (cb_check.isChecked()) {
                totalPrice = PriceUtils.subtract(commodityTotal, draratraDeduction);
                if (draratraDeduction > 0) {
                    ExpenseDetailBean expenseDetailBean = new ExpenseDetailBean();
                    expenseDetailBean.setType(3);
                    expenseDetailBean.setNum(1);
                    expenseDetailBean.setPrice(draratraDeduction);
                    expenseDetailBean.setTitle("草籽折扣");
                    expenseDetails.add(expenseDetailBean);
                }
            } else {
                totalPrice = commodityTotal;
            }
        } else {
            totalPrice = commodityTotal;
        }
        tv_xl_total_price.setText("¥ " + totalPrice);
        if (payDetailAdapter != null) {
            payDetailAdapter.refresh();
        }
    }

    /**
     * Handles every bound click. Submit has the most work: it validates by mode, builds the
     * parallel goods, spec and quantity lists, fills the order map and posts it.
     */
    @OnClick({R.id.rl_date, R.id.tv_accept, R.id.tv_submit, R.id.rl_start_xl, R.id.tv_mobile, R.id.tv_pay_detail, R.id.ll_invoices, R.id.ll_select})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.tv_pay_detail:
                // Only the xl and rent price methods add rows, so in the other modes this never
                // opens.
                if (expenseDetails.size() > 0) {
                    payDetailAdapter.showAtBottom(view);
                }
                break;
            case R.id.ll_select:
                // Passes the current ids so the contact screen can mark them. The new choice
                // returns through the linkSelectEvent subscriber, not through an activity result.
                Intent intent = new Intent(this, LinkManActivity.class);
                intent.putExtra("isSelect", true);
                intent.putIntegerArrayListExtra("ids", insuredIds);
                startActivity(intent);
                break;
            case R.id.ll_invoices:
                // Opens with the current invoice choice. On confirm it stores the returned bean
                // and sets the summary text from its isInvoices and isCompany flags.
                InvoicesSelectFragment.show(this, invoicesInfo).setListener(new InvoicesSelectFragment.OnConfirmListener() {
                    @Override
                    public void onConfirm(InvoicesInfoBean invoicesInfoBean) {
                        invoicesInfo = invoicesInfoBean;
                        if (invoicesInfo.isInvoices()) {
                            if (invoicesInfo.isCompany()) {
                                tv_invoices_info.setText("普通发票（单位）");
                            } else {
                                tv_invoices_info.setText("普通发票（个人）");
                            }
                        } else {
                            tv_invoices_info.setText("不开发票");
                        }
                    }
                });
                break;
            case R.id.tv_accept:
                // Selects the first insurance item and applies the same layout changes as a
                // toggle, then recomputes the xl total.
                if (insuranceItems != null && insuranceItems.size() > 0) {
                    insuranceItems.get(0).isSelect = true;
                    selectedInsurance = insuranceItems.get(0);
                    insuranceAdapter.notifyDataSetChanged();
                    tv_accept.setVisibility(View.GONE);
                    ll_tbr.setVisibility(View.VISIBLE);
                    ll_invoices.setVisibility(View.VISIBLE);
                    iv_bx.setImageResource(R.mipmap.ic_anquan);
                    tv_bx_text.setTextColor(Color.parseColor("#1dcd9b"));
                    tv_bx_text.setText("悠途为您的旅行保驾护航");
                    ll_bx_select.setBackground(getResources().getDrawable(R.color.green_ed));
                    updateXlPrice(av_count.getAmount(), xlPrice);
                }
                break;
            case R.id.tv_submit:
                String mobile = tv_mobile.getText().toString();
                // Returns silently only when both the total is not positive and the mobile text is
                // empty; any other case goes on to validation.
                if (totalPrice <= 0 && TextUtils.isEmpty(mobile)) return;
                List<Integer> number = new ArrayList<>();
                List<Integer> goodsIds = new ArrayList<>();
                if (isHomestay == 1) {
                    if (TextUtils.isEmpty(checkInDate)) {
                        ToastUtils2.showToast("您未选择入住日期");
                        return;
                    }
                    if (TextUtils.isEmpty(checkOutDate)) {
                        ToastUtils2.showToast("您未选择离店日期");
                        return;
                    }
                    // Homestay sends one entry per check-in spec id, each with quantity 1 and the
                    // same goods id, so the three lists keep the same length.
                    specIds.clear();
                    if (checkInSpecIds != null && checkInSpecIds.size() > 0)
                        specIds.addAll(checkInSpecIds);
                    for (int i = 0; i < specIds.size(); i++) {
                        number.add(1);
                        goodsIds.add(commodityOrder.getGoodsId());
                    }
                } else {
                    specIds.clear();

                    if (isDate == 2) {
                        if (TextUtils.isEmpty(rentStartDate)) {
                            ToastUtils2.showToast("您未选择开始日期");
                            return;
                        }
                        if (TextUtils.isEmpty(rentEndDate)) {
                            ToastUtils2.showToast("您未选择结束日期");
                            return;
                        }
                        // Rent sends one entry per spec id with the number of people as its
                        // quantity. The lists are built before the people check, but that check
                        // returns before anything is sent.
                        if (rentSpecIds != null && rentSpecIds.size() > 0)
                            specIds.addAll(rentSpecIds);
                        for (int i = 0; i < specIds.size(); i++) {
                            number.add(insuredIds.size());
                            goodsIds.add(commodityOrder.getGoodsId());
                        }
                        if (insuredIds.size() == 0) {
                            ToastUtils2.showToast("请选择投保人");
                            return;
                        }
                    } else {
                        // The other modes send one entry. The spec is the picked departure spec
                        // for the xl mode or the bean's attribute id otherwise, and the quantity
                        // comes from the stepper.
                        if (isDate == 1) {
                            if (TextUtils.isEmpty(departureDate)) {
                                ToastUtils2.showToast("请选择出发日期");
                                return;
                            }
                            if (selectedInsurance != null && insuredIds.size() == 0) {
                                ToastUtils2.showToast("请选择投保人");
                                return;
                            }
                            specIds.add(specificationId);
                        } else {
                            specIds.add(commodityOrder.getAttributeId());
                        }
                        // Non-car enrolment needs at least one participant.
                        if (isEnroll == 1 && isCar != 1) {
                            if (insuredIds.size() == 0) {
                                ToastUtils2.showToast("请选择参与人");
                                return;
                            }
                        }
                        goodsIds.add(commodityOrder.getGoodsId());
                        number.add(av_count.getAmount());
                    }
                }

                // userId comes from the app's saved session. The three list fields are JSON arrays
                // of equal length.
                HashMap<String, Object> map = new HashMap<>();
                map.put("userId", APP.getInstance().getSavedUserId());
                map.put("goodsIds", JSON.toJSONString(goodsIds));
                map.put("specificationsIds", JSON.toJSONString(specIds));
                if (!TextUtils.isEmpty(shareUserId)) {
                    map.put("shareUserid", shareUserId);
                } else {
                    map.put("shareUserid", "");
                }
                map.put("goodsNums", JSON.toJSONString(number));
                map.put("receivingTelephone", mobile);
                map.put("paymentMethod", "1");
                map.put("goodsType", 2);
                String remark = cet_remark.getText().toString();
                if (!TextUtils.isEmpty(remark)) {
                    map.put("remark", remark);
                }
                // The deduction is always computed, so the checkbox decides here whether it is
                // sent.
                if (cb_check.isChecked()) {
                    map.put("draratraPrice", draratraDeduction);
                } else {
                    map.put("draratraPrice", 0);
                }
                map.put("couponPrice", 0);
                map.put("payPrice", totalPrice);
                map.put("postage", 0);
                // isInsurance is 1 or 0 for the xl mode and 2 for rent. The non-car enrolment
                // block below runs afterwards and overwrites isInsurance with 3 and also replaces
                // insuranceJson.
                if (isDate == 1) {
                    if (selectedInsurance != null) {
                        map.put("isInsurance", 1);
                        map.put("insurancePrice", insurancePrice);
                        List<InsurancesJsonBean> beanList = new ArrayList<>();
                        InsurancesJsonBean bean = new InsurancesJsonBean();
                        bean.setId(selectedInsurance.id);
                        bean.setList(insuredIds);
                        bean.setDay(commodityOrder.getDays());
                        bean.setStartTime(departureDate);
                        beanList.add(bean);
                        map.put("insuranceJson", JSON.toJSONString(beanList));
                        // Invoice fields are sent only when an invoice is requested: type 2 with
                        // companyName and dutyparagraph for a company, otherwise type 1, plus
                        // phone and mailbox in both cases.
                        if (invoicesInfo != null && invoicesInfo.isInvoices()) {
                            map.put("isInvoice", 1);
                            if (invoicesInfo.isCompany()) {
                                map.put("invoiceType", 2);
                                map.put("companyName", invoicesInfo.getCompanyName());
                                map.put("dutyparagraph", invoicesInfo.getInvoicesCode());
                            } else {
                                map.put("invoiceType", 1);
                            }
                            map.put("phone", invoicesInfo.getPhone());
                            map.put("mailbox", invoicesInfo.getEmail());
                        } else {
                            map.put("isInvoice", 0);
                        }
                    } else {
                        map.put("isInsurance", 0);
                    }
                } else if (isDate == 2) {
                    // Rent insurance uses the goods id as the insurance id, with rentDays and the
                    // rent start date.
                    map.put("isInsurance", 2);
                    List<InsurancesJsonBean> beanList = new ArrayList<>();
                    InsurancesJsonBean bean = new InsurancesJsonBean();
                    bean.setId(commodityOrder.getGoodsId());
                    bean.setList(insuredIds);
                    bean.setDay(rentDays);
                    bean.setStartTime(rentStartDate);
                    beanList.add(bean);
                    map.put("insuranceJson", JSON.toJSONString(beanList));
                    if (invoicesInfo != null && invoicesInfo.isInvoices()) {
                        map.put("isInvoice", 1);
                        if (invoicesInfo.isCompany()) {
                            map.put("invoiceType", 2);
                            map.put("companyName", invoicesInfo.getCompanyName());
                            map.put("dutyparagraph", invoicesInfo.getInvoicesCode());
                        } else {
                            map.put("invoiceType", 1);
                        }
                        map.put("phone", invoicesInfo.getPhone());
                        map.put("mailbox", invoicesInfo.getEmail());
                    } else {
                        map.put("isInvoice", 0);
                    }
                }
                if (isEnroll == 1 && isCar != 1) {
                    map.put("isInsurance", 3);
                    List<InsurancesJsonBean> beanList = new ArrayList<>();
                    InsurancesJsonBean bean = new InsurancesJsonBean();
                    bean.setId(commodityOrder.getGoodsId());
                    bean.setList(insuredIds);
                    beanList.add(bean);
                    map.put("insuranceJson", JSON.toJSONString(beanList));
                }
                // Rent sends its own range. Every other mode sends the check-in dates, which stay
                // null outside homestay; the xl departure date travels only inside insuranceJson.
                if (isDate == 2) {
                    map.put("startTime", rentStartDate);
                    map.put("endTime", rentEndDate);
                } else {
                    map.put("startTime", checkInDate);
                    map.put("endTime", checkOutDate);
                }
                map.put("isHomestay", isHomestay);
                String tempUrl;
                // Car enrolment posts to a different path and adds a single goodsId field; every
                // other mode uses the general order path.
                if (isCar == 1) {
                    map.put("goodsId", commodityOrder.getGoodsId());
                    tempUrl = "api/car/enlist";
                } else {
                    tempUrl = "Orders/MyOrders/createOrders2";
                }

                loadingDialog.showMessage("加载中.....");
                addDisposable(RetrofitHelper.create(OrderServer.class)
                        .generateOrders(tempUrl, map)
                        .subscribe(this::onCreateOrderResult, this::onCreateOrderError));
                break;
            case R.id.tv_mobile:
                // Request code 0x71 matches the check in onActivityResult.
                startActivityForResult(new Intent(this, ChangePhoneActivity.class), 0x71);
                break;
            case R.id.rl_date:
                // Reopens the homestay or rent picker from the cached specs, restoring the saved
                // positions.
                if (!TextUtils.isEmpty(dateInfoJson)) {
                    if (isHomestay == 1) {
                        showCheckInPicker(JSON.parseArray(dateInfoJson, DateInfo.class), com.draratra.app.views.datepicker.DateUtils.formatTime(System.currentTimeMillis(), null));
                    } else {
                        if (isDate == 2) {
                            showRentPicker(JSON.parseArray(dateInfoJson, DateInfo.class), com.draratra.app.views.datepicker.DateUtils.formatTime(System.currentTimeMillis(), null));
                        }
                    }
                }
                break;
            case R.id.rl_start_xl:
                // Reopens the xl picker from the cached specs.
                if (!TextUtils.isEmpty(dateInfoJson)) {
                    showXlPicker(JSON.parseArray(dateInfoJson, DateInfo.class), com.draratra.app.views.datepicker.DateUtils.formatTime(System.currentTimeMillis(), null));
                }
                break;
        }
    }

    /**
     * An empty id counts as failure. A total of exactly 0 goes straight to the order detail
     * screen; otherwise the id and orderId go to requestPay with the dialog still showing.
     */
    private void onCreateOrderResult(HttpBean bean) throws Exception {
        if (bean != null && bean.getData() != null) {
            CreateOrderBean createOrderBean = (CreateOrderBean) bean.getData();
            if (!TextUtils.isEmpty(createOrderBean.getId())) {
                if (totalPrice == 0) {
                    ToastUtils2.showToast("报名成功");
                    Intent intent = new Intent(this, OrderDetailActivity.class);
                    intent.putExtra("orderId", createOrderBean.getOrderId());
                    startActivity(intent);
                    finish();
                } else {
                    requestPay(createOrderBean.getId(), createOrderBean.getOrderId());
                }
            } else {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                ToastUtils2.showToast("订单生成失败");
            }
        } else {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            ToastUtils2.showToast("订单生成失败");
        }
    }

    /**
     * Shows the error message as a toast after closing the dialog.
     */
    private void onCreateOrderError(Throwable throwable) throws Exception {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        throwable.printStackTrace();
        ToastUtils2.showToast(throwable.getMessage());
    }


    /**
     * Opens the homestay picker at the saved positions. The callback stores the dates, positions
     * and spec ids, then reprices from the returned day prices.
     */
    private void showCheckInPicker(List<DateInfo> dates, String today) {
        DateSelectFragment.show(this, dates, today)
                .setSelectedPositions(checkInSel1, checkInSel2, checkInSel3, checkInSel4)
                .setListener(new DateSelectFragment.OnDateSelectListener() {
                    @Override
                    public void onDateSelected(String checkInDate, String checkOutDate,
                                               int selectedStartGroup, int selectedEndGroup,
                                               int selectedStartDateIndex, int selectedEndDateIndex,
                                               List<Double> dailyPrices, List<String> specificationIds) {
                        tv_start_time.setText(DateUtils.formatMonthDayCn(checkInDate));
                        tv_end_time.setText(DateUtils.formatMonthDayCn(checkOutDate));

                        // 保存这些值到成员变量
                        checkInSel1 = selectedStartGroup;
                        checkInSel2 = selectedEndGroup;
                        checkInSel3 = selectedStartDateIndex;
                        checkInSel4 = selectedEndDateIndex;
                        ConfirmOrderActivity.this.checkInDate = checkInDate;
                        ConfirmOrderActivity.this.checkOutDate = checkOutDate;
                        // Nights are daysBetween's result parsed as an int, with the check-out
                        // date passed first.
                        tv_day_num.setText("总计：" + Integer.parseInt(com.draratra.app.views.datepicker.DateUtils.daysBetween(checkOutDate, checkInDate)) + "晚");
                        checkInSpecIds = specificationIds;
                        // When the picker returns no prices, the dates and spec ids still update
                        // but the total and the stored price list keep their old values.
                        if (dailyPrices != null) {
                            updateDatePrice(dailyPrices);
                            checkInDailyPrices = dailyPrices;
                        }
                    }

                    @Override
                    public void onDateUnavailable() {
                        // The error toast is posted to the UI thread in case the callback runs
                        // elsewhere.
                        runOnUiThread(ConfirmOrderActivity::showTimeError);
                    }
                });
    }

    /**
     * Opens the rent picker at the saved positions; the callback stores the range, day count and
     * spec ids and reprices.
     */
    private void showRentPicker(List<DateInfo> dates, String today) {
        BXDateSelectFragment.show(this, dates, today)
                .setSelection(rentSel1, rentSel2, rentSel3, rentSel4)
                .setCallback(new BXDateSelectFragment.DateSelectCallback() {
                    @Override
                    public void onNoDate() {
                        runOnUiThread(ConfirmOrderActivity::showTimeError);
                    }

                    @Override
                    public void onConfirm(String checkInDate, String checkOutDate,
                                          int selectedStartGroup,
                                          int selectedEndGroup,
                                          int selectedStartDateIndex,
                                          int selectedEndDateIndex,
                                          List<Double> dailyPrices,
                                          List<String> specificationIds) {
                        // Cleared first and refilled after updateRentPrice has priced the new
                        // list, so the list holds the last confirmed range.
                        rentDailyPrices.clear();
                        // 更新UI
                        tv_start_time.setText(DateUtils.formatMonthDayCn(checkInDate));
                        tv_end_time.setText(DateUtils.formatMonthDayCn(checkOutDate));

                        // 保存这些值到成员变量
                        rentSel1 = selectedStartGroup;
                        rentSel2 = selectedEndGroup;
                        rentSel3 = selectedStartDateIndex;
                        rentSel4 = selectedEndDateIndex;
                        rentStartDate = checkInDate;
                        rentEndDate = checkOutDate;
                        tv_day_num.setText("总计：" + (Integer.parseInt(com.draratra.app.views.datepicker.DateUtils.daysBetween(checkOutDate, checkInDate)) + 1) + "天");
                        // rentDays is daysBetween's result plus one; a result of 2 gives 3.
                        rentDays = (Integer.parseInt(com.draratra.app.views.datepicker.DateUtils.daysBetween(checkOutDate, checkInDate)) + 1);
                        updateRentPrice(dailyPrices);
                        rentDailyPrices.addAll(dailyPrices);
                        rentSpecIds = specificationIds;
                    }
                });
    }

    /**
     * Opens the departure picker at the saved positions; the callback stores the date and, when a
     * spec id comes back, the day price and spec id.
     */
    private void showXlPicker(List<DateInfo> dates, String today) {
        XLDateSelectFragment.show(this, dates, today)
                .setSelection(xlSel1, xlSel2)
                .setListener(new XLDateSelectFragment.OnDateSelectListener() {
                    @Override
                    public void onCancel() {
                        runOnUiThread(ConfirmOrderActivity::showTimeError);
                    }

                    @Override
                    public void onConfirm(String startDate, int selectedStartGroup,
                                          int selectedStartDateIndex,
                                          double dayPrice, String specificationId) {
                        // 保存这些值到成员变量
                        xlSel1 = selectedStartGroup;
                        xlSel2 = selectedStartDateIndex;
                        // 更新UI
                        tv_xl_s_time.setText(DateUtils.formatMonthDayCn(startDate));
                        departureDate = startDate;
                        // An empty spec id stores the date only, leaving the price and
                        // specification unchanged; submit checks only that departureDate is set.
                        if (!TextUtils.isEmpty(specificationId)) {
                            // dayPrice is passed directly because xlPrice is assigned only on the
                            // next line; later recomputes read the stored field.
                            updateXlPrice(av_count.getAmount(), dayPrice);
                            xlPrice = dayPrice;
                            ConfirmOrderActivity.this.specificationId = specificationId;
                        }
                    }
                });
    }

    /**
     * Static so it can be passed as a method reference from the three picker callbacks.
     */
    private static void showTimeError() {
        ToastUtils2.showToast("当前时间有误，请重试");
    }

    /**
     * Asks the server for payment data for the created order, sending totalPrice with type "2".
     */
    private void requestPay(String id, String orderId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("price", totalPrice);
        map.put("type", "2");
        // The orderId is stored under PAY_ORDER_ID as an SPOrderBean tagged "XS_ORDER" before the
        // request, so it is already there when the payment result comes back.
        SharedPrefsUtils.put(this, "PAY_ORDER_ID", JSON.toJSONString(new SPOrderBean(orderId, "XS_ORDER")));
        addDisposable(RetrofitHelper.create(OrderServer.class)
                .createPay(map)
                .subscribe(bean -> {
                    onPayResult(orderId, bean);
                }, throwable -> {
                    onPayError(orderId, throwable);
                }));
    }

    /**
     * Hands the response data, cast to WeixinPayReq, to ThirdManager when isWeixinInstalled is
     * true. Otherwise, or with no data, it shows a toast and moves to the created order's detail
     * screen.
     */
    private void onPayResult(String orderId, HttpBean bean) throws Exception {
        if (bean != null && bean.getData() != null) {
            if (ThirdManager.getInstance().isWeixinInstalled()) {
                WeixinPayReq weixinPayReq = (WeixinPayReq) bean.getData();
                ThirdManager.getInstance().weixinPay(weixinPayReq);
                if (loadingDialog != null) {
                    // The dialog closes after 300 ms through a no-op callback; the screen itself
                    // closes when a WXPayEvent arrives.
                    loadingDialog.dismissAfter(300L, ConfirmOrderActivity::ignoreDialog);
                }
            } else {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                ToastUtils2.showToast("未安装微信，请安装后重试");
                openOrderDetail(orderId);
            }
        } else {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            ToastUtils2.showToast("微信支付失败");
            openOrderDetail(orderId);
        }
    }

    /**
     * The order already exists when payment fails, so the screen still moves to its detail page.
     */
    private void onPayError(String orderId, Throwable throwable) throws Exception {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        throwable.printStackTrace();
        ToastUtils2.showToast(throwable.getMessage());
        openOrderDetail(orderId);
    }

    /**
     * No-op callback required by dismissAfter.
     */
    private static void ignoreDialog(AutoDismissDialog dialog) {

    }

    /**
     * Opens the order detail for orderId and closes this screen so that Back does not return to
     * it.
     */
    private void openOrderDetail(String orderId) {
        Intent intent = new Intent(this, OrderDetailActivity.class);
        intent.putExtra("orderId", orderId);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only 0x71 is handled, and a missing or empty newPhone leaves the mobile text as it was.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 0x71:
                    if (data != null) {
                        String newPhone = data.getStringExtra("newPhone");
                        if (!TextUtils.isEmpty(newPhone)) {
                            tv_mobile.setText(newPhone);
                        }
                    }
                    break;
            }
        }
    }

    @Subscribe
    public void WXPayEvent(WXPayEvent event) {
        // Any non-null event closes the screen, whatever the event holds.
        if (event != null) {
            finish();
        }
    }

    /**
     * Replaces the picked people with the received list, rebuilding the tags in the same order so
     * ids and tags stay aligned. A null or empty list is ignored and keeps the previous choice.
     * Only the xl and rent totals are recomputed.
     */
    @Subscribe
    public void linkSelectEvent(List<RealNameBean> linkSelectEvent) {
        if (linkSelectEvent != null && linkSelectEvent.size() > 0) {
            insuredIds.clear();
            tcl_applicant.removeAll();
            tcl_applicant.setVisibility(View.VISIBLE);
            for (RealNameBean realNameBean : linkSelectEvent) {
                insuredIds.add(realNameBean.getId());
                tcl_applicant.addTag(realNameBean.getUserName());
            }
            if (isDate == 1) {
                updateXlPrice(av_count.getAmount(), xlPrice);
            } else if (isDate == 2) {
                updateRentPrice(rentDailyPrices);
            }
        }
    }

    @Subscribe
    public void linkDeleteRefresh(LinkManRefreshEvent event) {
        // Acts only on a "delete" refresh; an id not present in insuredIds leaves the lists
        // unchanged but still triggers a recompute.
        if (event != null && "delete".equals(event.refresh)) {
            int index = -1;
            // If an id appears more than once, the last match wins. The id and the tag are removed
            // at the same index so they stay aligned. The isDate 1 and 2 totals are then recomputed.
            for (int i = 0; i < insuredIds.size(); i++) {
                if (event.id == insuredIds.get(i)) {
                    index = i;
                }
            }
            if (index != -1) {
                insuredIds.remove(index);
                tcl_applicant.removeTag(index);
            }
            if (insuredIds.size() == 0) {
                tcl_applicant.setVisibility(View.GONE);
            }
            if (isDate == 1) {
                updateXlPrice(av_count.getAmount(), xlPrice);
            } else if (isDate == 2) {
                updateRentPrice(rentDailyPrices);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered here, matching the registration in onCreate, so later events no longer
        // reach this screen.
        EventBus.getDefault().unregister(this);
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Builds the tv_use_time text from the bean's effective start and end strings, each passed
     * through formatSlashDateTime, with a suffix when only one of them is present.
     */
    private String formatDateRange(String startTimeString, String endTimeString) {
        // Return empty string if both dates are empty
        if (TextUtils.isEmpty(endTimeString) && TextUtils.isEmpty(startTimeString)) {
            return "";
        }

        // Handle cases where only one date is given
        if (TextUtils.isEmpty(endTimeString)) {
            return DateUtils.formatSlashDateTime(startTimeString) + "之后";
        }
        if (TextUtils.isEmpty(startTimeString)) {
            return DateUtils.formatSlashDateTime(endTimeString) + "之前";
        }

        // Main case: both dates are given
        return DateUtils.formatSlashDateTime(startTimeString) + "-" + DateUtils.formatSlashDateTime(endTimeString);
    }
}
