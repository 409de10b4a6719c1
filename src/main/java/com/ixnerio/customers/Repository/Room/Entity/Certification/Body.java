/*
 * Gson model with two keys, "years" and "binary", read independently, so a reply can fill one and
 * leave the other null, and readers check which one is set.
 */
package com.ixnerio.customers.Repository.Room.Entity.Certification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * years lists the certificate years, oldest first; binary is set when the service answers with file data instead.
 */
public class Body {

    /**
     * Declared as ArrayList rather than List, so Gson builds an ArrayList and setYears accepts
     * only one; the Integer elements can hold a JSON null.
     */
    @SerializedName("years")
    @Expose
    private ArrayList<Integer> years;

    @SerializedName("binary")
    @Expose
    private String binary;

    public ArrayList<Integer> getYears() {
        return years;
    }

    public String getBinary() {
        return binary;
    }

    public void setYears(ArrayList<Integer> years) {
        this.years = years;
    }

    public void setBinary(String binary) {
        this.binary = binary;
    }
}
