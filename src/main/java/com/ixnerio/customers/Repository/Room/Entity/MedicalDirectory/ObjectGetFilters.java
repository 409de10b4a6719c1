/*
 * Request data for the filters query: numeric organization, directory and city ids, plus the
 * category ids to include.
 */
package com.ixnerio.customers.Repository.Room.Entity.MedicalDirectory;

import java.util.List;

public class ObjectGetFilters {
    public int organizationId;
    public int directoryId;
    public int cityCode;
    public List<Integer> includeCategoryIds;
}
