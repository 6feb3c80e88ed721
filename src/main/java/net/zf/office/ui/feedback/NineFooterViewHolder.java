/*
 * Holds the "add more" cell of the image grid and caches its clickable container, to which the
 * adapter attaches the footer click listener.
 */
package net.zf.office.ui.feedback;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import net.zf.office.R;

public class NineFooterViewHolder extends RecyclerView.ViewHolder {

    public LinearLayout llAddMore;

    public NineFooterViewHolder(View itemView) {
        super(itemView);
        llAddMore = itemView.findViewById(R.id.ll_add_more);
    }
}
