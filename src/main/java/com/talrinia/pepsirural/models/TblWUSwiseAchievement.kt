/*
 * Pairs store and spoke names with integer Target and Acheivement and a string AchPer.
 */
package com.talrinia.pepsirural.models

data class TblWUSwiseAchievement (

    var AchPer: String? = null,
    var Acheivement: Int?=0,
    var SpokeName: String?=null,
    var Storename: String?=null,
    var Target: Int?=0

)
