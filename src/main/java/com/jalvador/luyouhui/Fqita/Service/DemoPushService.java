package com.jalvador.luyouhui.Fqita.Service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The service the push SDK (Getui) is started in, handed to PushManager.initialize. The push
 * service itself can't be had here, so this service only exists to be named; messages arrive
 * through DemoIntentService.
 */
public class DemoPushService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        // Null refuses every bind; the service is only there to be started and named.
        return null;
    }
}
