/*
 * Drives the about screen through its lifecycle and checks its title and version texts, the toast
 * from tapping the update row, and that tapping the back row finishes the activity.
 */
package net.zf.office.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import net.zf.office.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

    @Test
    public void showsVersionChecksUpdateAndGoesBack() {
        // setup() runs create, start and resume, so the views exist before their texts are read.
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertEquals("关于我们", ((TextView) about.findViewById(R.id.tvTopTitle)).getText().toString());
        assertEquals("版本号：1.0.0", ((TextView) about.findViewById(R.id.tvAppVersion)).getText().toString());

        about.findViewById(R.id.clCheckUpdate).performClick();
        assertEquals("当前版本已是最新", ShadowToast.getTextOfLatestToast());

        about.findViewById(R.id.llGoBack).performClick();
        assertTrue(about.isFinishing());
    }
}
