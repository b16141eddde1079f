/*
 * Pairs an integer icon value with an item name and carries no Gson annotations.
 */
package com.example.itstym.perbmember.Network.Model

data class BottomSheetModel(
    val itemIcon:Int,
    val itemName: String
)
