/*
 * Holds one picked-image cell of the grid, caching the preview image, which the adapter fills with
 * a decoded bitmap and a viewer click, and the delete button.
 */
package net.zf.office.ui.feedback;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import net.zf.office.R;

public class NineImageViewHolder extends RecyclerView.ViewHolder {

    public ImageView ivSelected;
    public ImageView ivDelete;

    public NineImageViewHolder(View itemView) {
        super(itemView);
        ivSelected = itemView.findViewById(R.id.iv_selected);
        ivDelete = itemView.findViewById(R.id.iv_delete);
    }
}
