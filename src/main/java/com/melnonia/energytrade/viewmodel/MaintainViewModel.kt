/*
 * Loads maintenance service classes and the items of a chosen class, then submits a maintenance
 * request. Each step is one HTTP call whose result lands in a LiveData field. Every request sends
 * its fields as one JSON string under the key "param", and a reply counts as success only when its
 * status is 0. Ids are read at call time, so screens set currentClass before loading items, and
 * set both currentClass and currentItem before committing.
 */
package com.melnonia.energytrade.viewmodel

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.alibaba.fastjson.JSONObject
import com.melnonia.energytrade.model.HttpResponseModel
import com.melnonia.energytrade.model.MaintainClassModel
import com.melnonia.energytrade.model.MaintainItemModel
import com.melnonia.energytrade.model.simple.SimpleCustomerModel
import com.melnonia.energytrade.model.simple.SimpleUserModel
import com.melnonia.energytrade.utils.MyHttpUtils

import ke.http.MyHttpCallBack
import ke.http.MyHttpParams

class MaintainViewModel: ViewModel() {
    /**
     * Selected class. Its id is read only when getMaintainServiceItem or commitMaintainService
     * builds its request, not when this value changes.
     */
    val currentClass=MutableLiveData<MaintainClassModel>()
    val currentItem = MutableLiveData<MaintainItemModel>()
    /**
     * Null means the call failed or the server returned a nonzero status, so observers can tell a
     * failed load from a merely empty list.
     */
    val serviceClassList=MutableLiveData<ArrayList<MaintainClassModel>?>()
    val serviceItemList=MutableLiveData<ArrayList<MaintainItemModel>?>()
    var currentPage=MutableLiveData<Int>()
    var commitFlag=MutableLiveData<Boolean>()
    fun getMaintainServiceClass(tag:Context){
        val requestData = JSONObject()
        val params = MyHttpParams()
        params.put("param", requestData.toJSONString())

        val callBack: MyHttpCallBack = object : MyHttpCallBack() {
            override fun onSuccess(result: String) {
                val responseObj =
                    JSONObject.parseObject(result, HttpResponseModel::class.java)
                if (responseObj.status == 0) {
                    // data holds a JSON array string. It is parsed into MaintainClassModel entries
                    // and cast to ArrayList to fit the field type.
                    serviceClassList.value= JSONObject.parseArray(responseObj.data,
                        MaintainClassModel::class.java) as ArrayList<MaintainClassModel>?
                } else {
                    serviceClassList.value=null
                }
            }
            override fun onFailure(strMsg: String) {
                serviceClassList.value=null
            }
        }
        MyHttpUtils.getMaintainServiceClass(tag, params, callBack)
    }
    fun getMaintainServiceItem(tag:Context){
        val requestData = JSONObject()
        // With no class selected the id is null, and fastjson leaves null entries out of the
        // serialized string by default, so classid is then absent from the request.
        requestData.put("classid",currentClass.value?.id)
        val params = MyHttpParams()
        params.put("param", requestData.toJSONString())

        val callBack: MyHttpCallBack = object : MyHttpCallBack() {
            override fun onSuccess(result: String) {
                val responseObj =
                    JSONObject.parseObject(result, HttpResponseModel::class.java)
                // Same pattern as the class list: status 0 parses the items and any other status
                // publishes null.
                if (responseObj.status == 0) {
                    serviceItemList.value= JSONObject.parseArray(responseObj.data,
                        MaintainItemModel::class.java) as ArrayList<MaintainItemModel>?
                } else {
                    serviceItemList.value=null
                }
            }
            override fun onFailure(strMsg: String) {
                serviceItemList.value=null
            }
        }
        MyHttpUtils.getMaintainServiceItem(tag, params, callBack)
    }
    fun commitMaintainService(linkman: String,mobile:String,desc:String,tag: Context){
        val requestData = JSONObject()
        // Both ids come from the current selections, so committing before they are chosen sends no
        // class or item id.
        requestData.put("classid",currentClass.value?.id)
        requestData.put("itemid",currentItem.value?.id)
        // Customer and user ids come from shared singletons, so the request carries whichever
        // customer and user are current when commit is called.
        requestData.put("substid",SimpleCustomerModel.getInstance().currentCustomer.value?.substid)
        requestData.put("customerid",SimpleCustomerModel.getInstance().currentCustomer.value?.id)
        requestData.put("consumerid", SimpleUserModel.getInstance().id.value)

        requestData.put("linkman",linkman)
        requestData.put("telphone",mobile)
        requestData.put("comments",desc)
        val params = MyHttpParams()
        params.put("param", requestData.toJSONString())

        val callBack: MyHttpCallBack = object : MyHttpCallBack() {
            override fun onSuccess(result: String) {
                val responseObj =
                    JSONObject.parseObject(result, HttpResponseModel::class.java)
                // commitFlag becomes true only for status 0. Any other status or a failed call
                // yields false.
                commitFlag.value=responseObj.status==0

            }
            override fun onFailure(strMsg: String) {
                commitFlag.value=false
            }
        }
        MyHttpUtils.commitMaintainRequest(tag, params, callBack)
    }
}
