package com.jalvador.luyouhui.LuYouHui.Util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Alipay payment of an order, started as soon as it is made; the listener hears how it ended.
 * Alipay's SDK and its payment service are not part of this build (a billing service), so every
 * payment ends unpaid: "支付失败" and onPayerror, on the main thread as Alipay's answer would come.
 */
public class Alipay {

    public interface PayListener {
        void onPaysuccess();

        void onPayerror();
    }

    public Alipay(Context context, String orderNo, String amount, PayListener listener) {
        this(context, orderNo, amount, null, listener);
    }

    /** Pays amount (yuan) for order orderNo; Alipay reports it to notifyUrl. */
    public Alipay(final Context context, String orderNo, String amount, String notifyUrl, final PayListener listener) {
        // Posted rather than called, so the listener never hears the result inside the
        // constructor, and always on the main thread, where the Toast and the UI must run.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
                // Called once per Alipay object; onPaysuccess is never called here.
                listener.onPayerror();
            }
        });
    }
}
