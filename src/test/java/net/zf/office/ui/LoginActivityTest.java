/*
 * Covers the login flow: a privacy dialog that blocks use until agreed, credential checks that
 * open the home screen, and a stored login that skips the form. Agreement and login state live in
 * the default SharedPreferences under keyAgreePrivacy and loginState, which Robolectric clears
 * before each test, so each test starts unagreed and logged out unless it writes these keys first.
 */
package net.zf.office.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import net.zf.office.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private final SharedPreferences prefs =
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    /**
     * Assumes the latest dialog is the androidx AlertDialog that the login screen shows.
     */
    private AlertDialog privacyDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void privacyDialogShowsUntilAgreed() {
        Robolectric.buildActivity(LoginActivity.class).setup();
        AlertDialog dialog = privacyDialog();
        assertTrue(dialog.isShowing());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.content_privacy),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the dialog's dismissal, which AlertDialog posts to the main looper, before
        // the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(prefs.getBoolean("keyAgreePrivacy", false));

        Robolectric.buildActivity(LoginActivity.class).setup();
        // Still one shown dialog: once agreement is stored, a second launch shows no new privacy
        // dialog.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void refusingPrivacyFinishes() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        privacyDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(login.isFinishing());
        assertFalse(prefs.getBoolean("keyAgreePrivacy", false));
    }

    private LoginActivity login(String user, String password) {
        // commit() writes at once, so the activity built next reads the agreement and shows no
        // dialog over the form.
        prefs.edit().putBoolean("keyAgreePrivacy", true).commit();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etUserName)).setText(user);
        ((EditText) login.findViewById(R.id.etPassword)).setText(password);
        login.findViewById(R.id.btnLogin).performClick();
        return login;
    }

    @Test
    public void defaultAccountOpensHome() {
        // Spaces around both values still log in, so the screen trims its input before comparing.
        LoginActivity login = login(" smoatest", "123456 ");

        assertEquals(HomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertTrue(prefs.getBoolean("loginState", false));
    }

    @Test
    public void wrongPasswordOrBlankUserStays() {
        // Both logins run before the loop, each on its own activity, and neither may start
        // anything or finish.
        for (LoginActivity login : new LoginActivity[] {login("smoatest", "654321"), login("", "123456")}) {
            assertNull(shadowOf(login).getNextStartedActivity());
            assertFalse(login.isFinishing());
        }
        // loginState stays unwritten, so the default false is read.
        assertFalse(prefs.getBoolean("loginState", false));
    }

    @Test
    public void loggedInLaunchGoesStraightHome() {
        prefs.edit().putBoolean("keyAgreePrivacy", true).putBoolean("loginState", true).commit();
        // No click is needed: with both flags stored, the screen forwards to the home screen while
        // it starts.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());
    }
}
