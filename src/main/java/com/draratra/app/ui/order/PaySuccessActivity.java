/*
 * Shows the payment-success screen with two buttons: one returns to the main screen and the other
 * opens the paid order's details. The order id and type come from the launching intent and are
 * only read when the order button is tapped. Either button closes this screen afterwards.
 */
package com.draratra.app.ui.order;

import android.com.codbking.base.BaseActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draratra.app.MainActivity;
import com.draratra.app.R;

/**
 * 支付成功提示页面
 */
public class PaySuccessActivity extends BaseActivity {
    String orderId;
    String orderType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success);
        ButterKnife.bind(this);
        orderId = getIntent().getStringExtra("orderId");
        orderType = getIntent().getStringExtra("orderType");
    }

    @OnClick({R.id.tv_go_home, R.id.tv_go_order})
    public void onClickedView(View view) {
        switch (view.getId()) {
            case R.id.tv_go_home:
                MainActivity.start(this);
                break;
            case R.id.tv_go_order:
                Intent intent;
                // Only the "XS_ORDER" type, the tag createPay stores in the pay marker, opens
                // OrderDetailActivity; any other or missing type opens WLOrderDetailActivity.
                if ("XS_ORDER".equals(this.orderType)) {
                    intent = new Intent(this, OrderDetailActivity.class);
                } else {
                    intent = new Intent(this, WLOrderDetailActivity.class);
                }
                intent.putExtra("orderId", this.orderId);
                startActivity(intent);
                break;
        }
        // Runs after either button, so this screen never stays on the back stack once the user
        // leaves it.
        finish();
    }
}
