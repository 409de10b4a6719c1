/*
 * One service type item, holding only its Resource.
 */
package com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.ServiceType;

public class Entry {

    public Resource resource;
}
