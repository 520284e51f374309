package com.melnonia.energytrade.model.property

import java.io.Serializable

/**
 * Serializable so it can be passed whole; every field is a primitive or String, so it serializes
 * without extra work.
 */
class CohabitantModel : Serializable {
    var selectFlag: Int = 0                // 是否被选中,用于选中和取消选框

    var id = -1                     // 当前业主的id号  --主键
    var person_name = ""            // 业主名字
    var person_telephone = ""       // 业主电话
    var person_idcard = ""          // 业主身份证号
    var person_sex = -1             // 性别-- 0-男，1-女  -1-代表空
}
