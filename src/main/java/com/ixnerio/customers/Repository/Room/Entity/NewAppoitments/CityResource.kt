/*
 * One city: its id, the JSON display value held as name, and its list of identifiers.
 */
package com.ixnerio.customers.Repository.Room.Entity.NewAppoitments

import com.google.gson.annotations.SerializedName

data class CityResource(
    @SerializedName("id")
    val id: String,

    @SerializedName("display")
    val name: String,

    @SerializedName("identifier")
    val identifier: List<CityIdentifier>
)
