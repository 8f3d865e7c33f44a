/*
 * Static helpers that send one-off requests for comments, replies, follows, praise and
 * collections. The four comment methods each fill a HashMap and pass it to the private comment
 * method, which posts it through CommentServer.commentReply and hands the response message to the
 * callback. commentId targets the post or Q&A entry itself, commentPid targets a parent comment,
 * and commentType is 1 for posts and 2 for Q&A. praise, collect and follow take no context or
 * callback and discard the response, while focus reports its message through OnSuccessCallBack.
 */
package com.draratra.app.net.biz;

import android.app.Activity;
import android.content.Context;

import com.draratra.app.net.RetrofitHelper;
import com.draratra.app.net.server.CommentServer;
import com.draratra.app.net.server.GrassServer;
import com.draratra.app.net.server.UserServer;

import java.util.HashMap;

public class OptServer {
    /**
     * The callback receives bean.getMsg() only when a response arrives; errors are printed, and
     * the callback is not called.
     */
    private static void comment(Activity activity, HashMap<String, Object> map, OnSuccessCallBack back) {
        RetrofitHelper
                .create(activity, CommentServer.class)
                .commentReply(map)
                .subscribe(bean -> {
                    back.onSuccess(bean.getMsg());
                }, Throwable::printStackTrace);
    }

    public static void commentPost(Activity activity, String id, String content, OnSuccessCallBack back) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("commentId", id);
        map.put("commentContent", content);
        map.put("commentType", 1);
        comment(activity, map, back);
    }

    /**
     * Uses commentPid instead of commentId, so the id is read as the comment being replied to:
     * replying to comment c under a post sends commentPid=c, commentType=1.
     */
    public static void replayPost(Activity activity, String id, String content, OnSuccessCallBack back) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("commentPid", id);
        map.put("commentContent", content);
        map.put("commentType", 1);
        comment(activity, map, back);
    }

    public static void commentQa(Activity activity, String id, String content, OnSuccessCallBack back) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("commentId", id);
        map.put("commentContent", content);
        map.put("commentType", 2);
        comment(activity, map, back);
    }

    public static void replayQa(Activity activity, String id, String content, OnSuccessCallBack back) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("commentPid", id);
        map.put("commentContent", content);
        map.put("commentType", 2);
        comment(activity, map, back);
    }

    /**
     * The focus request is sent with the given context, and its response message is passed to the
     * callback.
     */
    public static void focus(Context context, String id, OnSuccessCallBack back) {
        RetrofitHelper
                .create(context,UserServer.class)
                .focus(id)
                .subscribe(bean -> back.onSuccess(bean.getMsg()),Throwable::printStackTrace);
    }

    public static void praise(String id, int type) {
        RetrofitHelper.create(GrassServer.class)
                .praise(id, type, null)
                .subscribe(bean -> {

                }, Throwable::printStackTrace);
    }

    public static void collect(String id, int type) {
        RetrofitHelper.create(GrassServer.class)
                .collection(id, type)
                .subscribe(bean -> {

                }, Throwable::printStackTrace);
    }
    /**
     * Calls the same UserServer.focus endpoint as focus, but through the RetrofitHelper.create
     * overload without a context, and with no callback.
     */
    public static void follow(String id) {
        RetrofitHelper.create(UserServer.class)
                .focus(id)
                .subscribe(bean -> {

                }, Throwable::printStackTrace);
    }

    public interface OnSuccessCallBack {
        void onSuccess(String msg);
    }

}
