/*
 * Application subclass that stores itself in a companion field when created, so getApplication()
 * can hand out the application Context from anywhere, and that turns on vivo push only on devices
 * whose brand is vivo. getApplication() must not run before onCreate, because the lateinit field
 * is unset until then and reading it throws.
 */
package net.zf.office.core

import android.app.Application
import android.content.Context
import android.os.Build
import android.util.Log
import com.vivo.push.IPushActionListener
import com.vivo.push.PushClient
import java.util.Locale

class MyApplication : Application() {



    override fun onCreate() {
        super.onCreate()
        // Assigned before push setup, so the instance already exists if anything reached from
        // initVivoPush asks for it.
        instance = this
        initVivoPush()
    }

    private fun initVivoPush(){
        // Lowercasing makes the brand check ignore case, so "VIVO" and "Vivo" both match. Every
        // other brand skips push setup entirely.
        if (Build.BRAND.lowercase(Locale.getDefault()) == "vivo") {
            val client = PushClient.getInstance(this)
            client.initialize()
            client.turnOnPush(object : IPushActionListener {
                override fun onStateChanged(state: Int) {
                    // Only state 0 logs the registration id. Any other state is ignored without a
                    // log.
                    if (0 == state) {
                        Log.d(TAG, "onStateChanged: VIVO推送注册成功。regId:${client.regId}")
                    }

                }
            })

        }
    }

    companion object{

        private const val TAG = "MyApplication"

        private lateinit var instance:MyApplication

        @JvmStatic
         fun getApplication(): Context {
            return instance
        }
    }
}
