/*
 * Holds one measure's description with its MTD, yesterday and today values, all as strings.
 */
package com.talrinia.pepsirural.models

data class TblWUSPerformance (

        var MsrId: Int?=0,
        var Description: String?=null,
        private var Tgt: String?=null,
        var MTD: String?=null,
        var Yesterday: String?=null,
        var Today: String?=null

)
