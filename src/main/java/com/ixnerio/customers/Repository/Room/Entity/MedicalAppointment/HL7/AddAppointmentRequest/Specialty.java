/*
 * Matches ServiceType field for field but holds a Coding_, the specialty code type; getCoding
 * returns the held object, not a copy.
 */
package com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.AddAppointmentRequest;

/**
 * Holds one Coding_, not a list.
 */
public class Specialty {

    private String id;
    private Coding_ coding;

    public String getId() {
        return id;
    }

    public Coding_ getCoding() {
        return coding;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCoding(Coding_ coding) {
        this.coding = coding;
    }
}
