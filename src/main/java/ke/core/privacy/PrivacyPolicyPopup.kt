/*
 * A full-screen popup that shows a privacy-agreement text with agree and disagree buttons and
 * records whether the user agreed. The constructor inflates the layout, sizes the window to the
 * display, stores the two activities and the name, then calls initView, which wires both buttons
 * and assembles the text from five spans. Only the fourth span is clickable; tapping it starts
 * wActivity's class with an activityType extra of 3. Agree sets result to true before dismissing,
 * disagree only dismisses, so callers read getResult once the popup is gone.
 */
package ke.core.privacy

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import ke.core.R

/**
 * context is typed nullable, but init dereferences it with !!, so passing null throws before any
 * view exists.
 */
class PrivacyPolicyPopup(context: Activity?, name: String, wActivity: Activity) : PopupWindow(context), View.OnClickListener {

    private var mContext: Activity? = null
    private var toActivity: Activity? = null

    private var agreeTv: TextView? = null
    private var disagreeTv: TextView? = null
    private var contentTv: TextView? = null

    private var selectColor = 0

    private var appName = ""


    /**
     * Stays false unless the agree button is tapped or setResult is called, so a disagree tap or
     * an outside dismissal reads as false.
     */
    private var result = false

    init {
        val inflater = context!!
            .getSystemService(Activity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.popup_privacy_policy, null)

        // Using the display's full height and width makes the popup cover the whole screen.
        val h = context.windowManager.defaultDisplay.height
        val w = context.windowManager.defaultDisplay.width

        contentView = view
        width = w
        height = h
        // Being focusable lets the popup take key events such as back while it is shown.
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        agreeTv = view.findViewById(R.id.popup_privacy_policy_agree_tv) as TextView
        disagreeTv = view.findViewById(R.id.popup_privacy_policy_disagree_tv) as TextView
        contentTv = view.findViewById(R.id.popup_privacy_policy_content_tv) as TextView

        mContext = context
        appName = name
        toActivity = wActivity

        // The link color starts as upgrade_primary; updateDrawState reads this field each time the
        // span is drawn, so a later setSelectColor call shows on the next redraw.
        selectColor = context.getColor(R.color.upgrade_primary)
        initView()
    }

    private fun initView() {
        agreeTv!!.setOnClickListener(this)
        disagreeTv!!.setOnClickListener(this)

        val span = SpannableString(mContext!!.getString(R.string.protocol_start))
        val span2 = SpannableString(appName)
        val span3 = SpannableString(mContext!!.getString(R.string.protocol_start_end))
        // The whole of span4 becomes the link, for example "《" + appName + protocol_middle, while
        // span2 shows the bare name without a link.
        val span4 = SpannableString("《" + appName + mContext!!.getString(R.string.protocol_middle))
        val span5 = SpannableString(mContext!!.getString(R.string.protocol_tip))

        span4.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent()
                intent.putExtra("activityType", 3)
                // Only the runtime class of wActivity is used, so a new instance of that activity
                // is started, not the passed one.
                intent.setClass(mContext!!, toActivity!!.javaClass)
                mContext!!.startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = selectColor                //设置颜色
                ds.isUnderlineText = false        //设置下划线
            }
        }, 0, span4.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)


        // The append order fixes the visible sentence: start text, name, start_end, link, then
        // tip.
        contentTv!!.append(span)
        contentTv!!.append(span2)
        contentTv!!.append(span3)
        contentTv!!.append(span4)
        contentTv!!.append(span5)


        // Without LinkMovementMethod the TextView would not route taps to the ClickableSpan.
        contentTv!!.movementMethod = LinkMovementMethod.getInstance()

    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.popup_privacy_policy_agree_tv -> {
                result = true
                dismiss()
            }
            R.id.popup_privacy_policy_disagree_tv -> dismiss()
        }


    }

    fun setSelectColor(selectColor: Int) {
        this.selectColor = selectColor
    }

    fun setAgreeBgColor(bgColor: Int) {
        agreeTv!!.setBackgroundColor(bgColor)
    }

    fun setDisagreeBgColor(bgColor: Int) {
        disagreeTv!!.setBackgroundColor(bgColor)
    }


    fun setAgreeTextColor(textColor: Int) {
        agreeTv!!.setTextColor(textColor)
    }

    fun setDisagreeTextColor(textColor: Int) {
        disagreeTv!!.setTextColor(textColor)
    }

    fun setAgreeBg(bg: Drawable) {
        agreeTv!!.background = bg
    }

    fun setDisagreeBg(bg: Drawable) {
        disagreeTv!!.background = bg
    }


    /**
     * Sets the background before the text color; both need the views created in init, which holds
     * once the constructor returns.
     */
    fun setAgreeResource(bg: Drawable, textColor: Int) {
        setAgreeBg(bg)
        setAgreeTextColor(textColor)
    }

    fun setDisAgreeResource(bg: Drawable, textColor: Int) {
        setDisagreeBg(bg)
        setDisagreeTextColor(textColor)
    }

    fun getResult(): Boolean {
        return result
    }

    fun setResult(result: Boolean) {
        this.result = result
    }
}
