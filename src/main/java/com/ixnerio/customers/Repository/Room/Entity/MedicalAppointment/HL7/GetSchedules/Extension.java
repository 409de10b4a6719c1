/*
 * Holds an id and a text value, plus a catch-all map of any other named values, as a plain mutable
 * data holder with no validation.
 */
package com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.GetSchedules;

import java.util.HashMap;
import java.util.Map;

public class Extension {
    private String id;
    private String valueString;
    /**
     * Starts empty and is never null; setAdditionalProperty adds to it, and a repeated name
     * replaces the earlier value.
     */
    private Map<String, Object> additionalProperties = new HashMap<>();

    public Map<String, Object> getAdditionalProperties() {
        return additionalProperties;
    }

    public String getId() {
        return id;
    }

    public String getValueString() {
        return valueString;
    }

    public void setAdditionalProperty(String name, Object value) {
        additionalProperties.put(name, value);
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setValueString(String valueString) {
        this.valueString = valueString;
    }
}
