package com.jalvador.luyouhui.wxpay;

import android.content.Context;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat Pay for an order, through the WeChat open SDK; WeChat answers in
 * wxapi.WXPayEntryActivity. The prepay id that a WeChat payment needs is given by WeChat Pay's
 * merchant order service (amount, notify url, order number), a billing service that is not part
 * of this build: the request carries none, WeChat takes no such request, and the payment ends
 * unpaid with the same "支付失败" that WXPayEntryActivity shows for a failed payment.
 */
public class WxPayUtils {
    /** The same app id as the wxapi activities register. */
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private final Context context;

    /** Touches nothing of the context yet: an activity may make one before it is created. */
    public WxPayUtils(Context context) {
        this.context = context;
    }

    /** Pays amount (yuan) for order orderNo; WeChat Pay reports it to notifyUrl. */
    public void createPrepay_Id(String amount, String notifyUrl, String orderNo) {
        // The API is created and registered again on every call, always with APP_ID.
        IWXAPI api = WXAPIFactory.createWXAPI(context, APP_ID, false);
        api.registerApp(APP_ID);
        PayReq req = new PayReq();
        req.appId = APP_ID;
        req.packageValue = "Sign=WXPay";
        // A fresh nonce per request. The timestamp is in whole seconds: 12345678 ms gives "12345".
        req.nonceStr = Long.toHexString(System.nanoTime());
        req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        // orderNo goes only into extData; amount and notifyUrl are not put into the request.
        req.extData = orderNo;
        // The toast here shows only when sendReq returns false. A payment that fails later is
        // reported through WXPayEntryActivity.
        if (!api.sendReq(req)) {
            Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
        }
    }
}
