/*
 * Pairs two int identifiers for a version check; both read as 0 unless set.
 */
package com.ixnerio.customers.Repository.Room.Entity.Autentication;

public class postValidateVersion {
    public int idNegocio;
    public int operatingSystem;

}
