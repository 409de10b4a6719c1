/*
 * Four name parts: use, text and family as strings, and given as a list so that several given
 * names fit. getGiven returns the stored list itself, so a change made through it shows in this
 * Name; given stays null until setGiven is called.
 */
package com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.AddPatientRequest;

import java.util.List;

public class Name {

    private String use;
    private String text;
    private String family;
    private List<String> given;

    public String getUse() {
        return use;
    }

    public String getText() {
        return text;
    }

    public String getFamily() {
        return family;
    }

    public List<String> getGiven() {
        return given;
    }

    public void setUse(String use) {
        this.use = use;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setFamily(String family) {
        this.family = family;
    }

    public void setGiven(List<String> given) {
        this.given = given;
    }
}
