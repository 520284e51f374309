/*
 * Keeps the appliance-management screens' state as LiveData and fills it from server requests. It
 * covers appliances, their sockets, temperature-and-humidity devices, protocol options and
 * load-control times. Each method builds a fastjson JSONObject, serializes it into a single
 * "param" entry of MyHttpParams and hands it to one MyHttpUtils endpoint with an anonymous
 * MyHttpCallBack. The callback parses the reply as HttpResponseModel, where status 0 means
 * success, and then writes a LiveData: a parsed list or object, a Boolean flag or an error text.
 * The selections currentType, currentBrand and currentModel carry state between calls, so type
 * must be chosen before brands are loaded, brand before models, and all three before an appliance
 * is committed.
 */
package com.melnonia.energytrade.viewmodel

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.melnonia.energytrade.model.ApplianceBrandModel
import com.melnonia.energytrade.model.ApplianceModel
import com.melnonia.energytrade.model.ApplianceSeriesModel
import com.melnonia.energytrade.model.ApplianceTypeModel
import com.melnonia.energytrade.model.HttpResponseModel
import com.melnonia.energytrade.model.LoadControlTimeModel
import com.melnonia.energytrade.model.ModePopModel
import com.melnonia.energytrade.model.ProtocolModel
import com.melnonia.energytrade.model.SocketModel
import com.melnonia.energytrade.model.simple.SimpleCustomerModel
import com.melnonia.energytrade.utils.MyHttpUtils
import ke.http.MyHttpCallBack
import ke.http.MyHttpParams

/**
 * The Context each method receives is passed to MyHttpUtils as the request tag. The delete, bind
 * and unbind callbacks also keep it so they can start a refresh request once they succeed.
 */
class ApplianceViewModel:ViewModel(){
    /**
     * Both updateAppliance and updateLoadControl write this flag, so an observer cannot tell which
     * of the two calls produced a given value.
     */
    var updateFlag = MutableLiveData<Boolean>()   //更新用电器信息成功否
    var commitFlag = MutableLiveData<Boolean>()   //添加用电器信息成功否
    /**
     * No method in this class reads or writes currentPage; it exists only as shared state for the
     * screens that use this ViewModel.
     */
    var currentPage=MutableLiveData<Int>()  //当前在哪个页面

    /**
     * Each list LiveData here is set to null when the server returns a non-zero status and when
     * the request itself fails, so observers have to treat null as "load failed" rather than as
     * "no items".
     */
    val applianceList=MutableLiveData<ArrayList<ApplianceModel>>()  //所有的用电器
    val brandList =MutableLiveData<ArrayList<ApplianceBrandModel>>() //所有的品牌
    val modelList =MutableLiveData<ArrayList<ApplianceSeriesModel>>() //所有的型号

    var socketBindFlag = MutableLiveData<Boolean>()   //绑定插座是否成功
    var socketUnbindFlag = MutableLiveData<Boolean>()   //解绑插座是否成功
    /**
     * Filled only from HttpResponseModel.error when the server rejects an unbind. A transport
     * failure leaves it at its previous value and only sets socketUnbindFlag to false.
     */
    var socketUnbindDetail = MutableLiveData<String>()   //解绑插座失败详情
    var applianceDeleteFlag = MutableLiveData<Boolean>()   //删除用电器是否成功
    var applianceDeleteDetail = MutableLiveData<String>()   //删除用电器失败详情

    /**
     * Filled by getTempAndHumDev, which deleteTempAndHumDev also calls again after a successful
     * delete.
     */
    var tempAndHumList = MutableLiveData<ArrayList<ApplianceModel>>()  //所有的温湿度设备
    var tAddFlag = MutableLiveData<Boolean>()   //添加温湿度设备成功否
    var tUpdateFlag = MutableLiveData<Boolean>()   //更新温湿度设备信息成功否
    var tDeleteFlag = MutableLiveData<Boolean>()   //删除温湿度设备信息成功否
    var tDeleteDetail = MutableLiveData<String>()   //删除温湿度设备失败详情

    var protocolList = MutableLiveData<ArrayList<ModePopModel>>()  //通信协议列表
    val loadControlTimeList=MutableLiveData<ArrayList<LoadControlTimeModel>>()  //负荷调控时间列表
    val allDevList=MutableLiveData<ArrayList<ApplianceModel>>()  //所有设备列表
    /**
     * Holds one socket loaded by getSocket, or null after a failed or rejected load.
     */
    val socketModel=MutableLiveData<SocketModel>()  //插座详情

    /**
     * Loads every appliance of the customer currently selected in SimpleCustomerModel. The delete,
     * bind and unbind calls also trigger it after they succeed, so applianceList can emit again
     * without the screen asking for it.
     */
    fun getApplianceList(tag: Context){
        val userModel = JSONObject()
        // If no current customer is set, this key holds null, so the request carries no customer
        // code.
        userModel["customer_code"]=SimpleCustomerModel.instance.currentCustomer.value?.code
        val params = MyHttpParams()
        params.put("param", userModel.toJSONString())
        val callBack = object : MyHttpCallBack() {
            override fun onSuccess(result: String) {
                val resultModel = JSONObject.parseObject(result, HttpResponseModel::class.java)
                if (resultModel.status == 0) {
                    // parseArray returns a List and the cast narrows it to ArrayList. When data is
                    // null, parseArray yields null and the LiveData becomes null, just as on
                    // failure.
                    applianceList.value = JSONArray.parseArray(resultModel.data, ApplianceModel::class.java) as ArrayList<ApplianceModel>?
                } else {
                    applianceList.value= null
                }
            }

            override fun onFailure(strMsg: String) {
                applianceList.value= null
            }
        }
        MyHttpUtils.getApplianceList(tag, params, callBack)
    }
    fun getBrandList(tag: Context){
        val userModel = JSONObject()
        // Depends on currentType having been set by the caller first. Brands are requested for
        // that type only.
        userModel["type"]=currentType?.type
        val params = MyHttpParams()
        params.put("param", userModel.toJSONString())
        val callBack = object : MyHttpCallBack() {
            override fun onSuccess(result: String) {
                val resultModel = JSONObject.parseObject(result, HttpResponseModel::class.java)
                if (resultModel.status == 0) {
                    brandList.value = JSONObject.parseArray(resultModel.data, ApplianceBrandModel::class.java) as ArrayList<ApplianceBrandModel>?
                } else {
                    brandList.value= null
                }
            }

            override fun onFailure(strMsg: String) {
                brandList.value= null
            }
        }
        MyHttpUtils.getApplianceBrandList(tag, params, callBack)
    }
    fun getModelList(tag: Context){
        val userModel = JSONObject()
        // Depends on currentBrand. Changing the brand without calling this again leaves modelList
        // holding the models of the previous brand.
        userModel["brandid"]=currentBrand?.id
        val params = MyHttpParams()
        params.put("param", userModel.toJSONString())
        val callBack = object : MyHttpCallBack() {
            override fun onSuccess(result: String) {
                val resultModel = JSONObject.parseObject(result, HttpResponseModel::class.java)
                if (resultModel.status == 0) {
                    modelList.value = JSONObject.parseArray(resultModel.data, ApplianceSeriesModel::class.java) as ArrayList<ApplianceSeriesModel>?
                } else {
                    modelList.value= null
                }
            }

            override fun onFailure(strMsg: String) {
                modelList.value= null
            }
        }
        MyHttpUtils.getApplianceModelList(tag, params, callBack)
    }
    /**
     * These three selections are written by the screens and read by getBrandList, getModelList and
     * commitAppliance. Each one narrows the next request: the type chooses the brands, and the
     * brand chooses the models.
     */
    var currentType: ApplianceTypeModel? = null//当前选中的用电器类型
    var currentBrand: ApplianceBrandModel? = null//当前选中的品牌
    var currentModel: ApplianceSeriesModel? = null//当前选中的型号
    /**
     * Creates an appliance and, optionally, a socket bound to it in a single request. Type, brand
     * and model are not parameters; they come from the current selections. The result arrives only
     * through commitFlag.
     */
    fun commitAppliance(name:String,energyLevel:Int,power:Double,site:String,socketCode:String,protocol:Int,addr:Int,
                        area_code:String,flag:Int,effectTime:Int,expireTime:Int, tag: Context){
        val claimModel = JSONObject()
        val userModel = JSONObject()
        userModel["customer_code"] = SimpleCustomerModel.instance.currentCustomer.value?.code
        userModel["name"] = name
        userModel["type"] = currentType?.type
        userModel["site"] = site
        userModel["brandid"] = currentBrand?.id
        userModel["modelid"] = currentModel?.id
        userModel["energy_label"] = energyLevel
        userModel["rated_power"] = power
        userModel["agc_flag"] = flag
        userModel["effect_time"] = effectTime
        userModel["expire_time"] = expireTime
        // The appliance object is stored as a JSON string inside the outer object, not as a nested
        // object. The server therefore receives a "param" value whose "appliance" field is itself
        // encoded JSON text.
        claimModel["appliance"] = userModel.toJSONString()
        // The socket part is optional. With socketCode "" the outer object has only "appliance",
        // and protocol, addr and area_code are ignored. With "S1" a socket entry is added whose
        // code and name are both "S1".
        if(!TextUtils.isEmpty(socketCode)) {
            val modelJson = JSONObject()
            modelJson["code"] = socketCode
            modelJson["name"] = socketCode
            modelJson["protocol"] = protocol
            modelJson["addr"] = addr
            modelJson["area_code"] = area_code
            claimModel["socket"] = modelJson.toJSONString()
        }
        val params = MyHttpParams()
        params.put("param", claimModel.toJSONString())
        val callBack = object : MyHttpCallBack() {
            override fun onSuccess(result: String) {
                val resultModel = JSONObject.parseObject(result, HttpResponseModel::class.java)
                // Any reply that parses with a status other than 0 counts as a failure. No error
                // text is kept for commits.
                commitFlag.value = resultModel.status == 0
            }

            override fun onFailure(strMsg: String) {
                commitFlag.value = false
            }

        }
        MyHttpUtils.commitAppliance(tag, params, callBack)
    }
    /**
     * Sends the editable fields of an existing appliance by id. Unlike commitAppliance, it does
     * not send type, brand, model or site.
     */
    fun updateAppliance(id:Int,name:String,energyLevel:Int,power:Double,socketid:Int,socketModel:SocketModel,
                        flag:Int,effectTime:Int,expireTime:Int, tag: Context){
        val claimModel = JSONObject()
        claimModel["id"] = id
        claimModel["name"] = name
        claimModel["energy_label"] = energyLevel
        claimModel["rated_power"] = power
        // A socketid of -1 leaves out the "socket" key, so for example updateAppliance(5, ..., -1,
        // anySocket, ...) sends no socket data at all. Any other value sends socketModel. The
        // socketid itself is never written into the request.
        if(socketid!=-1){
            // The SocketModel is put in as an object, so toJSONString serializes it as a nested
            // JSON object, unlike the string-encoded socket in commitAppliance.
            claimModel["socket"] = socketModel
        }
        claimModel["agc_flag"] = flag
        claimModel["effect_time"] = effectTime
        claimModel["expire_time"] = expireTime
        val params = MyHttpParams()
        params.put("param", claimModel.toJSONString())
        val callBack = object : MyHttpCallBack() {
            override fun onSuccess(result: String) {
                val resultModel = JSONObject.parseObject(result, HttpResponseModel::class.java)
                updateFlag.value = resultModel.status == 0
            }

            override fun onFailure(strMsg: String) {
                updateFlag.value = false
            }

        }
        MyHttpUtils.updateAppliance(tag, params, callBack)
    }
    /**
     * Deletes an appliance together with the socket id passed alongside it. The server's error
     * text goes to applianceDeleteDetail.
     */
    fun deleteAppliance(applianceid:Int,socketid:Int, tag: Context){
        val claimModel = JSONObject()
        claimModel["applianceid"] = applianceid
        claimModel["socketid"] = socketid
        val params = MyHttpParams()
        params.put("param", claimModel.toJSONString())
        val callBack = object : MyHttpCallBack() {
            override fun onSuccess(result: String) {
                val resultModel = JSONObject.parseObject(result, HttpResponseModel::class.java)
                if(resultModel.status==0){
                    applianceDeleteFlag.value = true
                    // The success flag is set before the refresh request starts, so an observer
                    // reacting to true still sees the old applianceList until the reload finishes.
                    getApplianceList(tag)
                }else{
                    // The detail is written before the flag. setValue notifies active observers
                    // synchronously, so an observer of applianceDeleteFlag that reads
                    // applianceDeleteDetail already finds the matching message.
                    applianceDeleteDetail.value=resultModel.error
                    applianceDeleteFlag.value = false
                }
            }

            override fun onFailure(strMsg: String) {
                // On a transport failure only the flag changes. applianceDeleteDetail keeps
                // whatever it held before.
                applianceDeleteFlag.value = false
            }

        }
        MyHttpUtils.deleteAppliance(tag, params, callBack)
    }
    /**
     * Binds a socket, identified by its code, to an existing appliance for the current customer.
     * On success it reloads applianceList so the new binding shows up.
     */
    fun bindScoket(code:String,applianceId:Int,protocol:Int,addr:Int,area_code:String, tag: Context) {
        val claimModel = JSONObject()
        claimModel["customer_code"] = SimpleCustomerModel.instance.currentCustomer.value?.code
        // The socket's name is set to its code, which matches how commitAppliance names a socket
        // it creates.
        claimModel["name"] = code
        claimModel["code"] = code
        claimModel["applianceid"] = applianceId
        claimModel["protocol"] = protocol
        claimModel["addr"] = addr
        claimModel["area_code"] = area_code
        val params = MyHttpParams()
        params.put("param", claimModel.toJSONString())
        val callBack = object : MyHttpCallBack() {
            override fun onSuccess(result: String) {
                val resultModel = JSONObject.parseObject(result, HttpResponseModel::class.java)
                if(resultModel.status==0){
                    socketBindFlag.value = true
                    // The reload runs only after a successful bind. A failure leaves applianceList
                    // unchanged.
                    getApplianceList(tag)
                }else{
                    socketBindFlag.value = false
                }
            }

            override fun onFailure(strMsg: String) {
                socketBindFlag.value = false
            }

        }
        MyHttpUtils.bindSocket(tag, params, callBack)
    }
    fun unbindScoket(id:Int, tag: Context){
        // Unbinds by socket id within the current customer. The server's error text is stored
        // before the flag is set, in the same order as in deleteAppliance.
        val claimModel = JSONObject()
        claimModel["id"] = id
        claimModel["customer_code"] = SimpleCustomerModel.instance.currentCustomer.value?.code
        val params = MyHttpParams()
        params.put("param", claimModel.toJSONString())
        val callBack = object : MyHttpCallBack() {
            override fun onSuccess(result: String) {
                val resultModel = JSONObject.parseObject(result, HttpResponseModel::class.java)
                if(resultModel.status==0){
                    socketUnbindFlag.value = true
                    getApplianceList(tag)
                }else{
                    socketUnbindDetail.value=resultModel.error
                    socketUnbindFlag.value = false
                }
            }

            override fun onFailure(strMsg: String) {
                socketUnbindFlag.value = false
            }

        }
        MyHttpUtils.unbindSocket(tag, params, callBack)
    }


    fun getTempAndHumDev(tag: Context){
        // Loads the temperature-and-humidity devices of the current customer into tempAndHumList,
        // which becomes null on any error.
        val claimModel = JSONObject()
        claimModel["customer_code"] = SimpleCustomerModel.instance.currentCustomer.value?.code
        val params = MyHttpParams()
        params.put("param", claimModel.toJSONString())
        val callBack = object : MyHttpCallBack() {
            override fun onSuccess(result: String) {
                val resultModel = JSONObject.parseObject(result, HttpResponseModel::class.java)
                if (resultModel.status == 0) {
                    val allList = JSONArray.parseArray(resultModel.data, ApplianceModel::class.java) as ArrayList<ApplianceModel>?
                    tempAndHumList.value=allList
                } else {
                    tempAndHumList.value= null
                }
            }

            override fun onFailure(strMsg: String) {
                tempAndHumList.value= null
            }
        }
        MyHttpUtils.getTempAndHumDev(tag, params, callBack)
    }

    fun addTempAndHumDev(tag: Context,name: String,type: Int,areaCode: String,addr: Int,protocol: Int){
        // Adds a temperature-and-humidity device. The device type is passed in here instead of
        // being read from currentType, so the appliance selections do not affect this call.
        val claimModel = JSONObject()
        claimModel["customer_code"] = SimpleCustomerModel.instance.currentCustomer.value?.code
        claimModel["name"] = name
        claimModel["type"] = type
        claimModel["protocol"] = protocol
        claimModel["addr"] = addr
        claimModel["area_code"] = areaCode
        val params = MyHttpParams()
        params.put("param", claimModel.toJSONString())
        val callBack = object : MyHttpCallBack() {
            override fun onSuccess(result: String) {
                val resultModel = JSONObject.parseObject(result, HttpResponseModel::class.java)
                tAddFlag.value = resultModel.status == 0
            }

            override fun onFailure(strMsg: String) {
                tAddFlag.value = false
            }

        }
        MyHttpUtils.addTempAndHumDev(tag, params, callBack)
    }
    fun updateTempAndHumDev(tag: Context,name: String,type: Int,id: Int,areaCode: String,addr: Int,protocol: Int){
        // Sends the same fields as addTempAndHumDev plus the device id, which tells the server
        // which device to replace.
        val claimModel = JSONObject()
        claimModel["customer_code"] = SimpleCustomerModel.instance.currentCustomer.value?.code
        claimModel["name"] = name
        claimModel["type"] = type
        claimModel["id"] = id
        claimModel["protocol"] = protocol
        claimModel["addr"] = addr
        claimModel["area_code"] = areaCode
        val params = MyHttpParams()
        params.put("param", claimModel.toJSONString())
        val callBack = object : MyHttpCallBack() {
            override fun onSuccess(result: String) {
                val resultModel = JSONObject.parseObject(result, HttpResponseModel::class.java)
                tUpdateFlag.value = resultModel.status == 0
            }

            override fun onFailure(strMsg: String) {
                tUpdateFlag.value = false
            }

        }
        MyHttpUtils.updateTempAndHumDev(tag, params, callBack)
    }
    fun deleteTempAndHumDev(tag: Context,id: Int){
        // Only the id is sent. On success tempAndHumList is reloaded, and on a server error the
        // text goes to tDeleteDetail before tDeleteFlag is set to false.
        val claimModel = JSONObject()
        claimModel["id"] = id
        val params = MyHttpParams()
        params.put("param", claimModel.toJSONString())
        val callBack = object : MyHttpCallBack() {
            override fun onSuccess(result: String) {
                val resultModel = JSONObject.parseObject(result, HttpResponseModel::class.java)
                if(resultModel.status==0){
                    tDeleteFlag.value = true
                    getTempAndHumDev(tag)
                }else{
                    tDeleteDetail.value=resultModel.error
                    tDeleteFlag.value = false
                }
            }

            override fun onFailure(strMsg: String) {
                tDeleteFlag.value = false
            }

        }
        MyHttpUtils.deleteTempAndHumDev(tag, params, callBack)
    }

    fun loadProtocolList(tag: Context){
        // Asks for the entries that match a fixed typename and converts each ProtocolModel into a
        // ModePopModel that a selection popup can show.
        val claimModel = JSONObject()
        claimModel["typename"] = "通信协议"
        val params = MyHttpParams()
        params.put("param", claimModel.toJSONString())
        val callBack = object : MyHttpCallBack() {
            override fun onSuccess(result: String) {
                val resultModel = JSONObject.parseObject(result, HttpResponseModel::class.java)
                if(resultModel.status==0){
                    val oldList = JSONArray.parseArray(resultModel.data, ProtocolModel::class.java) as ArrayList<ProtocolModel>?
                    val list = arrayListOf<ModePopModel>()
                    // Each entry is copied field by field: value becomes id and itemname becomes
                    // name. A reply with two entries gives a two-element list in the same order.
                    if(oldList!=null && oldList.size>0){
                        for (item in oldList){
                            val modelPop=ModePopModel()
                            modelPop.id=item.value
                            modelPop.name=item.itemname
                            list.add(modelPop)
                        }
                    }
                    // A successful reply with empty or null data still produces an empty list, not
                    // null. For protocolList, null therefore means only that the request or the
                    // status failed.
                    protocolList.value=list
                }else{
                    protocolList.value=null
                }
            }

            override fun onFailure(strMsg: String) {
                protocolList.value=null
            }

        }
        MyHttpUtils.getProtocolList(tag, params, callBack)
    }
    /*获取负荷调控时间*/
    fun getLoadControlTimeList(tag: Context){
        val claimModel = JSONObject()
        claimModel[""] = ""
        val params = MyHttpParams()
        params.put("param", claimModel.toJSONString())
        val callBack = object : MyHttpCallBack() {
            override fun onSuccess(result: String) {
                val resultModel = JSONObject.parseObject(result, HttpResponseModel::class.java)
                if(resultModel.status==0){
                    // Stores the parsed LoadControlTimeModel list as is. It is null when the data
                    // is null, when the status is non-zero or when the request fails.
                    loadControlTimeList.value=JSONArray.parseArray(resultModel.data, LoadControlTimeModel::class.java) as ArrayList<LoadControlTimeModel>?

                }else{
                    loadControlTimeList.value=null
                }
            }

            override fun onFailure(strMsg: String) {
                loadControlTimeList.value=null
            }

        }
        MyHttpUtils.getLoadControlTimeList(tag, params, callBack)
    }
    /*获取某个插座信息*/
    fun getSocket(tag: Context,id:Int){
        val claimModel = JSONObject()
        // Loads a single socket by id. The data is parsed as one object with parseObject, not as
        // an array.
        claimModel["id"] = id
        val params = MyHttpParams()
        params.put("param", claimModel.toJSONString())
        val callBack = object : MyHttpCallBack() {
            override fun onSuccess(result: String) {
                val resultModel = JSONObject.parseObject(result, HttpResponseModel::class.java)
                if(resultModel.status==0){
                    socketModel.value=JSONObject.parseObject(resultModel.data, SocketModel::class.java)
                }else{
                    socketModel.value=null
                }
            }

            override fun onFailure(strMsg: String) {
                socketModel.value=null
            }

        }
        MyHttpUtils.getSocket(tag, params, callBack)
    }
    /*更新用电器负荷调控信息*/
    fun updateLoadControl(tag: Context,id: Int,flag: Int,effectTime: Int,expireTime: Int){
        // Sends only the load-control fields (agc_flag, effect_time, expire_time) for the given
        // appliance id. It posts to the same updateAppliance endpoint that updateAppliance uses.
        val claimModel = JSONObject()
        claimModel["id"] = id
        claimModel["agc_flag"] = flag
        claimModel["effect_time"] = effectTime
        claimModel["expire_time"] = expireTime
        val params = MyHttpParams()
        params.put("param", claimModel.toJSONString())
        val callBack = object : MyHttpCallBack() {
            override fun onSuccess(result: String) {
                val resultModel = JSONObject.parseObject(result, HttpResponseModel::class.java)
                // This reports through updateFlag, the same flag updateAppliance uses, so a screen
                // that starts both calls cannot match a result to its request.
                updateFlag.value = resultModel.status == 0
            }

            override fun onFailure(strMsg: String) {
                updateFlag.value = false
            }

        }
        MyHttpUtils.updateAppliance(tag, params, callBack)
    }

    /*获取所有的设备*/
    fun getAllDev(tag: Context){
        // Loads every device of the current customer into allDevList, which is kept apart from
        // applianceList and tempAndHumList. Nothing in this class refreshes it after a change.
        val userModel = JSONObject()
        userModel["customer_code"] = SimpleCustomerModel.instance.currentCustomer.value?.code
        val params = MyHttpParams()
        params.put("param", userModel.toJSONString())
        val callBack = object : MyHttpCallBack() {
            override fun onSuccess(result: String) {
                val resultModel = JSONObject.parseObject(result, HttpResponseModel::class.java)
                if (resultModel.status == 0) {
                    // The data is parsed as ApplianceModel, the same type used for appliances and
                    // temperature-and-humidity devices. The returned list is stored as is, or null
                    // when the data is null.
                    val list=JSONArray.parseArray(resultModel.data, ApplianceModel::class.java) as ArrayList<ApplianceModel>?
                    allDevList.value=list
                } else {
                    allDevList.value= null
                }
            }

            override fun onFailure(strMsg: String) {
                allDevList.value= null
            }
        }
        MyHttpUtils.getAllDev(tag, params, callBack)
    }
}
