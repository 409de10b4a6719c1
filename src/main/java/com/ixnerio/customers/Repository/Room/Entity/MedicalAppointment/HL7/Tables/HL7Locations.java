/*
 * Pairs a numeric location id with its name, one record per location.
 */
package com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.Tables;

public class HL7Locations {
    public int idLocation;
    public String nameLocation;
}
