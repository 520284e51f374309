/*
 * Lazily created shared holder of a LiveData Boolean flag that observers can watch; clear() drops
 * the cached instance, so the next instance access builds a new one whose flag has no value yet.
 */
package com.melnonia.energytrade.model.update

import androidx.lifecycle.MutableLiveData

class MessageUpdateModel {
    val flag = MutableLiveData<Boolean>()

    fun setMessageUpdateModel(mFlag: Boolean) {
        // Uses LiveData.setValue, so this must be called on the main thread.
        flag.value = mFlag
    }

    fun clear() {
        messageUpdateModel = null
    }

    companion object {
        private var messageUpdateModel: MessageUpdateModel? = null
        val instance: MessageUpdateModel
            get() {
                if (messageUpdateModel == null) {
                    messageUpdateModel = MessageUpdateModel()
                }
                return messageUpdateModel!!
            }
    }
}
