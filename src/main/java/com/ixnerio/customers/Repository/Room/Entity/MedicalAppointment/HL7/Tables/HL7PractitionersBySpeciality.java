/*
 * Links a practitioner's String id to a numeric specialty id, one pair per record.
 */
package com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.Tables;

public class HL7PractitionersBySpeciality {
    public String idPractitioner;
    public int idSpeciality;
}
