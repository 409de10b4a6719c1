/*
 * City result bundle read by Gson: the resource type, the bundle type, a total count and the list
 * of city entries.
 */
package com.ixnerio.customers.Repository.Room.Entity.NewAppoitments

import com.google.gson.annotations.SerializedName

data class CityResult(
    @SerializedName("resourceType")
    val resourceType: String,

    @SerializedName("type")
    val type: String,

    @SerializedName("total")
    val total: Int,

    @SerializedName("entry")
    val entry: List<CityEntry>
)
