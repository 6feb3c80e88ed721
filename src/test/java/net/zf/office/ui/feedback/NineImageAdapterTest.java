/*
 * Checks NineImageAdapter on its own: the add cell trails the images until three are held, and
 * adding or removing sends only the change notifications that match. A recording observer turns
 * each notification into text so the exact sequence can be compared.
 */
package net.zf.office.ui.feedback;

import static org.junit.Assert.assertEquals;

import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class NineImageAdapterTest {

    /**
     * These view-type numbers must match the adapter's types for images and the add cell; any
     * other type shows as ?.
     */
    private static final int IMAGE = 1;
    private static final int ADD = 2;

    private final NineImageAdapter<Uri> adapter = new NineImageAdapter<>(RuntimeEnvironment.getApplication());
    private final StringBuilder events = new StringBuilder();

    private String types() {
        StringBuilder types = new StringBuilder();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            types.append(adapter.getItemViewType(i) == IMAGE ? "I" : adapter.getItemViewType(i) == ADD ? "A" : "?");
        }
        return types.toString();
    }

    @Test
    public void addCellFollowsImagesUntilThree() {
        assertEquals("A", types());
        adapter.addAll(Collections.singletonList(Uri.parse("content://i/1")));
        assertEquals("IA", types());
        adapter.addAll(Collections.singletonList(Uri.parse("content://i/2")));
        assertEquals("IIA", types());
        adapter.addAll(Collections.singletonList(Uri.parse("content://i/3")));
        assertEquals("III", types());
    }

    @Test
    public void removeAndEmptyAddNotifyOnlyWhatChanged() {
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int start, int count) {
                events.append("changed ").append(start).append('+').append(count).append(';');
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                events.append("inserted ").append(start).append('+').append(count).append(';');
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                events.append("removed ").append(start).append('+').append(count).append(';');
            }
        });
        // An empty list must send no notification at all.
        adapter.addAll(Collections.<Uri>emptyList());
        assertEquals("", events.toString());

        adapter.addAll(Arrays.asList(Uri.parse("content://i/1"), Uri.parse("content://i/2"), Uri.parse("content://i/3")));
        adapter.remove(0);
        adapter.remove(1);
        // Traced: [A] gets three images at 0, giving IIIA, and the add cell at 3 is dropped.
        // remove(0) drops i/1, puts the add cell back at 2 and rebinds positions 0 and 1.
        // remove(1) then drops i/3 and leaves IA, with no further insert, since the add cell is
        // already there.
        assertEquals("inserted 0+3;removed 3+1;removed 0+1;inserted 2+1;changed 0+2;removed 1+1;", events.toString());
        assertEquals(Collections.singletonList(Uri.parse("content://i/2")), adapter.getDataList());
    }
}
