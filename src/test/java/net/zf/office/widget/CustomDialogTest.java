/*
 * Checks CustomDialog.Builder: gravity, a width given in dp and a height in px reach the window
 * attributes, and a style is applied only when given.
 */
package net.zf.office.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.WindowManager;

import net.zf.office.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomDialogTest {

    private final Activity activity = Robolectric.setupActivity(Activity.class);

    private static int windowBackground(CustomDialog dialog) {
        TypedValue value = new TypedValue();
        dialog.getContext().getTheme().resolveAttribute(android.R.attr.windowBackground, value, true);
        return value.resourceId;
    }

    @Test
    public void buildUsesStyleOnlyWhenGivenAndAppliesWindowSize() {
        CustomDialog plain = new CustomDialog.Builder(activity).view(R.layout.dialog_login_out)
                .gravity(Gravity.TOP).widthdp(100).heightpx(50).build();
        plain.show();
        WindowManager.LayoutParams lp = plain.getWindow().getAttributes();
        assertEquals(Gravity.TOP, lp.gravity);
        // The width uses the same dp rounding as ConvertUtils.dpToPx; at Robolectric's default
        // density of 1.0, 100 dp gives 100 px.
        assertEquals((int) (100 * activity.getResources().getDisplayMetrics().density + 0.5f), lp.width);
        assertEquals(50, lp.height);
        // Without style() the default theme's window background is not transparent.
        assertNotEquals(android.R.color.transparent, windowBackground(plain));

        CustomDialog styled = new CustomDialog.Builder(activity).view(R.layout.dialog_login_out)
                .style(R.style.Dialog).build();
        // The Dialog style sets a transparent window background; this dialog is never shown, since
        // only its theme is checked.
        assertEquals(android.R.color.transparent, windowBackground(styled));
    }
}
