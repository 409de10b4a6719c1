/*
 * A lazily built singleton holding one list reference. getInstance is synchronized, so two threads
 * cannot each create an instance, but the getter and setter are not synchronized. getYears returns
 * the stored list itself, so a change made through it is seen by every caller.
 */
package com.ixnerio.customers.Repository.Room.Entity.Certification;

import java.util.ArrayList;

/**
 * Holds the certificate years last fetched, shared between the repository that fetches them and
 * the certification screen that shows them. One instance for the whole process.
 */
public class YearCertificationData {

    private static YearCertificationData instance;

    /**
     * Starts as an empty list, so getYears is non-null unless setYears is given null.
     */
    private ArrayList<Integer> years = new ArrayList<>();

    private YearCertificationData() {
    }

    public static synchronized YearCertificationData getInstance() {
        if (instance == null) {
            instance = new YearCertificationData();
        }
        return instance;
    }

    public ArrayList<Integer> getYears() {
        return years;
    }

    public void setYears(ArrayList<Integer> years) {
        this.years = years;
    }
}
