/*
 * Holds one practitioner: a String id, the identity document type and number, the name and a full
 * URL string.
 */
package com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.Tables;

public class HL7Practitioners {
    public String idPractitioner;
    public String documentNumber;
    public String documentType;
    public String namePractitioner;
    public String fullUrl;
}
