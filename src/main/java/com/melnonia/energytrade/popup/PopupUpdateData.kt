/*
 * Shows a full-screen notice inflated from popup_update_data whose only button dismisses it. All
 * setup happens in init, so the window can be shown as soon as it is built, and onClick ignores
 * any view other than that button.
 */
package com.melnonia.energytrade.popup

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.PopupWindow
import com.melnonia.energytrade.R

class PopupUpdateData(
        mContext: Activity
) : PopupWindow(mContext), View.OnClickListener {
    companion object {
        var TAG: String? = "PopupUpdateData"
    }

    private val mView: View
    private var okBtn: Button

    init {
        val inflater = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        mView = inflater.inflate(R.layout.popup_update_data, null)
        // MATCH_PARENT on both sides makes the window fill the screen, and the transparent
        // background leaves the whole look to the inflated layout.
        contentView = mView
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        okBtn = mView.findViewById(R.id.update_date_ok_btn) as Button
        okBtn.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when(v.id) {
            R.id.update_date_ok_btn -> {
                dismiss()
            }
        }
    }
}
