/*
 * Body of the cities response: a numeric code, a message and a result that holds the city list.
 */
package com.ixnerio.customers.Repository.Room.Entity.MedicalDirectory;

public class BodyResponseGetCities {
    public int code;
    public String message;
    public ResponseGetCitiesResult result;
}
