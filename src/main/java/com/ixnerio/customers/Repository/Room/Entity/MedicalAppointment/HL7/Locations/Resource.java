/*
 * Only the id and name of a location, both plain strings.
 */
package com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.Locations;

/**
 * id is numeric text; the app parses it into the location id.
 */
public class Resource {

    public String id;
    public String name;
}
