/*
 * Login screen that checks typed credentials against two fixed constants and stores the login and
 * privacy-consent flags in default SharedPreferences. It skips straight to HomeActivity when the
 * stored login flag is true. KEY_LOGIN_STATE belongs to MineActivity, which sets it to false on
 * logout, so both screens read and write the same key. The privacy dialog is shown each time this
 * screen is created until the user taps agree.
 */
package net.zf.office.ui

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import net.zf.office.R

class LoginActivity : BaseActivity() {

    companion object {
        /**
         * Login succeeds only when the trimmed inputs equal these two values exactly. The check is
         * case-sensitive.
         */
        const val defaultAccount = "smoatest"
        const val defaultPassword = "123456"
        const val KEY_AGREE_PRIVACY = "keyAgreePrivacy"

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        initView()
    }

    private fun initView() {
        val btnLogin = findViewById<Button>(R.id.btnLogin)
        btnLogin.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                //1.获取用户输入的用户名和密码
                val etUserName = findViewById<EditText>(R.id.etUserName)
                // Trimming lets input with leading or trailing spaces still match. On a wrong
                // username the handler returns with no message and never reads the password field.
                val userName = etUserName.text?.toString()?.trim()

                if (userName != defaultAccount) return

                val etPassword = findViewById<EditText>(R.id.etPassword)
                val password = etPassword.text?.toString()?.trim()

                // A wrong password also returns silently, leaving the user on this screen.
                if (password != defaultPassword) return

                val intent = Intent(this@LoginActivity,HomeActivity::class.java)
                startActivity(intent)
                finish()
                // apply() writes in the background. The stored true value sends later launches
                // straight to HomeActivity through the check at the end of initView.
                PreferenceManager.getDefaultSharedPreferences(this@LoginActivity).edit().apply {
                    putBoolean(MineActivity.KEY_LOGIN_STATE, true)
                    apply()
                }
            }
        })

        // The flag defaults to false, so the dialog appears on first launch and again after every
        // refusal.
        if (!PreferenceManager.getDefaultSharedPreferences(this).getBoolean(KEY_AGREE_PRIVACY, false)) {// 尚未同意隐私声明
            initPrivacyAgreement()
        }

        //如果是登录状态，进入首页
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean(MineActivity.KEY_LOGIN_STATE, false)) {
            startActivity(Intent(this,HomeActivity::class.java))
            finish()
        }


    }

    /**
     * The dialog cannot be cancelled, so the user has to pick one of its two buttons. Agreeing
     * dismisses it and stores KEY_AGREE_PRIVACY as true.
     */
    private fun initPrivacyAgreement() {
        AlertDialog.Builder(this)
            .setTitle("隐私声明")
            .setMessage(R.string.content_privacy)
            .setCancelable(false)
            .setPositiveButton("同意",object : DialogInterface.OnClickListener{
                override fun onClick(dialog: DialogInterface?, which: Int) {
                    dialog?.dismiss()
                    PreferenceManager.getDefaultSharedPreferences(this@LoginActivity).edit().apply {
                        putBoolean(KEY_AGREE_PRIVACY, true)
                        apply()
                    }
                }
            })
            .setNegativeButton("拒绝并退出",object : DialogInterface.OnClickListener{
                override fun onClick(dialog: DialogInterface?, which: Int) {
                    //关闭应用
                    finish()
                }
            })
            .show()
    }


}
