/*
 * Holds a fixed placeholder string in LiveData, exposed read-only as text so only this class can
 * change it.
 */
package com.melnonia.energytrade.ui.trade

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class DashboardViewModel : ViewModel() {

    private val _text = MutableLiveData<String>().apply {
        value = "This is dashboard Fragment"
    }
    val text: LiveData<String> = _text
}
