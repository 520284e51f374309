/*
 * Fetches the signed-in user's payment, maintenance and property-application records, and
 * withdraws applications, publishing each outcome through LiveData for observers. Every request
 * builds a JSONObject, serializes it under the "param" key of MyHttpParams and hands a callback to
 * MyHttpUtils. The callback parses a HttpResponseModel, where status 0 means success, and then
 * maps its data into model lists. Payment records accumulate across pages in payRecordList. The
 * other lists are replaced on each load. Callbacks assign LiveData.value directly, which LiveData
 * only allows on the main thread.
 */
package com.melnonia.energytrade.viewmodel

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.melnonia.energytrade.model.HttpResponseModel
import com.melnonia.energytrade.model.MaintainRecordModel
import com.melnonia.energytrade.model.PayRecordModel
import com.melnonia.energytrade.model.property.RecordModel
import com.melnonia.energytrade.model.simple.SimpleUserModel
import com.melnonia.energytrade.utils.MyHttpUtils

import ke.http.MyHttpCallBack
import ke.http.MyHttpParams

class MyViewModel:ViewModel()
{
    /**
     * Only loadMyPayRecord sets this. It is true when the last page came back full, meaning
     * another page may exist. It is false after an empty page, a non-zero status or a failure.
     */
    val loadMoreFlag= MutableLiveData<Boolean>()
    /**
     * Holds every payment page loaded so far. Null means the first page was empty or failed.
     */
    val payRecordList= MutableLiveData<ArrayList<PayRecordModel>>()
    val maintainRecordList= MutableLiveData<ArrayList<MaintainRecordModel>>()

    /**
     * Pages must be requested in order starting at 1, because page 1 resets the list and later
     * pages append to it. Example with row=10: page 1 returns 10 items, so the flag is true and
     * the list holds 10. Page 2 then returns 4, so the flag is false and the list holds 14.
     */
    fun loadMyPayRecord(page: Int, row: Int, tag: Context)
    {
        val params= JSONObject()
        params["consumerid"]= SimpleUserModel.getInstance().id.value
        params["page"]= page
        params["row"]= row
        val myParams= MyHttpParams()
        myParams.put("param",params.toJSONString())
        val callBack= object : MyHttpCallBack()
        {
            override fun onSuccess(result: String)
            {
                val httpResponse= JSONObject.parseObject(result,HttpResponseModel::class.java)
                if(httpResponse.status==0)
                {
                    val list= JSONArray.parseArray(httpResponse.data,PayRecordModel::class.java) as ArrayList<PayRecordModel>?
                    if(list==null||list.isEmpty())
                    {
                        loadMoreFlag.value=false
                        // A later empty page keeps the rows already shown and only stops further
                        // loading.
                        if(page==1) payRecordList.value= null
                    }
                    else
                    {
                        loadMoreFlag.value=list.size>=row
                        var curList = payRecordList.value
                        // Page 1 starts a fresh list even when one exists, so a refresh replaces
                        // old rows instead of duplicating them.
                        if(curList==null||page==1)   curList= ArrayList()
                        for(item in list)   curList.add(item)
                        // Reassigning the same ArrayList still notifies observers, because
                        // setValue dispatches on every call.
                        payRecordList.value= curList
                    }
                }
                else
                {
                    // A non-zero status is handled like an empty page.
                    if(page==1) payRecordList.value= null
                    loadMoreFlag.value=false
                }
            }

            override fun onFailure(strMsg: String)
            {
                if(page==1) payRecordList.value= null
                loadMoreFlag.value=false
            }
        }
        MyHttpUtils.getPayRecordByConsumerid(tag,myParams,callBack)
    }

    /**
     * Not paged. The whole list is replaced, and empty data, a non-zero status and a failure all
     * post the same null.
     */
    fun loadMyMaintainRecord(tag: Context)
    {
        val params= JSONObject()
        params["consumerid"]= SimpleUserModel.getInstance().id.value
        val myParams= MyHttpParams()
        myParams.put("param",params.toJSONString())
        val callBack= object : MyHttpCallBack()
        {
            override fun onSuccess(result: String)
            {
                val httpResponse= JSONObject.parseObject(result,HttpResponseModel::class.java)
                if(httpResponse.status==0)
                {
                    val list= JSONArray.parseArray(httpResponse.data,MaintainRecordModel::class.java) as ArrayList<MaintainRecordModel>?
                    if(list==null||list.isEmpty())
                        maintainRecordList.value= null
                    else
                        maintainRecordList.value= list
                }
                else
                    maintainRecordList.value= null
            }

            override fun onFailure(strMsg: String)
            {
                maintainRecordList.value= null
            }
        }
        MyHttpUtils.getMaintainRecord(tag,myParams,callBack)
    }

    /**
     * Unlike payRecordList, each load replaces this list with a single page, so any accumulation
     * across pages is left to the observer.
     */
    val propertyRecordList= MutableLiveData<ArrayList<RecordModel>>()
    val deleteFlag= MutableLiveData<Boolean>()

    /**
     * One page (10 rows) of the user's property applications of one type: 0 apartment, 1
     * move-out, 2 vehicle, 3 repair. An empty page, a non-zero status and a failure all post
     * null.
     */
    fun loadPropertyRecord(tag: Context, type: Int, page: Int)
    {
        val params= JSONObject()
        params["type"]= type
        params["page"]= page
        params["row"]= 10
        val myParams= MyHttpParams()
        // Property requests identify the user by token rather than by a consumerid in the JSON
        // parameters.
        myParams.put("token", SimpleUserModel.getInstance().token.value)
        myParams.put("param",params.toJSONString())
        val callBack= object : MyHttpCallBack()
        {
            override fun onSuccess(result: String)
            {
                val httpResponse= JSONObject.parseObject(result,HttpResponseModel::class.java)
                if(httpResponse.status==0)
                {
                    val list= JSONArray.parseArray(httpResponse.data,RecordModel::class.java) as ArrayList<RecordModel>?
                    if(list==null||list.isEmpty())
                        propertyRecordList.value= null
                    else
                        propertyRecordList.value= list
                }
                else
                    propertyRecordList.value= null
            }

            override fun onFailure(strMsg: String)
            {
                propertyRecordList.value= null
            }
        }
        MyHttpUtils.getPropertyRecord(tag,myParams,callBack)
    }

    /**
     * Withdraws one application, named by its serial number, type and creation date; deleteFlag
     * is true only when the server accepts it.
     */
    fun deletePropertyRecord(tag: Context, searialNumber: String, type: Int, createDate: String)
    {
        val params= JSONObject()
        params["searial_number"]= searialNumber
        params["type"]= type
        params["create_date"]= createDate
        val myParams= MyHttpParams()
        myParams.put("token", SimpleUserModel.getInstance().token.value)
        myParams.put("param",params.toJSONString())
        val callBack= object : MyHttpCallBack()
        {
            override fun onSuccess(result: String)
            {
                val httpResponse= JSONObject.parseObject(result,HttpResponseModel::class.java)
                // Any non-zero status is reported as false, the same as a network failure.
                deleteFlag.value= httpResponse.status==0
            }

            override fun onFailure(strMsg: String)
            {
                deleteFlag.value= false
            }
        }
        MyHttpUtils.deletePropertyRecord(tag,myParams,callBack)
    }
}
