/*
 * Response with a code, a message and a list of category trees stored under the field name places.
 */
package com.ixnerio.customers.Repository.Room.Entity.MedicalDirectory;

import java.util.List;

public class ResponseFiltersOld {
    public List<CategoriesSubs> places;
    public int code;
    public String message;
}
