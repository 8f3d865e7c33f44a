/*
 * Renders one coupon code page from the CouponQRCodeBean passed in its arguments under "coupon".
 * onCreateView inflates the layout, binds the views and fills them at once. The state field
 * chooses between a used stamp, an expired stamp, or the visible code area. The homestay flag
 * chooses between nights and count wording and decides which time fields are shown. The bindings
 * are released in onDestroyView.
 */
package com.draratra.app.ui.order;

import android.com.codbking.app.AppDelegate;
import android.com.codbking.base.BaseFragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.draratra.app.R;
import com.draratra.app.bean.order.CouponQRCodeBean;
import com.draratra.app.utils.DateUtils;
import com.draratra.app.utils.ImageUtils;

public class CouponFragment extends BaseFragment {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_code)
    TextView tv_code;
    @BindView(R.id.ll_code)
    LinearLayout ll_code;
    @BindView(R.id.iv_qr_code)
    ImageView iv_qr_code;
    @BindView(R.id.tv_t)
    TextView tv_t;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.v_state)
    View v_state;
    @BindView(R.id.iv_state)
    ImageView iv_state;

    /**
     * Kept so onDestroyView can release the view references bound here.
     */
    Unbinder unbinder;
    CouponQRCodeBean coupon;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_coupon, container, false);
        unbinder = ButterKnife.bind(this, view);
        bindCoupon();
        return view;
    }

    private void bindCoupon() {
        // With no arguments, coupon stays null and every view keeps its layout defaults.
        if (null != getArguments()) {
            coupon = (CouponQRCodeBean) getArguments().getSerializable("coupon");
        }
        if (null != coupon) {
            tv_title.setText(coupon.title);
            // isHomestay 1 with goodNum 2 gives "共2晚" (2 nights). Otherwise the goods description
            // is followed by the count and "张".
            if (coupon.isHomestay == 1) {
                tv_count.setText("共" + coupon.goodNum + "晚");
            } else {
                tv_count.setText(coupon.goodsDescribe + coupon.goodNum + "张");
            }
            tv_money.setText(coupon.sumPrice + "元");
            if ("3".equals(coupon.state)) {
                //未使用则显示二维码和验证码，反之显示已使用或失效
                ll_code.setVisibility(View.GONE);
                tv_t.setVisibility(View.GONE);
                v_state.setVisibility(View.VISIBLE);
                iv_state.setVisibility(View.VISIBLE);
                iv_state.setImageResource(R.drawable.ic_qr_used);
                tv_time.setText("已使用：" + coupon.useTime);
            } else if ("4".equals(coupon.state)) {
                ll_code.setVisibility(View.GONE);
                tv_t.setVisibility(View.GONE);
                v_state.setVisibility(View.VISIBLE);
                iv_state.setVisibility(View.VISIBLE);
                iv_state.setImageResource(R.drawable.ic_qr_lose);
                if (coupon.isHomestay == 1) {
                    tv_time.setText("失效时间：" + DateUtils.formatSlashDateTime(coupon.endTime));
                } else {
                    tv_time.setText("失效时间：" + DateUtils.formatSlashDateTime(coupon.effectiveEndtime));
                }
            } else {
                ll_code.setVisibility(View.VISIBLE);
                tv_t.setVisibility(View.VISIBLE);
                v_state.setVisibility(View.GONE);
                iv_state.setVisibility(View.GONE);
                //民宿业务：入住时间=starttime离店时间=endtime；非民宿业务：有效期=effective_starttime-effective_endtime
                if (coupon.isHomestay == 1) {
                    // Homestay check-in and check-out times are shown unformatted, unlike the
                    // validity range below.
                    tv_time.setText("入住/离店时间：" + coupon.startTime + "-" + coupon.endTime);
                } else {
                    tv_time.setText("有效期：" + formatValidity(coupon.effectiveStarttime, coupon.effectiveEndtime));
                }
            }
            // The code text and QR image are filled in every state, whichever views were hidden
            // above.
            tv_code.setText(coupon.consumptionCode);
            // The QR image is fetched by appending the coupon id to the app's base URL.
            ImageUtils.loadImage(iv_qr_code, AppDelegate.getInstance().getBaseUrl() + "Orders/TwoDimensional/getTwoDimensional?id=" + coupon.id);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * 格式化有效期
     *
     * @param startValidity 有效期开始时间
     * @param endValidity   有效期结束时间
     */
    private String formatValidity(String startValidity, String endValidity) {
        if (!TextUtils.isEmpty(endValidity) && !TextUtils.isEmpty(startValidity)) {
            return DateUtils.formatSlashDateTime(startValidity) + "-" + DateUtils.formatSlashDateTime(endValidity);
        } else if (!TextUtils.isEmpty(endValidity)) {
            return DateUtils.formatSlashDateTime(endValidity) + "之前";
        } else if (!TextUtils.isEmpty(startValidity)) {
            return DateUtils.formatSlashDateTime(startValidity) + "之后";
        } else {
            return "";
        }
    }
}
