/*
 * A reference and its display text as two independent strings; setting one never touches the
 * other, and neither is checked.
 */
package com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.GetSlots;

public class Location {

    private String display;
    private String reference;

    public String getDisplay() {
        return display;
    }

    public String getReference() {
        return reference;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }
}
