/*
 * One practitioner item: its fullUrl text and the Resource with ids and names.
 */
package com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.Practitioners;

public class Entry {

    public String fullUrl;
    public Resource resource;
}
