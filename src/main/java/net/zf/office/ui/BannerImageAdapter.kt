/*
 * Adapter for the youth Banner that turns each Drawable into a full-size, centre-cropped, rounded
 * ImageView. The Banner calls onCreateHolder to build a bare ImageView and then onBindView to load
 * that slide's Drawable into it through Glide.
 */
package net.zf.office.ui

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.util.BannerUtils
import net.zf.office.R

class BannerImageAdapter(images: List<Drawable>) :
    BannerAdapter<Drawable, BannerImageAdapter.ImageHolder>(images) {

    class ImageHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The holder's root view is the ImageView built in onCreateHolder, so this cast holds for
         * every holder made there.
         */
        var imageView: ImageView = view as ImageView
    }

    private var token = ""

    fun setToken(token: String) {
        this.token = token
    }

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): ImageHolder {
        // parent is asserted non-null, so a null parent throws NullPointerException.
        val img = ImageView(parent!!.context)
        img.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        img.scaleType = ImageView.ScaleType.CENTER_CROP
        // A corner radius of 20 matches the setBannerRound(20f) that HomeActivity applies to the
        // whole banner.
        BannerUtils.setBannerRound(img, 20f)
        return ImageHolder(img)
    }

    override fun onBindView(holder: ImageHolder?, data: Drawable?, position: Int, size: Int) {
        // banner_icon is shown while loading, on a load error, and when data is null (the
        // fallback). dontAnimate turns off Glide's transition when the image appears.
        val options = RequestOptions()
            .centerCrop()
            .placeholder(R.drawable.banner_icon)
            .error(R.drawable.banner_icon)
            .fallback(R.drawable.banner_icon)
            .dontAnimate()

        // The request is bound to the lifecycle of the itemView's host. into() on a recycled
        // ImageView cancels that view's earlier request.
        Glide
            .with(holder!!.itemView)
            .load(data)
            .apply(options)
            .into(holder.imageView)
    }
}
