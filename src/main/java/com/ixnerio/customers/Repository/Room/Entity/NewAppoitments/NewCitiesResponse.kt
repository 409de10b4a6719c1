/*
 * Top of the cities reply, with the data nested as body, then result, then the entry list, then
 * each city resource.
 */
package com.ixnerio.customers.Repository.Room.Entity.NewAppoitments

import com.google.gson.annotations.SerializedName

data class NewCitiesResponse(
    @SerializedName("MsgRsHdr")
    val header: MsgRsHdr,

    @SerializedName("body")
    val body: CitiesResponseBody
)
