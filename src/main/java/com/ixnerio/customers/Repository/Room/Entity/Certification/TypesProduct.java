/*
 * A plain pair with public, reassignable fields; equals and hashCode are not overridden, so two
 * instances with the same id and name are still different objects.
 */
package com.ixnerio.customers.Repository.Room.Entity.Certification;

/**
 * A product a certificate can be asked for, as listed in the certification spinner.
 */
public class TypesProduct {
    public int id;
    public String name;

    public TypesProduct(int id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * The spinner shows the name alone.
     */
    @Override
    public String toString() {
        // A null name makes toString return null.
        return name;
    }
}
