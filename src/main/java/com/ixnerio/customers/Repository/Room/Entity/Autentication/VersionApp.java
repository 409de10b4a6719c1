/*
 * Holds a single int operatingSystem value, which is 0 when never set.
 */
package com.ixnerio.customers.Repository.Room.Entity.Autentication;

public class VersionApp {
    public int operatingSystem;
}
