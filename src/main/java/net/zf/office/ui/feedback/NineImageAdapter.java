/*
 * Feeds a RecyclerView grid of up to three picked images, followed by an "add" cell. The item list
 * is shared state: getItemCount and getItemViewType both work out the layout from its size. Every
 * change therefore goes through setDataList, addAll, remove, clear or a delete click, and each of
 * these issues matching notify calls. Image cells decode their Uri into a bitmap, open a
 * full-screen viewer when tapped and remove themselves on delete, while the add cell passes taps
 * to the footer listener. Both listeners must be set before the user can tap, because the click
 * handlers call them without a null check.
 */
package net.zf.office.ui.feedback;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.zf.office.R;
import net.zf.office.widget.photoview.PhotoViewActivity;

public class NineImageAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final String TAG = NineImageAdapter.class.getSimpleName();

    /**
     * View-type ids returned by getItemViewType; onCreateViewHolder turns TYPE_IMAGE into an image
     * holder and TYPE_ADD into the add-cell holder.
     */
    private static final int TYPE_IMAGE = 1;
    private static final int TYPE_ADD = 2;

    /**
     * Elements are cast to Uri when bound and when tapped, so the items must be Uris.
     */
    private List<T> dataList;
    private Context context;
    private OnFooterViewClickListener onFooterViewClickListener;
    private OnDeleteViewClickListener onDeleteViewClickListener;

    public NineImageAdapter(Context context) {
        dataList = new ArrayList<>();
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_IMAGE) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_add_image, parent, false);
            return new NineImageViewHolder(view);
        } else if (viewType == TYPE_ADD) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_delete_image, parent, false);
            return new NineFooterViewHolder(view);
        }
        // Not reached for this adapter's own cells, since getItemViewType returns only TYPE_IMAGE
        // or TYPE_ADD.
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // With three images every position is an image and there is no add cell. Otherwise the
        // slot just past the last image is the add cell: with two images that is position 2, and
        // an empty list gives a single add cell at position 0.
        if (dataList.size() == 3) {
            return TYPE_IMAGE;
        } else if (dataList.size() > 0 && position == dataList.size()) {
            return TYPE_ADD;
        } else if (dataList.size() > 0) {
            return TYPE_IMAGE;
        } else if (dataList.size() == 0) {
            return TYPE_ADD;
        }
        return TYPE_ADD;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof NineImageViewHolder) {

            try {
                // Decodes the full bitmap on the main thread on every bind; a failed decode is
                // logged and leaves the cell empty.
                Uri uri = (Uri) dataList.get(position);  // will return currently selected image uri
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);
                ((NineImageViewHolder) holder).ivSelected.setImageBitmap(bitmap);
            } catch (Exception e) {
                e.printStackTrace();
                ((NineImageViewHolder) holder).ivSelected.setImageDrawable(null);
                Log.e(TAG, "图片URI: " + dataList.get(position));
            }

            ((NineImageViewHolder) holder).ivSelected.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //新开一个图片查看的Activity
                    ArrayList<String> tempList = new ArrayList<String>();
                    // Passes every image's Uri as a string, so the viewer can page through all of
                    // them, starting at the tapped position.
                    for (int i = 0; i < dataList.size(); i++) {
                        tempList.add(i, ((Uri) dataList.get(i)).toString());
                    }
                    Intent intent = new Intent(context, PhotoViewActivity.class);
                    // NEW_TASK lets the start succeed when context is not an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    intent.putStringArrayListExtra("pic_path", tempList);
                    intent.putExtra("position", position);
                    context.startActivity(intent);
                }
            });
            ((NineImageViewHolder) holder).ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position was captured at bind time. The range change below rebinds the
                    // shifted cells so their captured positions stay current. For example,
                    // deleting index 0 of three: size drops to 2, the add cell is inserted at 2,
                    // and positions 0 to 2 are rebound (a count of size + 1 also covers the add
                    // cell).
                    notifyItemRemoved(position);
                    dataList.remove(position);
                    // Going from three images to two brings the add cell back after them.
                    if (dataList.size() == 2) notifyItemInserted(2);
                    notifyItemRangeChanged(position, dataList.size() + 1);
                    // The listener receives the removed index after the list has already been
                    // updated.
                    onDeleteViewClickListener.onDeleteViewClick(position);
                }
            });
        } else if (holder instanceof NineFooterViewHolder) {
            ((NineFooterViewHolder) holder).llAddMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onFooterViewClickListener.onFooterViewClick();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Three when full; otherwise the image count plus the add cell, so two images give 3 items
        // and none give 1.
        if (dataList.size() == 3) {
            return 3;
        }
        if (dataList != null && dataList.size() > 0) {
            return dataList.size() + 1;
        }
        return 1;
    }

    /** 数据获取 **/
    public List<T> getDataList() {
        // This is the live backing list, so changes made through it skip the notify calls.
        return dataList;
    }

    public void setDataList(Collection<T> list) {
        // Clears and refills the same list instead of replacing it, so a list obtained earlier
        // from getDataList stays the one being shown.
        dataList.clear();
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    /** 增删改 **/
    public void addAll(Collection<T> list) {
        // Example: holding one image and adding two notifies an insert at 1 with count 2. Size
        // becomes 3, so the add cell, now at index 3, is removed.
        int lastIndex = this.dataList.size();
        if (this.dataList.addAll(list)) {
            notifyItemRangeInserted(lastIndex, list.size());
            // The third image takes the add cell's place.
            if (dataList.size() == 3) notifyItemRemoved(3);
        }
    }

    /**
     * Example: removing index 0 of three notifies the removal, re-inserts the add cell at 2, then
     * rebinds positions 0 and 1 (count = size - position = 2) so their captured positions match.
     * Removing the last image skips the range change, because nothing shifted.
     */
    public void remove(int position) {
        dataList.remove(position);
        notifyItemRemoved(position);
        if (dataList.size() == 2) notifyItemInserted(2);
        if (position != getDataList().size()) {
            notifyItemRangeChanged(position, dataList.size() - position);
        }
    }

    public void clear() {
        // A full refresh is used because the count falls straight to the single add cell.
        dataList.clear();
        notifyDataSetChanged();
    }

    /** Footer View的点击事件回调 **/
    public void setOnFooterViewClickListener(OnFooterViewClickListener onFooterViewClickListener) {
        this.onFooterViewClickListener = onFooterViewClickListener;
    }

    public interface OnFooterViewClickListener {
        void onFooterViewClick();
    }

    /** 删除View的点击事件回调 **/
    public void setOnDeleteViewClickListener(OnDeleteViewClickListener onDeleteViewClickListener) {
        this.onDeleteViewClickListener = onDeleteViewClickListener;
    }

    public interface OnDeleteViewClickListener {
        void onDeleteViewClick(int position);
    }
}
