/*
 * Maps one category node from JSON, together with its own list of child nodes, so a whole category
 * tree arrives as nested objects from a single parse. The class is Serializable, and Java
 * serialization then needs every nested value, including each child and the user field, to be
 * serializable as well.
 */
package com.ixnerio.customers.Repository.Room.Entity.MedicalDirectory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CategoriesSubs implements Serializable {

    @SerializedName("id")
    @Expose
    public int id;
    @SerializedName("categoryType")
    @Expose
    public String categoryType;
    @SerializedName("modificationDate")
    @Expose
    public String modificationDate;
    @SerializedName("creationDate")
    @Expose
    public String creationDate;
    /**
     * Declared as Object, so Gson fills it with whatever shape the JSON holds, such as a map,
     * list, string, number or null; serializing this class needs that runtime value to be
     * Serializable.
     */
    @SerializedName("user")
    @Expose
    public Object user;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("parentCategoryId")
    @Expose
    public int parentCategoryId;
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
    @SerializedName("order")
    @Expose
    public String order;
    @SerializedName("visible")
    @Expose
    public boolean visible;
    /**
     * Starts as an empty list, so the list stays empty when the key is absent. An explicit JSON
     * null for this key replaces it with null.
     */
    @SerializedName("subCategories")
    @Expose
    public List<CategoriesSubs> subCategories = new ArrayList<>();
}
