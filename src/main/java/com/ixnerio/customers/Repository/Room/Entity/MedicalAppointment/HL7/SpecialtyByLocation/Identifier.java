/*
 * An id and a value as public strings, with no checks.
 */
package com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.SpecialtyByLocation;

public class Identifier {

    public String id;
    public String value;
}
