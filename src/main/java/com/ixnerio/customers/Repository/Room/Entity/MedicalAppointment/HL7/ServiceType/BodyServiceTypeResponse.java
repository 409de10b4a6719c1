/*
 * Reply body for service types, read through its public fields with no accessors.
 */
package com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.ServiceType;

/**
 * Read through public fields: message "OK" means result holds the service types.
 */
public class BodyServiceTypeResponse {

    public String message;
    public Result result;
}
