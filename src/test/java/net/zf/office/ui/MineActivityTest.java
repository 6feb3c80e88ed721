/*
 * Checks the mine screen's rows and its logout flow: each row starts its own screen, and the
 * bottom logout dialog either closes or clears loginState and restarts at the login screen in a
 * fresh task.
 */
package net.zf.office.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;

import net.zf.office.R;
import net.zf.office.ui.feedback.FeedBackActivity;
import net.zf.office.widget.CustomDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MineActivityTest {

    /**
     * JUnit makes a new instance per test method, so each test gets a freshly resumed screen.
     */
    private final MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();

    private String nextStarted() {
        // Pops the next recorded start; if the click started nothing this throws a
        // NullPointerException.
        return shadowOf(mine).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void rowsOpenAboutUsAndFeedback() {
        mine.findViewById(R.id.clAboutUs).performClick();
        assertEquals(AboutUsActivity.class.getName(), nextStarted());
        mine.findViewById(R.id.clFeedback).performClick();
        assertEquals(FeedBackActivity.class.getName(), nextStarted());
    }

    @Test
    public void logoutDialogCancelsOrLogsOut() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mine);
        prefs.edit().putBoolean("loginState", true).commit();
        // The asserts below rely on the logout row showing this same dialog instance.
        CustomDialog dialog = mine.getLoginOutDialog();

        mine.findViewById(R.id.tvLoginOut).performClick();
        assertTrue(dialog.isShowing());
        // Window attributes are read after show(): a bottom sheet as wide as the screen and as
        // tall as its content.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        assertEquals(Gravity.BOTTOM, lp.gravity);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, lp.width);
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, lp.height);
        dialog.findViewById(R.id.tvCancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(mine.isFinishing());

        mine.findViewById(R.id.tvLoginOut).performClick();
        dialog.findViewById(R.id.tvBtnLoginOut).performClick();
        Intent login = shadowOf(mine).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // assertEquals on getFlags demands exactly these two flags and no others.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
        assertTrue(mine.isFinishing());
        // The default here is true, so the check passes only if logout wrote false explicitly.
        assertFalse(prefs.getBoolean("loginState", true));
    }
}
