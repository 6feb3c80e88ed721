/*
 * Receives callbacks from the vivo push client library, lets the base receiver handle each one
 * first, then logs the registration id it was given or the payload of the pass-through message.
 */
package net.zf.office.push;

import android.content.Context;
import android.util.Log;

import com.vivo.push.model.UnvarnishedMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

public class VivoPushMsgReceiver extends OpenClientPushMessageReceiver {

    private static final String TAG = "VivoPushMsgReceiver";

    @Override
    public void onReceiveRegId(Context context, String regId) {
        super.onReceiveRegId(context, regId);
        // VIVO Push RegId
        Log.d(TAG, "onReceiveRegId: " + regId);
    }

    @Override
    public void onTransmissionMessage(Context context, UnvarnishedMessage msg) {
        super.onTransmissionMessage(context, msg);
        Log.d(TAG, "onTransmissionMessage: 收到透传消息" + msg.getMessage());
    }
}
