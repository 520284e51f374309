/*
 * Collects a utility payment selection across six item kinds, totals it, validates it, places one
 * combined order over HTTP and hands the returned order to the Alipay or WeChat SDK. Screens write
 * each item's selection flag, id and amount into the fields, and the code expects calTotalPay,
 * then payCheck, then pay, and later queryPayOrderByWasteno. pay stores the order's serial in
 * waterNo, which queryPayOrderByWasteno reads back to fetch the outcome into payResult. Results
 * reach observers only through the LiveData fields, and failed requests or non-zero statuses show
 * up as 0 or null values.
 */
package com.melnonia.energytrade.viewmodel

import android.app.Activity
import android.content.Context
import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.melnonia.energytrade.model.AiPayOrderModel
import com.melnonia.energytrade.model.HttpResponseModel
import com.melnonia.energytrade.model.PayParamModel
import com.melnonia.energytrade.model.PayResultModel
import com.melnonia.energytrade.model.simple.SimpleCustomerModel
import com.melnonia.energytrade.model.simple.SimpleUserModel
import com.melnonia.energytrade.pay.KECallBack
import com.melnonia.energytrade.pay.KEPay
import com.melnonia.energytrade.utils.MyHttpUtils
import com.tencent.mm.sdk.modelpay.PayReq

import ke.http.MyHttpCallBack
import ke.http.MyHttpParams

class PayViewModel:ViewModel(){
    // 选中的缴费项引起的变化
    val electricIsSelected=MutableLiveData<Boolean>()
    /**
     * Amounts here and below are plain Ints that calTotalPay sums as they are, and each id is
     * copied into the mpid of its item's order entry.
     */
    var electricMpid:Int=0
    var electricPayValue:Int=0
    val waterIsSelected=MutableLiveData<Boolean>()
    var waterMpid:Int=0
    var waterPayValue:Int=0
    val gasIsSelected=MutableLiveData<Boolean>()
    var gasMpid:Int=0
    var gasPayValue:Int=0
    val heatIsSelected=MutableLiveData<Boolean>()
    /**
     * For heat, property and control, the house id is what goes into the order entry's mpid.
     */
    var heatHouseId:Int=0
    /**
     * The JvmName annotations rename the property's own accessors to heatPayValue on the JVM, so
     * they don't clash with the explicit getHeatPayValue and setHeatPayValue functions below.
     */
    @get:JvmName("heatPayValue") @set:JvmName("heatPayValue") var heatPayValue:Int=0
    fun getHeatPayValue()=heatPayValue
    fun setHeatPayValue(value:Int){heatPayValue=value}
    /**
     * Copied unchanged into the heat entry's heatType.
     */
    var heatPayType=2
    val propertyIsSelected=MutableLiveData<Boolean>()
    var propertyHouseId:Int=0
    var propertyPayValue:Int=0
    /**
     * Period counts start at 12 and are sent as the entry's periods for property and control only.
     */
    var propertyPeriods=12
    val controlIsSelected=MutableLiveData<Boolean>()
    var controlHouseId:Int=0
    var controlPayValue:Int=0
    var controlPeriods=12
    var servicePayValue:Int=0   // 服务费
    /**
     * Stays null until calTotalPay runs, and pay reads it with !!, so calTotalPay must come before
     * pay.
     */
    var totalPayValue= MutableLiveData<Int>()     // 总缴费金额
    /**
     * When nonzero it is added to the order as billId, and zero leaves the key out.
     */
    var billId:Int=0            // 0: 缴费计算页 未选择账单   用户选择账单后赋值
    // 支付方式
    val payTypeData= MutableLiveData<Int>()
    /**
     * Holds the payment serial of the last started order, and is null after a failed pay.
     */
    val waterNo= MutableLiveData<String>()
    val payResult=MutableLiveData<PayResultModel>()

    /**
     * Looks up which payment channel the current customer's substid allows. A response status of 0
     * yields data parsed as an Int, while any other status or a failed request posts 0, so
     * observers read 0 as no usable type.
     */
    fun loadPayType(tag:Context){
        val param= JSONObject()
        param["substid"]=SimpleCustomerModel.getInstance().currentCustomer.value?.substid

        val params= MyHttpParams()
        params.put("param",param.toJSONString())
        val callback=object: MyHttpCallBack(){
            override fun onSuccess(result: String) {
                var response= JSONObject.parseObject(result, HttpResponseModel::class.java)
                if (response.status==0){
                    payTypeData.value=response.data!!.toInt()
                }else{
                    payTypeData.value=0
                }
            }

            override fun onFailure(strMsg: String) {
                payTypeData.value=0
            }
        }
        MyHttpUtils.getPayTypeBySubstid(tag,params,callback)
    }

    /**
     * Builds one PayParamModel per selected item, each tagged with a fixed type code and the
     * current customer's code, then wraps them with the total in one order and posts it.
     * currentCustomer must be set whenever any item is selected, and totalPayValue must already
     * hold a value.
     */
    fun pay(payType:Int,keCallBack: KECallBack,tag:Activity){
        // 装配聚合支付系列的缴费的缴费参数
        val prParams=ArrayList<PayParamModel>()
        // A null flag counts as not selected, the same as false.
        if (electricIsSelected.value!=null&&electricIsSelected.value!!){
            val payParamModel=PayParamModel()
            payParamModel.mpid=electricMpid
            payParamModel.payType=payType
            payParamModel.type=0
            payParamModel.payMoney=electricPayValue
            payParamModel.customerCode=SimpleCustomerModel.getInstance().currentCustomer.value!!.code
            prParams.add(payParamModel)
        }
        if (waterIsSelected.value!=null&&waterIsSelected.value!!){
            val payParamModel=PayParamModel()
            payParamModel.mpid=waterMpid
            payParamModel.payType=payType
            payParamModel.type=1
            payParamModel.payMoney=waterPayValue
            payParamModel.customerCode=SimpleCustomerModel.getInstance().currentCustomer.value!!.code
            prParams.add(payParamModel)
        }
        if (gasIsSelected.value!=null&&gasIsSelected.value!!){
            val payParamModel=PayParamModel()
            payParamModel.mpid=gasMpid
            payParamModel.payType=payType
            payParamModel.type=2
            payParamModel.payMoney=gasPayValue
            payParamModel.customerCode=SimpleCustomerModel.getInstance().currentCustomer.value!!.code
            prParams.add(payParamModel)
        }
        if (heatIsSelected.value!=null&&heatIsSelected.value!!){
            val payParamModel=PayParamModel()
            payParamModel.mpid=heatHouseId
            payParamModel.payType=payType
            payParamModel.type=20
            payParamModel.payMoney=heatPayValue
            payParamModel.heatType=heatPayType
            payParamModel.customerCode=SimpleCustomerModel.getInstance().currentCustomer.value!!.code
            prParams.add(payParamModel)
        }
        if (propertyIsSelected.value!=null&&propertyIsSelected.value!!){
            val payParamModel=PayParamModel()
            payParamModel.mpid=propertyHouseId
            payParamModel.payType=payType
            payParamModel.type=10
            payParamModel.payMoney=propertyPayValue
            payParamModel.periods=propertyPeriods
            payParamModel.customerCode=SimpleCustomerModel.getInstance().currentCustomer.value!!.code
            prParams.add(payParamModel)
        }
        if (controlIsSelected.value!=null&&controlIsSelected.value!!){
            val payParamModel=PayParamModel()
            payParamModel.mpid=controlHouseId
            payParamModel.payType=payType
            payParamModel.type=30
            payParamModel.payMoney=controlPayValue
            payParamModel.periods=controlPeriods
            payParamModel.customerCode=SimpleCustomerModel.getInstance().currentCustomer.value!!.code
            prParams.add(payParamModel)
        }
        val orderParam= JSONObject()
        orderParam["substid"]=SimpleCustomerModel.getInstance().currentCustomer.value?.substid
        orderParam["consumerid"]= SimpleUserModel.getInstance().id.value
        orderParam["payType"]= payType
        orderParam["payMoney"] = this.totalPayValue.value!!
        // The entry list is turned into a JSON string and stored as a string value, so the server
        // receives it as text inside the param object rather than as a nested array.
        orderParam["prParams"] = JSONArray.toJSONString(prParams)
        if (billId!=0){
            orderParam["billId"]=billId
        }

        val params=MyHttpParams()
        params.put("param",orderParam.toJSONString())
        val callback=object: MyHttpCallBack(){
            override fun onSuccess(result: String) {
                var response= JSONObject.parseObject(result, HttpResponseModel::class.java)
                if (response.status==0){
                    var aiPay= JSONObject.parseObject(response.data, AiPayOrderModel::class.java)
                    // Only an order status of 1 starts an SDK, and any other value clears waterNo.
                    if (aiPay.status==1){
                        // The serial is stored before the SDK starts so the later result query can
                        // find the order. A payType other than 1 or 2 does nothing here and leaves
                        // waterNo unchanged.
                        when(payType){
                            // 支付宝支付
                            1->{
                                waterNo.value=aiPay.payWaterno
                                KEPay.getInstance(tag).reqAliPay(aiPay.data,true,keCallBack)}
                            // 微信支付
                            2->{
                                Log.i("WXPAY","step 1：获取订单信息\n$result")
                                waterNo.value=aiPay.payWaterno
                                // The JSON key "package" does not match PayReq's field name
                                // packageValue, so it is read separately with org.json and copied
                                // in by hand.
                                val packageJson=org.json.JSONObject(aiPay.data)
                                val payReq=JSONObject.parseObject(aiPay.data, PayReq::class.java)
                                payReq.packageValue=packageJson.getString("package")
                                KEPay.getInstance(tag).reqWXPay(payReq,keCallBack) }
                        }
                    }
                    else{
                        waterNo.value=null
                    }
                }
                else{
                    waterNo.value=null
                }

            }

            override fun onFailure(strMsg: String) {
                waterNo.value=null
            }
        }

        MyHttpUtils.pay(tag,params,callback)
    }

    /**
     * Relies on the waterNo set by pay, and after a failed pay that is null, so no serial is
     * available for the lookup. Status 0 parses data into payResult, and anything else posts null.
     */
    fun queryPayOrderByWasteno(tag:Context){
        val param= JSONObject()
        param["waterno"]=waterNo.value


        val params= MyHttpParams()
        params.put("param",param.toJSONString())
        val callback=object: MyHttpCallBack(){
            override fun onSuccess(result: String) {
                var response= JSONObject.parseObject(result, HttpResponseModel::class.java)
                if (response.status==0){
                    payResult.value= JSONObject.parseObject(response.data,PayResultModel::class.java)
                }else{
                    payResult.value=null
                }
            }

            override fun onFailure(strMsg: String) {
                payResult.value=null
            }
        }
        MyHttpUtils.getByWaterno(tag,params,callback)
    }

    /**
     * The service fee is always added, whatever is selected. For example, electric selected at
     * 100, water unselected at 50 and a service fee of 5 give 105.
     */
    fun calTotalPay(){
        var total=0
        total+=if (electricIsSelected.value!=null&&electricIsSelected.value!!) electricPayValue else 0
        total+=if (waterIsSelected.value!=null&&waterIsSelected.value!!) waterPayValue else 0
        total+=if (gasIsSelected.value!=null&&gasIsSelected.value!!) gasPayValue else 0
        total+=if (heatIsSelected.value!=null&&heatIsSelected.value!!) heatPayValue else 0
        total+=if (propertyIsSelected.value!=null&&propertyIsSelected.value!!) propertyPayValue else 0
        total+=if (controlIsSelected.value!=null&&controlIsSelected.value!!) controlPayValue else 0
        total+=servicePayValue
        totalPayValue.value=total
    }

    /**
     * Returns an empty string when the selection is valid and otherwise a prompt message. All six
     * flags must be non-null, since each is read with !!.
     */
    fun payCheck(): String {
        val result= StringBuilder()
        // 至少选一种缴费项
        if (!electricIsSelected.value!!&&!waterIsSelected.value!!&&!gasIsSelected.value!!&&!heatIsSelected.value!!&&!propertyIsSelected.value!!&&!controlIsSelected.value!!){
            result.append("请选择缴费类型")
            return result.toString()
        }
        // Only electric, water and gas are checked for a zero amount, and heat, property and
        // control pass with any value. An unselected item counts as having money.
        val haveElectricMoney=if (electricIsSelected.value!!&&electricPayValue==0) false else true
        val haveWaterMoney=if (waterIsSelected.value!!&&waterPayValue==0) false else true
        val haveGasMoney=if (gasIsSelected.value!!&&gasPayValue==0) false else true
        if (haveElectricMoney&&haveWaterMoney&&haveGasMoney){
            return ""
        }
        result.append("请输入")
        // 没输入某项缴费金额
        if (!haveElectricMoney){
            result.append("电费")
        }
        // The separator "、" goes only between names. For example, with electric and gas missing
        // and water present, this writes "请输入电费", then the gas branch's else adds "、天然气", giving
        // "请输入电费、天然气的缴费金额".
        if (!haveElectricMoney&&!haveWaterMoney){
            result.append("、自来水")
        }
        else if (!haveWaterMoney){
            result.append("自来水")
        }
        // Reads as (haveElectricMoney && haveWaterMoney) || haveGasMoney, so gas gets the
        // separator only when gas is missing and an earlier name was written. Only gas missing
        // gives "请输入天然气的缴费金额", and water with gas missing gives "请输入自来水、天然气的缴费金额".
        if (haveElectricMoney&&haveWaterMoney||haveGasMoney){
            if (!haveGasMoney){
                result.append("天然气")
            }
        }else{
            result.append("、天然气")
        }
        result.append("的缴费金额")
        return result.toString()
    }

}
