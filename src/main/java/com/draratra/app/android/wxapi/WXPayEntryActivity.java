/*
 * Handles the WeChat SDK's payment callback and routes the user by the outcome. The SDK's
 * handleIntent passes the response to onResp, which reads the pending order saved as JSON in
 * shared preferences under PAY_ORDER_ID. A success opens PaySuccessActivity, and a cancel or
 * failure reopens the order's detail screen. For all three outcomes a WXPayEvent carrying the
 * result is posted on the default EventBus.
 */
package com.draratra.app.android.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.draratra.app.bean.WXPayEvent;
import com.draratra.app.bean.order.SPOrderBean;
import com.draratra.app.third.ThirdManager;
import com.draratra.app.ui.order.OrderDetailActivity;
import com.draratra.app.ui.order.PaySuccessActivity;
import com.draratra.app.ui.order.WLOrderDetailActivity;
import com.draratra.app.utils.SharedPrefsUtils;
import com.draratra.app.utils.ToastUtils2;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            Intent intent = getIntent();
            // Dispatches the intent's request or response to onReq or onResp on this activity.
            ThirdManager.getInstance().getWXApi().handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls return this newest callback.
        setIntent(intent);
        ThirdManager.getInstance().getWXApi().handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp resp) {
        Log.d("TAG", "onPayFinish, errCode = " + resp.errCode);

        // Only responses of type 5 are processed; any other type goes straight to finish.
        if (resp.getType() == 5) {
            String json = (String) SharedPrefsUtils.get(this, "PAY_ORDER_ID", "");
            SPOrderBean orderBean = JSON.parseObject(json, SPOrderBean.class);
            // If no order can be parsed, the activity closes without posting an event.
            if (orderBean == null) {
                finish();
                return;
            }
            WXPayEvent event = new WXPayEvent();
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                event.setResult("success");
                ToastUtils2.showToast("支付成功");
                Intent intent = new Intent(WXPayEntryActivity.this, PaySuccessActivity.class);
                intent.putExtra("orderId",orderBean.getOrderId());
                intent.putExtra("orderType",orderBean.getOrderType());
                startActivity(intent);
            } else {
                Intent intent;
                // A user cancel is reported as "err" and any other error code as "fail".
                if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {// 支付取消
                    event.setResult("err");
                    ToastUtils2.showToast("支付取消");

                }else {
                    event.setResult("fail");
                    ToastUtils2.showToast("支付失败");
                }
                // XS_ORDER orders open OrderDetailActivity; every other order type opens
                // WLOrderDetailActivity.
                if ("XS_ORDER".equals(orderBean.getOrderType())) {
                    intent = new Intent(WXPayEntryActivity.this, OrderDetailActivity.class);
                } else {
                    intent = new Intent(WXPayEntryActivity.this, WLOrderDetailActivity.class);
                }
                intent.putExtra("orderId",orderBean.getOrderId());
                // CLEAR_TOP closes activities above an existing detail screen so it returns to the
                // top.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
            EventBus.getDefault().post(event);
        }
        // Runs on every path, so the callback screen never remains open.
        finish();
    }
}
