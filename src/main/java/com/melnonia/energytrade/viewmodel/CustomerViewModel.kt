/*
 * Sends customer-related requests through MyHttpUtils and publishes each outcome through LiveData
 * for screens to observe. Every method builds a JSON object, serializes it into the single "param"
 * entry of MyHttpParams, and passes a MyHttpCallBack that parses the reply as HttpResponseModel,
 * treating status 0 as success and anything else like a failed call. The bound-customer list, the
 * current customer and the initAvailable flag live in the shared SimpleCustomerModel singleton,
 * not in this class. getCustomerList writes that state, and bind, unbind and rename call it again
 * after success so the singleton is reloaded. getAlarmList, getNoticeList and commitData read
 * currentCustomer, so they rely on an earlier getCustomerList having selected one; otherwise the
 * id read through ?. is null.
 */
package com.melnonia.energytrade.viewmodel

import android.content.Context
import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.melnonia.energytrade.model.CustomerModel
import com.melnonia.energytrade.model.HomeAdvModel
import com.melnonia.energytrade.model.HomeNoticeModel
import com.melnonia.energytrade.model.HttpResponseModel
import com.melnonia.energytrade.model.NoticeModel
import com.melnonia.energytrade.model.TaskProblemModel
import com.melnonia.energytrade.model.simple.SimpleCustomerModel
import com.melnonia.energytrade.model.simple.SimpleUserModel
import com.melnonia.energytrade.utils.MyHttpUtils

import ke.http.MyHttpCallBack
import ke.http.MyHttpParams

class CustomerViewModel : ViewModel() {
    var currentPage: MutableLiveData<Int> = MutableLiveData<Int>()
    /**
     * Sent by searchCustomer as queryData, with searchType as queryType; the screen sets both
     * before calling it.
     */
    var searchStr: MutableLiveData<String> = MutableLiveData<String>()
    var searchType: MutableLiveData<Int> = MutableLiveData<Int>()

    /**
     * bindCustomer reads its code as customer_code. No method here writes it, so the caller must
     * set it first, typically from an entry of resultCustomer.
     */
    val searchCustomer = MutableLiveData<CustomerModel>()
    /**
     * Results of searchCustomer; null after a nonzero status or a failed request.
     */
    val resultCustomer = MutableLiveData<ArrayList<CustomerModel>>()
    /**
     * bindFlag, unbindFlag and updateFlag become true on status 0 and false otherwise. Observers
     * get the flag before the follow-up list refresh has finished.
     */
    val bindFlag = MutableLiveData<Boolean>()
    val unbindFlag = MutableLiveData<Boolean>()
    val updateFlag = MutableLiveData<Boolean>()
    /**
     * problemList, noticeList and advList are null after a nonzero status or a failed request, so
     * observers must handle null as well as lists.
     */
    val problemList = MutableLiveData<ArrayList<TaskProblemModel>>()
    val noticeList = MutableLiveData<ArrayList<NoticeModel>>()
    val advList = MutableLiveData<ArrayList<HomeAdvModel>>()
    var commitFlag = MutableLiveData<Boolean>()

    /**
     * Loads the customers bound to the logged-in user, identified by SimpleUserModel's id. The
     * result goes into the SimpleCustomerModel singleton, so any screen observing it sees the
     * update.
     */
    fun getCustomerList(tag: Context) {
        val jsonParams = JSONObject()
        jsonParams.put("consumerid", SimpleUserModel.instance.id.value)
        Log.i("curCode", "${SimpleUserModel.instance.id.value}")

        val params = MyHttpParams()
        params.put("param", jsonParams.toJSONString())

        val callBack = object : MyHttpCallBack() {
            override fun onSuccess(result: String) {
                val httpResponseModel: HttpResponseModel = JSONObject.parseObject(result, HttpResponseModel::class.java)
                if (httpResponseModel.status == 0) {
                    SimpleCustomerModel.instance.customerList.value = JSONArray.parseArray(httpResponseModel.data, CustomerModel::class.java) as ArrayList<CustomerModel>?

                    val tempList = SimpleCustomerModel.instance.customerList.value!!
                    // A current customer is chosen only while initAvailable is true, and the flag
                    // is then cleared so later refreshes keep the user's choice. Example: with
                    // initAvailable true and a reply of [A, B], currentCustomer becomes A. A later
                    // reply of [B, A] leaves A selected.
                    if (tempList.size > 0) {
                        if (SimpleCustomerModel.instance.initAvailable) {
                            SimpleCustomerModel.instance.currentCustomer.value = SimpleCustomerModel.instance.customerList.value?.get(0)
                            SimpleCustomerModel.instance.initAvailable = false
                        }

                        SimpleCustomerModel.instance.noCustomerFlag.value = false
                    } else {
                        SimpleCustomerModel.instance.currentCustomer.value = null
                        SimpleCustomerModel.instance.initAvailable = true

                        SimpleCustomerModel.instance.noCustomerFlag.value = true
                    }
                } else {
                    // On a nonzero status only the list is cleared; currentCustomer, initAvailable
                    // and noCustomerFlag keep their previous values.
                    SimpleCustomerModel.instance.customerList.value = null
                }
            }

            override fun onFailure(strMsg: String) {
                SimpleCustomerModel.instance.customerList.value = null
            }
        }

        MyHttpUtils.getBindCustomerList(tag, params, callBack)
    }


    /**
     * Looks up customers matching searchStr and searchType and posts them to resultCustomer; the
     * shared singleton is not touched.
     */
    fun searchCustomer(tag: Context) {
        val jsonParams = JSONObject()
        jsonParams.put("queryType", searchType.value)
        jsonParams.put("queryData", searchStr.value)

        val params = MyHttpParams()
        params.put("param", jsonParams.toJSONString())

        val callBack = object : MyHttpCallBack() {
            override fun onSuccess(result: String) {
                val httpResponseModel: HttpResponseModel = JSONObject.parseObject(result, HttpResponseModel::class.java)
                if (httpResponseModel.status == 0) {

                    resultCustomer.value = JSONArray.parseArray(httpResponseModel.data, CustomerModel::class.java) as ArrayList<CustomerModel>?
                } else {
                    resultCustomer.value = null
                }
            }

            override fun onFailure(strMsg: String) {
                this@CustomerViewModel.resultCustomer.value = null
            }
        }

        MyHttpUtils.getCustomerInfo(tag, params, callBack)
    }


    /**
     * Binds the customer held in searchCustomer to the current user under groupName. On success it
     * sets bindFlag and then reloads the bound list so the singleton includes the new entry.
     */
    fun bindCustomer(groupName: String, tag: Context) {
        val jsonParams = JSONObject()
        jsonParams.put("consumerid", SimpleUserModel.instance.id.value)
        jsonParams.put("groupName", groupName)
        jsonParams.put("customer_code", searchCustomer.value?.code)

        val params = MyHttpParams()
        params.put("param", jsonParams.toJSONString())

        val callBack = object : MyHttpCallBack() {
            override fun onSuccess(result: String) {
                val httpResponseModel: HttpResponseModel = JSONObject.parseObject(result, HttpResponseModel::class.java)
                if (httpResponseModel.status == 0) {

                    bindFlag.value = true

                    getCustomerList(tag)
                } else {
                    bindFlag.value = false
                }
            }

            override fun onFailure(strMsg: String) {
                this@CustomerViewModel.bindFlag.value = false
            }
        }

        MyHttpUtils.bindCustomer(tag, params, callBack)
    }


    /**
     * Unbinds the group identified by groupno from the current user, then reloads the bound list
     * on success.
     */
    fun unbindCustomer(groupno: Int, tag: Context) {
        val jsonParams = JSONObject()
        jsonParams.put("consumerid", SimpleUserModel.instance.id.value)
        jsonParams.put("groupno", groupno)


        val params = MyHttpParams()
        params.put("param", jsonParams.toJSONString())

        val callBack = object : MyHttpCallBack() {

            override fun onStart() {
                super.onStart()

                // Resetting the flag when the request starts means a true left over from an
                // earlier unbind cannot be read as this call's result.
                unbindFlag.value = false
            }

            override fun onSuccess(result: String) {
                val httpResponseModel: HttpResponseModel = JSONObject.parseObject(result, HttpResponseModel::class.java)
                if (httpResponseModel.status == 0) {

                    unbindFlag.value = true

                    // If the removed group is the selected one, initAvailable is set again so the
                    // reload picks the first remaining customer, or clears the selection when none
                    // remain. Example: with currentCustomer.groupno 3, unbinding 3 sets the flag
                    // and the reload selects list[0]. Unbinding 5 leaves the selection alone.
                    val tempModel = SimpleCustomerModel.instance.currentCustomer.value
                    if (tempModel != null) {
                        if (groupno == tempModel.groupno) {
                            SimpleCustomerModel.instance.initAvailable = true
                        }
                    }

                    getCustomerList(tag)
                } else {
                    unbindFlag.value = false
                }
            }

            override fun onFailure(strMsg: String) {
                unbindFlag.value = false
            }
        }

        MyHttpUtils.unbindCustomer(tag, params, callBack)
    }

    /**
     * Renames the group groupno for the current user, then reloads the bound list on success.
     */
    fun updateGroupName(groupno: Int, name: String, tag: Context) {
        val jsonParams = JSONObject()
        jsonParams.put("consumerid", SimpleUserModel.instance.id.value)
        jsonParams.put("groupno", groupno)
        jsonParams.put("name", name)

        val params = MyHttpParams()
        params.put("param", jsonParams.toJSONString())

        val callBack = object : MyHttpCallBack() {
            override fun onSuccess(result: String) {
                val httpResponseModel: HttpResponseModel = JSONObject.parseObject(result, HttpResponseModel::class.java)
                if (httpResponseModel.status == 0) {

                    updateFlag.value = true

                    // When the renamed group is the selected one, initAvailable is set again so
                    // the reload reassigns currentCustomer from the first entry of the fresh list
                    // instead of keeping the old object.
                    val tempModel = SimpleCustomerModel.instance.currentCustomer.value
                    if (tempModel != null) {
                        if (groupno == tempModel.groupno) {
                            SimpleCustomerModel.instance.initAvailable = true
                        }
                    }


                    getCustomerList(tag)
                } else {
                    this@CustomerViewModel.updateFlag.value = false
                }
            }

            override fun onFailure(strMsg: String) {
                updateFlag.value = false
            }
        }

        MyHttpUtils.updateGroupName(tag, params, callBack)
    }

    /**
     * Requests the problem list for the selected customer's id and posts it to problemList.
     */
    fun getAlarmList(tag: Context) {
        val jsonParams = JSONObject()
        jsonParams.put("customerid", SimpleCustomerModel.instance.currentCustomer.value?.id)

        val params = MyHttpParams()
        params.put("param", jsonParams.toJSONString())

        val callBack = object : MyHttpCallBack() {
            override fun onSuccess(result: String) {
                val httpResponseModel = JSONObject.parseObject(result, HttpResponseModel::class.java)
                if (httpResponseModel.status == 0) {
                    problemList.value = JSONArray.parseArray(httpResponseModel.data, TaskProblemModel::class.java) as ArrayList<TaskProblemModel>?

                } else {
                    this@CustomerViewModel.problemList.value = null
                }
            }

            override fun onFailure(strMsg: String) {
                this@CustomerViewModel.problemList.value = null
            }
        }

        MyHttpUtils.getAlarmList(tag, params, callBack)

    }

    /**
     * Requests notices for the selected customer's substid with apptype 1. The reply's data is an
     * object holding three lists, which are merged into noticeList.
     */
    fun getNoticeList(tag: Context) {
        val jsonParams = JSONObject()
        jsonParams.put("apptype", 1)
        jsonParams.put("substid", SimpleCustomerModel.instance.currentCustomer.value?.substid)

        val params = MyHttpParams()
        params.put("param", jsonParams.toJSONString())

        val callBack = object : MyHttpCallBack() {
            override fun onSuccess(result: String) {

                val httpResponseModel = JSONObject.parseObject(result, HttpResponseModel::class.java)
                if (httpResponseModel.status == 0) {
                    val tempModel = JSONArray.parseObject(httpResponseModel.data, HomeNoticeModel::class.java)
                    val tempList = ArrayList<NoticeModel>()
                    // The merged list keeps system notices first, then subst, then company, each
                    // in server order. Null or empty groups are skipped. Example: sys [n1], subst
                    // null, company [n2, n3] gives [n1, n2, n3].
                    if (tempModel.sys != null && tempModel.sys!!.size > 0) {
                        tempModel.sys!!.forEach {
                            it.noticeType
                            tempList.add(it)
                        }
                    }
                    if (tempModel.subst != null && tempModel.subst!!.size > 0) {
                        tempModel.subst!!.forEach {
                            it.noticeType
                            tempList.add(it)
                        }
                    }

                    if (tempModel.company != null && tempModel.company!!.size > 0) {
                        tempModel.company!!.forEach {
                            it.noticeType
                            tempList.add(it)
                        }
                    }

                    // An empty merge is published as null, the same value as for an error, so
                    // observers cannot tell "no notices" from a failed request.
                    if (tempList.size > 0) {
                        this@CustomerViewModel.noticeList.value = tempList
                    } else {
                        this@CustomerViewModel.noticeList.value = null
                    }
                } else {
                    this@CustomerViewModel.noticeList.value = null
                }
            }

            override fun onFailure(strMsg: String) {
                this@CustomerViewModel.noticeList.value = null
            }

        }

        MyHttpUtils.getNoticeList(tag, params, callBack)
    }

    /**
     * Sends the selected customer's code with table name "customer" and reports the result through
     * commitFlag only; no list is reloaded.
     */
    fun commitData(tag: Context) {
        val jsonParams = JSONObject()
        jsonParams.put("code", SimpleCustomerModel.instance.currentCustomer.value?.code)
        jsonParams.put("tablename", "customer")

        val params = MyHttpParams()
        params.put("param", jsonParams.toJSONString())

        val callBack = object : MyHttpCallBack() {
            override fun onSuccess(result: String) {

                val httpResponseModel = JSONObject.parseObject(result, HttpResponseModel::class.java)
                if (httpResponseModel.status == 0) {
                    commitFlag.value = true
                } else {
                    commitFlag.value = false
                }
            }

            override fun onFailure(strMsg: String) {
                commitFlag.value = false
            }
        }

        MyHttpUtils.commitData(tag, params, callBack)
    }

    /**
     * Fetches the advertisement list. The request carries no user or customer data, so this can
     * run before any customer is selected. The result is posted to advList.
     */
    fun getAdv(tag: Context) {
        val jsonParams = JSONObject()
        jsonParams.put("", "")

        val params = MyHttpParams()
        params.put("param", jsonParams.toJSONString())

        val callBack = object : MyHttpCallBack() {
            override fun onSuccess(result: String) {
                val httpResponseModel: HttpResponseModel = JSONObject.parseObject(result, HttpResponseModel::class.java)
                if (httpResponseModel.status == 0) {

                    advList.value = JSONArray.parseArray(httpResponseModel.data, HomeAdvModel::class.java) as ArrayList<HomeAdvModel>?
                } else {
                    this@CustomerViewModel.advList.value = null
                }
            }

            override fun onFailure(strMsg: String) {
                this@CustomerViewModel.advList.value = null
            }
        }

        MyHttpUtils.getAdv(tag, params, callBack)
    }

}
