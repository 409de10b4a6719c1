/*
 * A service type's id and display, both kept as public strings.
 */
package com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.ServiceType;

/**
 * id is numeric text; display is the service type's name.
 */
public class Resource {

    public String id;
    public String display;
}
