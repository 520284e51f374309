/*
 * Fetches and submits property-service data over HTTP: a house record, an empty-room record,
 * village search results, cohabitant lists, and repair classes and items; it also sends apartment
 * registrations and removals, car registrations and repair requests. Every method follows the same
 * path. It puts the user's token and one JSON string under "param" into MyHttpParams, then hands
 * an anonymous MyHttpCallBack to the matching MyHttpUtils call. The callback unwraps the
 * HttpResponseModel envelope and posts the result to one LiveData field. The fields and the single
 * error string are all the state the methods share.
 */
package com.melnonia.energytrade.viewmodel

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.melnonia.energytrade.model.HttpResponseModel
import com.melnonia.energytrade.model.MaintainClassModel
import com.melnonia.energytrade.model.MaintainItemModel
import com.melnonia.energytrade.model.property.CohabitantModel
import com.melnonia.energytrade.model.property.CohabitantModel2
import com.melnonia.energytrade.model.property.EmptyRoomModel
import com.melnonia.energytrade.model.property.HouseModel
import com.melnonia.energytrade.model.property.VillageModel
import com.melnonia.energytrade.model.simple.SimpleCustomerModel
import com.melnonia.energytrade.model.simple.SimpleUserModel
import com.melnonia.energytrade.utils.MyHttpUtils

import ke.http.MyHttpCallBack
import ke.http.MyHttpParams

/**
 * Each request method returns before its reply arrives; the result appears later only as a new
 * value of its LiveData field. Because the callbacks use setValue, they must be delivered on the
 * main thread.
 */
class PropertyViewModel : ViewModel() {
    /**
     * Holds the house parsed from the last getHouseId reply. It becomes null after a non-zero
     * status, a parse error or a transport failure. An empty reply leaves it as it was.
     */
    val houseInfo: MutableLiveData<HouseModel> = MutableLiveData()

    /**
     * Holds the record parsed from the last getEmptyRoom reply, or null when the reply was empty
     * or failed in any way.
     */
    val emptyRoom: MutableLiveData<EmptyRoomModel> = MutableLiveData()

    /**
     * A search that succeeds but matches nothing also posts null, so observers can tell this apart
     * from a failure only through error.
     */
    val villageList: MutableLiveData<ArrayList<VillageModel>> = MutableLiveData()

    /**
     * True only when the server answered insertApartment with status 0. Any other status, an empty
     * reply, a parse error or a transport failure posts false.
     */
    val insertFlag: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Holds cohabitants already converted from the server's CohabitantModel2 into CohabitantModel,
     * or null for empty, failed or unmatched results.
     */
    val cohabitantList: MutableLiveData<ArrayList<CohabitantModel>> = MutableLiveData()

    /**
     * Result of deleteApartment, with the same true/false rule as insertFlag.
     */
    val deleteFlag: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Result of insertCar. It can be true, false or null, because a transport failure posts null.
     */
    val insertCarFlag: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Repair classes for the current customer's substid, or null when there are none or the
     * request failed.
     */
    val repairClassList: MutableLiveData<ArrayList<MaintainClassModel>> = MutableLiveData()

    /**
     * Repair items for the classid last passed to getRepairItem, or null when there are none or
     * the request failed.
     */
    val repairItemList: MutableLiveData<ArrayList<MaintainItemModel>> = MutableLiveData()

    /**
     * Result of insertRepair. Like insertCarFlag, it can be true, false or null.
     */
    val insertRepairFlag: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Shared by every request, so it keeps only the latest message. Failure paths always overwrite
     * it. The four submit methods also overwrite it on success, with the server's error text or
     * "". The query methods leave it untouched on success, so an older message may remain.
     */
    var error = ""

    /**
     * Asks the server for the house matching a substid and customerid pair and posts the parsed
     * result to houseInfo.
     */
    fun getHouseId(tag: Context, substid: Int, customerid: Int) {
        val params = MyHttpParams()
        // The token is read from the shared user singleton when the request is built, not when the
        // reply arrives.
        params.put("token", SimpleUserModel.getInstance().token.value)
        val jsonObject = JSONObject()
        jsonObject["substid"] = substid
        jsonObject["customerid"] = customerid
        // Arguments travel as a single JSON string under "param". For example, substid 3 and
        // customerid 7 become one string holding both fields.
        params.put("param", jsonObject.toJSONString())
        val cb = object : MyHttpCallBack() {
            override fun onSuccess(result: String) {
                // Only a non-empty reply is handled here. Unlike the other query methods, an empty
                // one posts nothing.
                if (result.isNotEmpty()) {
                    try {
                        val resultModel = JSONObject.parseObject(result, HttpResponseModel::class.java)
                        // Status 0 is the only value treated as success. The envelope's data field
                        // is then parsed as a second, nested JSON document.
                        if (resultModel.status == 0) {
                            houseInfo.value = JSONObject.parseObject(resultModel.data, HouseModel::class.java)
                        } else {
                            error = resultModel.error!!
                            houseInfo.value = null
                        }
                    } catch (e: Exception) {
                        error = e.message!!
                        houseInfo.value = null
                    }
                }
            }

            // Called for transport-level failures, where strMsg becomes the shared error text.
            override fun onFailure(strMsg: String) {
                error = strMsg
                houseInfo.value = null
            }

        }
        // The Context is passed through as the tag together with the callback; this method returns
        // immediately.
        MyHttpUtils.getHouseId(tag, params, cb)
    }

    /**
     * Fetches the empty-room record for one substid. It differs from getHouseId in that an empty
     * reply posts null instead of nothing.
     */
    fun getEmptyRoom(tag: Context, substid: Int) {
        val params = MyHttpParams()
        params.put("token", SimpleUserModel.getInstance().token.value)
        val jsonObject = JSONObject()
        jsonObject["substid"] = substid
        params.put("param", jsonObject.toJSONString())
        val cb = object : MyHttpCallBack() {
            override fun onSuccess(result: String) {
                if (result.isEmpty()) {
                    emptyRoom.value = null
                } else {
                    try {
                        val resultModel = JSONObject.parseObject(result, HttpResponseModel::class.java)
                        if (resultModel.status == 0) {
                            emptyRoom.value = JSONObject.parseObject(resultModel.data, EmptyRoomModel::class.java)
                        } else {
                            error = resultModel.error!!
                            emptyRoom.value = null
                        }
                    } catch (e: Exception) {
                        error = e.message!!
                        emptyRoom.value = null
                    }
                }
            }

            override fun onFailure(strMsg: String) {
                error = strMsg
                emptyRoom.value = null
            }

        }
        // Dispatches the request; the reply is handled by cb.
        MyHttpUtils.getEmptyRoom(tag, params, cb)
    }

    /**
     * 搜索小区
     */
    fun searchVillage(tag: Context, content: String) {
        // Searches villages by free text and posts the matches to villageList.
        val params = MyHttpParams()
        params.put("token", SimpleUserModel.getInstance().token.value)
        val jsonObject = JSONObject()
        // The search text is sent exactly as given, with no trimming or length check here.
        jsonObject["searchText"] = content
        params.put("param", jsonObject.toJSONString())
        val cb = object : MyHttpCallBack() {
            override fun onSuccess(result: String) {
                if (result.isEmpty()) {
                    villageList.value = null
                } else {
                    try {
                        val resultModel = JSONObject.parseObject(result, HttpResponseModel::class.java)
                        if (resultModel.status == 0) {
                            // The data field is parsed as a JSON array of VillageModel objects. A
                            // missing array yields null rather than an exception.
                            val villageArrayList = JSONArray.parseArray(resultModel.data, VillageModel::class.java)
                            // Both a null list and an empty list post null, so an observer never
                            // receives an empty list.
                            if (villageArrayList.isNullOrEmpty())
                                villageList.value = null
                            else
                                villageList.value = villageArrayList as ArrayList<VillageModel>
                        } else {
                            error = resultModel.error!!
                            villageList.value = null
                        }
                    } catch (e: Exception) {
                        error = e.message!!
                        villageList.value = null
                    }
                }
            }

            override fun onFailure(strMsg: String) {
                error = strMsg
                villageList.value = null
            }

        }
        MyHttpUtils.searchVillage(tag, params, cb)
    }

    /**
     * Registers an apartment for the given substid with one named person and optional cohabitants.
     * The outcome is posted to insertFlag.
     */
    fun insertApartment(
        tag: Context,
        substid: Int,
        houseType: Int,
        rentType: Int,
        name: String,
        sex: Int,
        phone: String,
        idCard: String,
        msg: String,
        list: ArrayList<CohabitantModel>?
    ) {
        val params = MyHttpParams()
        params.put("token", SimpleUserModel.getInstance().token.value)
        val jsonObject = JSONObject()
        // consumerid is the logged-in user's id, while substid comes from the caller.
        jsonObject["consumerid"] = SimpleUserModel.getInstance().id.value
        jsonObject["substid"] = substid
        // This request sends type 0; deleteApartment builds the same fields but sends type 1.
        jsonObject["type"] = 0
        jsonObject["housetype"] = houseType
        jsonObject["rentType"] = rentType
        jsonObject["name"] = name
        jsonObject["sex"] = sex
        jsonObject["telephone"] = phone
        jsonObject["idcard"] = idCard
        jsonObject["comments"] = msg
        // A null list and an empty list are treated alike.
        if (list.isNullOrEmpty()) {
            // With no cohabitants, personItems is sent as an empty string rather than an empty
            // array.
            jsonObject["person_num"] = 1
            jsonObject["personItems"] = ""
        } else {
            // person_num is one more than the list size, so two cohabitants give a person_num of
            // 3.
            jsonObject["person_num"] = list.size + 1
            jsonObject["personItems"] = list
        }
        // The whole object, including any CohabitantModel entries, is serialised into one string
        // here.
        params.put("param", jsonObject.toJSONString())
        val cb = object : MyHttpCallBack() {
            override fun onSuccess(result: String) {
                if (result.isEmpty()) {
                    insertFlag.value = false
                } else {
                    try {
                        val resultModel = JSONObject.parseObject(result, HttpResponseModel::class.java)
                        // The error text is overwritten even on success, with "" when the server
                        // sent none.
                        error = resultModel.error ?: ""
                        // The flag is derived from the status alone; the data field is ignored for
                        // this request.
                        insertFlag.value = resultModel.status == 0
                    } catch (e: Exception) {
                        error = e.message!!
                        insertFlag.value = false
                    }
                }
            }

            override fun onFailure(strMsg: String) {
                error = strMsg
                insertFlag.value = false
            }

        }
        MyHttpUtils.insertApartment(tag, params, cb)
    }

    /**
     * Lists the cohabitants of one house and posts them to cohabitantList.
     */
    fun getCohabitant(tag: Context, houseid: Int) {
        val params = MyHttpParams()
        params.put("token", SimpleUserModel.getInstance().token.value)
        val jsonObject = JSONObject()
        jsonObject["houseid"] = houseid
        params.put("param", jsonObject.toJSONString())
        val cb = object : MyHttpCallBack() {
            override fun onSuccess(result: String) {
                if (result.isEmpty()) {
                    cohabitantList.value = null
                } else {
                    try {
                        val resultModel = JSONObject.parseObject(result, HttpResponseModel::class.java)
                        if (resultModel.status == 0) {
                            // The server's rows are parsed as CohabitantModel2, whose field names
                            // differ from those of the model that is posted.
                            val dataList = JSONArray.parseArray(resultModel.data,CohabitantModel2::class.java)
                            if (dataList.isNullOrEmpty())
                                cohabitantList.value = null
                            else {
                                // Each row is copied field by field: idcard to person_idcard,
                                // telephone to person_telephone, sex to person_sex and name to
                                // person_name, with id kept. The result has the same shape as the
                                // lists that insertApartment and deleteApartment send.
                                val list = ArrayList<CohabitantModel>()
                                dataList.forEach {
                                    val model = CohabitantModel()
                                    model.id = it.id
                                    model.person_idcard = it.idcard
                                    model.person_telephone = it.telephone
                                    model.person_sex = it.sex
                                    model.person_name = it.name
                                    list.add(model)
                                }
                                cohabitantList.value = list
                            }
                        } else {
                            error = resultModel.error!!
                            cohabitantList.value = null
                        }
                    } catch (e: Exception) {
                        error = e.message!!
                        cohabitantList.value = null
                    }
                }
            }

            override fun onFailure(strMsg: String) {
                error = strMsg
                cohabitantList.value = null
            }

        }
        MyHttpUtils.getCohabitant(tag, params, cb)
    }

    /**
     * Sends a removal request for the current customer's house, using the same person fields and
     * list layout as insertApartment. The outcome is posted to deleteFlag.
     */
    fun deleteApartment(
        tag: Context,
        name: String,
        sex: Int,
        phone: String,
        idCard: String,
        list: ArrayList<CohabitantModel>
    ) {
        val params = MyHttpParams()
        params.put("token", SimpleUserModel.getInstance().token.value)
        val jsonObject = JSONObject()
        // The current customer must be set before this call. Otherwise, the !! throws here,
        // synchronously, before any request is sent.
        jsonObject["substid"] = SimpleCustomerModel.getInstance().currentCustomer.value!!.substid
        jsonObject["consumerid"] = SimpleUserModel.getInstance().id.value
        jsonObject["houseid"] = SimpleCustomerModel.getInstance().currentCustomer.value!!.houseid
        jsonObject["name"] = name
        jsonObject["sex"] = sex
        jsonObject["telephone"] = phone
        jsonObject["idcard"] = idCard
        // The type value is the one field that separates this request's layout from
        // insertApartment's.
        jsonObject["type"] = 1
        // list is non-null here, so only emptiness is checked. An empty list gives a person_num of
        // 1 and an empty-string personItems.
        if (list.isEmpty()) {
            jsonObject["person_num"] = 1
            jsonObject["personItems"] = ""
        } else {
            jsonObject["person_num"] = list.size + 1
            jsonObject["personItems"] = list
        }
        params.put("param", jsonObject.toJSONString())
        val cb = object : MyHttpCallBack() {
            override fun onSuccess(result: String) {
                if (result.isEmpty()) {
                    deleteFlag.value = false
                } else {
                    try {
                        val resultModel = JSONObject.parseObject(result, HttpResponseModel::class.java)
                        error = resultModel.error ?: ""
                        deleteFlag.value = resultModel.status == 0
                    } catch (e: Exception) {
                        error = e.message!!
                        deleteFlag.value = false
                    }
                }
            }

            override fun onFailure(strMsg: String) {
                error = strMsg
                deleteFlag.value = false
            }

        }
        MyHttpUtils.deleteApartment(tag, params, cb)
    }

    /**
     * Registers a car for the current customer and posts the outcome to insertCarFlag.
     */
    fun insertCar(
        tag: Context,
        carNumber: String,
        carModel: String,
        carColor: Int,
        phone: String,
        name: String,
        content: String
    ) {
        val params = MyHttpParams()
        params.put("token", SimpleUserModel.getInstance().token.value)
        val jsonObject = JSONObject()
        jsonObject["consumerid"] = SimpleUserModel.getInstance().id.value
        // customerid is the current customer's id, while consumerid is the logged-in user's id.
        // The two come from different singletons.
        jsonObject["customerid"] = SimpleCustomerModel.getInstance().currentCustomer.value!!.id
        jsonObject["substid"] = SimpleCustomerModel.getInstance().currentCustomer.value!!.substid
        jsonObject["ownername"] = name
        jsonObject["number"] = carNumber
        jsonObject["model"] = carModel
        // The keys must match the server's field names character for character. Renaming any of
        // them, such as colar or readme, changes the request.
        jsonObject["colar"] = carColor
        jsonObject["telephone"] = phone
        jsonObject["readme"] = content
        params.put("param", jsonObject.toJSONString())
        val cb = object : MyHttpCallBack() {
            override fun onSuccess(result: String) {
                if (result.isEmpty()) {
                    insertCarFlag.value = false
                } else {
                    try {
                        val resultModel = JSONObject.parseObject(result, HttpResponseModel::class.java)
                        error = resultModel.error ?: ""
                        insertCarFlag.value = resultModel.status == 0
                    } catch (e: Exception) {
                        error = e.message!!
                        insertCarFlag.value = false
                    }
                }
            }

            // This failure posts null rather than false, so observers of insertCarFlag see three
            // states.
            override fun onFailure(strMsg: String) {
                error = strMsg
                insertCarFlag.value = null
            }

        }
        MyHttpUtils.insertCar(tag, params, cb)
    }

    /**
     * Loads the repair classes for the current customer's substid. It requires the current
     * customer to be set.
     */
    fun getRepairClass(tag: Context) {
        val params = MyHttpParams()
        params.put("token", SimpleUserModel.getInstance().token.value)
        val jsonObject = JSONObject()
        // The !! throws before any request if no current customer is set.
        jsonObject["substid"] = SimpleCustomerModel.getInstance().currentCustomer.value!!.substid
        params.put("param", jsonObject.toJSONString())
        val cb = object : MyHttpCallBack() {
            override fun onSuccess(result: String) {
                // Unlike getHouseId, every branch here posts a value, including the empty-reply
                // branch below.
                if (result.isNotEmpty()) {
                    try {
                        val resultModel = JSONObject.parseObject(result, HttpResponseModel::class.java)
                        if (resultModel.status == 0) {
                            // A null or empty array posts null instead of an empty list.
                            val dataList = JSONArray.parseArray(resultModel.data, MaintainClassModel::class.java)
                            if (dataList.isNullOrEmpty())
                                repairClassList.value = null
                            else
                                repairClassList.value = dataList as ArrayList<MaintainClassModel>
                        } else {
                            error = resultModel.error!!
                            repairClassList.value = null
                        }
                    } catch (e: Exception) {
                        error = e.message!!
                        repairClassList.value = null
                    }
                } else
                    repairClassList.value = null
            }

            override fun onFailure(strMsg: String) {
                error = strMsg
                repairClassList.value = null
            }

        }
        MyHttpUtils.getRepairClass(tag, params, cb)
    }

    /**
     * Loads the repair items belonging to one classid within the current customer's substid.
     */
    fun getRepairItem(tag: Context, classid: Int) {
        val params = MyHttpParams()
        params.put("token", SimpleUserModel.getInstance().token.value)
        val jsonObject = JSONObject()
        jsonObject["substid"] = SimpleCustomerModel.getInstance().currentCustomer.value!!.substid
        // classid selects which class's items the server returns.
        jsonObject["classid"] = classid
        params.put("param", jsonObject.toJSONString())
        val cb = object : MyHttpCallBack() {
            override fun onSuccess(result: String) {
                if (result.isNotEmpty()) {
                    try {
                        val resultModel = JSONObject.parseObject(result, HttpResponseModel::class.java)
                        if (resultModel.status == 0) {
                            val dataList = JSONArray.parseArray(resultModel.data, MaintainItemModel::class.java)
                            if (dataList.isNullOrEmpty())
                                repairItemList.value = null
                            else
                                repairItemList.value = dataList as ArrayList<MaintainItemModel>
                        } else {
                            error = resultModel.error!!
                            repairItemList.value = null
                        }
                    } catch (e: Exception) {
                        error = e.message!!
                        repairItemList.value = null
                    }
                } else
                    repairItemList.value = null
            }

            override fun onFailure(strMsg: String) {
                error = strMsg
                repairItemList.value = null
            }

        }
        MyHttpUtils.getRepairItem(tag, params, cb)
    }

    /**
     * Submits a repair request for the current customer, naming a class, an item, a contact and a
     * message. The outcome is posted to insertRepairFlag.
     */
    fun insertRepair(
        tag: Context,
        classid: Int,
        itemid: Int,
        name: String,
        phone: String,
        msg: String
    ) {
        val params = MyHttpParams()
        params.put("token", SimpleUserModel.getInstance().token.value)
        val jsonObject = JSONObject()
        jsonObject["consumerid"] = SimpleUserModel.getInstance().id.value
        // The current customer is read three times for substid, id and name. All three reads need
        // it set, or the first !! throws.
        jsonObject["substid"] = SimpleCustomerModel.getInstance().currentCustomer.value!!.substid
        jsonObject["customerid"] = SimpleCustomerModel.getInstance().currentCustomer.value!!.id
        jsonObject["customername"] = SimpleCustomerModel.getInstance().currentCustomer.value!!.name
        jsonObject["classid"] = classid
        jsonObject["itemid"] = itemid
        jsonObject["linkman"] = name
        jsonObject["telephone"] = phone
        jsonObject["comments"] = msg
        params.put("param", jsonObject.toJSONString())
        val cb = object : MyHttpCallBack() {
            override fun onSuccess(result: String) {
                if (result.isEmpty()) {
                    insertRepairFlag.value = false
                } else {
                    try {
                        val resultModel = JSONObject.parseObject(result, HttpResponseModel::class.java)
                        // The error text is overwritten on every parsed reply, with "" when the
                        // server sent none. The flag is true only for status 0.
                        error = resultModel.error ?: ""
                        insertRepairFlag.value = resultModel.status == 0
                    } catch (e: Exception) {
                        error = e.message!!
                        insertRepairFlag.value = false
                    }
                }
            }

            // As in insertCar, a transport failure posts null rather than false.
            override fun onFailure(strMsg: String) {
                error = strMsg
                insertRepairFlag.value = null
            }

        }
        MyHttpUtils.insertRepair(tag, params, cb)
    }
}
