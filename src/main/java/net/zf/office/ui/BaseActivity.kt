/*
 * Base for the app's screens that sets a transparent status bar and then the system status flags
 * through StatusUtil, right after AppCompatActivity.onCreate. Subclasses may override either hook,
 * and both run before a subclass calls setContentView.
 */
package net.zf.office.ui

import android.graphics.Color
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import crossoverone.statuslib.StatusUtil

abstract class BaseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The colour is set first and the system status flags are applied second.
        setStatusColor()
        setSystemInvadeBlack()
    }

    protected open fun setStatusColor() {
        StatusUtil.setUseStatusBarColor(this, Color.TRANSPARENT)
    }

    protected open fun setSystemInvadeBlack() {
        StatusUtil.setSystemStatus(this, true, true)
    }

}
