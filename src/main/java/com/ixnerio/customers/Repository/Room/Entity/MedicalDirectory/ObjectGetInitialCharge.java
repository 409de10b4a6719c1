/*
 * Request data for the initial-charge query, holding the numeric organization and directory ids.
 */
package com.ixnerio.customers.Repository.Room.Entity.MedicalDirectory;

public class ObjectGetInitialCharge {
    public int organizationId;
    public int directoryId;
}
