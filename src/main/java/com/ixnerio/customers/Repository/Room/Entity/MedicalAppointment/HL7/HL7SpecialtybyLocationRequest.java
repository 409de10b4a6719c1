/*
 * Public fields for a specialty query by integer location and count.
 */
package com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7;

public class HL7SpecialtybyLocationRequest {
    public int location;
    public int count;

}
