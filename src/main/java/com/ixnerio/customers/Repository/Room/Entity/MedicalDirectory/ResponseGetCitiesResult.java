/*
 * Result part of the cities response, holding the city list.
 */
package com.ixnerio.customers.Repository.Room.Entity.MedicalDirectory;

import java.util.List;

public class ResponseGetCitiesResult {
    public List<City> cities;
}
