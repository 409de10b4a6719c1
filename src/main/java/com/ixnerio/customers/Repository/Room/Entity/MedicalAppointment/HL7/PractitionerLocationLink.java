/*
 * Pairs a practitioner id with a location id; both are set by the only constructor, so there is no
 * no-argument constructor.
 */
package com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7;

public class PractitionerLocationLink {


    public String practitionerId;
    public String locationId;

    public PractitionerLocationLink(String practitionerId, String locationId) {
        this.practitionerId = practitionerId;
        this.locationId = locationId;
    }
}
