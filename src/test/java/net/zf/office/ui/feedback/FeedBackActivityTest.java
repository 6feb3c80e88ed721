/*
 * Drives the feedback screen through its views: the text counter and submit button state, the
 * checks on submit, and the image grid, whose add cell starts a picker with request code 200 once
 * the storage and camera permissions are granted. Helpers fill and click views, force the grid to
 * lay out so its cells exist, and feed picker results back.
 */
package net.zf.office.ui.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.zf.office.R;
import net.zf.office.widget.photoview.PhotoViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {

    /**
     * Granting these three up front lets the permission check pass at once, so tapping the add
     * cell opens the picker without a request.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    private final FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
    private final RecyclerView images = feedback.findViewById(R.id.recyclerFeedback);

    private String text(int id) {
        return ((TextView) feedback.findViewById(id)).getText().toString();
    }

    private void submit(String content, String phone) {
        ((EditText) feedback.findViewById(R.id.etFeedback)).setText(content);
        ((EditText) feedback.findViewById(R.id.etFeedbackPhone)).setText(phone);
        feedback.findViewById(R.id.btnSubmit).performClick();
    }

    @Test
    public void counterAndSubmitFollowText() {
        Button submit = feedback.findViewById(R.id.btnSubmit);
        assertFalse(submit.isClickable());
        ((EditText) feedback.findViewById(R.id.etFeedback)).setText("很好用");
        // Three characters typed show as 3/150, the count against a limit of 150.
        assertEquals("3/150", text(R.id.tvFeedbackTextSum));
        assertTrue(submit.isClickable());
        assertEquals(R.drawable.btn_blue_corner1, shadowOf(submit.getBackground()).getCreatedFromResId());

        ((EditText) feedback.findViewById(R.id.etFeedback)).setText("  ");
        assertFalse(submit.isClickable());
        assertEquals(R.drawable.btn_grey_corner1, shadowOf(submit.getBackground()).getCreatedFromResId());
    }

    @Test
    public void submitChecksTextAndPhone() {
        // A blank text fails first, whatever the phone; then a 10-digit number fails the 11-digit
        // phone check.
        submit(" ", "");
        assertEquals("意见反馈内容不能为空", ShadowToast.getTextOfLatestToast());
        submit("建议", "1234567890");
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());

        submit("建议", "13812345678");
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void submitWithoutPhoneFinishes() {
        // An empty phone is not checked, so text alone is enough to finish.
        submit("建议", "");
        assertTrue(feedback.isFinishing());
    }

    private void tap(int position, int viewId) {
        // Without a measure and layout pass the RecyclerView has bound no cells, and
        // findViewHolderForAdapterPosition would return null.
        images.measure(0, 0);
        images.layout(0, 0, 1000, 200);
        images.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void pick(String uri) {
        // The add cell is the last cell while fewer than three images are picked.
        tap(images.getAdapter().getItemCount() - 1, R.id.ll_add_more);
        ShadowActivity.IntentForResult picker = shadowOf(feedback).getNextStartedActivityForResult();
        assertEquals(200, picker.requestCode);
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        // Hands back RESULT_OK with the image Uri as the intent data, as the picker would.
        shadowOf(feedback).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse(uri)));
    }

    @Test
    public void pickedImagesJoinListUpToThreeAndDelete() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        NineImageAdapter<?> adapter = (NineImageAdapter<?>) images.getAdapter();
        // An array, so the anonymous observer can change the count; it starts at the current item
        // count.
        final int[] shown = {adapter.getItemCount()};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                shown[0] += count;
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                shown[0] -= count;
            }
        });
        pick("content://media/external/images/media/1");
        pick("content://media/external/images/media/2");
        assertEquals(2, adapter.getDataList().size());
        assertEquals("2/3", text(R.id.tvFeedbackPicSum));

        pick("content://media/external/images/media/3");
        assertEquals(3, adapter.getItemCount());
        assertEquals(3, adapter.getDataList().size());
        // The observer's running total equals the item count, so the adapter announced each
        // insertion and the add cell's removal.
        assertEquals(3, shown[0]);

        tap(0, R.id.iv_delete);
        assertEquals(Uri.parse("content://media/external/images/media/2"), adapter.getDataList().get(0));
        assertEquals("2/3", text(R.id.tvFeedbackPicSum));
        // After the delete the add cell returns, and the notifications still add up to the item
        // count.
        assertEquals(adapter.getItemCount(), shown[0]);
    }

    @Test
    public void refusedPermissionsOpenNoPicker() {
        // Position 0 is the add cell, since no image is picked and no permission is granted.
        tap(0, R.id.ll_add_more);
        ShadowActivity.PermissionsRequest request = shadowOf(feedback).getLastRequestedPermission();
        int denied = PackageManager.PERMISSION_DENIED;
        // Calls the permission callback directly with all three denied, as the system would after
        // a refusal.
        feedback.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {denied, denied, denied});

        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.reject_permissions),
                ShadowToast.getTextOfLatestToast());
        // Drains every recorded start, so a picker started at any point fails the test.
        for (Intent started; (started = shadowOf(feedback).getNextStartedActivity()) != null; ) {
            assertNotEquals(Intent.ACTION_GET_CONTENT, started.getAction());
        }
    }

    @Test
    public void tappedImageOpensViewerAtItsPosition() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        pick("content://media/external/images/media/1");
        pick("content://media/external/images/media/2");

        tap(1, R.id.iv_selected);
        Intent viewer = shadowOf(feedback).getNextStartedActivity();
        assertEquals(PhotoViewActivity.class.getName(), viewer.getComponent().getClassName());
        // Tapping position 1 sends position 1, and the list's first entry is the first pick.
        assertEquals(1, viewer.getIntExtra("position", -1));
        assertEquals("content://media/external/images/media/1", viewer.getStringArrayListExtra("pic_path").get(0));
    }
}
