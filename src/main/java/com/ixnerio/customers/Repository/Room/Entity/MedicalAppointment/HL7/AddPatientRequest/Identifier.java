/*
 * Two strings with no checks; both start null, and the setters store values as given, without
 * trimming or case changes.
 */
package com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.AddPatientRequest;

/**
 * id is the document type and value the document number of the patient.
 */
public class Identifier {

    private String id;
    private String value;

    public String getId() {
        return id;
    }

    public String getValue() {
        return value;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
