/*
 * Gson body for writing an appointment, with the same fields and JSON keys as Resource but without
 * Serializable. Scalars are strings or a boxed Integer, and the collections are lists of Slot,
 * Identifier, Extension, Participant, Specialty and ServiceType. Every field starts null and is
 * filled through setters, and under Gson's default settings any field left null is left out of the
 * JSON.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.CitasMedicas;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PutAppointmentRequest {

    @SerializedName("resourceType")
    @Expose
    private String resourceType;

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("status")
    @Expose
    private String status;

    /**
     * The explicit null matches the default; the list stays null, not empty, until setSlot is
     * called, so code that iterates it must check first.
     */
    @SerializedName("slot")
    @Expose
    private List<Slot> slot = null;

    @SerializedName("comment")
    @Expose
    private String comment;

    @SerializedName("identifier")
    @Expose
    private List<Identifier> identifier = null;

    /**
     * start, end and created are plain strings, with no parsing and no check that start precedes
     * end.
     */
    @SerializedName("start")
    @Expose
    private String start;

    @SerializedName("end")
    @Expose
    private String end;

    /**
     * Boxed so an unset duration stays null; unboxing that null into an int throws
     * NullPointerException.
     */
    @SerializedName("minutesDuration")
    @Expose
    private Integer minutesDuration;

    @SerializedName("created")
    @Expose
    private String created;

    @SerializedName("extension")
    @Expose
    private List<Extension> extension = null;

    @SerializedName("participant")
    @Expose
    private List<Participant> participant = null;

    @SerializedName("specialty")
    @Expose
    private List<Specialty> specialty = null;

    @SerializedName("serviceType")
    @Expose
    private List<ServiceType> serviceType = null;

    /**
     * No-arg constructor for building the request step by step through the setters.
     */
    public PutAppointmentRequest(){}

    public String getComment() {
        return comment;
    }

    public String getCreated() {
        return created;
    }

    public String getEnd() {
        return end;
    }

    /**
     * List getters return the stored list itself, so changes made to a returned list change this
     * request.
     */
    public List<Extension> getExtension() {
        return extension;
    }

    public String getId() {
        return id;
    }

    public List<Identifier> getIdentifier() {
        return identifier;
    }

    public Integer getMinutesDuration() {
        return minutesDuration;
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

    public String getStart() {
        return start;
    }

    public String getStatus() {
        return status;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    /**
     * List setters keep the caller's list as given, so later changes to it also show in this
     * request.
     */
    public void setExtension(List<Extension> extension) {
        this.extension = extension;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIdentifier(List<Identifier> identifier) {
        this.identifier = identifier;
    }

    public void setMinutesDuration(Integer minutesDuration) {
        this.minutesDuration = minutesDuration;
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

    public void setStart(String start) {
        this.start = start;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
