/*
 * Public unannotated fields, so readers access message and result directly without accessors.
 */
package com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.Locations;

/**
 * Read through public fields: message "OK" means result holds the locations.
 */
public class BodyLocationsResponse {

    public String message;
    public Result result;
}
