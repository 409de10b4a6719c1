/*
 * One identifier of a city; Gson reads the JSON key id into idName.
 */
package com.ixnerio.customers.Repository.Room.Entity.NewAppoitments

import com.google.gson.annotations.SerializedName

data class CityIdentifier(
    @SerializedName("id")
    val idName: String,

    @SerializedName("value")
    val value: String
)
