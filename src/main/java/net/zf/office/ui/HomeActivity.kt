/*
 * Home screen that builds a three-slide banner from bundled drawables with BannerImageAdapter and
 * a circle indicator, and opens MineActivity from a tap on the ivAdd view.
 */
package net.zf.office.ui

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator
import net.zf.office.R

class HomeActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        val images =
            listOf(
                ContextCompat.getDrawable(this,R.drawable.banner1)!!,
                ContextCompat.getDrawable(this,R.drawable.banner2)!!,
                ContextCompat.getDrawable(this,R.drawable.banner3)!!
            )
        val adapter = BannerImageAdapter(images)
        val banner = findViewById<Banner<Drawable, BannerImageAdapter>>(R.id.bannerWorkBench)
        // The safe call skips all banner setup if the layout has no bannerWorkBench view. Each
        // setter returns the Banner, which lets the calls be chained.
        banner?.let {
            // Registering this activity as lifecycle owner lets the Banner react to its start,
            // stop and destroy events.
            it.addBannerLifecycleObserver(this)
                .setIndicator(CircleIndicator(this))
                .setBannerRound(20f)
                .setAdapter(adapter)
        }

        val ivGoMine = findViewById<ImageView>(R.id.ivAdd)
        ivGoMine.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View?) {
                val intent = Intent(this@HomeActivity,MineActivity::class.java)
                // HomeActivity is not finished, so pressing Back in MineActivity returns here.
                startActivity(intent)
            }
        })

    }

}
