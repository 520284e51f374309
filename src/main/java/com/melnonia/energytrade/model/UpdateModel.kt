/*
 * Holds one app update entry: version name and code, date, package URL, size and info. The
 * companion keeps a single shared instance.
 */
package com.melnonia.energytrade.model

import java.util.Date

/**
 *  更新模板消息对象
 */
class UpdateModel {
	var id = 0
	var vername: String = ""

	var vercode: String = ""

	var createDate: Date? = null

	var apk_url: String = ""
	var filelength = 0

	var verinfo: String = ""

    fun setUpdateModel(model: UpdateModel) {
        updateModel = model
    }

    fun getUpdateModel(): UpdateModel? {
        return updateModel
    }

    companion object {
        private var updateModel: UpdateModel? = null

        /**
         * Creates the shared instance on the first call; setUpdateModel on any instance replaces
         * it.
         */
        fun getInstance(): UpdateModel {
            if (updateModel == null) {
                updateModel = UpdateModel()
            }
            return updateModel!!
        }
    }
}
