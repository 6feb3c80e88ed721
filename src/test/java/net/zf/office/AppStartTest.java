/*
 * Starts the app under Robolectric and checks, through the exact lines each component logs, that
 * push is turned on only for a vivo brand and that a push broadcast reaches the receiver.
 */
package net.zf.office;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.vivo.push.PushClient;

import net.zf.office.core.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * Robolectric creates this application and runs its onCreate with the default brand before
     * each test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private static boolean logged(String tag, String msg) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.equals(msg)) return true;
        }
        return false;
    }

    @Test
    public void startKeepsApplicationAndTurnsOnPushOnVivoOnly() {
        assertTrue(app instanceof MyApplication);
        assertSame(app, MyApplication.getApplication());
        // The default-brand start has not made the receiver log anything.
        assertTrue(ShadowLog.getLogsForTag("VivoPushMsgReceiver").isEmpty());

        ShadowBuild.setBrand("VIVO");
        app.onCreate();
        // Idling the main looper delivers the regId broadcast that turnOnPush sent to the
        // receiver.
        shadowOf(Looper.getMainLooper()).idle();

        String regId = PushClient.getInstance(app).getRegId();
        // PushClient returns a regId only after initialize, so a non-null value shows that the
        // restarted application initialized push and turned it on.
        assertNotNull(regId);
        assertTrue(logged("MyApplication", "onStateChanged: VIVO推送注册成功。regId:" + regId));
        assertTrue(logged("VivoPushMsgReceiver", "onReceiveRegId: " + regId));
    }

    @Test
    public void passThroughMessageReachesReceiver() {
        app.sendBroadcast(new Intent("com.vivo.pushclient.action.RECEIVE").setPackage(app.getPackageName())
                .putExtra("type", "message").putExtra("content", "会议改到三点"));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(logged("VivoPushMsgReceiver", "onTransmissionMessage: 收到透传消息会议改到三点"));
    }
}
