/*
 * Fakes the apps a job leaves this app for. pick answers the picture picker's pending
 * start-for-result with freshly written PNG files. installWeChat puts a WeChat package into the
 * shadow package manager so that the WeChat SDK's checks pass. weChatAnswers delivers a response
 * bundle to one of the app's wxapi entry activities. pick needs a picker started for a result by
 * the last click; installWeChat changes the shared application's package manager, and nothing else
 * keeps state.
 */
package com.draratra.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import static org.robolectric.Shadows.shadowOf;

/** Plays the parts outside the app's own screens that jobs pass through: the picture picker, WeChat. */
public final class Outside {

    private Outside() {
    }

    /** Answers the picture picker the last click opened with new pictures (PNG files of these names), as a user's pick. */
    public static void pick(Activity activity, String... names) throws Exception {
        // Taking the next pending start consumes it, so a second pick needs another click that
        // opens the picker again.
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        if (asked == null || !asked.intent.getComponent().getClassName().endsWith("PictureSelectorActivity")) {
            throw new AssertionError("no picture picker was opened");
        }
        ArrayList<LocalMedia> picked = new ArrayList<>();
        for (String name : names) {
            File file = new File(activity.getCacheDir(), name);
            // A real 40×30 image is written so that a picked path decodes as a valid PNG; a name
            // already in the cache directory is overwritten.
            ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", file);
            picked.add(new LocalMedia(file.getPath()));
        }
        // The result goes back under the request code of the recorded start, as onActivityResult
        // would get it from the picker.
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK,
                new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
        Ui.settle();
    }

    /** A WeChat app on the device, signed as the WeChat SDK expects, so the app's sign-in and payments start. */
    public static void installWeChat() throws Exception {
        // The expected signature is read from the SDK's own private static field, so the fake
        // package matches what this SDK checks for.
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[] {new Signature((String) signature.get(null))};
        // Where WeChat takes pay requests, which the SDK reads from WeChat's manifest.
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = "com.tencent.mm";
        weChat.applicationInfo.metaData = new Bundle();
        weChat.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME",
                "com.tencent.mm.plugin.wallet.pay.ui.PayEntryUI");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    /** What WeChat sends back to the app: its answer, to the app's entry activity of this name, from this context. */
    public static void weChatAnswers(Context from, BaseResp resp, String entry) {
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // WeChat marks what it sends with this token.
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = from.getPackageName();
        args.targetClassName = from.getPackageName() + ".wxapi." + entry;
        args.bundle = bundle;
        // Nothing settles here, so the caller handles the started entry activity. With entry
        // WXEntryActivity, for example, the target is the app package followed by
        // .wxapi.WXEntryActivity.
        if (!MMessageActV2.send(from, args)) {
            throw new AssertionError("WeChat's answer was not sent");
        }
    }
}
