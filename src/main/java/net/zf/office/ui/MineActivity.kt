/*
 * Profile screen that sends taps on the about-us, feedback and logout rows through one onClick. It
 * owns a bottom-anchored logout dialog that is built once in onCreate. Confirming logout starts
 * LoginActivity in a fresh task and sets the login flag to false, which makes LoginActivity show
 * its form again. The dialog is dismissed and released in onDestroy.
 */
package net.zf.office.ui

import android.content.Intent
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import net.zf.office.R
import net.zf.office.ui.feedback.FeedBackActivity
import net.zf.office.widget.CustomDialog

class MineActivity : BaseActivity(),View.OnClickListener {

    companion object{
        /**
         * This key is shared with LoginActivity, which reads it at startup to decide whether to
         * skip the login form.
         */
        const val KEY_LOGIN_STATE = "loginState"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mine)
        // The dialog is built before the click listeners are set, so a logout tap always has a
        // dialog to show.
        initLoginOutDialogView()
        initClick()

    }

    private fun initClick() {
        val clAboutUs = findViewById<ConstraintLayout>(R.id.clAboutUs)
        clAboutUs.setOnClickListener(this)

        val clFeedback = findViewById<ConstraintLayout>(R.id.clFeedback)
        clFeedback.setOnClickListener(this)

        val tvLoginOut = findViewById<TextView>(R.id.tvLoginOut)
        tvLoginOut.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // v is matched against views looked up again by id. findViewById returns the same view
        // instances that received the listener, so the branches match, and any other view does
        // nothing.
        when (v) {
            findViewById<ConstraintLayout>(R.id.clAboutUs) -> {
                startActivity(Intent(this,AboutUsActivity::class.java))
            }
            findViewById<ConstraintLayout>(R.id.clFeedback) -> {
                startActivity(Intent(this,FeedBackActivity::class.java))
            }
            findViewById<TextView>(R.id.tvLoginOut) -> {
                loginOutDialog?.show()
            }
        }
    }

    /**
     * Nullable because it exists only from onCreate until onDestroy. The safe calls make a tap
     * outside that window do nothing.
     */
    var loginOutDialog: CustomDialog? = null

    fun showTips() {
        Toast.makeText(this, "模块建设中...", Toast.LENGTH_SHORT).show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // A dialog still showing when its activity is destroyed leaks its window, so it is
        // dismissed before the reference is cleared.
        if (loginOutDialog?.isShowing == true) loginOutDialog?.dismiss()
        loginOutDialog = null
    }

    private fun initLoginOutDialogView() {
        loginOutDialog = CustomDialog.Builder(this).style(R.style.Dialog)
            .gravity(Gravity.BOTTOM)
            .wrapContentHeight()
            .matchParentWidth()
            .cancelTouchout(false)
            .view(R.layout.dialog_login_out)
            .addViewOnclick(R.id.tvCancel, object : View.OnClickListener{
                override fun onClick(v: View?) {
                    // Tapping outside the dialog does not close it because cancelTouchout is
                    // false, so this button is the way to close it without logging out.
                    if (loginOutDialog?.isShowing == true){
                        loginOutDialog?.dismiss()
                    }
                }
            })
            .addViewOnclick(R.id.tvBtnLoginOut, object : View.OnClickListener{
                override fun onClick(v: View?) {
                    val intent = Intent(this@MineActivity,LoginActivity::class.java).apply {
                        // CLEAR_TASK together with NEW_TASK empties the current task, removing
                        // HomeActivity and this screen, so Back from the login screen cannot
                        // return to them.
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    }
                    startActivity(intent)
                    finish()
                    // Setting the flag to false stops LoginActivity from jumping straight to
                    // HomeActivity on later launches.
                    PreferenceManager.getDefaultSharedPreferences(this@MineActivity).edit().apply {
                        putBoolean(KEY_LOGIN_STATE, false)
                        apply()
                    }
                }
            })
            .build()
    }


}
