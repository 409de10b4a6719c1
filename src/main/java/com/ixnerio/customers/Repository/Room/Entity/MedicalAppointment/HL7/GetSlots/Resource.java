/*
 * Mutable holder for one slot-side resource: start and end times as raw strings, a status, nested
 * Location, Practitioner and Schedule objects, and lists of Specialty, Extension and Identifier,
 * with a catch-all map. Setters keep the given references and getters return them, so no value is
 * parsed, copied or checked. Schedule, Specialty, Extension and Identifier here resolve to types
 * in this same package, not to the schedules-side ones.
 */
package com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.GetSlots;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Resource {
    /**
     * Kept as unparsed text, so nothing here checks the format or that end comes after start; any
     * time comparison must parse these first.
     */
    private String end;
    private String id;
    private Location location;
    private Practitioner practitioner;
    private String resourceType;
    private Schedule schedule;
    private String start;
    /**
     * Free text with no set of allowed values enforced here.
     */
    private String status;
    /**
     * All three lists start null, not empty, so callers need a null check before iterating.
     */
    private List<Specialty> specialties = null;
    private List<Extension> extension = null;
    private List<Identifier> identifier = null;
    private Map<String, Object> additionalProperties = new HashMap<>();

    public Map<String, Object> getAdditionalProperties() {
        return additionalProperties;
    }

    public String getEnd() {
        return end;
    }

    public List<Extension> getExtension() {
        return extension;
    }

    public String getId() {
        return id;
    }

    public List<Identifier> getIdentifier() {
        return identifier;
    }

    public Location getLocation() {
        return location;
    }

    public Practitioner getPractitioner() {
        return practitioner;
    }

    public String getResourceType() {
        return resourceType;
    }

    public Schedule getSchedule() {
        return schedule;
    }

    public List<Specialty> getSpecialties() {
        return specialties;
    }

    public String getStart() {
        return start;
    }

    public String getStatus() {
        return status;
    }

    public void setAdditionalProperty(String name, Object value) {
        additionalProperties.put(name, value);
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public void setExtension(List<Extension> extension) {
        this.extension = extension;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIdentifier(List<Identifier> identifier) {
        this.identifier = identifier;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public void setPractitioner(Practitioner practitioner) {
        this.practitioner = practitioner;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public void setSchedule(Schedule schedule) {
        this.schedule = schedule;
    }

    public void setSpecialties(List<Specialty> specialties) {
        this.specialties = specialties;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
