/*
 * Screen that shows the app version from AppToolsUtils and has a back control that finishes the
 * activity. Its check-update row shows a fixed toast and makes no request of any kind.
 * BaseActivity's status-bar styling runs in super.onCreate, before this layout is set.
 */
package net.zf.office.ui

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import net.zf.office.R
import net.zf.office.utils.AppToolsUtils

class AboutUsActivity : BaseActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about_us)

        val clCheckUpdate = findViewById<ConstraintLayout>(R.id.clCheckUpdate)
        clCheckUpdate.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // No update check happens here, so every tap shows the same message whatever the
                // installed version is.
                Toast.makeText(this@AboutUsActivity, "当前版本已是最新", Toast.LENGTH_SHORT).show()
            }
        })

        val tvTopTitle = findViewById<TextView>(R.id.tvTopTitle)
        tvTopTitle.text = "关于我们"

        val tvAppVersion = findViewById<TextView>(R.id.tvAppVersion)
        // Whatever getVersionId returns is shown after a fixed label.
        tvAppVersion.text = "版本号：${AppToolsUtils.getVersionId(this)}"

        val llGoBack = findViewById<LinearLayout>(R.id.llGoBack)
        llGoBack.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                this@AboutUsActivity.finish()
            }
        })
    }

}
