/*
 * Drives SMS code verification for a mobile number in two calls. getCheckCode asks the server to
 * send a code, and checkMessage submits the number with the typed code. Only checkMessage reports
 * back, through checkFlag.
 */
package com.melnonia.energytrade.viewmodel

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.alibaba.fastjson.JSONObject
import com.melnonia.energytrade.model.HttpResponseModel
import com.melnonia.energytrade.utils.MyHttpUtils

import ke.http.MyHttpCallBack
import ke.http.MyHttpParams

class MessageViewModel: ViewModel() {
    val checkFlag=MutableLiveData<Boolean>()
    /**
     * Posts only the mobile number. Both callbacks are empty, so no LiveData changes here whatever
     * the reply.
     */
    fun getCheckCode(mobileStr:String,tag: Context){
        val requestData = JSONObject()
        requestData.put("mobile",mobileStr)
        val params = MyHttpParams()
        params.put("param", requestData.toJSONString())

        val callBack: MyHttpCallBack = object : MyHttpCallBack() {
            override fun onSuccess(result: String) {
            }
            override fun onFailure(strMsg: String) {
            }
        }
        MyHttpUtils.sendCheckMessage(tag, params, callBack)
    }
    fun checkMessage(mobileStr: String,msgCode:String,tag: Context){
        val requestData = JSONObject()
        requestData.put("mobile",mobileStr)
        requestData.put("checkcode",msgCode)
        val params = MyHttpParams()
        params.put("param", requestData.toJSONString())

        val callBack: MyHttpCallBack = object : MyHttpCallBack() {
            override fun onSuccess(result: String) {
                val responseObj = JSONObject.parseObject(result, HttpResponseModel::class.java)
                // True only for status 0. Any other status means the code was rejected.
                if (responseObj.status==0){
                    checkFlag.value=true
                }else{
                    checkFlag.value=false
                }
            }

            // A network failure also sets false, so this flag alone can't tell a wrong code from a
            // lost connection.
            override fun onFailure(strMsg: String) {
                checkFlag.value=false
            }
        }
        MyHttpUtils.checkMessage(tag, params, callBack)
    }
}
