/*
 * Holds one resource entry with public fields for its type, id, identifiers, practitioners,
 * locations, service types, comments and display text, plus a map for any extra named values.
 */
package com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.SpecialtyByLocation;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Resource {
    public String resourceType;
    public String id;
    public List<Identifier> identifier = null;
    public List<Practitioner> practitioner = null;
    public List<Location> location = null;
    public List<ServiceType> serviceType = null;
    public List<String> comment = null;
    public String display;
    /**
     * Starts empty. setAdditionalProperty adds a value, or replaces it when the name is already
     * present. The getter returns this same map, so changes made through it show here.
     */
    private Map<String, Object> additionalProperties = new HashMap<>();

    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }
}
