/*
 * Builds the customer's list of payable items and loads pay records, bills and multi-meter charts
 * into LiveData for the screens. loadMeterList fetches the customer's meters, turns each into a
 * PayItemModel and always hands off to loadHouseInfo. loadHouseInfo appends heating, property and
 * manager items, then publishes payItemList. The two calls share payItemTempList, preFlag and
 * oweFlag as an accumulator, so loadHouseInfo is meant to run after loadMeterList. The other
 * loaders are independent: each sends one JSON "param" string, parses data when status is 0, and
 * sets its LiveData to null otherwise.
 */
package com.melnonia.energytrade.viewmodel

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.github.mikephil.charting.chartUtils.model.ChartEntity
import com.melnonia.energytrade.model.HouseModel
import com.melnonia.energytrade.model.HttpResponseModel
import com.melnonia.energytrade.model.MeterBillModel
import com.melnonia.energytrade.model.MeterModel
import com.melnonia.energytrade.model.MultMeterModel
import com.melnonia.energytrade.model.PayItemModel
import com.melnonia.energytrade.model.PayRecordModel
import com.melnonia.energytrade.model.simple.SimpleCustomerModel
import com.melnonia.energytrade.model.simple.SimpleUserModel
import com.melnonia.energytrade.utils.MyHttpUtils

import ke.http.MyHttpCallBack
import ke.http.MyHttpParams

class MeterViewModel: ViewModel() {
    val currentPayItem=MutableLiveData<PayItemModel>()
    /**
     * Null when no payable item exists at all; otherwise it holds the merged meter and house
     * items.
     */
    val payItemList=MutableLiveData<ArrayList<PayItemModel>?>()
    val payRecordList=MutableLiveData<ArrayList<PayRecordModel>?>()
    val billList=MutableLiveData<ArrayList<MeterBillModel>?>()
    val multMeterList=MutableLiveData<ArrayList<MultMeterModel>>()
    val multMeterLine=MutableLiveData<ChartEntity>()
    /**
     * Working list shared by the meter and house callbacks. It is rebuilt during each load and
     * reaches payItemList only at the end of loadHouseInfo.
     */
    var payItemTempList=ArrayList<PayItemModel>()
    /**
     * Bit masks. A meter of metertype t sets the value 2^t, and house fees add 8 for heating, 16
     * for property and 32 for manager. For example, a prepaid metertype-1 meter with 0 remaining
     * plus an unpaid property fee gives oweFlag 2+16=18.
     */
    var preFlag=0//预警
    var oweFlag=0//欠费
/**
 * 根据客户id查询表计信息
* */
    fun loadMeterList(tag:Context) {
        val requestData = JSONObject()
        // The customer id is read from the shared customer singleton at call time. A null current
        // customer leaves the id out of the request string.
        requestData.put("customerid", SimpleCustomerModel.getInstance().currentCustomer.value?.id)
        val params = MyHttpParams()
        params.put("param", requestData.toJSONString())

        val callBack: MyHttpCallBack = object : MyHttpCallBack() {
            // When this hook runs it zeroes both masks and empties the working list, so bits and
            // items from an earlier load don't carry over.
            override fun onStart() {
                super.onStart()
                oweFlag=0//欠费
                preFlag=0//预警
                payItemTempList.clear()
            }
            override fun onSuccess(result: String) {
                val responseObj =
                    JSONObject.parseObject(result, HttpResponseModel::class.java)
                var tempList=ArrayList<PayItemModel>()
                if (responseObj.status==0){
                    var meterList =JSONArray.parseArray(responseObj.data, MeterModel::class.java) as ArrayList<MeterModel>?
                    meterList!!.forEach{it->
                        if (it.metertype!=3){
                            var payItem=PayItemModel()
                            payItem.id=it.mpid
                            payItem.customerid=it.customerid
                            payItem.itemType=it.metertype
                            payItem.price_type=it.price_type
                            payItem.remain_money=it.remain_money
                            payItem.bill_money=it.bill_money
                            payItem.day_money=it.day_money
                            // Only prepaid meters (price_type 0) get a days-left estimate and can
                            // raise warning or arrears bits. Other meters are listed without
                            // either.
                            if (it.price_type==0){//预付费
                                if (it.day_money!=0){
                                    // Days left is remaining money over daily cost, e.g. 1200
                                    // remaining at 300 per day gives 4.
                                    payItem.preDays=it.remain_money/it.day_money
                                }else{
                                    // With no daily cost the code assumes 100 per day, e.g. 1500
                                    // remaining gives 15 days.
                                    payItem.preDays=it.remain_money/100//如果日费用未0，看作每天1块钱
                                }
                                // Arrears takes precedence over warning. A meter at or below zero
                                // sets only its oweFlag bit; otherwise fewer than 5 days left sets
                                // its preFlag bit. A metertype-2 meter with 4 days left, for
                                // instance, gives preFlag 4.
                                if (it.remain_money<=0){
                                    // Two meters with the same metertype set the same bit once,
                                    // so the mask keeps one bit per metertype.
                                    oweFlag=oweFlag or Math.pow(2.0,it.metertype.toDouble()).toInt()
                                }else if (payItem.preDays<5){
                                    preFlag=preFlag or Math.pow(2.0,it.metertype.toDouble()).toInt()
                                }
                            }
                            tempList.add(payItem)
                        }
                    }
                }
                // The new list replaces the working list, so a nonzero status leaves it empty and
                // the house step alone decides what is published.
                payItemTempList=tempList
                // Called here and in onFailure, so house fees are always added after the meter
                // step, whatever its outcome.
                loadHouseInfo(tag)
            }
            override fun onFailure(strMsg: String) {
                var tempList=ArrayList<PayItemModel>()
                payItemTempList=tempList
                loadHouseInfo(tag)
            }
        }
        MyHttpUtils.getMeterByCustomerID(tag, params, callBack)
    }
/**
 * 查询费项信息（采暖费 物业费）
* */
    fun loadHouseInfo(tag:Context) {
        val requestData = JSONObject()
        requestData.put("customerid", SimpleCustomerModel.getInstance().currentCustomer.value?.id)
        val params = MyHttpParams()
        params.put("param", requestData.toJSONString())

        val callBack: MyHttpCallBack = object : MyHttpCallBack() {
            override fun onSuccess(result: String) {
                val responseObj =JSONObject.parseObject(result, HttpResponseModel::class.java)
                if (responseObj.status==0){
                    // data here is a single house object, not an array.
                    val houseModel=JSONArray.parseObject(responseObj.data, HouseModel::class.java)
                    houseModel?.let{
                        //managerFlag为1时，之前的费项都不计入
                        if (houseModel.managerFlag==1){
                            oweFlag=0//欠费
                            preFlag=0//预警
                            payItemTempList.clear()
                        }
                        if (houseModel.heatingFlag==1){
                            val payItem=PayItemModel()
                            payItem.id=houseModel.id
                            // Item types for house fees are 20 for heating, 10 for property and 30
                            // for manager; meter items keep their metertype instead.
                            payItem.itemType=20
                            payItem.status=houseModel.heating_status
                            payItem.heatingPayMoney=houseModel.heatingPayMoney
                            payItem.heating_fee_qe=houseModel.heating_fee_qe
                            payItem.heating_fee_rs=houseModel.heating_fee_rs
                            payItem.heating_fee_yh=houseModel.heating_fee_yh
                            payItem.pay_date=houseModel.heating_pay_date
                            payItem.expire_date=houseModel.heating_expire_date
                            payItem.heating_begdate=houseModel.heating_begdate
                            payItem.in_heating_flag=houseModel.in_heating_flag
                            // Heating counts as owed only when in_heating_flag is 1 and
                            // heating_status is 0 together.
                            if (payItem.in_heating_flag==1&&houseModel.heating_status==0){
                                oweFlag+=8
                            }
                            payItemTempList?.add(payItem)
                        }
                        if (houseModel.propertyFlag==1){
                            var payItem=PayItemModel()
                            payItem.id=houseModel.id
                            payItem.itemType=10
                            payItem.status=houseModel.property_status
                            payItem.propertyPayMoney=houseModel.propertyPayMoney
                            payItem.pay_date=houseModel.property_pay_date
                            payItem.expire_date=houseModel.property_expire_date
                            payItem.property_mon_money=houseModel.property_mon_money
                            // Property and manager fees count as owed whenever their status is 0,
                            // with no in-season check like heating's.
                            if (houseModel.property_status==0){
                                oweFlag+=16
                            }
                            payItemTempList?.add(payItem)
                        }
                        // This is the same flag that triggered the reset above. For such a house
                        // the list ends with only house-derived items: heating and property if
                        // flagged, then manager.
                        if (houseModel.managerFlag==1){
                            var payItem=PayItemModel()
                            payItem.id=houseModel.id
                            payItem.itemType=30
                            payItem.status=houseModel.manager_status
                            payItem.managerPayMoney=houseModel.managerPayMoney
                            payItem.pay_date=houseModel.manager_pay_date
                            payItem.expire_date=houseModel.manager_expire_date
                            payItem.manager_mon_money=houseModel.manager_mon_money
                            if (houseModel.manager_status==0){
                                oweFlag+=32
                            }

                            payItemTempList?.add(payItem)
                        }
                    }

                }
                // An empty list publishes null, so observers see no items the same way as a failed
                // load.
                if (payItemTempList.size==0){
                    this@MeterViewModel.payItemList.value=null
                }else{
                    // postValue queues the update for the main thread, while the null branch sets
                    // the value directly.
                    this@MeterViewModel.payItemList.postValue(payItemTempList)
                }

            }



            override fun onFailure(strMsg: String) {
                // On failure the meter items gathered so far are still published; only an empty
                // list becomes null.
                if (payItemTempList.size==0){
                    this@MeterViewModel.payItemList.value=null
                }else{
                    this@MeterViewModel.payItemList.value=payItemTempList
                }

            }
        }
        MyHttpUtils.getHouseByConsumerId(tag, params, callBack)
    }
    /**
     * 查询交费记录
    * */
    fun loadPayRecord(mpid: String,type:Int,tag: Context) {
        val requestData = JSONObject()
        // consumerid comes from the logged-in user singleton, while mpid and type are sent as
        // given.
        requestData.put("consumerid",SimpleUserModel.getInstance().id.value)
        requestData.put("mpid",mpid)
        requestData.put("type",type)
        val params = MyHttpParams()
        params.put("param", requestData.toJSONString())

        val callBack: MyHttpCallBack = object : MyHttpCallBack() {
            override fun onSuccess(result: String) {
                val responseObj =
                    JSONObject.parseObject(result, HttpResponseModel::class.java)
                // Records are parsed into a list. Any other status, or a failed call, sets null,
                // so null means no data rather than an empty list.
                if (responseObj.status==0){
                    this@MeterViewModel.payRecordList.value= JSONArray.parseArray(responseObj.data,
                        PayRecordModel::class.java) as ArrayList<PayRecordModel>?
                }else{
                    this@MeterViewModel.payRecordList.value=null
                }
            }
            override fun onFailure(strMsg: String) {
                this@MeterViewModel.payRecordList.value=null
            }
        }
        MyHttpUtils.getPayRecordByMpId(tag, params, callBack)
    }

    /**
     * 获取历史账单
     * */
    fun loadHistoryBill(mpid: String,tag: Context) {
        val requestData = JSONObject()
        // Only the meter id is sent; the server decides which past bills to return.
        requestData.put("mpid",mpid)
        val params = MyHttpParams()
        params.put("param", requestData.toJSONString())

        val callBack: MyHttpCallBack = object : MyHttpCallBack() {
            override fun onSuccess(result: String) {
                val responseObj =
                    JSONObject.parseObject(result, HttpResponseModel::class.java)
                // Status 0 parses the bills; otherwise billList becomes null.
                if (responseObj.status==0){
                    this@MeterViewModel.billList.value= JSONArray.parseArray(responseObj.data,
                        MeterBillModel::class.java) as ArrayList<MeterBillModel>?
                }else{
                    this@MeterViewModel.billList.value=null
                }
            }
            override fun onFailure(strMsg: String) {
                this@MeterViewModel.billList.value=null
            }
        }
        MyHttpUtils.getMeterBillRecord(tag, params, callBack)
    }

    /**
     * 查询多表账户下的表计（time: yyyy-MM）
     * */
    fun loadMultMeter(tag: Context,multiaccountId: Int,time: String) {
        val requestData = JSONObject()
        requestData.put("multiaccountId",multiaccountId)
        // time is sent unchecked; the KDoc above expects a year-month string.
        requestData.put("time",time)
        val params = MyHttpParams()
        params.put("param", requestData.toJSONString())

        val callBack: MyHttpCallBack = object : MyHttpCallBack() {
            override fun onSuccess(result: String) {
                val responseObj =
                    JSONObject.parseObject(result, HttpResponseModel::class.java)
                // Each returned meter becomes a MultMeterModel entry; a nonzero status or failed
                // call sets the list to null.
                if (responseObj.status==0){
                    this@MeterViewModel.multMeterList.value= JSONArray.parseArray(responseObj.data,
                        MultMeterModel::class.java) as ArrayList<MultMeterModel>?
                }else{
                    this@MeterViewModel.multMeterList.value=null
                }
            }
            override fun onFailure(strMsg: String) {
                this@MeterViewModel.multMeterList.value=null
            }
        }
        MyHttpUtils.getMultMeter(tag, params, callBack)
    }

    /**
     * 查询选中表计的曲线（ids: 以逗号分隔的表计id）
     * */
    fun loadMultMeterLine(tag: Context,ids: String,time: String,meterType: Int) {
        val requestData = JSONObject()
        // ids is one comma-separated string, e.g. "12,15" for two meters, sent as is.
        requestData.put("ids",ids)
        requestData.put("time",time)
        requestData.put("meterType",meterType)
        val params = MyHttpParams()
        params.put("param", requestData.toJSONString())

        val callBack: MyHttpCallBack = object : MyHttpCallBack() {
            override fun onSuccess(result: String) {
                val responseObj =
                    JSONObject.parseObject(result, HttpResponseModel::class.java)
                if (responseObj.status==0){
                    // Unlike the other loaders, data here is one chart object parsed into
                    // ChartEntity rather than a list.
                    this@MeterViewModel.multMeterLine.value= JSONObject.parseObject(responseObj.data,
                        ChartEntity::class.java)
                }else{
                    this@MeterViewModel.multMeterLine.value=null
                }
            }
            override fun onFailure(strMsg: String) {
                // A failed call clears the chart to null, the same as a nonzero status.
                this@MeterViewModel.multMeterLine.value=null
            }
        }
        MyHttpUtils.getMultMeterLine(tag, params, callBack)
    }
}
