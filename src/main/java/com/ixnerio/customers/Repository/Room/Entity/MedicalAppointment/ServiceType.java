/*
 * Holds a service type's integer id and its nombre text.
 */
package com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment;

public class ServiceType {
    public int id;
    public String nombre;
}
