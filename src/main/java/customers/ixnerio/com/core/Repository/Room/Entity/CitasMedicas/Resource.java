/*
 * Serializable appointment resource held by each search Entry, with id, status, comment, start,
 * end, created and resourceType strings, a boxed minutesDuration and lists of slots, identifiers,
 * extensions, participants, specialties and service types. Any key missing from the JSON leaves
 * its field null.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.CitasMedicas;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization walks every list, so each element type, including Slot, Identifier, Specialty
 * and ServiceType, must be Serializable for writing a Resource to succeed; Gson fills List fields
 * with ArrayList by default.
 */
public class Resource implements Serializable {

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
     * Null, not empty, when the JSON has no slot key; the same holds for every list field below.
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
     * Times stay unparsed strings in the service's format; nothing here checks that start precedes
     * end.
     */
    @SerializedName("start")
    @Expose
    private String start;

    @SerializedName("end")
    @Expose
    private String end;

    /**
     * Boxed so a missing duration reads as null; unboxing it to int without a check throws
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

    public Resource(){}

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
     * List getters return the stored list itself, not a copy, so changes made through it alter
     * this Resource.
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
     * List setters keep the reference passed in, so the caller and this Resource share one list.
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
