package com.melnonia.energytrade.model

/**
 * 描述：通用字典
 */

class ProtocolModel {
    var id: Int = 0        //唯一标示ID。默认0
    /**
     * Codes 1 to 4 pick the dictionary group, and id 0 is the default.
     */
    var typeno: Int = 0          //数据类型 ：1、@1缴费期数，2、@2缴费方式，3、@3反馈问题，4、@4问题状态
    var typename: String = ""         //数据类型名称
    var itemname: String = ""       //项目名称
    var value: Int = 0
    var strval: String = ""   //取值范围  例如：传1则返回int,哪传(1)字符串就返回string（仅此一个参数）
}
