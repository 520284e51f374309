package com.melnonia.energytrade.model.property

/**
 * Not Serializable, unlike CohabitantModel, so it cannot be passed the same way without changing
 * that.
 */
class CohabitantModel2{

    var houseid = -1                // 租房ID

    var sex: Int = -1                     // 性别
    var substid: Int = -1                 // 变电站ID
    var telephone: String = ""       // 手机号
    var idcard: String = ""          // 身份证号
    var name = ""                   // 姓名
    /**
     * -1 marks a record with no assigned ID yet.
     */
    var id = -1                     // 知租客人的ID  --主键

}
