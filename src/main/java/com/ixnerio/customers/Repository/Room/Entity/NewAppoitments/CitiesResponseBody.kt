/*
 * Body of the cities reply: a message, an integer code and the city result bundle.
 */
package com.ixnerio.customers.Repository.Room.Entity.NewAppoitments

import com.google.gson.annotations.SerializedName

data class CitiesResponseBody(
    @SerializedName("message")
    val message: String,

    @SerializedName("code")
    val code: Int,

    @SerializedName("result")
    val result: CityResult
)
