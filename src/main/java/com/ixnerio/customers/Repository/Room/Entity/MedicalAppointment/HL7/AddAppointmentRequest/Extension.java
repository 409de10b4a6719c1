/*
 * A pair of strings, id and valueString, with no annotations; it matches
 * AddPatientRequest.Extension field for field but is a separate type, so the two are not
 * interchangeable.
 */
package com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.AddAppointmentRequest;

public class Extension {

    private String id;
    private String valueString;

    public String getId() {
        return id;
    }

    public String getValueString() {
        return valueString;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setValueString(String valueString) {
        this.valueString = valueString;
    }
}
