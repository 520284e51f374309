package com.melnonia.energytrade.model

import java.util.Date

class UpdateDetailModel {
    var id = 0
    var apptype: Int = 0    // 0：Android  1:IOS
    var vername = ""        //APP版本名
    var vercode = ""        //版本编号
    /**
     * Two similar URL fields exist, and the comments say apkUrl holds the file name.
     */
    var apk_url = ""     //APP下载地址
    var apkUrl = ""         //版本文件名
    var verinfo = ""        //版本功能信息
    var createDate: Date? = null    //版本信息创建时间
    var filelength: Int = 0

}
