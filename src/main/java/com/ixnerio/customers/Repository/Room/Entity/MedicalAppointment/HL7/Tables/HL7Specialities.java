/*
 * Pairs a numeric specialty id with its name. toString returns only the name, so anything that
 * renders the object as text shows the name, or null when it is unset.
 */
package com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.Tables;

public class HL7Specialities {
    public int idSpeciality;
    public String nameSpeciality;

    @Override
    public String toString() {
        return nameSpeciality;
    }
}
