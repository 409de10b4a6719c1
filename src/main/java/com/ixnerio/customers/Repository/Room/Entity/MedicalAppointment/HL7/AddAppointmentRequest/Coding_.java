/*
 * Specialty.setCoding accepts only this type, so the compiler rejects passing it a service type
 * Coding.
 */
package com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.AddAppointmentRequest;

/**
 * Specialty code of an appointment request; a separate type from the service type's Coding.
 */
public class Coding_ {

    private Integer id;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }
}
