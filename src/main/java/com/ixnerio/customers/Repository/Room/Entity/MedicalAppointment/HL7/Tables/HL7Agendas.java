/*
 * Holds one agenda row: its practitioner, office and location ids and names, its start and end
 * dates stored as strings, a comment and a numeric specialty id.
 */
package com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.Tables;

public class HL7Agendas {
    public int idAgenda;
    public String idConsultorio;
    public String idPractitioner;
    public String dateEnd;
    public String dateStart;
    public String locationAddress;
    public String comment;
    public String locationName;
    public String practitionerName;
    public int idSpeciality;
    public String idLocation;
}
