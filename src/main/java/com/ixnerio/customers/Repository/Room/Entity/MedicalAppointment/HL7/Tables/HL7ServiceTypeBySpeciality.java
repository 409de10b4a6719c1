/*
 * Links a service-type id, kept as a String, to a numeric specialty id.
 */
package com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.Tables;

public class HL7ServiceTypeBySpeciality {
    public String idServiceType;
    public int idSpeciality;
}
