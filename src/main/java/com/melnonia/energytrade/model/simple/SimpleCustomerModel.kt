/*
 * Holds one shared set of customer LiveData (a no-customer flag, the selected customer and the
 * customer list), created lazily on first use through getInstance or instance. Calling clear drops
 * the shared reference, so the next lookup builds a fresh instance with no values set.
 */
package com.melnonia.energytrade.model.simple

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.melnonia.energytrade.model.CustomerModel

/**
 * 单例简单客户数据类
 */
class SimpleCustomerModel {
    val noCustomerFlag = MutableLiveData<Boolean>()
    val currentCustomer = MutableLiveData<CustomerModel>()
    val customerList = MutableLiveData<ArrayList<CustomerModel>>()
    var initAvailable = true

    /**
     * Scans the list in order and compares each code with TextUtils.equals, which also treats two
     * nulls as equal. customerList must already hold a list, or the !! throws.
     */
    fun isCodeExist(code: String): Boolean {
        customerList.value!!.forEach {
            if (TextUtils.equals(it.code, code)) {
                return true
            }
        }
        return false
    }

    /**
     * Callers that still hold the old object keep using it. Only later getInstance calls get a new
     * instance.
     */
    fun clear() {
        simpleCustomerModel = null
    }

    companion object {
        private var simpleCustomerModel: SimpleCustomerModel? = null
        fun getInstance(): SimpleCustomerModel {
            if (simpleCustomerModel == null) {
                simpleCustomerModel = SimpleCustomerModel()
            }
            return simpleCustomerModel!!
        }

        /** The same shared instance, for callers that read it as a property. */
        val instance: SimpleCustomerModel
            @JvmName("instance") get() = getInstance()
    }
}
