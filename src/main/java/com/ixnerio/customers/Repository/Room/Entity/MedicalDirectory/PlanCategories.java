/*
 * Maps one plan category from JSON, with the same keys as Categories: parent and type ids, type
 * name, id, name, level, color, icon, tooltip, order text and visibility.
 */
package com.ixnerio.customers.Repository.Room.Entity.MedicalDirectory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PlanCategories {

    @SerializedName("parentCategoryId")
    @Expose
    public int parentCategoryId;
    @SerializedName("categoryTypeId")
    @Expose
    public int categoryTypeId;
    @SerializedName("categoryType")
    @Expose
    public String categoryType;
    @SerializedName("id")
    @Expose
    public int id;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("level")
    @Expose
    public int level;
    @SerializedName("color")
    @Expose
    public String color;
    @SerializedName("icon")
    @Expose
    public String icon;
    @SerializedName("tooltip")
    @Expose
    public String tooltip;
    /**
     * order is a String, and Gson also reads a JSON number here as its text.
     */
    @SerializedName("order")
    @Expose
    public String order;
    @SerializedName("visible")
    @Expose
    public boolean visible;
}
