/*
 * Body of the places response: a numeric code, a message and its result object.
 */
package com.ixnerio.customers.Repository.Room.Entity.MedicalDirectory;

public class BodyResponsePlaces {
    public int code;
    public String message;
    public ResponsePlacesResult result;
}
