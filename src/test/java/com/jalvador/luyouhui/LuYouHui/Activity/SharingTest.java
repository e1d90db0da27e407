/*
 * Stands in for WeChat by installing the com.tencent.mm package, so the WeChat SDK's sends appear
 * as started activities aimed at that package. sentToWeChat rebuilds the SendMessageToWX.Req from
 * such an intent. weChatAnswers sends a response through MMessageActV2 from a context posing as
 * WeChat, then builds WXEntryActivity from the intent that produced. The tests cover a share task
 * rewarded once, a cancelled share, and the trip share dialog.
 */
package com.jalvador.luyouhui.LuYouHui.Activity;

import android.app.Application;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.jalvador.luyouhui.Fqita.SharedPreUtil;
import com.jalvador.luyouhui.LYH.Activity.ShareTripAlertDialogActivity;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.WithBackend;
import com.jalvador.luyouhui.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SharingTest extends WithBackend {
    /**
     * Instance fields are rebuilt for every test, since JUnit makes a new instance for each.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreUtil share = new SharedPreUtil(app);

    @Before
    public void weChatIsInstalled() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // With the package installed, the SDK sees WeChat as present and starts it.
        shadowOf(app.getPackageManager()).installPackage(weChat);
        // The user id the share screens and the reward request work with.
        share.setToggleString("uid", "1");
    }

    /** The request the WeChat SDK handed to WeChat. */
    private SendMessageToWX.Req sentToWeChat() {
        // Removes the started intent, so the next call sees the following send.
        Intent sent = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.mm", sent.getComponent().getPackageName());
        // The request is rebuilt from the extras the SDK packed into the intent.
        return new SendMessageToWX.Req(sent.getExtras());
    }

    /** WeChat's answer, as WeChat sends it to the app's WXEntryActivity. */
    private WXEntryActivity weChatAnswers(int errCode) {
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = errCode;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        // Overriding getPackageName makes the answer appear to come from WeChat's package.
        MMessageActV2.send(new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        }, args);
        // WXEntryActivity is built from the intent the send started, with the wx_token_key extra
        // added to it.
        Intent answer = shadowOf(app).getNextStartedActivity().putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        return Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get();
    }

    @Test
    public void aShareTaskSharedOnWeChatIsRewardedOnce() throws Exception {
        RecyclerView.ViewHolder row = firstTask(Robolectric.buildActivity(WXURLFenXiang.class).setup().get());
        assertEquals("分享商城，赢取鹿茸", ((TextView) row.itemView.findViewById(R.id.title1)).getText().toString());
        assertEquals("立即分享", ((TextView) row.itemView.findViewById(R.id.lijifenxiang)).getText().toString());

        row.itemView.findViewById(R.id.fenxiang1).performClick();
        // Waits because the share starts WeChat only after the task list's click handling has run.
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        SendMessageToWX.Req req = sentToWeChat();
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        assertEquals("http://shop.example/share", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        assertEquals("分享商城，赢取鹿茸", req.message.title);
        // the same action broadcast by another app is no share
        app.sendBroadcast(new Intent("com.jalvador.luyouhui.rewfxwc"));
        // Runs the broadcast's delivery; the backend must still hold no share record afterwards.
        shadowOf(Looper.getMainLooper()).idle();
        waitUntil(WithBackend::requestsDone);
        assertEquals(0, backend.table("task_shares").length());

        // An ERR_OK answer makes WXEntryActivity finish and show "分享成功".
        assertTrue(weChatAnswers(BaseResp.ErrCode.ERR_OK).isFinishing());
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        waitUntil(() -> backend.table("task_shares").length() == 1);
        // The reward raises the user's lurong to "55".
        assertEquals("55", backend.find("users", "id", "1").getString("lurong"));
        // share_task reads "2" here and also after the cancelled share below.
        assertEquals("2", share.getToggleString("share_task"));
    }

    private RecyclerView.ViewHolder firstTask(WXURLFenXiang tasks) {
        RecyclerView list = tasks.findViewById(R.id.rv_list);
        // Waits until the first task row is laid out and bound.
        waitUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        return list.findViewHolderForAdapterPosition(0);
    }

    @Test
    public void aCancelledShareIsNotRewardedAndADoneTaskCannotBeSharedAgain() throws Exception {
        WXURLFenXiang tasks = Robolectric.buildActivity(WXURLFenXiang.class).setup().get();
        firstTask(tasks).itemView.findViewById(R.id.fenxiang1).performClick();
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        sentToWeChat();
        weChatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL);
        assertEquals("用户取消", ShadowToast.getTextOfLatestToast());
        assertEquals("2", share.getToggleString("share_task"));
        assertEquals(0, backend.table("task_shares").length());

        // Records the task as shared, so a fresh task screen marks it "已完成".
        backend.table("task_shares").put(new JSONObject().put("uid", "1").put("rid", "1"));
        TextView done = firstTask(Robolectric.buildActivity(WXURLFenXiang.class).setup().get()).itemView.findViewById(R.id.lijifenxiang);
        assertEquals("已完成", done.getText().toString());
    }

    /** The share dialogs share the card they show as a picture, to a chat or to moments. */
    @Test
    public void aShareDialogSharesItsCardAsAPicture() {
        // The dialog's card is filled from these extras.
        Intent intent = new Intent(app, ShareTripAlertDialogActivity.class).putExtra("title", "云南七日游")
                .putExtra("price", "￥2999").putExtra("funame", "昆明·大理·丽江");
        ShareTripAlertDialogActivity dialog = Robolectric.buildActivity(ShareTripAlertDialogActivity.class, intent).setup().get();
        assertEquals("云南七日游", ((TextView) dialog.findViewById(R.id.share_title)).getText().toString());

        // shareTofriend sends to a chat (WXSceneSession) as a WXImageObject.
        dialog.findViewById(R.id.shareTofriend).performClick();
        SendMessageToWX.Req toFriend = sentToWeChat();
        assertEquals(SendMessageToWX.Req.WXSceneSession, toFriend.scene);
        assertTrue(toFriend.message.mediaObject instanceof WXImageObject);

        // shareTopyq sends the same card to the timeline.
        dialog.findViewById(R.id.shareTopyq).performClick();
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, sentToWeChat().scene);
    }
}
