package com.melnonia.energytrade.model.property

/**
 * Int codes default to -1 meaning unset; the flag and status fields default to 0, which is a real
 * value (unpaid, rent only).
 */
class HouseModel{
    var id: Int = -1                    // 各自的id号  --主键
    var substid: Int = -1               // 变电站id号
    var customerid: Int = -1            // 用户id号
    var customerName: String = ""      //用户名
    var name: String = ""               // 房屋名称
    var roomType: Int = -1               // 房间类型-- 0-普通住户，1-合租房，2-单间，3-员工房
    var houseTypeid: Int = -1            // 房型ID
    var buildArea: Double = 0.0             // 出租面积
    /**
     * Keep rentState codes in step with the 0, 1, 2 meanings listed here.
     */
    var rentState: Int = -1                // 出租状态 --0:待出租，1：已出租，2：已预约
    var rentType: Int = -1                // 出租类型--出租类型 (0-月租。1-年租,2-短租,3-随机租)
    var payType: Int = -1                // 支付类型 (0-全额支付，1-组合支付,2-不支付)。 --支付方式
    var rentFee: Double = 0.0                // 租房-房费
    var houseSchemeid: Int = -1           // 租金套餐ID
    var rentFullNumber: Int = 0            // 合住人数
    var rentFlag: Int = 0                 // 租金套餐选择 (0-仅房租，1-房租+扩展费用,2-房租（按合住人数）)。
    /**
     * Amounts are Double, so sums of fees can carry rounding error, for example 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    var rentPayMoney: Double = 0.0           // 房租支付金额，用于算账
    var rentStatus: Int = 0               // 房租状态 (0-未支付，1-已支付)。

    var managerFlag: Int = 0              // 物业费筛选项目 (0-仅物业费，1-物业费+其他费用,2-物业费（按人数）)。
    var managerStatus: Int = 0            // 物业费状态 (0-未支付，1-已支付)。
    var managerPayMoney: Double = 0.0                // 物业费支付金额，用于算账

    var propertyFlag: Int = 0             // 房屋管理费筛选项目 (0-仅物业费，1-物业费+其他费用,2-物业费（按人数）)。
    var propertyStatus: Int = 0           // 房屋管理费状态 (0-未支付，1-已支付)。
    var propertyPayMoney: Double = 0.0               // 房屋管理费支付金额，用于算账

    var heatingFlag: Int = 0              // 采暖费筛选项目 (0-仅物业费，1-物业费+其他费用,2-物业费（按人数）)。
    var heatingStatus: Int = 0            // 采暖费状态 (0-未支付，1-已支付)。
    var heatingPayMoney: Double = 0.0                // 采暖费支付金额，用于算账

    /**
     * Dates are plain strings; an empty string means no date was set.
     */
    var propertyPayDate: String = ""        //  物业费，缴费日期
    var heatingPayDate: String = ""         //  采暖费，缴费日期
    var managerPayDate: String = ""         //  房屋管理费，缴费日期
    var rentPayDate: String = ""            //  租房费，缴费日期

    var propertyExpireDate: String = ""        //  物业费，到期日期
    var heatingExpireDate: String = ""         //  采暖费，到期日期
    var managerExpireDate: String = ""         //  房屋管理费，到期日期
    var rentExpireDate: String = ""            //  租房费，到期日期

}
