/*
 * Runs a feedback screen that collects text, an optional phone number and picked images. onCreate
 * wires the image strip, the submit button and a text watcher. Tapping the adapter's footer asks
 * for storage and camera permissions, then opens a picker whose result returns to onActivityResult
 * under request code 200. That handler appends paths to mPaths, updates the "n/3" label and passes
 * the Uris back into initRecyclerView. The watcher enables submit once the text is non-blank, and
 * sendFeedback checks the text and phone before closing.
 */
package net.zf.office.ui.feedback

import android.Manifest
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.WindowManager
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.tbruyelle.rxpermissions2.RxPermissions
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine
import com.zhihu.matisse.internal.entity.CaptureStrategy
import kotlinx.android.synthetic.main.activity_feed_back.*
import net.zf.office.R
import net.zf.office.ui.BaseActivity
import net.zf.office.utils.SmsPhoneUtils

class FeedBackActivity : BaseActivity() {

    /**
     * Created only on the first initRecyclerView call; later calls reuse it, so images from each
     * pick accumulate.
     */
    private var imgListAdapter: NineImageAdapter<Any>? = null
    /**
     * Paths of picked images, in pick order; its size drives the "n/3" label.
     */
    private val mPaths: MutableList<String> = ArrayList()
    private val mPicUuid: MutableList<String> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feed_back)
        tvTopTitle.text = "意见反馈"
        llGoBack.apply {
            setOnClickListener {
                finish()
            }
        }
        initRecyclerView(null)
        btnSubmit.apply {
            setOnClickListener {
                sendFeedback()
            }
        }
        initEditTextListener()
    }

    private fun initRecyclerView(list: List<Uri>?) {
        val manager = LinearLayoutManager(this@FeedBackActivity, LinearLayoutManager.HORIZONTAL, false)
        if (imgListAdapter == null) {
            imgListAdapter = NineImageAdapter<Any>(this@FeedBackActivity)
        }
        // Listeners are set again on every call; the footer listener captures this call's list
        // argument.
        imgListAdapter?.setOnFooterViewClickListener(object : NineImageAdapter.OnFooterViewClickListener {
            override fun onFooterViewClick() {
                val permissions = RxPermissions(this@FeedBackActivity)
                permissions.setLogging(true)
                // The single boolean is true only when all three permissions are granted; any
                // denial shows the toast instead.
                permissions.request(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA).subscribe { granted ->
                    if (granted) {
                        getAlbum(list)
                    } else {
                        Toast.makeText(this@FeedBackActivity, R.string.reject_permissions, Toast.LENGTH_SHORT).show()
                    }
                }

            }
        })
        imgListAdapter?.setOnDeleteViewClickListener { i ->
            mPaths.removeAt(i)
            tvFeedbackPicSum.text = "${mPaths.size}/3"
        }

        recyclerFeedback.layoutManager = manager
        recyclerFeedback.adapter = imgListAdapter
        recyclerFeedback.isNestedScrollingEnabled = false
        // The first call passes null, so the strip starts empty; after a pick, only the new Uris
        // are added to the existing adapter.
        if (list != null) imgListAdapter?.addAll(list)
    }

    /**
     * 初始化EditText监听器
     */
    private fun initEditTextListener() {
        // The button starts unclickable until the watcher sees non-blank text.
        btnSubmit.isClickable = false
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        etFeedback.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val length = etFeedback.text.length
                // Only lengths up to 150 update the label; longer text leaves the last label
                // shown.
                if (length in 0..150) {
                    tvFeedbackTextSum.text = "$length/150"

                }

                val str = etFeedback.text.toString()
                // Whitespace-only text counts as empty, so "   " keeps the button grey and
                // unclickable.
                if (str.trim().isEmpty()) {
                    btnSubmit.setBackgroundResource(R.drawable.btn_grey_corner1)
                    btnSubmit.setTextColor(Color.parseColor("#b4b4b4"))
                    btnSubmit.isClickable = false

                } else {
                    btnSubmit.setBackgroundResource(R.drawable.btn_blue_corner1)
                    btnSubmit.setTextColor(Color.parseColor("#FFFFFF"))
                    btnSubmit.isClickable = true

                }
            }

            override fun afterTextChanged(s: Editable) {

            }
        })
    }

    internal fun getAlbum(list: List<Uri>?) {
        // Images only, one per pick, with camera capture saved through the packageName +
        // ".provider" authority.
        Matisse.from(this).choose(MimeType.ofImage())
                .countable(true)
                .capture(true)
                .captureStrategy(CaptureStrategy(true, applicationInfo?.packageName + ".provider"))
                .maxSelectable(1)
                .gridExpectedSize(resources.getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(GlideEngine())
                .forResult(200)

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 200 matches the code passed to forResult in getAlbum; a cancelled pick or null data
        // changes nothing.
        if (requestCode == 200 && resultCode == RESULT_OK && data != null) {
            val list = Matisse.obtainResult(data)
            val paths = Matisse.obtainPathResult(data)
            mPaths.addAll(paths)
            tvFeedbackPicSum.text = "${mPaths.size}/3"
            initRecyclerView(list)
        }
    }

    /**
     * 发送
     */
    private fun sendFeedback() {
        val str = etFeedback.text.toString().trim()
        val phone = etFeedbackPhone.text.toString().trim()

        // The text is checked again here because clickability is only set by the watcher.
        if (str.length == 0) {
            Toast.makeText(this, "意见反馈内容不能为空", Toast.LENGTH_SHORT).show()
            return
        }
        // The phone is optional: an empty field passes, and a non-empty one must satisfy
        // SmsPhoneUtils.isPhone.
        if (phone.isNotEmpty() and !SmsPhoneUtils.isPhone(phone)) {
            Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show()
            return
        }
        // Once both checks pass, this method only closes the screen.
        finish()
    }

}
