// Stand-in for the vivo push client (not served by any registry here). turnOnPush registers this
// install locally: it makes a regId once, keeps it, reports state 0 and delivers the regId to the
// app's receiver as an OpenClientPushMessageReceiver broadcast. No server is contacted.
package com.vivo.push;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.vivo.push.sdk.OpenClientPushMessageReceiver;

import java.util.UUID;

public class PushClient {
    private static PushClient instance;
    private final Context context;
    private SharedPreferences store;

    private PushClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PushClient getInstance(Context context) {
        if (instance == null) {
            instance = new PushClient(context);
        }
        return instance;
    }

    public void initialize() {
        store = context.getSharedPreferences("vivo_push", Context.MODE_PRIVATE);
    }

    public void turnOnPush(IPushActionListener listener) {
        if (store.getString("regId", null) == null) {
            store.edit().putString("regId", UUID.randomUUID().toString().replace("-", "")).apply();
        }
        listener.onStateChanged(0);
        context.sendBroadcast(new Intent(OpenClientPushMessageReceiver.ACTION)
                .setPackage(context.getPackageName())
                .putExtra(OpenClientPushMessageReceiver.EXTRA_TYPE, OpenClientPushMessageReceiver.TYPE_REG_ID)
                .putExtra(OpenClientPushMessageReceiver.EXTRA_CONTENT, getRegId()));
    }

    public String getRegId() {
        return store == null ? null : store.getString("regId", null);
    }
}
