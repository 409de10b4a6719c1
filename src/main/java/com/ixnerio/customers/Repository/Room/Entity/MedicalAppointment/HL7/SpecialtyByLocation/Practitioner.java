/*
 * A practitioner's reference and display as two public strings.
 */
package com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.SpecialtyByLocation;

public class Practitioner {

    public String reference;
    public String display;
}
