/*
 * One item of the schedules result: fullUrl is kept as text exactly as received, and resource
 * holds the nested Resource; both stay null until set.
 */
package com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.GetSchedules;

public class Entry {

    private String fullUrl;
    private Resource resource;

    public String getFullUrl() {
        return fullUrl;
    }

    public Resource getResource() {
        return resource;
    }

    public void setFullUrl(String fullUrl) {
        this.fullUrl = fullUrl;
    }

    public void setResource(Resource resource) {
        this.resource = resource;
    }
}
