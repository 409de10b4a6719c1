/*
 * One location item: its fullUrl text and the Resource with id and name.
 */
package com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.Locations;

public class Entry {

    public String fullUrl;
    public Resource resource;
}
