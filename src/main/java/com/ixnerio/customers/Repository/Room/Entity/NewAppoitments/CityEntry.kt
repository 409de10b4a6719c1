/*
 * One entry of the city result, pairing its fullUrl with the city resource.
 */
package com.ixnerio.customers.Repository.Room.Entity.NewAppoitments

import com.google.gson.annotations.SerializedName

data class CityEntry(
    @SerializedName("fullUrl")
    val fullUrl: String,

    @SerializedName("resource")
    val resource: CityResource
)
