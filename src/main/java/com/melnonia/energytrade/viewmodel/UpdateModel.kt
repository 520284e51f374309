/*
 * Carries one version record's fields, and its companion keeps a single shared UpdateModel that is
 * created by the first getInstance call.
 */
package com.melnonia.energytrade.viewmodel

import java.util.Date

/**
 * 上传版本模型
 * @ClassName: UpdateModel
 */
class UpdateModel() {

    var id : Int = 0
    var vername : String = ""
    var vercode : String = ""
    var createDate : Date? = null
    var apk_url : String = ""
    var apkUrl : String = ""
    var filelength : Int = 0
    var apptype : Int = 0
    var verinfo : String = ""

    /**
     * This is an instance method, but it replaces the shared companion reference, so after
     * setUpdateModel(m) on any object, getInstance() returns m.
     */
    fun setUpdateModel(model: UpdateModel) {
        updateModel = model
    }

    /**
     * Returns null until getInstance or setUpdateModel has run.
     */
    fun getUpdateModel(): UpdateModel? {
        return updateModel
    }

    companion object{

        private var updateModel: UpdateModel? = null

        fun getInstance(): UpdateModel {
            if (updateModel == null) {
                updateModel = UpdateModel()
            }
            return updateModel!!
        }

        /** The same shared instance, for callers that read it as a property. */
        val instance: UpdateModel
            /**
             * Java callers reach this getter as instance().
             */
            @JvmName("instance") get() = getInstance()
    }
}
