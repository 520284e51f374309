/*
 * Keeps the logged-in user's fields in one lazily created shared instance, each field in its own
 * LiveData so screens can observe them separately. setSimpleUserModel copies a UserModel into all
 * nine fields. clear discards the instance, so the next getInstance returns one with every value
 * unset.
 */
package com.melnonia.energytrade.model.simple

import androidx.lifecycle.MutableLiveData
import com.melnonia.energytrade.model.UserModel

/**
 * 单例简单用户数据类
 */
class SimpleUserModel {
    val id = MutableLiveData<Int>()
    val username = MutableLiveData<String>()
    val password = MutableLiveData<String>()
    val nickname = MutableLiveData<String>()
    val truename = MutableLiveData<String>()
    val mobile = MutableLiveData<String>()
    val email = MutableLiveData<String>()
    val registerType = MutableLiveData<Int>()
    val token = MutableLiveData<String>()
    /**
     * Writes through LiveData.setValue, so it must run on the main thread. Observers are notified
     * field by field in this order, from id to token, so an observer of an early field can still
     * read the previous values of later fields.
     */
    fun setSimpleUserModel(userModel: UserModel) {
        id.value = userModel.id
        username.value = userModel.username
        password.value = userModel.password
        nickname.value = userModel.nickname
        truename.value = userModel.truename
        mobile.value = userModel.mobile
        email.value = userModel.email
        registerType.value = userModel.registerType
        token.value = userModel.token
    }

    fun clear() {
        simpleUserModel = null
    }

    companion object {
        private var simpleUserModel: SimpleUserModel? = null
        fun getInstance(): SimpleUserModel {
            if (simpleUserModel == null) {
                simpleUserModel = SimpleUserModel()
            }
            return simpleUserModel!!
        }

        /** The same shared instance, for callers that read it as a property. */
        val instance: SimpleUserModel
            @JvmName("instance") get() = getInstance()
    }
}
