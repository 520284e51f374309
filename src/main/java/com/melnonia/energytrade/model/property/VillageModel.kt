/*
 * Describes either a residential area or a building, chosen by type, with location, organization,
 * contact and expiry fields.
 */
package com.melnonia.energytrade.model.property

import java.io.Serializable

/**
 * Implementing Serializable lets instances pass through Java object serialization, so adding or
 * removing fields changes the serialized form.
 */
class VillageModel: Serializable{

    // 小区独有的属性
    var longitude = 0.0                         // 经度
    var latitude: Double = 0.0                         // 纬度

    // 楼独有的属性
    var type: Int = 0                                  // 类型--0：小区，2：楼



    /**
     * Integer ids and flags start at -1 and strings start empty until they are assigned.
     */
    var substid: Int = -1                               // 变电站id号
    var substname: String = ""                          // 变电站名称
    var describe: String = ""                           // 小区描述
    var useflag: Int = -1
    var organizationid: Int = -1                        // 组织ID
    var projectid: Int = -1                             // 项目ID
    var isScada: Int = -1                                  // 是否绑定Scada
    var address: String = ""                            // 小区地址
    var telephone: String = ""                          // 物业电话
    var areaid: Int = -1                                // 小区建筑面积
    var expireDate: String = ""                         // 到期时间
    var expireFlag: Int = -1                            // 是否到期
}
