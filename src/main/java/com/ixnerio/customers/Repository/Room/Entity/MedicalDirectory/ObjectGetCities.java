/*
 * Request data for the cities query: numeric organization and directory ids, plus the category ids
 * to include.
 */
package com.ixnerio.customers.Repository.Room.Entity.MedicalDirectory;

import java.util.List;

public class ObjectGetCities {
    public int organizationId;
    public int directoryId;
    public List<Integer> includeCategoryIds;
}
