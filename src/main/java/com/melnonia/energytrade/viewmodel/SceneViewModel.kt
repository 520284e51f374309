/*
 * Fetches scene, scene-log and device data from the server through MyHttpUtils and publishes each
 * result in a LiveData field for screens to observe. Every method follows the same path: it builds
 * a JSONObject, serializes it into the single "param" entry of a MyHttpParams, and sends it. The
 * callback then parses the reply into an HttpResponseModel, where status 0 means success, and
 * parses its data string into the matching model type. Errors, non-zero statuses and, for most
 * lists, empty results are published as null or false, so observers must treat null as "nothing to
 * show". Most requests read the customer code from SimpleCustomerModel's current customer, so that
 * customer should be chosen before any call.
 */
package com.melnonia.energytrade.viewmodel

import android.content.Context
import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.melnonia.energytrade.model.ApplianceModel
import com.melnonia.energytrade.model.HttpResponseModel
import com.melnonia.energytrade.model.scene.ModeSceneModel
import com.melnonia.energytrade.model.scene.MySceneModel
import com.melnonia.energytrade.model.scene.SceneClassInfoModel
import com.melnonia.energytrade.model.scene.SceneInfoModel
import com.melnonia.energytrade.model.scene.SceneLogModel
import com.melnonia.energytrade.model.simple.SimpleCustomerModel
import com.melnonia.energytrade.utils.MyHttpUtils

import ke.http.MyHttpCallBack
import ke.http.MyHttpParams

/**
 * Holds no request state of its own beyond the LiveData fields. Each field is written only from
 * the callback of its matching request, and the last reply to arrive replaces whatever an observer
 * saw before.
 */
class SceneViewModel : ViewModel() {

    /**
     * Receives scene lists requested with any scene_mode other than 0 or 1.
     */
    var mySceneList: MutableLiveData<ArrayList<MySceneModel>> = MutableLiveData()
    /**
     * Receives scene lists requested with scene_mode 0.
     */
    var mauSceneList: MutableLiveData<ArrayList<MySceneModel>> = MutableLiveData()
    /**
     * Receives scene lists requested with scene_mode 1.
     */
    var atoSceneList: MutableLiveData<ArrayList<MySceneModel>> = MutableLiveData()

    /**
     * scene_mode is both the server-side filter and the selector of the target LiveData. For
     * example, 0 writes mauSceneList, 1 writes atoSceneList and 2 writes mySceneList. Only that
     * one list is touched; the other two keep their previous values.
     */
    fun loadMyScene(tag: Context, scene_mode: Int) {
        val jsonObj = JSONObject()
        // With no current customer the code is null; fastjson's toJSONString leaves out null
        // entries by default, so the request then carries only scene_mode.
        jsonObj["customer_code"] = SimpleCustomerModel.getInstance().currentCustomer.value?.code
        // Logs the code under the tag "curCode"; it prints "null" when no customer is selected.
        Log.i("curCode", SimpleCustomerModel.getInstance().currentCustomer.value?.code.toString())
        jsonObj["scene_mode"] = scene_mode
        val params = MyHttpParams()
        params.put("param", jsonObj.toJSONString())
        MyHttpUtils.getMyScene(tag, params, object : MyHttpCallBack() {
            override fun onSuccess(result: String) {
                var resultObj = JSONObject.parseObject<HttpResponseModel>(result, HttpResponseModel::class.java)
                if (resultObj.status == 0) {
                    // The nullable cast lets a missing or "null" data string fall through to the
                    // else branch instead of failing at the cast.
                    val data = JSONArray.parseArray(resultObj.data, MySceneModel::class.java) as ArrayList<MySceneModel>?
                    if (data != null && data.size > 0) {
                        when (scene_mode) {
                            0 -> // 手动场景
                                mauSceneList.value = data
                            1 // 自动场景
                            -> atoSceneList.value = data
                            else -> // 我的常用
                                mySceneList.value = data
                        }
                    } else {
                        // An empty array is published as null, exactly like an error, so observers
                        // cannot tell "no scenes" from a failed request.
                        when (scene_mode) {
                            0 -> // 手动场景
                            mauSceneList.value = null
                            1 // 自动场景
                            -> atoSceneList.value = null
                            else -> // 我的常用
                                mySceneList.value = null
                        }
                    }
                } else {
                    // A non-zero status clears only the list picked by scene_mode.
                    when (scene_mode) {
                        0 -> // 手动场景
                            mauSceneList.value = null
                        1 // 自动场景
                        -> atoSceneList.value = null
                        else -> // 我的常用
                            mySceneList.value = null
                    }
                }
            }

            // Network or transport failures use the same mode-to-list mapping as the success path,
            // so the list for scene_mode is always written exactly once per call.
            override fun onFailure(strMsg: String) {
                when (scene_mode) {
                    0 -> // 手动场景
                        mauSceneList.value = null
                    1 // 自动场景
                    -> atoSceneList.value = null
                    else -> // 我的常用
                        mySceneList.value = null
                }
            }
        })
    }


    /**
     * Filled by loadSceneInfo when displaymode is not 0.
     */
    var sceneInfo: MutableLiveData<SceneInfoModel> = MutableLiveData()
    /**
     * Filled by loadSceneInfo when displaymode is 0.
     */
    var sceneClassInfo: MutableLiveData<SceneClassInfoModel> = MutableLiveData()

    // 获取场景详情
    fun loadSceneInfo(tag: Context, scene_id: Int, displaymode: Int) {
        // Only the scene id goes to the server; displaymode is never sent and only decides which
        // model the reply is parsed into on the client.
        val jsonObj = JSONObject()
        jsonObj["id"] = scene_id
        val params = MyHttpParams()
        params.put("param", jsonObj.toJSONString())
        MyHttpUtils.getSceneInfo(tag, params, object : MyHttpCallBack() {
            override fun onSuccess(result: String) {
                val resultObj = JSONObject.parseObject<HttpResponseModel>(result, HttpResponseModel::class.java)
                if (resultObj.status == 0) {
                    // displaymode 0 parses the data into SceneClassInfoModel; every other value
                    // parses it into SceneInfoModel.
                    if (displaymode == 0) {
                        val sceneClassInfoModel = JSONObject.parseObject<SceneClassInfoModel>(resultObj.data, SceneClassInfoModel::class.java)
                        sceneClassInfo.value = sceneClassInfoModel
                    } else {
                        val sceneInfoModel = JSONObject.parseObject<SceneInfoModel>(resultObj.data, SceneInfoModel::class.java)
                        sceneInfo.value = sceneInfoModel
                    }

                } else {
                    // On error both fields are cleared, whichever displaymode was asked for, so an
                    // observer of either one sees null.
                    sceneInfo.value = null
                    sceneClassInfo.value = null
                }
            }

            override fun onFailure(strMsg: String) {
                sceneInfo.value = null
                sceneClassInfo.value = null
            }
        })
    }


    /**
     * Holds the mode scene list; it is set to null when the list is empty or the request fails.
     */
    var modeSceneList: MutableLiveData<ArrayList<ModeSceneModel>> = MutableLiveData()


    // 获取模式场景列表
    fun loadModeScene(tag: Context) {
        // Unlike the other requests here, this one sends no customer_code or other filter field.
        val jsonObj = JSONObject()
        jsonObj[""] = ""
        val params = MyHttpParams()
        params.put("param", jsonObj.toJSONString())
        MyHttpUtils.getModeScene(tag, params, object : MyHttpCallBack() {
            override fun onSuccess(result: String) {

                val resultObj = JSONObject.parseObject<HttpResponseModel>(result, HttpResponseModel::class.java)
                if (resultObj.status == 0) {
                    val data = JSONArray.parseArray(resultObj.data, ModeSceneModel::class.java) as java.util.ArrayList<ModeSceneModel>?
                    if (data != null && data.size > 0) {
                        // Only a non-empty list is published; an empty array becomes null.
                        modeSceneList.value = data
                    } else {
                        modeSceneList.value = null
                    }

                } else {
                    modeSceneList.value = null
                }
            }

            override fun onFailure(strMsg: String) {
                modeSceneList.value = null
            }
        })
    }


    /**
     * Scene execution log for the current customer; an empty log is published as null.
     */
    var sceneLogList: MutableLiveData<ArrayList<SceneLogModel>> = MutableLiveData()

    // 获取日志列表
    fun loadSceneLog(tag: Context) {
        // The log is requested only by customer_code, so it changes with the customer selected in
        // SimpleCustomerModel.
        val jsonObj = JSONObject()
        jsonObj["customer_code"] = SimpleCustomerModel.getInstance().currentCustomer.value?.code
        val params = MyHttpParams()
        params.put("param", jsonObj.toJSONString())
        MyHttpUtils.getSceneLog(tag, params, object : MyHttpCallBack() {
            override fun onSuccess(result: String) {

                val resultObj = JSONObject.parseObject<HttpResponseModel>(result, HttpResponseModel::class.java)
                if (resultObj.status == 0) {
                    val data = JSONArray.parseArray(resultObj.data, SceneLogModel::class.java) as ArrayList<SceneLogModel>?
                    if (data != null && data.size > 0) {
                        sceneLogList.value = data
                    } else {
                        // An empty log and a failed request both end as null here.
                        sceneLogList.value = null
                    }

                } else {
                    sceneLogList.value = null
                }
            }

            override fun onFailure(strMsg: String) {
                sceneLogList.value = null
            }
        })
    }

    /**
     * True only when the server answers with status 0; any other status or a transport failure
     * gives false.
     */
    var clearLogFlag: MutableLiveData<Boolean> = MutableLiveData()

    // 清空日志
    fun clearSceneLog(tag: Context) {
        // clearSceneLog does not reload or clear sceneLogList itself; callers that show the log
        // must request it again after seeing true.
        val jsonObj = JSONObject()
        jsonObj["customer_code"] = SimpleCustomerModel.getInstance().currentCustomer.value?.code
        val params = MyHttpParams()
        params.put("param", jsonObj.toJSONString())
        MyHttpUtils.clearSceneLog(tag, params, object : MyHttpCallBack() {
            override fun onSuccess(result: String) {
                val resultObj = JSONObject.parseObject<HttpResponseModel>(result, HttpResponseModel::class.java)
                if (resultObj.status == 0) {
                    clearLogFlag.value = true
                } else {
                    clearLogFlag.value = false
                }
            }

            override fun onFailure(strMsg: String) {
                clearLogFlag.value = false
            }
        })
    }

    /**
     * Result of addScene: true only on status 0.
     */
    var addFlag: MutableLiveData<Boolean> = MutableLiveData()

    // 新增场景
    fun addScene(tag: Context, entity: SceneInfoModel, action_mode: Int, sceneIconType: Int) {
        // Copies the editable fields from entity, and takes action_mode and the icon type from
        // separate arguments rather than from entity. No id is sent, unlike updateScene.
        val jsonObj = JSONObject()
        jsonObj["name"] = entity.name
        jsonObj["customer_code"] = SimpleCustomerModel.getInstance().currentCustomer.value?.code
        jsonObj["useflag"] = entity.useflag
        jsonObj["scene_mode"] = entity.scene_mode
        jsonObj["cond_mode"] = entity.cond_mode
        jsonObj["display_mode"] = entity.display_mode
        // The condition and execute collections are stored as objects and serialized as nested
        // JSON when toJSONString runs.
        jsonObj["sceneConditions"] = entity.sceneConditions
        jsonObj["sceneExecutes"] = entity.sceneExecutes
        jsonObj["action_mode"] = action_mode
        // The icon type is sent under the key "type".
        jsonObj["type"] = sceneIconType
        val params = MyHttpParams()
        params.put("param", jsonObj.toJSONString())
        MyHttpUtils.addScene(tag, params, object : MyHttpCallBack() {
            override fun onSuccess(result: String) {
                val resultObj = JSONObject.parseObject<HttpResponseModel>(result, HttpResponseModel::class.java)
                if (resultObj.status == 0) {
                    addFlag.value = true
                } else {
                    addFlag.value = false
                }
            }

            override fun onFailure(strMsg: String) {
                addFlag.value = false
            }
        })
    }

    /**
     * Result of updateScene: true only on status 0.
     */
    var updateFlag: MutableLiveData<Boolean> = MutableLiveData()

    // 更新场景
    fun updateScene(tag: Context, entity: SceneInfoModel, action_mode: Int, sceneIconType: Int) {
        // Builds the same body as addScene plus entity.id, which tells the server which scene to
        // overwrite.
        val jsonObj = JSONObject()
        jsonObj["id"] = entity.id
        jsonObj["name"] = entity.name
        jsonObj["customer_code"] = SimpleCustomerModel.getInstance().currentCustomer.value?.code
        jsonObj["useflag"] = entity.useflag
        jsonObj["scene_mode"] = entity.scene_mode
        jsonObj["cond_mode"] = entity.cond_mode
        jsonObj["display_mode"] = entity.display_mode
        jsonObj["sceneConditions"] = entity.sceneConditions
        jsonObj["sceneExecutes"] = entity.sceneExecutes
        jsonObj["action_mode"] = action_mode
        jsonObj["type"] = sceneIconType
        val params = MyHttpParams()
        params.put("param", jsonObj.toJSONString())
        MyHttpUtils.updateScene(tag, params, object : MyHttpCallBack() {
            override fun onSuccess(result: String) {
                val resultObj = JSONObject.parseObject<HttpResponseModel>(result, HttpResponseModel::class.java)
                if (resultObj.status == 0) {
                    updateFlag.value = true
                } else {
                    updateFlag.value = false
                }
            }

            override fun onFailure(strMsg: String) {
                updateFlag.value = false
            }
        })
    }

    /**
     * Result of deleteScene: true only on status 0.
     */
    var deleteFlag: MutableLiveData<Boolean> = MutableLiveData()

    // 删除场景
    fun deleteScene(tag: Context, scene_id: Int, scene_mode: Int) {
        // scene_mode is sent along with the id, so the caller must pass the mode the scene was
        // loaded under.
        val jsonObj = JSONObject()
        jsonObj["id"] = scene_id
        jsonObj["scene_mode"] = scene_mode
        val params = MyHttpParams()
        params.put("param", jsonObj.toJSONString())
        MyHttpUtils.deleteScene(tag, params, object : MyHttpCallBack() {
            override fun onSuccess(result: String) {
                val resultObj = JSONObject.parseObject<HttpResponseModel>(result, HttpResponseModel::class.java)
                if (resultObj.status == 0) {
                    deleteFlag.value = true
                } else {
                    deleteFlag.value = false
                }
            }

            override fun onFailure(strMsg: String) {
                deleteFlag.value = false
            }
        })
    }

    /**
     * Three-way result of doScene: 0 means success, 1 means failure, and 2 means the server
     * reported code -1 for a scene that is not in mode 1.
     */
    var doFlag: MutableLiveData<Int> = MutableLiveData()

    // 执行场景
    fun doScene(tag: Context, scene_mode: Int, useflag: Int, scene_id: Int) {
        // useflag is sent only when scene_mode is 1; for every other mode it is ignored.
        val jsonObj = JSONObject()
        jsonObj["id"] = scene_id
        jsonObj["scene_mode"] = scene_mode
        if (scene_mode == 1)
            jsonObj["useflag"] = useflag
        val params = MyHttpParams()
        params.put("param", jsonObj.toJSONString())
        MyHttpUtils.doScene(tag, params, object : MyHttpCallBack() {
            override fun onSuccess(result: String) {
                val resultObj = JSONObject.parseObject<HttpResponseModel>(result, HttpResponseModel::class.java)
                if (resultObj.status == 0) {
                    // Status 0 is success whatever the scene_mode.
                    doFlag.value = 0
                } else {
                    doFlag.value = 1
                }
            }

            override fun onFailure(strMsg: String) {
                // Precondition: strMsg must contain " ErrorTip:". Otherwise indexOf returns -1 and
                // substring(0, -1) throws. The next line keeps only the text after the first
                // colon. For example, "code:-1 ErrorTip:busy" becomes "code:-1" and then "-1".
                var string = strMsg.substring(0, strMsg.indexOf(" ErrorTip:"))
                string = string.substring(string.indexOf(":") + 1)
                // Code -1 is reported as success (0) for scene_mode 1 and as 2 for other modes;
                // any other code gives 1.
                if (string == "-1") {
                    if (scene_mode == 1) {
                        doFlag.value = 0
                    } else {
                        doFlag.value = 2
                    }
                } else {
                    doFlag.value = 1
                }
            }
        })
    }


    /**
     * Shared by getAllDev and getAllDevCond. Whichever reply arrives last decides the value, so a
     * screen should issue only one of the two at a time.
     */
    var allDevList: MutableLiveData<ArrayList<ApplianceModel>> = MutableLiveData()

    // 获取所有设备
    fun getAllDev(tag: Context) {
        val jsonObj = JSONObject()
        jsonObj["customer_code"] = SimpleCustomerModel.getInstance().currentCustomer.value?.code
        val params = MyHttpParams()
        params.put("param", jsonObj.toJSONString())
        MyHttpUtils.getAllDev(tag, params, object : MyHttpCallBack() {
            override fun onSuccess(result: String) {
                val resultObj = JSONObject.parseObject<HttpResponseModel>(result, HttpResponseModel::class.java)
                if (resultObj.status == 0) {
                    // Unlike the scene lists, an empty array is published as an empty list, not
                    // null.
                    val data = JSONArray.parseArray(resultObj.data, ApplianceModel::class.java) as java.util.ArrayList<ApplianceModel>?
                    allDevList.value = data
                } else {
                    allDevList.value = null
                }
            }

            override fun onFailure(strMsg: String) {
                allDevList.value = null
            }
        })
    }

    // 获取所有 可选条件设备
    fun getAllDevCond(tag: Context) {
        // Sends the same body as getAllDev but calls a different endpoint, and writes its result
        // into the same allDevList.
        val jsonObj = JSONObject()
        jsonObj["customer_code"] = SimpleCustomerModel.getInstance().currentCustomer.value?.code
        val params = MyHttpParams()
        params.put("param", jsonObj.toJSONString())
        MyHttpUtils.getAllDevCond(tag, params, object : MyHttpCallBack() {
            override fun onSuccess(result: String) {
                val resultObj = JSONObject.parseObject<HttpResponseModel>(result, HttpResponseModel::class.java)
                if (resultObj.status == 0) {
                    // An empty array is likewise passed through as an empty list here.
                    val data = JSONArray.parseArray(resultObj.data, ApplianceModel::class.java) as java.util.ArrayList<ApplianceModel>?
                    allDevList.value = data
                } else {
                    allDevList.value = null
                }
            }

            override fun onFailure(strMsg: String) {
                allDevList.value = null
            }
        })
    }


    /**
     * Devices returned for the type filter passed to getTempAndHumDev; it is set to null on error.
     */
    var tempAndHumList: MutableLiveData<ArrayList<ApplianceModel>> = MutableLiveData()

    // 获取温湿度设备列表
    fun getTempAndHumDev(tag: Context, type: Int) {
        val jsonObj = JSONObject()
        jsonObj["customer_code"] = SimpleCustomerModel.getInstance().currentCustomer.value?.code
        // type is passed to the server unchanged and decides which devices are returned.
        jsonObj["type"] = type
        val params = MyHttpParams()
        params.put("param", jsonObj.toJSONString())
        MyHttpUtils.getTempAndHumDev(tag, params, object : MyHttpCallBack() {
            override fun onSuccess(result: String) {
                val resultObj = JSONObject.parseObject<HttpResponseModel>(result, HttpResponseModel::class.java)
                if (resultObj.status == 0) {
                    // An empty result is published as an empty list, and a null data string is
                    // published as null.
                    val data = JSONArray.parseArray(resultObj.data, ApplianceModel::class.java) as java.util.ArrayList<ApplianceModel>?
                    tempAndHumList.value = data
                } else {
                    tempAndHumList.value = null
                }

            }

            override fun onFailure(strMsg: String) {
                tempAndHumList.value = null
            }
        })
    }


}
