/*
 * Builds a ViewPager2 in code and makes it the whole content view; an inline adapter creates one
 * full-size ImageView per path and has Glide load the parsed Uri into it when that page is bound.
 */
package net.zf.office.widget.photoview

import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import net.zf.office.ui.BaseActivity

/**
 * Shows the images of "pic_path" full screen, one page each, starting at "position".
 */
class PhotoViewActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing list gives an empty one, so the pager then has no pages.
        val paths = intent.getStringArrayListExtra("pic_path") ?: arrayListOf()
        val viewPager = ViewPager2(this)
        viewPager.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val image = ImageView(parent.context)
                image.layoutParams =
                    ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                return object : RecyclerView.ViewHolder(image) {}
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                // The cast holds because onCreateViewHolder creates nothing but ImageViews.
                Glide.with(holder.itemView).load(Uri.parse(paths[position])).into(holder.itemView as ImageView)
            }

            override fun getItemCount(): Int = paths.size
        }
        // Passing false jumps straight to the starting page without a scroll animation.
        viewPager.setCurrentItem(intent.getIntExtra("position", 0), false)
        setContentView(viewPager)
    }
}
