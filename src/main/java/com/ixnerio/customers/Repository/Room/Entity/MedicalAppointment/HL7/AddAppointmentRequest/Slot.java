/*
 * setReference stores the string as given, with no check of the "Slot/" prefix.
 */
package com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.AddAppointmentRequest;

/**
 * Reference to the chosen slot, e.g. "Slot/123".
 */
public class Slot {

    private String reference;

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }
}
