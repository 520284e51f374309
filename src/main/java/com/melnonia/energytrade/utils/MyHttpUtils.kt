package com.melnonia.energytrade.utils

import android.content.Context
import ke.http.MyHttpCallBack
import ke.http.MyHttpClient
import ke.http.MyHttpParams

object MyHttpUtils {

    /**
     * Read once, when the object first initializes, so setting energytrade.server later in the
     * process changes neither this value nor any URL built from it. If the property is unset, the
     * default is used. The value is used as given, with no trimming, so a property ending in "/"
     * puts a double slash before Enterprise_Trade in every request URL.
     */
    val Basic_Addr = System.getProperty("energytrade.server", "https://api.example")
    /**
     * Must stay below Basic_Addr, because object properties initialize from top to bottom. If this
     * line moved above it, the template would read Basic_Addr before it is set and build the
     * string "null/Enterprise_Trade". With the default property, the result is the default address
     * followed by /Enterprise_Trade.
     */
    val Basic_Url = "$Basic_Addr/Enterprise_Trade"

    /**
     * These asset URLs point into the APK's assets folder and do not use Basic_Url, so changing
     * the server property never moves them.
     */
    val SERVICE_AGREEMENT = "file:///android_asset/web/protocal.html"
    val SERVICE_CANCELLATION = "file:///android_asset/web/cancellation.html"

    val HELP_CENTER = "file:///android_asset/web/help.html"

    /**
     * Despite the _GIF suffix, all three splash constants point to .png files under assets/image.
     */
    val SPLASH_GIF = "file:///android_asset/image/start_page.png"
    val SPLASH_TOP_GIF = "file:///android_asset/image/start_img_top.png"
    val SPLASH_BOTTOM_GIF = "file:///android_asset/image/start_img_bottom.png"

    /**
     * The guide set is fixed at three images, numbered 1 to 3. A screen that needs another page
     * needs another constant here.
     */
    val GUIDE_1 = "file:///android_asset/image/guide_1.png"
    val GUIDE_2 = "file:///android_asset/image/guide_2.png"
    val GUIDE_3 = "file:///android_asset/image/guide_3.png"

    /**
     * This is the root prefix of the asset constants above. They spell the prefix out in full
     * instead of building on this value, so changing it does not move them.
     */
    val basic_UseUrl = "file:///android_asset"

    /**
     * Each request method below passes its tag as the first argument to the client. Passing the
     * same Context here therefore targets the requests that were started with it. The expression
     * body returns whatever cancelTag returns.
     */
    fun cancelByTag(tag: Context) =
            MyHttpClient.getInstance().cancelTag(tag)

    /**
     * The URL is absolute and independent of Basic_Url and the server property. Nothing is added
     * to params here, so the caller must supply every query field that endpoint expects.
     */
    fun queryWxToken(tag: Context, params: MyHttpParams, callBack: MyHttpCallBack) {
        val url = "https://api.weixin.qq.com/sns/oauth2/access_token"
        MyHttpClient.getInstance().get(tag, url, params, callBack)
    }

    /**
     * Sent as POST, like register, sendCheckMessage, resetPsw and commitData, while most other
     * calls here use GET. The verb is fixed per method, and the server path must accept that verb.
     */
    fun login(tag: Context, params: MyHttpParams, callBack: MyHttpCallBack) {
        val requestUrl = Basic_Url + "/androidConsumer/login"
        MyHttpClient.getInstance().post(tag, requestUrl, params, callBack)
    }

    fun register(tag: Context, params: MyHttpParams, callBack: MyHttpCallBack) {
        val requestUrl = Basic_Url + "/androidConsumer/register"
        MyHttpClient.getInstance().post(tag, requestUrl, params, callBack)
    }

    fun sendCheckMessage(tag: Context, params: MyHttpParams, callBack: MyHttpCallBack) {
        val requestUrl = Basic_Url + "/androidConsumer/sendSmsCode"
        MyHttpClient.getInstance().post(tag, requestUrl, params, callBack)
    }

    /**
     * Uses GET, while sendCheckMessage uses POST. The two use separate paths under
     * /androidConsumer and take their own params.
     */
    fun checkMessage(tag: Context, params: MyHttpParams, callBack: MyHttpCallBack) {
        val requestUrl = Basic_Url + "/androidConsumer/checkSmsCode"
        MyHttpClient.getInstance().get(tag, requestUrl, params, callBack)
    }

    fun resetPsw(tag: Context, params: MyHttpParams, callBack: MyHttpCallBack) {
        val requestUrl = Basic_Url + "/androidConsumer/forgetPassword"
        MyHttpClient.getInstance().post(tag, requestUrl, params, callBack)
    }

    /**
     * Uses GET and does not call cancelByTag. Requests already started under other tags are left
     * to their callers to cancel.
     */
    fun logout(tag: Context, params: MyHttpParams, callBack: MyHttpCallBack) {
        val requestUrl = Basic_Url + "/androidConsumer/loginout"
        MyHttpClient.getInstance().get(tag, requestUrl, params, callBack)
    }

    /**
     * Like most read calls from here on, this is a plain GET to Basic_Url plus a fixed path; the
     * only thing that differs between such methods is the path.
     */
    fun getAdv(tag: Context, params: MyHttpParams, callBack: MyHttpCallBack) {
        val requestUrl = Basic_Url + "/androidAdvertisement/getAdvertisementList"
        MyHttpClient.getInstance().get(tag, requestUrl, params, callBack)
    }

    fun getAlarmList(tag: Context, params: MyHttpParams, callBack: MyHttpCallBack) {
        val requestUrl = Basic_Url + "/androidTaskProblemRecords/getTprList"
        MyHttpClient.getInstance().get(tag, requestUrl, params, callBack)
    }

    fun getNoticeList(tag: Context, params: MyHttpParams, callBack: MyHttpCallBack) {
        val requestUrl = Basic_Url + "/androidNotice/getNoticeListBySubstid"
        MyHttpClient.getInstance().get(tag, requestUrl, params, callBack)
    }

    fun getBindCustomerList(tag: Context, params: MyHttpParams, callBack: MyHttpCallBack) {
        val requestUrl = Basic_Url + "/androidHomeNumber/queryBindpage"
        MyHttpClient.getInstance().get(tag, requestUrl, params, callBack)
    }

    fun getCustomerInfo(tag: Context, params: MyHttpParams, callBack: MyHttpCallBack) {
        val requestUrl = Basic_Url + "/androidHomeNumber/getCustomerInfo"
        MyHttpClient.getInstance().get(tag, requestUrl, params, callBack)
    }

    /**
     * Binding and unbinding (the next method) both go through GET, even though they change server
     * state.
     */
    fun bindCustomer(tag: Context, params: MyHttpParams, callBack: MyHttpCallBack) {
        val requestUrl = Basic_Url + "/androidHomeNumber/bindCustomer"
        MyHttpClient.getInstance().get(tag, requestUrl, params, callBack)
    }

    fun unbindCustomer(tag: Context, params: MyHttpParams, callBack: MyHttpCallBack) {
        val requestUrl = Basic_Url + "/androidHomeNumber/deleteBind"
        MyHttpClient.getInstance().get(tag, requestUrl, params, callBack)
    }

    /**
     * Also a GET, so the new name travels in params through the same get call as any query.
     */
    fun updateGroupName(tag: Context, params: MyHttpParams, callBack: MyHttpCallBack) {
        val requestUrl = Basic_Url + "/androidHomeNumber/updateNameByid"
        MyHttpClient.getInstance().get(tag, requestUrl, params, callBack)
    }

    fun getMeterByCustomerID(tag: Context, params: MyHttpParams, callBack: MyHttpCallBack) {
        val requestUrl = Basic_Url + "/androidHomeNumber/getMeterByCustomerID"
        MyHttpClient.getInstance().get(tag, requestUrl, params, callBack)
    }

    fun getHouseByConsumerId(tag: Context, params: MyHttpParams, callBack: MyHttpCallBack) {
        val requestUrl = Basic_Url + "/androidQueryData/getHouseByConsumerId"
        MyHttpClient.getInstance().get(tag, requestUrl, params, callBack)
    }

    fun getPayTypeBySubstid(tag: Context, params: MyHttpParams, callBack: MyHttpCallBack) {
        val requestUrl = Basic_Url + "/androidPayRecord/getPayTypeBySubstid"
        MyHttpClient.getInstance().get(tag, requestUrl, params, callBack)
    }

    /**
     * The payment record is created through GET on insertPayRecord. Whatever amount or type fields
     * the server needs must already be in params.
     */
    fun pay(tag: Context, params: MyHttpParams, callBack: MyHttpCallBack) {
        val requestUrl = Basic_Url + "/androidPayRecord/insertPayRecord"
        MyHttpClient.getInstance().get(tag, requestUrl, params, callBack)
    }

    fun getByWaterno(tag: Context, params: MyHttpParams, callBack: MyHttpCallBack) {
        val requestUrl = Basic_Url + "/androidPayRecord/getByWaterno"
        MyHttpClient.getInstance().get(tag, requestUrl, params, callBack)
    }

    /**
     * The path is getPayRecord under androidQueryData, not under androidPayRecord, where
     * getPayRecordByConsumerid lives.
     */
    fun getPayRecordByMpId(tag: Context, params: MyHttpParams, callBack: MyHttpCallBack) {
        val requestUrl = Basic_Url + "/androidQueryData/getPayRecord"
        MyHttpClient.getInstance().get(tag, requestUrl, params, callBack)
    }

    fun getMeterBillRecord(tag: Context, params: MyHttpParams, callBack: MyHttpCallBack) {
        val requestUrl = Basic_Url + "/androidQueryData/getBillRecord"
        MyHttpClient.getInstance().get(tag, requestUrl, params, callBack)
    }

    fun getConsumeStat(tag: Context, params: MyHttpParams, callBack: MyHttpCallBack) {
        val requestUrl = Basic_Url + "/androidQueryData/getConsumeStat"
        MyHttpClient.getInstance().get(tag, requestUrl, params, callBack)
    }

    fun getMeterDayChart(tag: Context, params: MyHttpParams, callBack: MyHttpCallBack) {
        val requestUrl = Basic_Url + "/androidQueryData/getDayEnergyData_Mpid"
        MyHttpClient.getInstance().get(tag, requestUrl, params, callBack)
    }

    /**
     * @param tag 请求tag
     * @param params 参数
     * @param callBack 回调
     */
    fun getApplianceMonData(tag: Context, params: MyHttpParams, callBack: MyHttpCallBack) {
        // The path ends in getApplianceMonData and sits under the same androidQueryData prefix as
        // the other chart and report queries.
        val requestUrl = Basic_Url + "/androidQueryData/getApplianceMonData"
        MyHttpClient.getInstance().get(tag, requestUrl, params, callBack)
    }

    fun getEnergyReport(tag: Context, params: MyHttpParams, callBack: MyHttpCallBack) {
        val requestUrl = Basic_Url + "/androidQueryData/getEnergyDataByMpid"
        MyHttpClient.getInstance().get(tag, requestUrl, params, callBack)
    }

    fun getMultMeter(tag: Context, params: MyHttpParams, callBack: MyHttpCallBack) {
        val requestUrl = Basic_Url + "/androidQueryData/getMultMeter"
        MyHttpClient.getInstance().get(tag, requestUrl, params, callBack)
    }

    fun getMultMeterLine(tag: Context, params: MyHttpParams, callBack: MyHttpCallBack) {
        val requestUrl = Basic_Url + "/androidQueryData/getMultMeterLine"
        MyHttpClient.getInstance().get(tag, requestUrl, params, callBack)
    }

    fun getMaintainServiceClass(tag: Context, params: MyHttpParams, callBack: MyHttpCallBack) {
        val requestUrl = Basic_Url + "/androidMaintenance/getMSCList"
        MyHttpClient.getInstance().get(tag, requestUrl, params, callBack)
    }

    fun getMaintainServiceItem(tag: Context, params: MyHttpParams, callBack: MyHttpCallBack) {
        val requestUrl = Basic_Url + "/androidMaintenance/getMSIList"
        MyHttpClient.getInstance().get(tag, requestUrl, params, callBack)
    }

    fun getMaintainRecord(tag: Context, params: MyHttpParams, callBack: MyHttpCallBack) {
        val requestUrl = Basic_Url + "/androidMaintenance/getMSRList"
        MyHttpClient.getInstance().get(tag, requestUrl, params, callBack)
    }

    /**
     * Adding a maintenance record also uses GET, like the three list calls above it.
     */
    fun commitMaintainRequest(tag: Context, params: MyHttpParams, callBack: MyHttpCallBack) {
        val requestUrl = Basic_Url + "/androidMaintenance/addMSR"
        MyHttpClient.getInstance().get(tag, requestUrl, params, callBack)
    }

    /**
     * A POST to the androidConnectMsg path family; no other method here uses that path family.
     */
    fun commitData(tag: Context, params: MyHttpParams, callBack: MyHttpCallBack) {
        val requestUrl = Basic_Url + "/androidConnectMsg/reloadPara"
        MyHttpClient.getInstance().post(tag, requestUrl, params, callBack)
    }

    fun getApplianceList(tag: Context, params: MyHttpParams, callBack: MyHttpCallBack) {
        val requestUrl = Basic_Url + "/androidIntelligenceAppliance/getApplianceSocketPage"
        MyHttpClient.getInstance().get(tag, requestUrl, params, callBack)
    }

    fun getApplianceBrandList(tag: Context, params: MyHttpParams, callBack: MyHttpCallBack) {
        val requestUrl = Basic_Url + "/androidIntelligenceAppliance/getBrandList"
        MyHttpClient.getInstance().get(tag, requestUrl, params, callBack)
    }

    fun getApplianceModelList(tag: Context, params: MyHttpParams, callBack: MyHttpCallBack) {
        val requestUrl = Basic_Url + "/androidIntelligenceAppliance/getModelList"
        MyHttpClient.getInstance().get(tag, requestUrl, params, callBack)
    }

    /**
     * Insert, update and delete for appliances (this method and the next two) all use GET with
     * their own paths under androidIntelligenceAppliance.
     */
    fun commitAppliance(tag: Context, params: MyHttpParams, callBack: MyHttpCallBack) {
        val requestUrl = Basic_Url + "/androidIntelligenceAppliance/insertRecord"
        MyHttpClient.getInstance().get(tag, requestUrl, params, callBack)
    }

    fun updateAppliance(tag: Context, params: MyHttpParams, callBack: MyHttpCallBack) {
        val requestUrl = Basic_Url + "/androidIntelligenceAppliance/updateById"
        MyHttpClient.getInstance().get(tag, requestUrl, params, callBack)
    }

    fun deleteAppliance(tag: Context, params: MyHttpParams, callBack: MyHttpCallBack) {
        val requestUrl = Basic_Url + "/androidIntelligenceAppliance/deleteById"
        MyHttpClient.getInstance().get(tag, requestUrl, params, callBack)
    }

    /**
     * The path is listAppliance under androidIntelligenceAppliance, even though the method is
     * named for sockets; getApplianceList above uses getApplianceSocketPage.
     */
    fun getSocketList(tag: Context, params: MyHttpParams, callBack: MyHttpCallBack) {
        val requestUrl = Basic_Url + "/androidIntelligenceAppliance/listAppliance"
        MyHttpClient.getInstance().get(tag, requestUrl, params, callBack)
    }

    /**
     * Socket binding and unbinding live under androidSocket, separate from the appliance paths
     * above.
     */
    fun bindSocket(tag: Context, params: MyHttpParams, callBack: MyHttpCallBack) {
        val requestUrl = Basic_Url + "/androidSocket/insertRecord"
        MyHttpClient.getInstance().get(tag, requestUrl, params, callBack)
    }

    fun unbindSocket(tag: Context, params: MyHttpParams, callBack: MyHttpCallBack) {
        val requestUrl = Basic_Url + "/androidSocket/deleteById"
        MyHttpClient.getInstance().get(tag, requestUrl, params, callBack)
    }

    fun socketCnki(tag: Context, params: MyHttpParams, callBack: MyHttpCallBack) {
        val requestUrl = Basic_Url + "/androidSocket/socketCnki"
        MyHttpClient.getInstance().get(tag, requestUrl, params, callBack)
    }

    fun getLoadControlTimeList(tag: Context, params: MyHttpParams, callBack: MyHttpCallBack) {
        val requestUrl = Basic_Url + "/androidAgcTime/getAgcTimeList"
        MyHttpClient.getInstance().get(tag, requestUrl, params, callBack)
    }

    /**
     * One of the few paths without the android prefix; it goes straight under Basic_Url at
     * /diction.
     */
    fun getProtocolList(tag: Context, params: MyHttpParams, callBack: MyHttpCallBack) {
        val requestUrl = Basic_Url + "/diction/getByTypeName"
        MyHttpClient.getInstance().get(tag, requestUrl, params, callBack)
    }

    fun getSocket(tag: Context, params: MyHttpParams, callBack: MyHttpCallBack) {
        val requestUrl = Basic_Url + "/androidSocket/getById"
        MyHttpClient.getInstance().get(tag, requestUrl, params, callBack)
    }

    fun getPayRecordByConsumerid(tag: Context, params: MyHttpParams, callBack: MyHttpCallBack) {
        val requestUrl = Basic_Url + "/androidPayRecord/getByConsumerid"
        MyHttpClient.getInstance().get(tag, requestUrl, params, callBack)
    }

    fun getMyScene(tag: Context, params: MyHttpParams, callBack: MyHttpCallBack) {
        val requestUrl = Basic_Url + "/androidScene/getSceneAndAppTypeList"

        // This is a check-then-write, so the value is only written when it differs. Either way,
        // retryCount is 3 before this request and stays 3 for every later request through any
        // method here until doScene sets it to 0. For example, calling doScene and then getAdv
        // sends getAdv with a retry count of 0; a later getMyScene restores 3.
        if (MyHttpClient.getInstance().retryCount != 3)
            MyHttpClient.getInstance().retryCount = 3

        // This request is sent after retryCount has been set, so it goes out with the value 3.
        MyHttpClient.getInstance().get(tag, requestUrl, params, callBack)

    }

    fun getSceneInfo(tag: Context, params: MyHttpParams, callBack: MyHttpCallBack) {
        val requestUrl = Basic_Url + "/androidScene/getSceneById"
        MyHttpClient.getInstance().get(tag, requestUrl, params, callBack)
    }

    fun getModeScene(tag: Context, params: MyHttpParams, callBack: MyHttpCallBack) {
        val requestUrl = Basic_Url + "/androidScene/getSceneTemplList"
        MyHttpClient.getInstance().get(tag, requestUrl, params, callBack)
    }

    fun getSceneLog(tag: Context, params: MyHttpParams, callBack: MyHttpCallBack) {
        val requestUrl = Basic_Url + "/androidSceneLog/getSceneLogList"
        MyHttpClient.getInstance().get(tag, requestUrl, params, callBack)
    }

    /**
     * Clearing the scene log is a GET to deleteSceneLog, with the same signature as the list call
     * above it.
     */
    fun clearSceneLog(tag: Context, params: MyHttpParams, callBack: MyHttpCallBack) {
        val requestUrl = Basic_Url + "/androidSceneLog/deleteSceneLog"
        MyHttpClient.getInstance().get(tag, requestUrl, params, callBack)
    }

    /**
     * Creating, updating (updateSceneCondExec) and deleting scenes all use GET under androidScene.
     */
    fun addScene(tag: Context, params: MyHttpParams, callBack: MyHttpCallBack) {
        val requestUrl = Basic_Url + "/androidScene/addScene"
        MyHttpClient.getInstance().get(tag, requestUrl, params, callBack)
    }

    fun updateScene(tag: Context, params: MyHttpParams, callBack: MyHttpCallBack) {
        val requestUrl = Basic_Url + "/androidScene/updateSceneCondExec"
        MyHttpClient.getInstance().get(tag, requestUrl, params, callBack)
    }

    fun deleteScene(tag: Context, params: MyHttpParams, callBack: MyHttpCallBack) {
        val requestUrl = Basic_Url + "/androidScene/deleteScene"
        MyHttpClient.getInstance().get(tag, requestUrl, params, callBack)
    }

    /**
     * The path is getApplianceList under androidScene. It is a different endpoint from
     * getApplianceList under androidIntelligenceAppliance.
     */
    fun getAllDev(tag: Context, params: MyHttpParams, callBack: MyHttpCallBack) {
        val requestUrl = Basic_Url + "/androidScene/getApplianceList"
        MyHttpClient.getInstance().get(tag, requestUrl, params, callBack)
    }

    fun getAllDevCond(tag: Context, params: MyHttpParams, callBack: MyHttpCallBack) {
        val requestUrl = Basic_Url + "/androidScene/getApplAndSocketIdByCustCode"
        MyHttpClient.getInstance().get(tag, requestUrl, params, callBack)
    }

    fun doScene(tag: Context, params: MyHttpParams, callBack: MyHttpCallBack) {
        val requestUrl = Basic_Url + "/androidScene/runScene"
        // Written unconditionally before the get call, so this request is sent with a retry count
        // of 0. The 0 then stays on the shared client for any later request through other methods
        // here, until getMyScene sets it back to 3.
        MyHttpClient.getInstance().retryCount = 0
        MyHttpClient.getInstance().get(tag, requestUrl, params, callBack)
    }

    /**
     * The temperature and humidity methods, this one and the three after it, all use GET under
     * androidTempHumi and differ only in path.
     */
    fun getTempAndHumDev(tag: Context, params: MyHttpParams, callBack: MyHttpCallBack) {
        val requestUrl = Basic_Url + "/androidTempHumi/getTempHumiList"
        MyHttpClient.getInstance().get(tag, requestUrl, params, callBack)
    }

    fun addTempAndHumDev(tag: Context, params: MyHttpParams, callBack: MyHttpCallBack) {
        val requestUrl = Basic_Url + "/androidTempHumi/addTempHumi"
        MyHttpClient.getInstance().get(tag, requestUrl, params, callBack)
    }

    fun updateTempAndHumDev(tag: Context, params: MyHttpParams, callBack: MyHttpCallBack) {
        val requestUrl = Basic_Url + "/androidTempHumi/updateTempHumi"
        MyHttpClient.getInstance().get(tag, requestUrl, params, callBack)
    }

    fun deleteTempAndHumDev(tag: Context, params: MyHttpParams, callBack: MyHttpCallBack) {
        val requestUrl = Basic_Url + "/androidTempHumi/deleteTempHumi"
        MyHttpClient.getInstance().get(tag, requestUrl, params, callBack)
    }

    /**
     * The parameter is spelled callback here and in deleteUser, where the other methods use
     * callBack; named-argument callers must match each spelling.
     */
    fun getVersion(tag: Context, params: MyHttpParams, callback: MyHttpCallBack) {
        val requestUrl = Basic_Url + "/androidVersion/getNewestVersion"
        MyHttpClient.getInstance().get(tag, requestUrl, params, callback)
    }

    /**
     * This is the only method that uses the client's delete verb. Its path is under /consumer
     * rather than /androidConsumer, which the login and register calls use.
     */
    fun deleteUser(tag: Context, params: MyHttpParams, callback: MyHttpCallBack) {
        val requestUrl = Basic_Url + "/consumer/deleteById"
        MyHttpClient.getInstance().delete(tag, requestUrl, params, callback)
    }

    /**
     * The androidProperty methods from here to the end all use GET, including the insert and
     * delete ones.
     */
    fun getHouseId(tag: Context, params: MyHttpParams, callBack: MyHttpCallBack) {
        val requestUrl = Basic_Url + "/androidProperty/getHouseId"
        MyHttpClient.getInstance().get(tag, requestUrl, params, callBack)
    }

    fun getEmptyRoom(tag: Context, params: MyHttpParams, callBack: MyHttpCallBack) {
        val requestUrl = Basic_Url + "/androidProperty/getEmptyRoom"
        MyHttpClient.getInstance().get(tag, requestUrl, params, callBack)
    }

    fun searchVillage(tag: Context, params: MyHttpParams, callBack: MyHttpCallBack) {
        val requestUrl = Basic_Url + "/androidProperty/searchVillage"
        MyHttpClient.getInstance().get(tag, requestUrl, params, callBack)
    }

    /**
     * Creating an apartment record is a GET to insertApartment. deleteApartment, two methods
     * below, is its counterpart under the same prefix.
     */
    fun insertApartment(tag: Context, params: MyHttpParams, callBack: MyHttpCallBack) {
        val requestUrl = Basic_Url + "/androidProperty/insertApartment"
        MyHttpClient.getInstance().get(tag, requestUrl, params, callBack)
    }

    fun getCohabitant(tag: Context, params: MyHttpParams, callBack: MyHttpCallBack) {
        val requestUrl = Basic_Url + "/androidProperty/getCohabitant"
        MyHttpClient.getInstance().get(tag, requestUrl, params, callBack)
    }

    fun deleteApartment(tag: Context, params: MyHttpParams, callBack: MyHttpCallBack) {
        val requestUrl = Basic_Url + "/androidProperty/deleteApartment"
        MyHttpClient.getInstance().get(tag, requestUrl, params, callBack)
    }

    /**
     * Like insertApartment, this creates a record through GET, and everything the server needs has
     * to be in params.
     */
    fun insertCar(tag: Context, params: MyHttpParams, callBack: MyHttpCallBack) {
        val requestUrl = Basic_Url + "/androidProperty/insertCar"
        MyHttpClient.getInstance().get(tag, requestUrl, params, callBack)
    }

    fun getRepairClass(tag: Context, params: MyHttpParams, callBack: MyHttpCallBack) {
        val requestUrl = Basic_Url + "/androidProperty/getRepairClass"
        MyHttpClient.getInstance().get(tag, requestUrl, params, callBack)
    }

    fun getRepairItem(tag: Context, params: MyHttpParams, callBack: MyHttpCallBack) {
        val requestUrl = Basic_Url + "/androidProperty/getRepairItem"
        MyHttpClient.getInstance().get(tag, requestUrl, params, callBack)
    }

    /**
     * Submitting a repair is a GET to insertRepair. Its class and item choices come from
     * getRepairClass and getRepairItem just above, and the caller carries them in params.
     */
    fun insertRepair(tag: Context, params: MyHttpParams, callBack: MyHttpCallBack) {
        val requestUrl = Basic_Url + "/androidProperty/insertRepair"
        MyHttpClient.getInstance().get(tag, requestUrl, params, callBack)
    }

    fun getPropertyRecord(tag: Context, params: MyHttpParams, callBack: MyHttpCallBack) {
        val requestUrl = Basic_Url + "/androidProperty/getPropertyRecord"
        MyHttpClient.getInstance().get(tag, requestUrl, params, callBack)
    }

    /**
     * Deleting a property record is a GET on the same prefix as getPropertyRecord, and it takes
     * the same tag, params and callback as every other request method here.
     */
    fun deletePropertyRecord(tag: Context, params: MyHttpParams, callBack: MyHttpCallBack) {
        val requestUrl = Basic_Url + "/androidProperty/deletePropertyRecord"
        MyHttpClient.getInstance().get(tag, requestUrl, params, callBack)
    }
}
