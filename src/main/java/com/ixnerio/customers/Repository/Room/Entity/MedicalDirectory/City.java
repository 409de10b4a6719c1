/*
 * Holds one city: department name and code, city name and code, latitude and longitude as strings,
 * a zoom value and an ISO code.
 */
package com.ixnerio.customers.Repository.Room.Entity.MedicalDirectory;

public class City {
    public String departmentName;
    public int departmentCode;
    public String cityName;
    public int cityCode;
    public String latitude;
    public String longitude;
    public int cityZoom;
    public String isoCode;
}
