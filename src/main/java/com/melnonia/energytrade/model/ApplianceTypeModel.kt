/*
 * Appliance type entry whose image defaults to the television mipmap resource id.
 */
package com.melnonia.energytrade.model

import com.melnonia.energytrade.R

class ApplianceTypeModel {
    var name = ""
    var type = 0
    var image = R.mipmap.appliance_type_television
}
