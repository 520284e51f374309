/*
 * Handles user account work over HTTP (login, automatic login, registration, password reset,
 * logout, version check and account deletion) and reports each outcome to the UI through LiveData
 * flags, with a matching string field holding the message to show. Each request wraps its fields
 * in a JSON object sent under the key "param", then hands a callback to MyHttpUtils; on success
 * the body is parsed as HttpResponseModel and status 0 counts as success. Successful login,
 * registration and reset save the credentials under "autoUsername"/"autoPassword", which autoLogin
 * reads back, and a successful login fills the SimpleUserModel singleton. getNowVersion stores the
 * server's UpdateModel before calling checkUpdateApp, which reads it.
 */
package com.melnonia.energytrade.viewmodel

import android.Manifest
import android.app.Activity
import android.content.Context
import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.alibaba.fastjson.JSONObject
import com.melnonia.energytrade.R
import com.melnonia.energytrade.model.HttpResponseModel
import com.melnonia.energytrade.model.UserModel
import com.melnonia.energytrade.model.simple.SimpleUserModel
import com.melnonia.energytrade.utils.MyApp
import com.melnonia.energytrade.utils.MyHttpUtils
import com.melnonia.energytrade.utils.MyUtils

import ke.core.manager.PreferencesManager
import ke.core.utils.BaseUtils
import ke.http.MyHttpCallBack
import ke.http.MyHttpParams

class UserViewModel : ViewModel() {
    //登录标识
    val loginFlag = MutableLiveData<Boolean>()
    /**
     * Message for a failed login, assigned before loginFlag is set so that an observer of
     * loginFlag reads the current text; success and autoLogin never change it.
     */
    var loginStr: String = ""
    //注册标识
    val registerFlag = MutableLiveData<Boolean>()
    /**
     * Shared by register and resetPsw, so an observer of registerFlag cannot tell which request
     * produced the message.
     */
    var registerStr: String = ""
    //删除标识
    val deleteFlag = MutableLiveData<Boolean>()
    /**
     * Cleared to empty on a successful delete and filled with the server or fixed error text
     * otherwise.
     */
    var deleteStr: String = ""
    //版本更新标识,0表示不更新，1表示是最新版本，2表示APP下载
    var upgradeShow = MutableLiveData<Int>()

    /**
     * 自动登录
     */
    fun autoLogin(tag: Context)
    {
        // Uses whatever the last successful login, register or reset stored; with nothing stored,
        // empty strings are sent.
        val param = JSONObject()
        param.put("username", PreferencesManager.getString(MyApp.getAppContext(), "autoUsername", ""))
        param.put("password", PreferencesManager.getString(MyApp.getAppContext(), "autoPassword", ""))
        val params = MyHttpParams()
        params.put("param", param.toJSONString())
        val back = object : MyHttpCallBack() {
            override fun onSuccess(s: String) {
                    val data = JSONObject.parseObject(s, HttpResponseModel::class.java)
                // A non-zero status sets loginFlag to false without touching loginStr, so a UI
                // reading loginStr sees an older message.
                if (data.status == 0) {
                    val userData: UserModel = JSONObject.parseObject(data.data, UserModel::class.java)
                    val simpleUserModel = SimpleUserModel.instance
                    // The parsed user replaces the shared singleton's contents, so any screen
                    // reading SimpleUserModel.instance sees the new user.
                    simpleUserModel.setSimpleUserModel(userData)

                    loginFlag.value = true
                }
                else
                {
                    loginFlag.value = false

                }
            }

            override fun onFailure(msg: String) {
                loginFlag.value = false
            }
        }
        MyHttpUtils.login(tag, params, back)
    }

    /**
     * 登录
     */
    fun login(username: String, password: String, tag: Context) {
        //提交给登录参数
        val param = JSONObject()
        param.put("username", username)
        param.put("password", password)
        val params = MyHttpParams()
        params.put("param", param.toJSONString())
        val back = object : MyHttpCallBack() {
            override fun onSuccess(s: String) {
                val data = JSONObject.parseObject(s, HttpResponseModel::class.java)
                if (data.status == 0) {
                    val userData: UserModel = JSONObject.parseObject(data.data, UserModel::class.java)
                    val simpleUserModel = SimpleUserModel.instance
                    simpleUserModel.setSimpleUserModel(userData)
                    // Credentials are saved only after the server accepts them, so autoLogin
                    // reuses a pair known to work.
                    PreferencesManager.putString(MyApp.getAppContext(), "autoUsername", username)
                    PreferencesManager.putString(MyApp.getAppContext(), "autoPassword", password)
                    loginFlag.value = true
                } else {
                    // The !! operator throws a NullPointerException if a failed response has no
                    // error text.
                    loginStr = data.error!!
                    loginFlag.value = false
                }
            }

            override fun onFailure(msg: String) {
                loginStr = tag.getString(R.string.login_failed)
                loginFlag.value = false
            }
        }
        MyHttpUtils.login(tag, params, back)
    }

    /**
     * 注册
     */
    fun register(mobile: String, password: String, tag: Context) {
        //提交注册参数
        val param = JSONObject()
        param.put("mobile", mobile)
        param.put("password", password)
        val params = MyHttpParams()
        params.put("param", param.toJSONString())
        val back = object : MyHttpCallBack() {
            override fun onSuccess(s: String) {
                val data = JSONObject.parseObject(s, HttpResponseModel::class.java)
                if (data.status == 0) {
                    // Flag and message are published first; autoLogin then starts a separate
                    // request whose result arrives later on loginFlag.
                    registerStr = tag.getString(R.string.register_success)
                    registerFlag.value = true
                    PreferencesManager.putString(MyApp.getAppContext(), "autoUsername", mobile)
                    PreferencesManager.putString(MyApp.getAppContext(), "autoPassword", password)
                    // Runs only after the credentials above are written, since autoLogin reads
                    // them from preferences.
                    autoLogin(tag)
                } else {
                    registerStr = data.error!!
                    registerFlag.value = false
                }
            }

            override fun onFailure(msg: String) {
                registerStr = tag.getString(R.string.register_fail)
                registerFlag.value = false
            }
        }
        MyHttpUtils.register(tag, params, back)
    }

    /**
     * Resets the password and, on success, logs in with the new one; registerStr is left unchanged
     * on success.
     */
    fun resetPsw(mobile: String, password: String, tag: Context) {
        //提交重置密码参数
        val param = JSONObject()
        param.put("mobile", mobile)
        param.put("password", password)
        val params = MyHttpParams()
        params.put("param", param.toJSONString())
        val back = object : MyHttpCallBack() {
            override fun onSuccess(s: String) {
                val data = JSONObject.parseObject(s, HttpResponseModel::class.java)
                if (data.status == 0) {
                    registerFlag.value = true
                    PreferencesManager.putString(MyApp.getAppContext(), "autoUsername", mobile)
                    PreferencesManager.putString(MyApp.getAppContext(), "autoPassword", password)
                    autoLogin(tag)
                } else {
                    registerStr = data.error!!
                    registerFlag.value = false
                }
            }

            override fun onFailure(msg: String) {
                registerStr = tag.getString(R.string.reset_psw_fail)
                registerFlag.value = false
            }
        }
        MyHttpUtils.resetPsw(tag, params, back)
    }

    /**
     * 登出
     */
    fun logout(tag: Context) {
        // Sends no parameters; the parsed status is discarded and failures are ignored, so no
        // local state changes here.
        val params = MyHttpParams()
        val back = object : MyHttpCallBack() {
            override fun onSuccess(s: String) {
                JSONObject.parseObject(s, HttpResponseModel::class.java).status
            }

            override fun onFailure(msg: String) {

            }
        }
        MyHttpUtils.logout(tag, params, back)
    }

    /**
     * 获取最新版本号
     */
    fun getNowVersion(tag: Activity)
    {
        //提交获取版本参数
        val param = JSONObject()
        param.put("apptype", 1)
        val params = MyHttpParams()
        params.put("param", param.toJSONString())
        val back = object : MyHttpCallBack() {
            override fun onSuccess(s: String) {
                // An empty body leaves upgradeShow unchanged, so no observer is notified.
                if (s.length > 0) {
                    val data = JSONObject.parseObject(s, HttpResponseModel::class.java)
                    if (data.status == 0) {
                        val updateData: UpdateModel = JSONObject.parseObject(data.data,
                            UpdateModel::class.java)
                        // Stored in the singleton first because checkUpdateApp reads
                        // UpdateModel.instance, not the parsed local value.
                        UpdateModel.instance.setUpdateModel(updateData)
                        //判断是不是需要更新APP
                        checkUpdateApp(tag)

                    } else {
                        MyUtils.showToast(tag, data.error, 0)
                        upgradeShow.value = 0
                    }
                }
            }
            override fun onFailure(msg: String) {
                Log.i("update", "获取最新版本号失败~~")
                upgradeShow.value = 0
            }
        }
        MyHttpUtils.getVersion(tag, params, back)
    }

    /**
     * 确定是否检测APP更新
     */
    fun checkUpdateApp(tag: Activity)
    {
        //版本号为空，无需更新
        if(UpdateModel.instance.getUpdateModel() == null || BaseUtils.isEmpty(UpdateModel.instance.vercode))
        {
            // 0 when no update data was stored or the server gave no version code.
            upgradeShow.value = 0
        }
        else{
            //当前版本小于升级版本，何时升级
            if(UpdateModel.instance.vercode.toDouble().toInt() > MyUtils.getVersionCode())
            {
                //判断是否具有文件读写与打开的权限
                if (MyUtils.obtainReadAndWritePermission(tag)) {
                    //提示开启权限
                    if (!MyApp.getShowPermission("readAndWrite")) {
                        // Asks for storage permissions with request code 102 and leaves
                        // upgradeShow unset; the answer arrives in the Activity's permission
                        // callback.
                        tag.requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE), 102)
                    } else {
                        // 2 when obtainReadAndWritePermission is true and
                        // MyApp.getShowPermission("readAndWrite") is also true.
                        upgradeShow.value = 2
                    }
                } else {
                    // Compares against the number from MyApp.getUpdateVersionNum: server code 13
                    // with a stored 12 gives 4, and a stored 13 or higher gives 3.
                    upgradeShow.value = if (UpdateModel.instance.vercode.toDouble().toInt() > MyApp.getUpdateVersionNum(tag)) 4 else 3
                }
            }
            else
            {
                upgradeShow.value = 1
            }
        }
    }

    /**
     * 删除用户
     */
    fun deleteUser(tag: Context)
    {
//传递给服务端
        val param= JSONObject()
        // Sends the id of the user that the last login stored in SimpleUserModel.
        param["id"] = SimpleUserModel.instance.id.value
        val params = MyHttpParams()
        params.put("param", param.toJSONString())
        val back = object : MyHttpCallBack() {
            override fun onSuccess(s: String) {
                // An empty body leaves deleteFlag unchanged.
                if (s.length > 0) {
                    val data = JSONObject.parseObject(s, HttpResponseModel::class.java)
                    if (data.status == 0) {
                        deleteStr = ""
                        deleteFlag. value = true
                    } else {
                        deleteStr = data.error!!
                        deleteFlag.value = false
                    }
                }
            }

            override fun onFailure(msg: String) {
                // Fixed text set inline here, while the login and register failures use string
                // resources.
                deleteStr = "注销失败"
                deleteFlag.value = false
            }
        }
        // The outcome arrives only through deleteStr and deleteFlag; nothing local is cleared
        // here, such as the stored credentials or SimpleUserModel.
        MyHttpUtils.deleteUser(tag, params, back)
    }
}
