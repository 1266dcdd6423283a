/*
 * A permission-explanation dialog whose title, subtitle and two tip lines the caller sets or
 * hides, with two buttons reported to a DismissListener. The constructor inflates the layout and
 * binds the views, so the setters work right after construction. Each button click calls the
 * matching listener method and then dismiss, and every dismissal calls Trigger(null) first. The
 * back key either follows the default dialog behaviour or, when enabled, leaves the dialog open
 * and only notifies the listener.
 */
package com.bralefen.zongyi.permission

import android.app.Activity
import android.app.Dialog
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.jiaoyantv.R

class PermissionOpenDialog(activity: Activity) : Dialog(
    activity, R.style.custom_base_dialog
), View.OnClickListener {

    private var tvLeftBtn: TextView? = null
    var activity: Activity? = null
    private var tvRightBtn: TextView? = null
    private var tvTitle: TextView? = null
    private var tvSubtitle: TextView? = null
    private var tvContentStorage: TextView? = null
    private var tvContentDeviceId: TextView? = null
    private var mDismissListener: DismissListener? = null

    private var backEnable = false

    init {
        this.activity = activity
        resetStyle()
    }

    fun resetStyle() {
        setContentView(R.layout.dialog_permission_open)
        initViews()
    }

    override fun show() {
        // The != false test also covers a null activity, so the dialog shows only when an activity
        // is set and is not finishing.
        if (activity?.isFinishing != false) {
            return
        }
        super.show()
    }

    fun initViews() {
        // These view ids must exist in the inflated layout; a missing button id makes the !! calls
        // below throw.
        tvRightBtn = findViewById<View>(R.id.tv_sure) as TextView?
        tvLeftBtn = findViewById<View>(R.id.tv_cancel) as TextView?
        tvTitle = findViewById<View>(R.id.tv_title) as TextView?
        tvSubtitle = findViewById<View>(R.id.tv_subtitle) as TextView?
        tvContentStorage = findViewById<View>(R.id.tv_storage) as TextView?
        tvContentDeviceId = findViewById<View>(R.id.tv_device_id) as TextView?
        tvRightBtn!!.setOnClickListener(this)
        tvLeftBtn!!.setOnClickListener(this)
    }

    fun setTitle(text: String?) {
        tvTitle?.let {
            it.text = text
            // Empty or null text hides the title instead of leaving a blank line.
            it.visibility = if (TextUtils.isEmpty(text)) View.GONE else View.VISIBLE
        }
    }

    fun setSubtitle(text: String?) {
        tvSubtitle?.let {
            it.text = text
            it.visibility = if (TextUtils.isEmpty(text)) View.GONE else View.VISIBLE
        }
    }

    fun showStorageTip(show: Boolean) {
        tvContentStorage?.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun showDeviceIdTip(show: Boolean) {
        tvContentDeviceId?.visibility = if (show) View.VISIBLE else View.GONE
    }


    fun SetDismissListener(dismissListener: DismissListener) {
        mDismissListener = dismissListener
    }

    /**
     * This runs for button clicks and for any other dismissal, so Trigger sees every close.
     */
    override fun dismiss() {
        if (null != mDismissListener) {
            mDismissListener!!.Trigger(null)
        }
        super.dismiss()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_sure -> {
                mDismissListener?.onCLickOk()
                dismiss()
            }
            R.id.tv_cancel -> {
                mDismissListener?.onClickCancel()
                dismiss()
            }
        }
    }

    fun setBackOnTouchOutside(enable: Boolean) {
        backEnable = enable
    }

    /**
     * When backEnable is false the default handling applies; when it is true the dialog stays open
     * and only the listener is told.
     */
    override fun onBackPressed() {
        if (!backEnable) {
            super.onBackPressed()
            return
        }
        mDismissListener?.onBackPressed()
    }

    abstract class DismissListener {
        abstract fun Trigger(obj: Any?)


        abstract fun onCLickOk()

        abstract fun onClickCancel()

        open fun onBackPressed() {
        }
    }
}
