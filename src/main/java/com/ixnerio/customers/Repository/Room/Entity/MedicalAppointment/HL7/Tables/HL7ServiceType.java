/*
 * Pairs a numeric service-type id with its name, one record per type.
 */
package com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.Tables;

public class HL7ServiceType {
    public int idServiceType;
    public String nameServiceType;
}
