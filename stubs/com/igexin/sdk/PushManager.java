/*
 * Stand-in for Getui's PushManager (com.igexin.sdk); a push server is not rebuilt here. initialize
 * starts the app's push service and gives this install a client id (kept in the app's
 * preferences); registerPushIntentService names the app's GTIntentService, which then gets the
 * client id, and each message handed to transmit, as the push service would deliver them.
 */
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.igexin.sdk.message.GTTransmitMessage;

import java.util.UUID;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private String clientId;
    private Class<? extends GTIntentService> intentService;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, Class<?> userPushService) {
        SharedPreferences store = context.getSharedPreferences("com.igexin.sdk", Context.MODE_PRIVATE);
        clientId = store.getString("clientid", null);
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
            store.edit().putString("clientid", clientId).apply();
        }
        if (Service.class.isAssignableFrom(userPushService)) {
            context.startService(new Intent(context, userPushService));
        }
        tellClientId(context);
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> service) {
        intentService = service;
        tellClientId(context);
    }

    private void tellClientId(Context context) {
        if (clientId != null && intentService != null) {
            context.startService(new Intent(context, intentService).putExtra(GTIntentService.EXTRA_CLIENT_ID, clientId));
        }
    }

    /** Delivers a pass-through message to the registered GTIntentService; false when none is registered. */
    public boolean transmit(Context context, GTTransmitMessage message) {
        if (intentService == null) {
            return false;
        }
        context.startService(new Intent(context, intentService).putExtra(GTIntentService.EXTRA_MESSAGE, message));
        return true;
    }

    /** The app's receipt for a delivered message; true when it names one (there is no server to keep it). */
    public boolean sendFeedbackMessage(Context context, String taskid, String messageid, int actionid) {
        return taskid != null && messageid != null;
    }
}
