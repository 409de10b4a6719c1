/*
 * Holds a start and an end with no comparison between them, so an end before the start, or a
 * missing one, is kept as given.
 */
package com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.GetSchedules;

/**
 * start and end stay raw strings; nothing here parses them.
 */
public class PlanningHorizon {

    private String start;
    private String end;

    public String getStart() {
        return start;
    }

    public String getEnd() {
        return end;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public void setEnd(String end) {
        this.end = end;
    }
}
