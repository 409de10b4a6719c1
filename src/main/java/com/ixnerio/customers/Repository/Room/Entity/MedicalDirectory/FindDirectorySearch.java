/*
 * Request data for a text search in the directory, with each JSON key named explicitly, including
 * the capitalized CategoryIds.
 */
package com.ixnerio.customers.Repository.Room.Entity.MedicalDirectory;

import com.ixnerio.customers.Views.Util.IntIgnoreZeroAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FindDirectorySearch {
    @SerializedName("organizationId")
    public String organizationId;
    @SerializedName("directoryId")
    public String directoryId;
    @SerializedName("searchText")
    public String searchText;
    /**
     * cityCode is a boxed Integer, so it can be left null. It is written through
     * IntIgnoreZeroAdapter rather than Gson's default handling.
     */
    @SerializedName("cityCode")
    @JsonAdapter(IntIgnoreZeroAdapter.class)
    public Integer cityCode;
    @SerializedName("CategoryIds")
    public List<String> CategoryIds;
}
