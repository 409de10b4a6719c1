/*
 * Carries three text fields (code, diagnostics and severity) with a catch-all map for other named
 * values; it only stores what its setters are given and checks nothing.
 */
package com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.GetSchedules;

import java.util.HashMap;
import java.util.Map;

public class Issue {
    private String code;
    private String diagnostics;
    private String severity;
    /**
     * Never null, and the getter hands out this same map rather than a copy, so changes a caller
     * makes to it show up here; putting an existing name again overwrites its value.
     */
    private Map<String, Object> additionalProperties = new HashMap<>();

    public Map<String, Object> getAdditionalProperties() {
        return additionalProperties;
    }

    public String getCode() {
        return code;
    }

    public String getDiagnostics() {
        return diagnostics;
    }

    public String getSeverity() {
        return severity;
    }

    public void setAdditionalProperty(String name, Object value) {
        additionalProperties.put(name, value);
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDiagnostics(String diagnostics) {
        this.diagnostics = diagnostics;
    }

    public void setSeverity(String severity) {
        this.severity = severity;
    }
}
