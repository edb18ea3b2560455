/*
 * Records one product node's order sales within a visit, identified by visit code.
 */
package com.talrinia.pepsirural.models

data class TblVisitSKUSales (

        var VisitCode: String? = null,
        var PrdNodeID: Int?=null,
        var PrdNodeType: Int?=null,
        var OrderSales: Double?=null,
        var Sstat:Int?=null

)
