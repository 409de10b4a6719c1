/*
 * id is a boxed Integer, so it can stay null, where an int would default to 0.
 */
package com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.AddAppointmentRequest;

/**
 * Service type code of an appointment request.
 */
public class Coding {

    private Integer id;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }
}
