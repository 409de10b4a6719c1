/*
 * Mutable holder for one schedule-side resource: scalar fields, a nested PlanningHorizon, and four
 * lists of Specialty, Extension, Identifier and Actor, with a catch-all map for other named
 * values. Setters store exactly the reference given and getters return it as is, so nothing is
 * copied, checked or defaulted apart from the map.
 */
package com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.GetSchedules;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Resource {
    /**
     * Boxed Boolean, so it has three states: true, false, or null when never set; unboxing a null
     * into a boolean throws NullPointerException.
     */
    private Boolean active;
    private String comment;
    private String id;
    private PlanningHorizon planningHorizon;
    private String resourceType;
    /**
     * All four lists start null rather than empty, so callers must check for null before
     * iterating, and an absent list stays distinguishable from an empty one.
     */
    private List<Specialty> specialties = null;
    private List<Extension> extension = null;
    private List<Identifier> identifier = null;
    private List<Actor> actor = null;
    private Map<String, Object> additionalProperties = new HashMap<>();

    public Boolean getActive() {
        return active;
    }

    public List<Actor> getActor() {
        return actor;
    }

    public Map<String, Object> getAdditionalProperties() {
        return additionalProperties;
    }

    public String getComment() {
        return comment;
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

    public PlanningHorizon getPlanningHorizon() {
        return planningHorizon;
    }

    public String getResourceType() {
        return resourceType;
    }

    public List<Specialty> getSpecialties() {
        return specialties;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    /**
     * Keeps the caller's list itself, so later edits to that list are visible through getActor.
     */
    public void setActor(List<Actor> actor) {
        this.actor = actor;
    }

    public void setAdditionalProperty(String name, Object value) {
        additionalProperties.put(name, value);
    }

    public void setComment(String comment) {
        this.comment = comment;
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

    public void setPlanningHorizon(PlanningHorizon planningHorizon) {
        this.planningHorizon = planningHorizon;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public void setSpecialties(List<Specialty> specialties) {
        this.specialties = specialties;
    }
}
