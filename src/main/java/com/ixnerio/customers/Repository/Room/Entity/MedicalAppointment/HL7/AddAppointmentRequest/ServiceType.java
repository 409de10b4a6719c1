/*
 * Pairs an id string with one Coding; getCoding returns the held Coding itself, so changing it
 * through that getter changes this ServiceType too.
 */
package com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.AddAppointmentRequest;

/**
 * Holds one Coding, not a list.
 */
public class ServiceType {

    private String id;
    private Coding coding;

    public String getId() {
        return id;
    }

    public Coding getCoding() {
        return coding;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCoding(Coding coding) {
        this.coding = coding;
    }
}
