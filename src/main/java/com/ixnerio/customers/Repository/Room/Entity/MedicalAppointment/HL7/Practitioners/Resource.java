/*
 * Practitioner record whose two lists may be null or empty, so reading their first element needs a
 * check before get(0).
 */
package com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.Practitioners;

import java.util.List;

/**
 * The first identifier gives the document type (id) and number (value); the first name gives the display text.
 */
public class Resource {

    public String id;
    public List<Identifier> identifier;
    public List<Name> name;
}
