/*
 * Reply body for practitioners; both fields are public and read directly, with no accessors.
 */
package com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.Practitioners;

/**
 * Read through public fields: message "OK" means result holds the practitioners.
 */
public class BodyPractitionersResponse {

    public String message;
    public Result result;
}
