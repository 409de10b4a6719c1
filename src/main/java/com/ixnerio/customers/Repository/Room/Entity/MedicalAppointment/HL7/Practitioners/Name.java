/*
 * Holds the name as one text string, read straight from the public field.
 */
package com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.Practitioners;

public class Name {

    public String text;
}
