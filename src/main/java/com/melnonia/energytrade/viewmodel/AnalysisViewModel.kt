/*
 * Fetches energy-analysis data over HTTP and publishes each result through its own LiveData field
 * for the UI to observe. Each request method builds a JSON object, sends it as the single "param"
 * value through MyHttpUtils, and passes a callback that parses the HttpResponseModel envelope.
 * Status 0 counts as success, and its data string is parsed into models. On any other status, or
 * when the request fails, each branch sets the field to null, or sets the totals to 0.0. The
 * callbacks write with setValue, which LiveData permits only on the main thread.
 */
package com.melnonia.energytrade.viewmodel

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.melnonia.energytrade.model.AnalysisApplianceModel
import com.melnonia.energytrade.model.AnalysisBarModel
import com.melnonia.energytrade.model.AnalysisPieModel
import com.melnonia.energytrade.model.EnergyReportModel
import com.melnonia.energytrade.model.HttpResponseModel
import com.melnonia.energytrade.model.simple.SimpleCustomerModel
import com.melnonia.energytrade.utils.ApplianceSortComparator
import com.melnonia.energytrade.utils.MyHttpUtils
import com.melnonia.energytrade.utils.MyUtils

import java.util.Collections

import ke.http.MyHttpCallBack
import ke.http.MyHttpParams

class AnalysisViewModel : ViewModel() {
    val pieModel = MutableLiveData<AnalysisPieModel>()
    val total = MutableLiveData<Double>()
    val diff = MutableLiveData<Double>()
    val barChartList = MutableLiveData<ArrayList<Double>>()
    val applianceChartList = MutableLiveData<ArrayList<AnalysisApplianceModel>>()
    val reportModel = MutableLiveData<EnergyReportModel>()
    /**
     * Holds the error text from the last unsuccessful getReport. It is written before reportModel
     * is set to null, so an observer that receives null can read it.
     */
    var errorInfo = ""

    // 统计首页段位饼图查询
    fun getConsumeStat(time: String, tag: Context) {
        val json = JSONObject()
        // A current customer must already be selected, because !! throws if its value is null.
        json["customerid"] = SimpleCustomerModel.getInstance().currentCustomer.value!!.id
        json["time"] = time
        val params = MyHttpParams()
        params.put("param", json.toJSONString())
        val callBack = object : MyHttpCallBack() {
            override fun onSuccess(result: String) {
                val response = JSONObject.parseObject(result, HttpResponseModel::class.java)
                if (response.status == 0) {
                    pieModel.value = JSONObject.parseObject(response.data, AnalysisPieModel::class.java)
                } else {
                    pieModel.value = null
                }
            }

            override fun onFailure(strMsg: String) {
                pieModel.value = null
            }
        }
        MyHttpUtils.getConsumeStat(tag, params, callBack)
    }

    //能源分析页面获取柱状图数据
    fun getMeterDayChart(mpid: Int, meterType: Int, time: String, tag: Context) {
        val json = JSONObject()
        json["mpid"] = mpid
        json["meterType"] = meterType
        json["time"] = time
        val params = MyHttpParams()
        params.put("param", json.toJSONString())
        val callBack = object : MyHttpCallBack() {
            override fun onSuccess(result: String) {
                val response = JSONObject.parseObject(result, HttpResponseModel::class.java)
                if (response.status == 0) {
                    val model = JSONObject.parseObject(response.data, AnalysisBarModel::class.java)
                    total.value = model.energy_z
                    // diff is this month's total minus last month's: 120.0 and 100.0 give 20.0,
                    // and a drop gives a negative number.
                    diff.value = model.energy_z - model.energy_lastMon
                    // An empty chart string means there is no bar data and publishes null; any
                    // other string is parsed as a JSON array of doubles.
                    if (model.chart == "") {
                        barChartList.value = null
                    } else {
                        val list = JSONArray.parseArray(model.chart, Double::class.javaPrimitiveType)
                        barChartList.value = list as ArrayList<Double>?
                    }
                } else {
                    // On error the totals read 0.0 rather than null, so observers of total and
                    // diff still receive a number.
                    total.value = 0.0
                    diff.value = 0.0
                    barChartList.value = null
                }
            }

            override fun onFailure(strMsg: String) {
                total.value = 0.0
                diff.value = 0.0
                barChartList.value = null
            }
        }
        MyHttpUtils.getMeterDayChart(tag, params, callBack)
    }

    //能源分析页面获取电器月数据
    fun getApplianceMonData(time: String, tag: Context) {
        val json = JSONObject()
        // As in getConsumeStat, a selected customer is required here, or !! throws.
        json["customer_code"] = SimpleCustomerModel.getInstance().currentCustomer.value!!.code
        json["time"] = time
        val params = MyHttpParams()
        params.put("param", json.toJSONString())
        val callBack = object : MyHttpCallBack() {
            override fun onSuccess(result: String) {
                val response = JSONObject.parseObject(result, HttpResponseModel::class.java)
                if (response.status == 0) {
                    // A non-null list is sorted in place with ApplianceSortComparator before it is
                    // published, so observers receive it already ordered; a null list is published
                    // unchanged.
                    val applianceList = JSONArray.parseArray(response.data, AnalysisApplianceModel::class.java) as ArrayList<AnalysisApplianceModel>?
                    applianceList?.let { Collections.sort(it, ApplianceSortComparator()) }
                    applianceChartList.value = applianceList
                } else {
                    applianceChartList.value = null
                }
            }

            override fun onFailure(strMsg: String) {
                applianceChartList.value = null
            }
        }
        MyHttpUtils.getApplianceMonData(tag, params, callBack)
    }

    //能源分析页面获取报表数据
    fun getReport(id: Int, model: EnergyReportModel, tag: Context) {
        // The caller's model supplies the date range and is then filled in and republished itself,
        // so observers get the very instance the caller passed in.
        val json = JSONObject()
        json["mpid"] = id
        json["startDate"] = MyUtils.ymdFormatterN.format(model.startDate)
        json["endDate"] = MyUtils.ymdFormatterN.format(model.endDate)
        val params = MyHttpParams()
        params.put("param", json.toJSONString())
        val callBack = object : MyHttpCallBack() {
            override fun onSuccess(result: String) {
                val response = JSONObject.parseObject(result, HttpResponseModel::class.java)
                if (response.status == 0) {
                    val list = JSONArray.parseArray(response.data, EnergyReportModel::class.java)
                    // Only the first report entry is used. Its fields are copied onto the caller's
                    // model, and initFlag is cleared before publishing.
                    if (list != null && list.size > 0) {
                        model.initFlag = false
                        model.dl = list[0].dl
                        model.meterName = list[0].meterName
                        model.endBd = list[0].endBd
                        model.startBd = list[0].startBd
                        reportModel.value = model
                    } else {
                        // An empty result on success status is handled as an error; the error text
                        // is empty if the response has none.
                        errorInfo = response.error ?: ""
                        reportModel.value = null
                    }
                } else {
                    errorInfo = response.error!!
                    reportModel.value = null
                }
            }

            override fun onFailure(strMsg: String) {
                // A failed request stores the callback's message in errorInfo, as a non-zero
                // status does.
                errorInfo = strMsg
                reportModel.value = null
            }
        }
        MyHttpUtils.getEnergyReport(tag, params, callBack)
    }
}
