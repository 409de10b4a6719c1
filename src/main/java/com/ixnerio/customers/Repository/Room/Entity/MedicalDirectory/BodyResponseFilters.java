/*
 * Body of the filters response: a numeric code, a message and a result that holds the category
 * trees.
 */
package com.ixnerio.customers.Repository.Room.Entity.MedicalDirectory;

public class BodyResponseFilters {
    public int code;
    public String message;
    public ResponseFiltersResult result;
}
