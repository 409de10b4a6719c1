/*
 * Two strings read directly from the public fields, with no checks on either.
 */
package com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.Practitioners;

public class Identifier {

    public String id;
    public String value;
}
