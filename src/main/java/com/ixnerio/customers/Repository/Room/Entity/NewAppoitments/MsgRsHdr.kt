/*
 * Response header; error is typed Any?, so Gson keeps whatever JSON shape arrives, or null.
 */
package com.ixnerio.customers.Repository.Room.Entity.NewAppoitments

import com.google.gson.annotations.SerializedName

data class MsgRsHdr(
    @SerializedName("error")
    val error: Any?
)
