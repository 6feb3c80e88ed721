/*
 * Checks that the home screen's banner is filled with three images through BannerImageAdapter and
 * that tapping the add button starts MineActivity.
 */
package net.zf.office.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.youth.banner.Banner;

import net.zf.office.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void bannerHoldsThreeImagesAndMineOpens() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Banner<?, ?> banner = home.findViewById(R.id.bannerWorkBench);
        assertTrue(banner.getAdapter() instanceof BannerImageAdapter);
        assertEquals(3, banner.getRealCount());

        home.findViewById(R.id.ivAdd).performClick();
        // getNextStartedActivity takes the start that the click recorded off Robolectric's list;
        // with none it returns null and this line throws.
        assertEquals(MineActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
