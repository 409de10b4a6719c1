/*
 * Built in one constructor call that sets all three fields; they stay public and mutable, so any
 * holder may change them later.
 */
package com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment;

/**
 * A home menu entry: its name and the icon-font text shown as its image.
 */
public class Options {
    public int id;
    public String name;
    public String image;

    public Options(int id, String name, String image) {
        this.id = id;
        this.name = name;
        this.image = image;
    }
}
