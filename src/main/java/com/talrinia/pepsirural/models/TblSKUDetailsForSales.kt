/*
 * Holds one product's order sales, keyed by node ID and node type.
 */
package com.talrinia.pepsirural.models

data class  TblSKUDetailsForSales (
    var NodeID: Int? = 0,
    var NodeType: Int?=0,
    var Product: String?=null,
    var OrderSales: Double?=null
)
