/*
 * Builds an appointment resource for an HL7 request from a resource type, a comment and lists of
 * slots, service types, specialties, participants and extensions, each read and written through
 * its own getter and setter. Every list field starts as null rather than empty, so code reading a
 * getter must check for null before iterating, and nothing here checks that a list holds any
 * entries.
 */
package com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7;

import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.AddAppointmentRequest.Extension;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.AddAppointmentRequest.Participant;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.AddAppointmentRequest.ServiceType;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.AddAppointmentRequest.Slot;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.AddAppointmentRequest.Specialty;

import java.util.List;

public class HL7AddAppointmentRequest {

    private String resourceType;
    /**
     * Each list setter stores the caller's list reference as is, so later changes to that list
     * show up in this request.
     */
    private List<Slot> slot = null;
    private List<ServiceType> serviceType = null;
    private List<Specialty> specialty = null;
    private List<Participant> participant = null;
    private String comment;
    private List<Extension> extension = null;

    public String getComment() {
        return comment;
    }

    public List<Extension> getExtension() {
        return extension;
    }

    public List<Participant> getParticipant() {
        return participant;
    }

    public String getResourceType() {
        return resourceType;
    }

    public List<ServiceType> getServiceType() {
        return serviceType;
    }

    public List<Slot> getSlot() {
        return slot;
    }

    public List<Specialty> getSpecialty() {
        return specialty;
    }

    /**
     * Unlike the other setters, this one returns the value it stored, so a call can be used
     * inline; passing null stores and returns null.
     */
    public String setComment(String comment) {
        this.comment = comment;
        return comment;
    }

    public void setExtension(List<Extension> extension) {
        this.extension = extension;
    }

    public void setParticipant(List<Participant> participant) {
        this.participant = participant;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public void setServiceType(List<ServiceType> serviceType) {
        this.serviceType = serviceType;
    }

    public void setSlot(List<Slot> slot) {
        this.slot = slot;
    }

    public void setSpecialty(List<Specialty> specialty) {
        this.specialty = specialty;
    }
}
