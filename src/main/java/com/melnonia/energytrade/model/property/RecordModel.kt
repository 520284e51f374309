package com.melnonia.energytrade.model.property

/**
 * Field names mirror the stored keys, so renaming one breaks the mapping.
 */
class RecordModel{

    // ----   数据库含有的信息   ---- //
    var searial_number = ""     // 流水号
    var substid = -1
    var substName = ""           // 用户所属小楼名
    var houseName = ""           // 用户所属房间名
    var address = ""            // 报修地址
    var create_date = ""        // 报修时间
    /**
     * state codes start at 1, so the default -1 means not loaded.
     */
    var state = -1               // 状态 --1：待处理，2：正在处理，3：处理完成。
    var done_flag = -1           // 完成情况 --1：未处理，2：正在处理，3：还需上门，4：未处理，(但已联系)。
    var done_time = ""         // 完成时间
    var model = ""               // 型号
    var number = ""             // 数量
    var itemName = ""            // 物品名
    var className = ""              // 阀门类别名
    var ownername = ""          // 业主名(不一定与登录人相同)
    var linkman = ""            // 联系人
    var name = ""                 // 维修类型名称
    var telephone = ""          // 联系方式(电话)

    var person_name1 = ""
    var person_name2 = ""
    var person_name3 = ""

    var readme = ""             // 描述，其他异常

    // ----   修改时需要的键值对   ---- //
    var accept_flag = -1         // 是否接单, 1:拒绝 2:接单
    var accept_time = ""           // 接单时间
    var repair_personid  = -1     // 修改者
    var repair_personname  = ""     // 修改者名
    var comments = ""               // 维修备注
}
