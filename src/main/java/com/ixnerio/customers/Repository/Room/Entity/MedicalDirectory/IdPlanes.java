/*
 * Wraps a single plan id string.
 */
package com.ixnerio.customers.Repository.Room.Entity.MedicalDirectory;

public class IdPlanes {
    public String idPlan;
}
