package com.jalvador.luyouhui.LuYouHui.Activity;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Shares a web page or a picture to WeChat through the WeChat open SDK. The scene is 1 for the
 * friends' circle (moments) and 0 for a chat with a friend, as the share dialogs offer them.
 * WeChat answers in wxapi.WXEntryActivity.
 */
public class WechatShareManager {
    /** The same app id as wxapi.WXEntryActivity registers. */
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private static final int THUMB_SIZE = 150;
    private static WechatShareManager instance;
    private final IWXAPI api;

    /**
     * Uses the application context, so the singleton keeps no Activity alive.
     */
    private WechatShareManager(Context context) {
        api = WXAPIFactory.createWXAPI(context.getApplicationContext(), APP_ID, false);
        // Registers the app id with WeChat before any request can be sent.
        api.registerApp(APP_ID);
    }

    /**
     * synchronized, so two threads cannot create two instances. The first caller's context is the
     * one that is kept.
     */
    public static synchronized WechatShareManager getInstance(Context context) {
        if (instance == null) {
            instance = new WechatShareManager(context);
        }
        return instance;
    }

    /** Shares the page at url with its title, description and a thumbnail of the picture. */
    public void shareWebPage(String url, String title, String description, int scene, Bitmap picture) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = title;
        message.description = description;
        send("webpage", message, scene, picture);
    }

    /** Shares the picture itself. */
    public void shareBimPicture2(Bitmap picture, int scene) {
        send("img", new WXMediaMessage(new WXImageObject(picture)), scene, picture);
    }

    private void send(String type, WXMediaMessage message, int scene, Bitmap picture) {
        if (picture != null) {
            // The thumbnail is always scaled to 150 × 150, whatever the picture's aspect ratio, so
            // pictures that are not square are stretched.
            message.setThumbImage(Bitmap.createScaledBitmap(picture, THUMB_SIZE, THUMB_SIZE, true));
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The type followed by the current milliseconds, e.g. "img" plus the clock value, tells
        // WeChat's reply which request it answers.
        req.transaction = type + System.currentTimeMillis();
        req.message = message;
        // Any scene other than 1, 0 included, goes to a chat session.
        req.scene = scene == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }
}
