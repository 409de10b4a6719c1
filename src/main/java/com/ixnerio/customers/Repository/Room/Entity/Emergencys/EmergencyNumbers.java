/*
 * A plain value with public fields; number is kept as a String, so leading zeros and a + survive,
 * which an int would drop.
 */
package com.ixnerio.customers.Repository.Room.Entity.Emergencys;

/**
 * An emergency line: the number to dial and what it is for.
 */
public class EmergencyNumbers {
    public int id;
    public String number;
    public String description;

    public EmergencyNumbers(int id, String number, String description) {
        this.id = id;
        this.number = number;
        this.description = description;
    }
}
