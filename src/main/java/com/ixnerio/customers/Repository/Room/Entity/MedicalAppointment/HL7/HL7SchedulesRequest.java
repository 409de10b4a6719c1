/*
 * Public-field filter for a schedule query: count, start date and end, location, practitioner and
 * specialty.
 */
package com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7;

public class HL7SchedulesRequest {
    public int count;
    public String startDate;
    public String startEnd;
    public String location;
    public String practitioner;
    public String specialty;
    public String specialtyName;

}
