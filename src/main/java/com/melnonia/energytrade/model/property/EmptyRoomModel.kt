/*
 * Holds three integer room counts, each starting at zero.
 */
package com.melnonia.energytrade.model.property

class EmptyRoomModel{

    var applyHouse: Int = 0                // 申请入住
    var noRent: Int = 0                    // 待出租
    var shareHouse: Int = 0                // 共享房间

}
