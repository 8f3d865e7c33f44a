/*
 * Singleton wrapper around one IWXAPI: init must run first, since wxApi stays null until then and
 * every other method uses it. Login, pay and share each build an SDK request and hand it to
 * sendReq; sharing first sets title and description, optionally waits for Glide to load a
 * thumbnail, and then picks chat or Moments as the scene. Every path except weixinPay first checks
 * that WeChat is installed and shows a toast instead of sending when it is not.
 */
package com.draratra.app.third;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.draratra.app.bean.WeixinPayReq;
import com.draratra.app.utils.ToastUtils2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat sign-in, sharing and payment through the WeChat open SDK. WeChat answers sign-in and
 * shares to wxapi.WXEntryActivity and payments to WXPayEntryActivity.
 */
public class ThirdManager {

    /**
     * The app's id on the WeChat open platform (a placeholder: the real id is not in the code).
     */
    public static final String WX_APP_ID = "wx0000000000000000";
    /**
     * The original id of the mini program that commodity shares open (a placeholder as well).
     */
    private static final String MINI_PROGRAM_ID = "gh_000000000000";
    /**
     * Width and height in pixels asked of Glide for the share thumbnail, so a large image is
     * decoded down before it is attached.
     */
    private static final int THUMB_SIZE = 150;

    private static final ThirdManager instance = new ThirdManager();

    private IWXAPI wxApi;

    private ThirdManager() {
    }

    public static ThirdManager getInstance() {
        return instance;
    }

    public void init(Context context) {
        // The last argument asks the SDK to check WeChat's signature; registerApp then registers
        // WX_APP_ID with WeChat before any request is sent.
        wxApi = WXAPIFactory.createWXAPI(context, WX_APP_ID, true);
        wxApi.registerApp(WX_APP_ID);
    }

    /**
     * The entry activities hand WeChat's answers to this API.
     */
    public IWXAPI getWXApi() {
        return wxApi;
    }

    /**
     * Asks the SDK on every call; calling it before init fails because wxApi is still null.
     */
    public boolean isWeixinInstalled() {
        return wxApi.isWXAppInstalled();
    }

    public void wxLogin() {
        if (!checkInstalled()) {
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        // scope asks for user-info authorization, and WeChat echoes state back in its answer,
        // where it can be compared to tell this request apart.
        req.scope = "snsapi_userinfo";
        req.state = "draratra_login";
        wxApi.sendReq(req);
    }

    /**
     * Pays with the parameters the server signed for the order.
     */
    public void weixinPay(WeixinPayReq payReq) {
        // Each field is copied unchanged, because the server's sign covers these exact values.
        PayReq req = new PayReq();
        req.appId = payReq.getAppid();
        req.partnerId = payReq.getPartnerid();
        req.prepayId = payReq.getPrepayid();
        req.nonceStr = payReq.getNoncestr();
        req.timeStamp = payReq.getTimestamp();
        req.packageValue = payReq.getPackageValue();
        req.sign = payReq.getSign();
        wxApi.sendReq(req);
    }

    /**
     * Shares a web page to a chat, or to Moments when timeline is true, with the image at imageUrl
     * (if any) as its thumbnail.
     */
    public void shareWeb(Activity activity, String url, String title, String description, boolean timeline,
            String imageUrl) {
        share(activity, new WXMediaMessage(new WXWebpageObject(url)), title, description, timeline, imageUrl);
    }

    /**
     * Shares the mini program page at path; WeChat versions without mini programs open url instead.
     */
    public void shareMiniProgram(Activity activity, String url, String title, String description,
            boolean timeline, String imageUrl, String path) {
        WXMiniProgramObject miniProgram = new WXMiniProgramObject();
        miniProgram.webpageUrl = url;
        miniProgram.userName = MINI_PROGRAM_ID;
        miniProgram.path = path;
        share(activity, new WXMediaMessage(miniProgram), title, description, timeline, imageUrl);
    }

    /**
     * The message is sent once the thumbnail has loaded, or without one if it fails to load.
     */
    private void share(Activity activity, WXMediaMessage message, String title, String description,
            boolean timeline, String imageUrl) {
        if (!checkInstalled()) {
            return;
        }
        message.title = title;
        message.description = description;
        // With no image URL the message goes out at once, with no thumbnail.
        if (TextUtils.isEmpty(imageUrl)) {
            send(message, timeline);
            return;
        }
        // Loading is asynchronous, so share returns before send runs from Glide's callback on the
        // main thread.
        Glide.with(activity).asBitmap().load(imageUrl).into(new SimpleTarget<Bitmap>(THUMB_SIZE, THUMB_SIZE) {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                message.setThumbImage(resource);
                send(message, timeline);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                send(message, timeline);
            }
        });
    }

    private void send(WXMediaMessage message, boolean timeline) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds tags the request; WeChat hands the same transaction
        // back in its answer.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = message;
        req.scene = timeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        wxApi.sendReq(req);
    }

    private boolean checkInstalled() {
        if (isWeixinInstalled()) {
            return true;
        }
        // Callers return as soon as this gives false, so nothing is sent when WeChat is missing.
        ToastUtils2.showToast("未安装微信，请安装后重试");
        return false;
    }
}
