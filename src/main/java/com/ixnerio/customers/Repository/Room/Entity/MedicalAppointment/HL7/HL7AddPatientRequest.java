/*
 * Builds a patient resource for an HL7 request from a resource type, birth date, gender and lists
 * of identifiers, names and extensions, each set and read through plain accessors. The list fields
 * start as null, so readers must check before iterating.
 */
package com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7;

import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.AddPatientRequest.Extension;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.AddPatientRequest.Identifier;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.AddPatientRequest.Name;

import java.util.List;

public class HL7AddPatientRequest {

    private String resourceType;
    /**
     * birthDate and gender are kept as plain strings; no format is checked here.
     */
    private String birthDate;
    private String gender;
    private List<Identifier> identifier = null;
    private List<Name> name = null;
    private List<Extension> extension = null;

    public String getBirthDate() {
        return birthDate;
    }

    public List<Extension> getExtension() {
        return extension;
    }

    public String getGender() {
        return gender;
    }

    public List<Identifier> getIdentifier() {
        return identifier;
    }

    public List<Name> getName() {
        return name;
    }

    public String getResourceType() {
        return resourceType;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public void setExtension(List<Extension> extension) {
        this.extension = extension;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    /**
     * The setters keep the given list reference rather than a copy.
     */
    public void setIdentifier(List<Identifier> identifier) {
        this.identifier = identifier;
    }

    public void setName(List<Name> name) {
        this.name = name;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }
}
