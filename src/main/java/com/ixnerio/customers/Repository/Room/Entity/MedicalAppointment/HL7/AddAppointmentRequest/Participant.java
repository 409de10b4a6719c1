/*
 * Links an Actor to a status string; actor starts null, so there is no reference until setActor is
 * given a filled Actor.
 */
package com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.AddAppointmentRequest;

public class Participant {

    private Actor actor;
    private String status;

    public Actor getActor() {
        return actor;
    }

    public String getStatus() {
        return status;
    }

    public void setActor(Actor actor) {
        this.actor = actor;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
