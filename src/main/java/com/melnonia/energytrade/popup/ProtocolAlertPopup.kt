/*
 * Builds a full-screen, focusable popup showing agreement text built from string resources around
 * one clickable agreement link, and records which button closed it. The init block sets the
 * content, size and transparent background, then initView fills the text and wires both buttons to
 * onClick. Tapping the link starts WebViewActivity with the agreement address and title under the
 * extras "WebUrl" and "Title", the keys that activity reads.
 */
package com.melnonia.energytrade.popup

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.melnonia.energytrade.R
import com.melnonia.energytrade.databinding.PopupProtocolAlertBinding
import com.melnonia.energytrade.ui.WebViewActivity
import com.melnonia.energytrade.utils.MyHttpUtils

/**
 * First-run agreement popup. The caller reads agreeFlag once the popup is dismissed: 1 when the
 * user agreed, 0 when he refused or closed it otherwise.
 */
class ProtocolAlertPopup(private val mContext: Activity) : PopupWindow(mContext), View.OnClickListener {

    /**
     * Property initializers run before the init block, so the binding already exists when init
     * sets contentView from it.
     */
    private val binding = PopupProtocolAlertBinding.inflate(mContext.layoutInflater)

    var agreeFlag = 0

    init {
        contentView = binding.root
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        // A focusable popup with a background drawable lets the back key dismiss it; agreeFlag
        // then keeps its current value, 0 unless agree was tapped.
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        initView()
    }

    private fun initView() {
        val appName = mContext.getString(R.string.app_name)
        // Only the agreement title is a link; it opens the agreement page.
        val link = SpannableString("《" + appName + mContext.getString(R.string.protocol_middle))
        // The span covers the whole link string, from index 0 to its length, so every character of
        // the title opens the agreement page.
        link.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(mContext, WebViewActivity::class.java)
                intent.putExtra("WebUrl", MyHttpUtils.SERVICE_AGREEMENT)
                intent.putExtra("Title", mContext.getString(R.string.protocol_title))
                mContext.startActivity(intent)
            }
        }, 0, link.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Appended in order: start text plus app name, the start ending, the link, then the tip.
        // Reordering these calls reorders the sentence.
        binding.protocolContentTv.append(mContext.getString(R.string.protocol_start) + appName)
        binding.protocolContentTv.append(mContext.getString(R.string.protocol_start_end))
        binding.protocolContentTv.append(link)
        binding.protocolContentTv.append(mContext.getString(R.string.protocol_tip))
        // Without LinkMovementMethod the TextView passes no taps to the ClickableSpan, so the link
        // would not open.
        binding.protocolContentTv.movementMethod = LinkMovementMethod.getInstance()

        // Both buttons share this popup as listener; onClick tells them apart by id.
        binding.agreeTv.setOnClickListener(this)
        binding.disagreeTv.setOnClickListener(this)
    }

    /**
     * Both buttons set the flag before dismiss(), so the dismiss listener sees the final value.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.agree_tv -> {
                agreeFlag = 1
                dismiss()
            }
            R.id.disagree_tv -> {
                agreeFlag = 0
                dismiss()
            }
        }
    }
}
