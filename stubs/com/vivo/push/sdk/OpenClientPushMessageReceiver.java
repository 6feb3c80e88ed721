// Stand-in for the vivo push client (not served by any registry here): turns the stand-in's
// broadcasts (action ACTION, a type and a content extra) into the receiver callbacks.
package com.vivo.push.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vivo.push.model.UnvarnishedMessage;

public abstract class OpenClientPushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION = "com.vivo.pushclient.action.RECEIVE";
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_CONTENT = "content";
    public static final String TYPE_REG_ID = "regId";
    public static final String TYPE_MESSAGE = "message";

    @Override
    public void onReceive(Context context, Intent intent) {
        String content = intent.getStringExtra(EXTRA_CONTENT);
        if (TYPE_REG_ID.equals(intent.getStringExtra(EXTRA_TYPE))) {
            onReceiveRegId(context, content);
        } else if (TYPE_MESSAGE.equals(intent.getStringExtra(EXTRA_TYPE))) {
            onTransmissionMessage(context, new UnvarnishedMessage(content));
        }
    }

    public void onReceiveRegId(Context context, String regId) {
    }

    public void onTransmissionMessage(Context context, UnvarnishedMessage message) {
    }
}
