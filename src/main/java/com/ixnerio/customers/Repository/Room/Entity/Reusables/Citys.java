/*
 * Pairs an integer id with a name; the empty constructor leaves 0 and null.
 */
package com.ixnerio.customers.Repository.Room.Entity.Reusables;

public class Citys {
    public int id;
    public String name;

    public Citys() {
    }

    public Citys(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
