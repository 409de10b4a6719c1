/*
 * Response with a code, a message and the city list at top level.
 */
package com.ixnerio.customers.Repository.Room.Entity.MedicalDirectory;

import java.util.List;

public class ResponseGetCitiesOld {
    public List<City> cities;
    public int code;
    public String message;
}
