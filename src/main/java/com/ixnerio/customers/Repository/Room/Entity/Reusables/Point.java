/*
 * Holds a coordinate as longitude and latitude doubles, both defaulting to 0.
 */
package com.ixnerio.customers.Repository.Room.Entity.Reusables;

public class Point {
    //Longuitud
    public double lng;
    //Latitud
    public double lat;
}
