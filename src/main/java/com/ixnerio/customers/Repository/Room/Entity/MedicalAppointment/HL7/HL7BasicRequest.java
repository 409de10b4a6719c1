/*
 * Request body with a single count field, 0 unless set.
 */
package com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7;

public class HL7BasicRequest {

    public int count;
}
