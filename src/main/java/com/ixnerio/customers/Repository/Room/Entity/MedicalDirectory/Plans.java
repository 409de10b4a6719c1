/*
 * Holds one plan with the same fields as PlanCategories but without Gson annotations, so any Gson
 * use matches JSON keys by field name alone.
 */
package com.ixnerio.customers.Repository.Room.Entity.MedicalDirectory;

public class Plans {
    public int id;
    public int parentCategoryId;
    public int categoryTypeId;
    public String categoryType;
    public String name;
    public int level;
    public String color;
    public String icon;
    public String tooltip;
    public String order;
    public boolean visible;
}
