/*
 * Starts the viewer with two Uri strings and position 1 and checks that the pager holds two pages
 * and opens on the second.
 */
package net.zf.office.widget.photoview;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PhotoViewActivityTest {

    @Test
    public void showsImageAtPositionOfList() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoViewActivity.class)
                .putStringArrayListExtra("pic_path", new ArrayList<>(Arrays.asList(
                        "content://media/external/images/media/1", "content://media/external/images/media/2")))
                .putExtra("position", 1);
        PhotoViewActivity viewer = Robolectric.buildActivity(PhotoViewActivity.class, intent).setup().get();

        // The pager is the only child of the content frame, since the activity passes it straight
        // to setContentView.
        ViewPager2 pager = (ViewPager2) ((ViewGroup) viewer.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(2, pager.getAdapter().getItemCount());
        // Page 1 is current because setCurrentItem ran with the adapter already set.
        assertEquals(1, pager.getCurrentItem());
    }
}
