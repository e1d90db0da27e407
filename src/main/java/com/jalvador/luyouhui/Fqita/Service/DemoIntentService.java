/*
 * Receives messages from the com.igexin push SDK through GTIntentService callbacks. Pass-through
 * payloads are parsed as JSON, and their key field picks the action: two order keys open
 * NewOrderDialogActivity in a new task with the order number and a tag, and a payment key sends
 * the xiao_shi broadcast. The client id that the SDK assigns is stored in SharedPreUtil under two
 * keys. onCreate also prepares a speech synthesizer and a vibrator and keeps them in fields.
 */
package com.jalvador.luyouhui.Fqita.Service;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.util.Log;

import com.baidu.tts.client.SpeechSynthesizer;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.jalvador.luyouhui.Fqita.DaoHang.BaiDuYuYinTools;
import com.jalvador.luyouhui.Fqita.SharedPreUtil;
import com.jalvador.luyouhui.Fqita.Tools.NewOrderDialogActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 继承 GTIntentService 接收来自个推的消息, 所有消息在线程中回调, 如果注册了该服务, 则务必要在 AndroidMainifest中声明, 否则无法接受消息<br>
 * onReceiveMessageData 处理透传消息<br>
 * onReceiveClientId 接收 cid <br>
 * onReceiveOnlineState cid 离线上线通知 <br>
 * onReceiveCommandResult 各种事件处理回执 <br>
 */
public class DemoIntentService extends GTIntentService {
    private SharedPreUtil sharedPreUtil;
    private AlertDialog ad;
    private Vibrator mVibrator;
    private SpeechSynthesizer ssp;

    @Override
    public void onCreate() {
        super.onCreate();
        ssp = new BaiDuYuYinTools(this).NewSpeech();
        mVibrator = (Vibrator) getApplicationContext().getSystemService(VIBRATOR_SERVICE);
    }

    @Override
    public void onReceiveServicePid(Context context, int pid) {

    }


    /**
     * 处理透传消息
     * @param context 上下文
     * @param gtTransmitMessage 消息
     */
    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage gtTransmitMessage) {
        String appid = gtTransmitMessage.getAppid();

        String taskid = gtTransmitMessage.getTaskId();
        String messageid = gtTransmitMessage.getMessageId();

        byte[] payload = gtTransmitMessage.getPayload();

        String pkgName = gtTransmitMessage.getPkgName();
        String cid = gtTransmitMessage.getClientId();

        // Sends a feedback message with code 90001 for this task and message id before the payload
        // is handled.
        boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
            if (payload != null) {
            // Bytes are decoded with the platform default charset.
            String data = new String(payload);

            Log.i("3", "receiver payload = " + data);

            try {
                // getString throws JSONException when key or ordernum is missing. The catch below
                // then drops the rest of the message, so a payload without key does nothing.
                JSONObject jb = new JSONObject(data);
                // Keys are compared exactly and are mutually exclusive, so at most one of the
                // three branches runs. Tag 1 marks an order open for grabbing, and tag 2 an
                // assigned order.
                if (jb.getString("key").equals("order_optional")) {//有抢单消息通知
                    Intent ii = new Intent();
                    ii.setClass(this, NewOrderDialogActivity.class);
                    // Needed because the activity is started from a service context, which has no
                    // task of its own.
                    ii.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ii.putExtra("tag", "1");
                    ii.putExtra("keynum", jb.getString("ordernum"));
                    startActivity(ii);
                }
                if (jb.getString("key").equals("order_notoptional")) {//有非抢单消息指派通知
                    Intent ii = new Intent();
                    ii.setClass(this, NewOrderDialogActivity.class);
                    ii.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ii.putExtra("keynum", jb.getString("ordernum"));
                    ii.putExtra("tag", "2");
                    startActivity(ii);
                }
                if (jb.getString("key").equals("order_payok")) {//支付成功
                    Intent ii = new Intent();
                    // Any receiver registered for the xiao_shi action gets this broadcast, which
                    // carries no extras.
                    ii.setAction("xiao_shi");
                    context.sendBroadcast(ii);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 接收 cid
     *
     * @param context 上下文
     * @param clientid cid
     */
    @Override
    public void onReceiveClientId(Context context, String clientid) {
        Log.e("GTIntentService", "onReceiveClientId -> " + "clientid = " + clientid);
        System.out.println("clientid = " + clientid);
        // A new SharedPreUtil is created on each call. The same client id is written under both
        // PushId and PushIds, overwriting earlier values.
        sharedPreUtil = new SharedPreUtil(this);
        sharedPreUtil.setToggleString("PushId", clientid);
        sharedPreUtil.setToggleString("PushIds", clientid);
    }

    /**
     * cid 离线上线通知
     *
     * @param context 上下文
     * @param b true上线 false 离线
     */
    @Override
    public void onReceiveOnlineState(Context context, boolean b) {

    }

    /**
     * 各种事件处理回执
     *
     * @param context 上下文
     * @param gtCmdMessage 消息
     */
    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {

    }

}
