/*
 * Request data for a directory filter query: organization, directory and city as strings, plus a
 * list of category id strings.
 */
package com.ixnerio.customers.Repository.Room.Entity.MedicalDirectory;

import java.util.List;

public class FindDirectoryFilters {
    public String organizationId;
    public String directoryId;
    public String cityCode;
    public List<String> CategoryIds;
}
