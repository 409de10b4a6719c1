/*
 * Has no serialization annotations, so a serializer that keys on field names, as Gson does by
 * default, writes the key "reference".
 */
package com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.AddAppointmentRequest;

/**
 * Reference to the patient in an appointment request, e.g. "Patient/CC-12345".
 */
public class Actor {

    private String reference;

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }
}
