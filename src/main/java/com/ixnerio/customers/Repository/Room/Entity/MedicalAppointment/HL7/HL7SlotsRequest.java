/*
 * Public fields for a slot query: schedule id, count and location.
 */
package com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7;

public class HL7SlotsRequest {
    public int schedule;
    public int count;
    public String location;

}
