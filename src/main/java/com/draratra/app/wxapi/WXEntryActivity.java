/*
 * Hands each incoming intent to the WeChat API, which calls back onReq or onResp; every path ends
 * by finishing the activity, so it never stays on screen.
 */
package com.draratra.app.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.draratra.app.third.ThirdManager;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat comes back here after a sign-in or a share. A granted sign-in is posted on EventBus as
 * the SendAuth.Resp, whose code LoginActivity trades for a login.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An intent WeChat did not send is not handled, so the activity just closes.
        if (!ThirdManager.getInstance().getWXApi().handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return this newer intent rather than the one that started the
        // activity.
        setIntent(intent);
        if (!ThirdManager.getInstance().getWXApi().handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Requests from WeChat are not acted on; the activity just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // A share's answer, or a refused or cancelled sign-in, only closes the activity.
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            // The whole response object is posted, so subscribers take the auth code from it.
            EventBus.getDefault().post(resp);
        }
        finish();
    }
}
