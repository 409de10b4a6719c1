/*
 * Plain holder of an id, a resource and a hash string; no value is checked or derived, so each
 * getter returns exactly what its setter last stored.
 */
package com.ixnerio.customers.Repository.Room.Entity.Autentication.IDFromSalt;

public class Firma {
    private String Id;
    private String Resource;
    private String hash;

    public String getHash() {
        return hash;
    }

    public String getId() {
        return Id;
    }

    public String getResource() {
        return Resource;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setResource(String resource) {
        Resource = resource;
    }
}
