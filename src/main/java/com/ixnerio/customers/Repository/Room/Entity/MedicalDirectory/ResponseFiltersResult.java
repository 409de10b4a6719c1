/*
 * Result part of the filters response, holding the top-level category trees.
 */
package com.ixnerio.customers.Repository.Room.Entity.MedicalDirectory;

import java.util.List;

public class ResponseFiltersResult {
    public List<CategoriesSubs> categories;
}
