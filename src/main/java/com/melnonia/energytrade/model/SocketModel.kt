package com.melnonia.energytrade.model

class SocketModel {
    var id = 0        //插座ID，不能为空
    var customer_code = ""//客号
    var applianceid = 0     //用电器名称ID，仅绑定用电器的接口不能为空
    var name = ""               //用电器  不能为空
    var areaCode = ""//所属区域
    var protocol = 0     //协议编号，由服务器端生成
    var addr = 0           //插座地址号 ，不能为空
    var code = ""         //插座编码  ，不能为空
    /**
     * 0 marks a deleted socket, so a default-built model reads as deleted.
     */
    var status: Int = 0           //插座状态  0: 已删除    1:已登陆  2:已离线，不能为空
}
