/*
 * Groups a list of Entry items with a list of Issue records, an Integer total, two type strings
 * and a catch-all map of other named values; each setter stores its argument unchanged.
 */
package com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.GetSchedules;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Result {
    private String resourceType;
    /**
     * Boxed, so it is null until set; nothing here ties it to the size of entry, so the two can
     * disagree.
     */
    private Integer total;
    private String type;
    /**
     * Both lists start null, so a result with no entries or no issues reads as null, not as an
     * empty list.
     */
    private List<Entry> entry = null;
    private List<Issue> issue = null;
    private Map<String, Object> additionalProperties = new HashMap<>();

    public Map<String, Object> getAdditionalProperties() {
        return additionalProperties;
    }

    public List<Entry> getEntry() {
        return entry;
    }

    public List<Issue> getIssue() {
        return issue;
    }

    public String getResourceType() {
        return resourceType;
    }

    public Integer getTotal() {
        return total;
    }

    public String getType() {
        return type;
    }

    public void setAdditionalProperty(String name, Object value) {
        additionalProperties.put(name, value);
    }

    public void setEntry(List<Entry> entry) {
        this.entry = entry;
    }

    public void setIssue(List<Issue> issue) {
        this.issue = issue;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public void setType(String type) {
        this.type = type;
    }
}
